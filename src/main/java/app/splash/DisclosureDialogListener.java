/*
 * Handles the two buttons of an AlertDialog shown by the splash activity. onNegative stores the
 * disclosure flag and then moves on to the login check. onPositive only checks its argument.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.utils.DialogListener;

import pk.valletia.gov.pitbemployee.activity.SplashActivity;

public final class DisclosureDialogListener implements DialogListener {
    public final SplashActivity activity;

    public DisclosureDialogListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onNegative(AlertDialog messageBox) {
        Intrinsics.checkNotNullParameter(messageBox, "messageBoxInstance");
        Context splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "context");
        try {
            // Mode 0 is MODE_PRIVATE. apply writes in the background, and a failure is only
            // printed, so startCheckLogin runs either way.
            SharedPreferences.Editor editor = splashActivity.getSharedPreferences("disclosure", 0).edit();
            Intrinsics.checkNotNullExpressionValue(editor, "context.getSharedPrefere…text.MODE_PRIVATE).edit()");
            editor.putBoolean("isDisclosure", true);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SplashActivity.startCheckLogin(this.activity);
    }

    @Override
    public void onPositive(AlertDialog messageBox) {
        Intrinsics.checkNotNullParameter(messageBox, "messageBoxInstance");
    }
}
