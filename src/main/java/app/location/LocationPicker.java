package app.location;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.app.locationpicker.FusedLocationService;
import com.app.locationpicker.LocationPermissionHelper;
import com.google.android.gms.location.LocationRequest;

import d.p.d.a0;
import d.p.d.j0;
import d.p.d.l_2;
import d.s.u;

import e.g.a.c.h.a;
import e.g.a.c.h.c_2;

import i.m.b.g_2;
import i.m.b.j_2;

/**
 * Keeps location request settings and attaches a LocationPermissionHelper under fragmentTag.
 * context must be a FragmentActivity, because it is cast to one.
 */
public final class LocationPicker {
    public final String fragmentTag;
    public Context context;
    public PermissionListener permissionListener;
    public long updateInterval;
    public long fastestInterval;
    public int priority;
    public FusedLocationService fusedLocationService;
    public a settingsClient;

    public LocationPicker(Context context, PermissionListener permissionListener, long updateInterval, long fastestInterval, int priority, int i) {
        g_2.e(context, "context");
        g_2.e(permissionListener, "permissionListener");
        // Bits of i select the default for each optional argument.
        updateInterval = ((i & 4) != 0) ? 500 : updateInterval;
        fastestInterval = ((i & 8) != 0) ? 500 : fastestInterval;
        priority = ((i & 16) != 0) ? 100 : priority;
        this.context = context;
        this.permissionListener = permissionListener;
        this.updateInterval = updateInterval;
        this.fastestInterval = fastestInterval;
        this.priority = priority;

        this.fragmentTag = "locationPickerUtility";
        new u();
        g_2.e("", "_longitude");
        g_2.e("", "_latitude");
        g_2.e("", "_locationType");
        g_2.e("", "_accuracy");

            settingsClient = c_2.b(context);
        // Throws ClassCastException when context is not a FragmentActivity.
        a0 fragmentManager = ((FragmentActivity) this.context).v();

        LocationPermissionHelper locationPermissionHelper = (LocationPermissionHelper) fragmentManager.I(fragmentTag);
    }

    /**
     * The fragment found by tag is replaced by a new helper before it is used. The request reads
     * the current fields, not the constructor arguments.
     */
    public void checkAndRequestPermission(PermissionListener permissionListener) {
        j_2<LocationPermissionHelper> fragmentHolder = new j_2<>();

        a0 fragmentManager = ((FragmentActivity) this.context).v();
        fragmentHolder.e =  (LocationPermissionHelper) fragmentManager.I(fragmentTag);

        LocationPermissionHelper companion = LocationPermissionHelper.i0;

        LocationPermissionHelper.a permissionListener2 = new LocationPermissionHelper.a() {
            @Override
            public void a() {
                if (fusedLocationService != null) {
                    g_2.l("fusedLocationService");
                    throw null;
                }
            }

            @Override
            public void c(boolean isGranted) {
                // Both the stored listener and the argument are notified. When they are the same
                // object, it is called twice with the same value.
                if (isGranted) LocationPicker.this.permissionListener.onPermissionChanged(true);
                else LocationPicker.this.permissionListener.onPermissionChanged(false);
                permissionListener.onPermissionChanged(isGranted);
            }

            @Override
            public void b(boolean isGranted) {
                // Only on grant, and only if a helper is present, are permissions requested again.
                if (isGranted) {
                    LocationPermissionHelper helper = fragmentHolder.e;
                    if (helper != null) helper.getPermissions();
                }
            }
        };

        g_2.e(permissionListener2, "permissionListener");
        fragmentHolder.e = new LocationPermissionHelper(permissionListener2);
        a0 fragmentMgr = ((FragmentActivity) this.context).v();
        // throw null raises a NullPointerException.
        if (fragmentMgr == null) {
            throw null;
        }
        j0 fragmentUtil = new d.p.d.a(fragmentMgr);

        fragmentUtil.b((l_2) fragmentHolder.e, fragmentTag);
        fragmentUtil.e();

        LocationPermissionHelper helper = (LocationPermissionHelper) fragmentHolder.e;
        // The request is built after the fragment transaction has started, then stored on the
        // helper.
        LocationRequest locationReq = new LocationRequest();
        locationReq.o(updateInterval);
        locationReq.k(fastestInterval);
        locationReq.p(priority);

        if(helper==null) throw null;
            g_2.e(locationReq, "locationRequest");
        helper.g0_2 = locationReq;
    }
}
