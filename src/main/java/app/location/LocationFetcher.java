package app.location;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.location.LocationRequest;

import e.g.a.c.d.c_2;
import e.g.a.c.d.k.l.o_2;
import e.g.a.c.g.e.t;
import e.g.a.c.h.a;
import e.g.a.c.h.q0;
import e.g.a.c.m.e_2;
import e.g.a.c.m.g0;
import e.g.a.c.m.j_2;
import e.g.a.c.m.k_2;
import e.g.a.c.m.l_2;

import i.m.b.g_2;

/**
 * Once permission is granted, builds a location request and reports the outcome to
 * locationListener.
 */
public final class LocationFetcher implements PermissionListener {
    public final LocationPicker pickerManager;
    public final LocationListener locationListener;

    public LocationFetcher(final LocationPicker pickerManager, LocationListener locationListener) {
        this.pickerManager = pickerManager;
        this.locationListener = locationListener;
    }

    @Override
    public void onPermissionChanged(boolean isGranted) {
        // A denial does nothing, and locationListener gets no call.
        if (isGranted) {
            a settingsClient = pickerManager.settingsClient;
            g_2.c(settingsClient);
            LocationRequestCallback locationRequestCallback = new LocationRequestCallback();

            LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
            mLocationRequestHighAccuracy.m = true;
            mLocationRequestHighAccuracy.p(100);
            mLocationRequestHighAccuracy.o(0L);
            mLocationRequestHighAccuracy.k(0L);
            // Expire 30 seconds from now, clamped so the sum cannot overflow.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long expireAt = Long.MAX_VALUE;
            // Example: elapsedRealtime 5000 gives expireAt 35000. Within 30000 of Long.MAX_VALUE
            // the value stays Long.MAX_VALUE.
            if (30000L <= Long.MAX_VALUE - elapsedRealtime) {
                expireAt = elapsedRealtime + 30000L;
            }
            mLocationRequestHighAccuracy.i = expireAt;
            if (expireAt < 0L) {
                mLocationRequestHighAccuracy.i = 0L;
            }
            t settingsRequestBuilder = t.i(null, mLocationRequestHighAccuracy);
            settingsRequestBuilder.m = true;

            // Throws IllegalArgumentException when e.i() exceeds e.f, so o is only set on requests
            // that pass this check.
            if(settingsRequestBuilder.e.i() > settingsRequestBuilder.e.f) {
                LocationRequest locationRequest = settingsRequestBuilder.e;
                long f = locationRequest.f;
                long maxWaitTime = locationRequest.i();
                StringBuilder sb = new StringBuilder(120);
                sb.append("could not set max age when location batching is requested, interval=");
                sb.append(f);
                sb.append("maxWaitTime=");
                sb.append(maxWaitTime);
                throw new IllegalArgumentException(sb.toString());
            } settingsRequestBuilder.o = 10000;


            e.g.a.c.h.j_2 locationCall = new e.g.a.c.h.j_2(settingsClient, locationRequestCallback, settingsRequestBuilder);
            o_2.a callBuilder = o_2.a();
            callBuilder.a = locationCall;
            c_2[] locationPickerFeaturesArray = {q0.d};
            callBuilder.c = locationPickerFeaturesArray;
            // 2415 is passed as given; the call is built from locationCall and the single feature
            // q0.d.
            callBuilder.d_5 = 2415;

            j_2 locationTask = settingsClient.b(0, callBuilder.a());
            // The same locationRequestCallback instance is shared by locationCall and the
            // completion source.
            k_2 taskCompletionSource = new k_2<>(locationRequestCallback);
            ((g0) locationTask).g(l_2.a, new e.g.a.c.h.k_2(taskCompletionSource));
            g0 resultTask = taskCompletionSource.a;
            // onLocationTask runs only after the chained task completes, with l_2.a passed as the
            // executor.
            resultTask.b(l_2.a, (e_2) (task) -> onLocationTask(pickerManager, locationListener, task));
        }
    }

    /**
     * A mock-provider fix is never delivered: onEnabledChanged(true) is called and
     * onLocationChanged is skipped. A failed task or a null result delivers null instead.
     */
    public static final void onLocationTask(LocationPicker pickerManager, LocationListener locationListener, j_2 task) {
        g_2.e(pickerManager, "this$0");
        g_2.e(locationListener, "$locationListener");
        g_2.e(task, "task");
        Location location;
        if (task.k() && task.i() != null) {
            Object result = task.i();
            g_2.d(result, "task.result");
            Location resultLocation = (Location) result;
            Context context = pickerManager.context;
            g_2.e(resultLocation, "location");
            g_2.e(context, "context");
            if (resultLocation.isFromMockProvider()) {
                locationListener.onEnabledChanged(true);
                return;
            }

            location = (Location) task.i();
        } else {
            location = null;
        }

        locationListener.onLocationChanged(location);
    }

}
