/*
 * Two static helpers: one saves the FCM token to the default shared preferences, the other sends
 * the user to the app's store listing. @JvmStatic lets Java callers reach both on the class
 * itself, without going through INSTANCE.
 */
package app.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.preference.PreferenceManager
import com.google.firebase.iid.InstanceIdResult

/**
 * Update dialog button and FCM token callback shared by Splash and Login.
 */
object UpdateDialogHelper {

    /**
     * Stores the FCM token under the key that login and the token update read.
     */
    @JvmStatic
    fun onInstanceIdSuccess(context: Context, result: InstanceIdResult) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so a read right after this already sees the token.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("fcm_token_key", result.token).apply()
    }

    /**
     * Opens the app's store page, falling back to the web page when no store app handles it.
     */
    @JvmStatic
    fun onUpdateClick(activity: Activity, dialog: DialogInterface?, which: Int) {
        val appPackageName = activity.packageName
        try {
            // The market: URI is tried first; when no app handles it, startActivity throws
            // ActivityNotFoundException and the catch below takes over.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            // The same package name is used in an https store address, which any app handling web
            // links can open.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}
