package app.location;

import android.content.IntentSender;

import com.app.locationpicker.LocationPermissionHelper;

import e.g.a.c.d.k.h_2;
import e.g.a.c.h.e_2;
import e.g.a.c.h.f_2;

import i.m.b.g_2;

/**
 * Passes a settings check result to callback; requestCode is always 2.
 */
public final class LocationSettingsHandler {
    public interface SettingsCallback {
         void onResult(boolean isLocationEnabled);
    }

    public final int requestCode;
    public LocationPermissionHelper fragment;
    public SettingsCallback callback;

    public LocationSettingsHandler(LocationPermissionHelper fragment, SettingsCallback settingCallback) {
        g_2.e(fragment, "fragment");
        g_2.e(settingCallback, "settingCallback");
        this.requestCode = 2;
        this.fragment = fragment;
        this.callback = settingCallback;

    }
    public static final void onSettingsSuccess(LocationSettingsHandler handler, e_2 locationSettingsResponse) {
        g_2.e(handler, "this$0");
        e.g.a.c.h.g_2 settings = ((f_2) locationSettingsResponse.a).f;
        // Either flag i or h counts as usable. When neither is set, the callback is not called at
        // all, not even with false.
        boolean usable = settings.i ? true : settings.h ? true : false;
        if (usable) {
            handler.callback.onResult(true);
        }
    }

    public static final void onSettingsFailure(LocationSettingsHandler handler, Exception e) {
        g_2.e(handler, "this$0");
        g_2.e(e, "e");
        // Only an h_2 failure launches the intent sender through the fragment. Other exceptions,
        // and a SendIntentException, end silently without calling callback.
        if (e instanceof h_2) {
            try {
                handler.fragment.S0(((h_2) e).e.h.getIntentSender(), handler.requestCode, null, 0, 0, 0, null);
            } catch (IntentSender.SendIntentException ignored) {
                ;
            }

        }
    }
}
