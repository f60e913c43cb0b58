/*
 * Tracks location through Android's LocationManager, preferring GPS over network. To get location
 * turned on, it opens the system settings screen, whereas the library checks settings through
 * Google Play services and shows that service's resolution dialog.
 */
package com.example.easywaylocation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

/**
 * Stand-in for EasyWayLocation (library prabhat1707/EasyWayLocation, not served by the registry),
 * built on Android's LocationManager. startLocation() streams fixes to the listener while GPS or
 * network location is on; when both are off it opens the system's location settings for a result
 * under LOCATION_SETTING_REQUEST_CODE, which the host hands back through onActivityResult.
 * Only the members the app calls.
 */
@SuppressLint("MissingPermission")
public class EasyWayLocation {
    public static final int LOCATION_SETTING_REQUEST_CODE = 5;
    private static final long UPDATE_INTERVAL_MS = 10_000L;

    private final Context context;
    private final boolean requireLastLocation;
    private final Listener listener;
    private final LocationManager manager;
    private final android.location.LocationListener updates;

    public EasyWayLocation(Context context, boolean requireLastLocation, Listener listener) {
        this.context = context;
        this.requireLastLocation = requireLastLocation;
        this.listener = listener;
        this.manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.updates = listener::currentLocation;
    }

    public void startLocation() {
        if (enabledProvider() != null) {
            beginUpdates();
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    LOCATION_SETTING_REQUEST_CODE);
        }
    }

    public void endUpdates() {
        manager.removeUpdates(updates);
    }

    /**
     * The settings screen returns no result of its own, so location counts as turned on when the
     * result is OK or a provider is enabled now.
     */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK || enabledProvider() != null) {
            listener.locationOn();
            beginUpdates();
        } else {
            listener.locationCancelled();
        }
    }

    private void beginUpdates() {
        String provider = enabledProvider();
        if (provider == null) {
            return;
        }
        if (requireLastLocation) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                listener.currentLocation(last);
            }
        }
        manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, updates, Looper.getMainLooper());
    }

    private String enabledProvider() {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
    }
}
