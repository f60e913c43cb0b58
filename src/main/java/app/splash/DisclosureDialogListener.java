package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

import d.b.k.i_2;

import i.m.b.g_2;

import callback.DialogListener;

import pk.valletia.gov.pitbemployee.activity.SplashActivity;

public final class DisclosureDialogListener implements DialogListener {
    public final SplashActivity activity;

    public DisclosureDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onNegative(i_2 messageBox) {
        g_2.e(messageBox, "messageBoxInstance");
        Context splashActivity = this.activity;
        g_2.e(splashActivity, "context");
        try {
            // Stores isDisclosure = true in the private "disclosure" preferences. A failed write
            // is only logged, and the login check below runs either way.
            SharedPreferences.Editor editor = splashActivity.getSharedPreferences("disclosure", 0).edit();
            g_2.d(editor, "context.getSharedPrefere…text.MODE_PRIVATE).edit()");
            editor.putBoolean("isDisclosure", true);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SplashActivity.startCheckLogin(this.activity);
    }

    /**
     * The positive button takes no action here.
     */
    @Override
    public void onPositive(i_2 messageBox) {
        g_2.e(messageBox, "messageBoxInstance");
    }
}
