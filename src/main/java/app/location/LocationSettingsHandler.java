/*
 * Turns the outcome of a location-settings check into a boolean callback for a
 * LocationPermissionHelper fragment. onSettingsSuccess reports true when GPS or network location
 * is usable, and onSettingsFailure asks the fragment to show the resolution for a resolvable
 * failure. Both are static and take the handler as an explicit first argument.
 */
package app.location;

import android.content.IntentSender;

import com.app.locationpicker.LocationPermissionHelper;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsHandler {
    public interface SettingsCallback {
         void onResult(boolean isLocationEnabled);
    }

    /**
     * Fixed at 2 and passed with the resolution intent, so the outcome comes back to the
     * fragment's onActivityResult under this code.
     */
    public final int requestCode;
    public LocationPermissionHelper fragment;
    public SettingsCallback callback;

    public LocationSettingsHandler(LocationPermissionHelper fragment, SettingsCallback settingCallback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(settingCallback, "settingCallback");
        this.requestCode = 2;
        this.fragment = fragment;
        this.callback = settingCallback;

    }
    public static final void onSettingsSuccess(LocationSettingsHandler handler, LocationSettingsResponse locationSettingsResponse) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        LocationSettingsStates settings = locationSettingsResponse.getLocationSettingsStates();
        // Either GPS or network counts as usable. When neither is, the callback is not called at
        // all, not even with false.
        boolean usable = settings.isGpsUsable() || settings.isNetworkLocationUsable();
        if (usable) {
            handler.callback.onResult(true);
        }
    }

    public static final void onSettingsFailure(LocationSettingsHandler handler, Exception e) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(e, "e");
        // Only a resolvable failure starts its resolution through the fragment. Other exceptions,
        // and a SendIntentException, end silently without calling callback.
        if (e instanceof ResolvableApiException) {
            try {
                // The resolution's intent is started through the fragment rather than an activity,
                // so the result is delivered to that fragment.
                handler.fragment.startIntentSenderForResult(((ResolvableApiException) e).getResolution().getIntentSender(), handler.requestCode, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException ignored) {
                ;
            }

        }
    }
}
