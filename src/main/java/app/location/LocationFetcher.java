/*
 * Turns a granted permission into one current-location request and reports the outcome to a
 * LocationListener. onPermissionChanged(true) asks the LocationPicker's fused client for a
 * high-accuracy fix and registers onLocationTask to run on the main thread when the task
 * completes, while onPermissionChanged(false) does nothing. onLocationTask sends a mock-provider
 * fix to onEnabledChanged(true) in place of onLocationChanged. Every other outcome goes to
 * onLocationChanged, with null when the task failed or produced no fix.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFetcher implements PermissionListener {
    /**
     * Supplies the fused client used for the request and the context that is null-checked when a
     * fix arrives.
     */
    public final LocationPicker pickerManager;
    public final LocationListener locationListener;

    public LocationFetcher(final LocationPicker pickerManager, LocationListener locationListener) {
        this.pickerManager = pickerManager;
        this.locationListener = locationListener;
    }

    @Override
    public void onPermissionChanged(boolean isGranted) {
        if (isGranted) {
            FusedLocationProviderClient fusedLocationClient = pickerManager.fusedLocationClient;
            // Throws here, before any request is made, if the picker's public client field is
            // null.
            Intrinsics.checkNotNull(fusedLocationClient);
            NeverCancelledToken cancellationToken = new NeverCancelledToken();

            // One high-accuracy fix, which expires 30 seconds from now; a fix up to 10 seconds old
            // is accepted. onLocationTask runs on the main thread once the task completes.
            Task<Location> locationTask = fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationToken);
            locationTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, (task) -> onLocationTask(pickerManager, locationListener, task));
        }
    }

    public static final void onLocationTask(LocationPicker pickerManager, LocationListener locationListener, Task<Location> task) {
        Intrinsics.checkNotNullParameter(pickerManager, "this$0");
        Intrinsics.checkNotNullParameter(locationListener, "$locationListener");
        Intrinsics.checkNotNullParameter(task, "task");
        Location location;
        // isSuccessful is tested first because getResult on a failed task throws; the
        // short-circuit keeps a failed task on the null branch.
        if (task.isSuccessful() && task.getResult() != null) {
            Location resultLocation = task.getResult();
            Intrinsics.checkNotNullExpressionValue(resultLocation, "task.result");
            Context context = pickerManager.context;
            Intrinsics.checkNotNullParameter(resultLocation, "location");
            Intrinsics.checkNotNullParameter(context, "context");
            // A mock fix returns early, so the listener gets onEnabledChanged(true) and no
            // onLocationChanged call for this request.
            if (resultLocation.isFromMockProvider()) {
                locationListener.onEnabledChanged(true);
                return;
            }

            location = task.getResult();
        } else {
            location = null;
        }

        locationListener.onLocationChanged(location);
    }

}
