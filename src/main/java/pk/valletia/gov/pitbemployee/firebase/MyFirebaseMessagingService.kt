/*
 * Handles push messages and token changes from Firebase Cloud Messaging. onMessageReceived turns a
 * data message for a logged-in user into a notification that opens DashboardActivity, with the
 * message's type, row id and badge as extras. It also updates the badge count and tells in-app
 * listeners through a local broadcast. onNewToken saves the new token in default shared
 * preferences. When a user is stored in the local database, it then posts the token with the
 * user's code and access token to the server through sendDeviceDetails. Any failure while handling
 * a message is reported to Crashlytics instead of crashing the service.
 */
package pk.valletia.gov.pitbemployee.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.database.DbHelper
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ServerResponseCallback
import app.push.DeviceDetailsListener
import app.push.badge.UpdateBadgeCountContinuation
import retrofit2.Call
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            val data = remoteMessage.data
            // A message with an empty data map is dropped here and produces no notification.
            if (data.isEmpty()) return
            val prefManager = PreferenceManager.getDefaultSharedPreferences(this)
            // Pushes are dropped unless the is_logged_in flag is set.
            if (prefManager == null || !prefManager.getBoolean("is_logged_in", false)) return

            Log.d("notification", "data")

            // Copying the string map into a JSONObject makes getString throw for a missing key,
            // which ends handling in the catch below.
            val payload = JSONObject()
            for (entry in data.entries) {
                payload.put(entry.key, entry.value)
            }

            var badge = "0"
            if (payload.has("badge")) {
                badge = payload.getString("badge")
                // The badge update runs on GlobalScope, so it is not tied to this service's
                // lifetime and may finish after the broadcast below is sent.
                GlobalScope.launch {
                    UpdateBadgeCountContinuation(this@MyFirebaseMessagingService, badge).run()
                }
                sendBadgeBroadcast()
            }

            val intentActivity = Intent(this, DashboardActivity::class.java)
            // notification_type, row_id, title and message are all required. getString throws
            // JSONException when one is absent, and then no notification is shown.
            intentActivity.putExtra("type", payload.getString("notification_type"))
            intentActivity.putExtra("row_id", payload.getString("row_id"))
            intentActivity.putExtra("badge", badge)
            intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            // A random id keeps each push as its own notification, and (as the request code) its own
            // pending intent, so a later push does not replace an earlier one's extras.
            val notificationId: Int = Random().nextInt(1000000) + 0
            // The pending intent delivers the payload to the activity via onNewIntent when it is already running
            val pendingIntent = PendingIntent.getActivity(this, notificationId, intentActivity, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val title = payload.getString("title")
            val message = payload.getString("message")
            // Throws NumberFormatException when badge is not an integer, for example "3a". The
            // catch records it and the notification is skipped, although the badge update above
            // has already been launched.
            badge.toInt()
            showNotification(this, title, message, pendingIntent, notificationId)
        } catch (e: Exception) {
            // Recording instead of rethrowing keeps one malformed message from crashing the
            // service.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs when Firebase issues a new token. The token is saved with commit, a synchronous write
     * that finishes before the upload starts, so it is kept even when the upload cannot run.
     */
    override fun onNewToken(token: String) {
        val applicationContext = applicationContext
        val prefManager = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (prefManager != null && !TextUtils.isEmpty("fcm_token_key")) {
            val editor = prefManager.edit()
            editor.putString("fcm_token_key", token)
            editor.commit()
        }
        // The database read runs in a coroutine instead of on the calling thread. No upload
        // happens when getUserDetails returns null.
        GlobalScope.launch {
            val dbHelper = DbHelper(applicationContext)
            val userDetails = dbHelper.getUserDetails()
            if (userDetails != null) {
                sendDeviceDetails(this@MyFirebaseMessagingService, userDetails, token)
            }
        }

        Log.d(TAG, "Token refreshed")
    }

    /**
     * Posts a push notification on the push channel, which, unlike the reminder channel in
     * AlarmReceiver, shows app badges.
     */
    fun showNotification(
            context: Context,
            title: String?,
            message: String?,
            pendingIntent: PendingIntent?,
            notificationId: Int
    ) {
        val channelId: String = "channel-01"
        val channelName = "PITB Employee"
        val importance: Int = NotificationManager.IMPORTANCE_HIGH

        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nChannel =
                    NotificationChannel(channelId, channelName, importance)
            nChannel.setShowBadge(true)
            notificationManager.createNotificationChannel(nChannel)
        }


        val builder =
                NotificationCompat.Builder(context, channelId)
        val notificationColor = Color.parseColor("#22AAE0")

        builder.setColorized(true)

        builder.color = notificationColor
        builder.setSmallIcon(R.drawable.notification_icon)
        builder.setWhen(System.currentTimeMillis())
        builder.setTicker(message)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setSubText(resources.getString(R.string.app_name))

        val bigTextStyle =
                NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.priority = Notification.PRIORITY_HIGH
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Receivers registered with LocalBroadcastManager for the action local_broadcast get
     * updateBadge set to true and can refresh their badge display.
     */
    private fun sendBadgeBroadcast() {
        val intent = Intent("local_broadcast")
        intent.putExtra("updateBadge", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        private val TAG: String = MyFirebaseMessagingService::class.java.simpleName

        /**
         * Registers this device's token with the server for the given user. The JSON body is sent
         * as text/plain, with an X-API-KEY header and a basic-auth header built from AppConstants.
         * The call is queued with enqueue, so the response reaches DeviceDetailsListener through
         * ServerResponseCallback instead of returning here.
         */
        fun sendDeviceDetails(activity: MyFirebaseMessagingService, userDetails: UserDetails, dev_id: String?) {
            val jBody = JSONObject()
            jBody.put("custom_emp_code", userDetails.empCode)
            jBody.put("device_gsm", dev_id)
            jBody.put("device_type", "android")
            jBody.put("app_key", AppConstants.APP_SEC_KEY)
            jBody.put("access_token", userDetails.accessToken)
            val connManager = activity.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connManager.activeNetworkInfo
            // Without a connected network, only a log line is written and the token is not sent.
            if (networkInfo != null && networkInfo.isConnected) {
                val api = ApiClient().apiService
                val headers = hashMapOf("X-API-KEY" to AppConstants.apiKey)
                val authHeader: String = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
                val body: RequestBody = RequestBody.create(MediaType.parse("text/plain"), jBody.toString())
                val call: Call<ApiResponse> = api.postBody(headers, authHeader, body)
                call.enqueue(ServerResponseCallback(
                        DeviceDetailsListener(),
                        2000,
                        activity.application
                ))
            } else {
                Log.d(TAG, "No network available, please check your WiFi or data connection")
            }
        }
    }

}
