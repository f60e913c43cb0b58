/*
 * getSettingsClient here accepts only an Activity, while the library also offers a Context
 * overload.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Play services' LocationServices (play-services-location 21.0.1). The real
 * clients talk to the Play services program on the device, which cannot run here; the ones this
 * returns answer from Android's LocationManager. Only the members the app calls.
 */
public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
