/*
 * Keeps the settings for fused location requests and installs a LocationPermissionHelper fragment
 * that runs the permission and location-settings flow. The constructor fills in defaults chosen by
 * bit mask and creates the fused client that LocationFetcher reads. requestLocationPermission
 * swaps in a new helper under fragmentTag and wires its callbacks so a permission result reaches
 * both the stored listener and the one passed in. It then gives the helper a LocationRequest built
 * from the stored intervals and priority.
 */
package app.location;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.app.locationpicker.FusedLocationService;
import com.app.locationpicker.LocationPermissionHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationPicker {
    /**
     * Used both to find and to add the helper fragment, so each call to requestLocationPermission
     * finds the helper the previous call added.
     */
    public final String fragmentTag;
    public Context context;
    public PermissionListener permissionListener;
    /**
     * updateInterval, fastestInterval and priority are read when requestLocationPermission builds
     * its LocationRequest, so changes made before that call take effect.
     */
    public long updateInterval;
    public long fastestInterval;
    public int priority;
    public FusedLocationService fusedLocationService;
    public FusedLocationProviderClient fusedLocationClient;

    /**
     * For example defaults = 4 | 8 = 12 sets both intervals to 500 while the passed priority is
     * kept.
     */
    public LocationPicker(Context context, PermissionListener permissionListener, long updateInterval, long fastestInterval, int priority, int defaults) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionListener, "permissionListener");
        // Bits of defaults select the default for each optional argument.
        updateInterval = ((defaults & 4) != 0) ? 500 : updateInterval;
        fastestInterval = ((defaults & 8) != 0) ? 500 : fastestInterval;
        priority = ((defaults & 16) != 0) ? LocationRequest.PRIORITY_HIGH_ACCURACY : priority;
        this.context = context;
        this.permissionListener = permissionListener;
        this.updateInterval = updateInterval;
        this.fastestInterval = fastestInterval;
        this.priority = priority;

        this.fragmentTag = "locationPickerUtility";
        new MutableLiveData();
        Intrinsics.checkNotNullParameter("", "_longitude");
        Intrinsics.checkNotNullParameter("", "_latitude");
        Intrinsics.checkNotNullParameter("", "_locationType");
        Intrinsics.checkNotNullParameter("", "_accuracy");

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // The context must be a FragmentActivity; any other Context throws ClassCastException
        // here, and requestLocationPermission makes the same cast.
        FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();

        LocationPermissionHelper locationPermissionHelper = (LocationPermissionHelper) fragmentManager.findFragmentByTag(fragmentTag);
    }

    public LocationPicker(Context context, PermissionListener permissionListener) {
        // 4 | 8 | 16 is 28, so all three zero arguments are replaced: both intervals become 500
        // and priority becomes high accuracy.
        this(context, permissionListener, 0L, 0L, 0, 4 | 8 | 16);
    }

    public String getTag() {
        return fragmentTag;
    }

    /**
     * Nothing to do here: the attached LocationPermissionHelper re-checks in its own onResume.
     */
    public void onResume() {
    }

    public void requestLocationPermission(PermissionListener permissionListener) {
        // The holder lets the anonymous listener below reach the helper that is created only after
        // the listener, since a plain local could not be reassigned and still be captured.
        Ref.ObjectRef<LocationPermissionHelper> fragmentHolder = new Ref.ObjectRef<>();

        FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
        fragmentHolder.element =  (LocationPermissionHelper) fragmentManager.findFragmentByTag(fragmentTag);
        // The old helper is removed first so the new one added under the same tag replaces it
        // instead of sitting beside it.
        if (fragmentHolder.element != null) fragmentManager.beginTransaction().remove(fragmentHolder.element).commit();

        LocationPermissionHelper.PermissionListener helperListener = new LocationPermissionHelper.PermissionListener() {
            @Override
            public void checkPermissions() {
                if (fusedLocationService != null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationService");
                    throw null;
                }
            }

            @Override
            public void onPermissionResult(boolean isGranted) {
                // This branch notifies the listener stored in the picker; the next call uses the
                // method parameter, which shadows the field, so a listener passed both ways is
                // told twice.
                if (isGranted) LocationPicker.this.permissionListener.onPermissionChanged(true);
                else LocationPicker.this.permissionListener.onPermissionChanged(false);
                permissionListener.onPermissionChanged(isGranted);
            }

            @Override
            public void onLocationSettingsResult(boolean isGranted) {
                // Only a true settings result moves on, asking the current helper for permissions;
                // false ends the flow with no listener call.
                if (isGranted) {
                    LocationPermissionHelper helper = fragmentHolder.element;
                    if (helper != null) helper.getPermissions();
                }
            }
        };

        Intrinsics.checkNotNullParameter(helperListener, "permissionListener");
        fragmentHolder.element = new LocationPermissionHelper(helperListener);
        FragmentManager fragmentMgr = ((FragmentActivity) this.context).getSupportFragmentManager();
        if (fragmentMgr == null) {
            throw null;
        }
        FragmentTransaction transaction = fragmentMgr.beginTransaction();

        transaction.add(fragmentHolder.element, fragmentTag);
        transaction.commit();

        LocationPermissionHelper helper = fragmentHolder.element;
        // The request is built from the stored fields and handed to the new helper straight after
        // its add transaction is committed.
        LocationRequest locationReq = new LocationRequest();
        locationReq.setInterval(updateInterval);
        locationReq.setFastestInterval(fastestInterval);
        locationReq.setPriority(priority);

        if(helper==null) throw null;
            Intrinsics.checkNotNullParameter(locationReq, "locationRequest");
        helper.locationRequest = locationReq;
    }
}
