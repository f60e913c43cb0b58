/*
 * Tracks device location through the fused location provider and keeps the newest fix whose
 * coordinates differ from the stored one, both as a Location and as text. Binding reads the
 * request settings from the intent extras, fetches the last known location once through
 * handleLocationTask and starts periodic updates into locationCallback; both paths apply the same
 * rule and run on the main thread. When the last client unbinds outside a configuration change and
 * the "requesting_location_updates" preference is true, the service moves to the foreground with a
 * notification, and a rebind moves it back. onStartCommand posts its own foreground notification
 * under the same id and, when launched from that notification's action, removes updates and stops
 * the service. onDestroy quits the handler thread, removes updates and cancels the notification.
 */
package com.app.locationpicker

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log

import pk.valletia.gov.pitbemployee.R

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors

import java.text.DateFormat
import java.util.Date

class FusedLocationService : Service() {

    /**
     * Contains parameters used by [FusedLocationProviderClient].
     */
    private var locationRequest: LocationRequest? = null

    /**
     * Provides access to the Fused Location Provider API.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Callback for changes in location.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Runs on the HandlerThread started in onCreate. Nothing shown posts to it: onDestroy clears
     * its queue and quits its looper, and location updates are delivered on the main looper
     * instead.
     */
    private var handler: Handler? = null

    /**
     * The current location.
     */
    private var currentLocation: Location? = null
    /**
     * Text forms of currentLocation's coordinates, rewritten together with it in both update
     * paths; for example, latitude 31.5 becomes "31.5".
     */
    private var latitudeText: String? = null
    private var longitudeText: String? = null

    /**
     * Used to check whether the bound activity has really gone away and not unbound as part of an
     * orientation change. We create a foreground service notification only if the former takes
     * place.
     */
    private var changingConfiguration = false
    /**
     * Assigned in onCreate and used there only to register the CHANNEL_ID channel on Android O and
     * later.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Binder given to clients.
     */
    private val binder: IBinder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        // Any exception in this block is swallowed. Every field assigned after the failing step
        // then stays null, and later code reads those fields with !!.
        try {
            // Get the Fused Location Provider.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Only a location that differs from the stored one replaces it.
                    run {
                        // When currentLocation is null, each ?. comparison yields null, which
                        // never equals a Double, so the first fix is always stored. After that,
                        // stored (31.5, 74.3) against a new (31.5, 74.3) is only logged, while a
                        // new (31.5, 74.4) replaces it. Accuracy, time and altitude play no part
                        // in the comparison.
                        if (currentLocation?.latitude == locationResult.lastLocation!!.latitude && currentLocation?.longitude == locationResult.lastLocation!!.longitude) {
                            Log.e("Same Location", "Same Location " + locationResult.lastLocation!!.latitude + " , " + locationResult.lastLocation!!.longitude)
                        } else {
                            currentLocation = locationResult.lastLocation
                            Log.i(TAG, "New location: $currentLocation")
                            latitudeText = "${currentLocation!!.latitude}"
                            longitudeText = "${currentLocation!!.longitude}"
                            Log.e("lat", "lat" + latitudeText + ",lng" + longitudeText)
                        }
                    }
                }
            }
            // The thread must be started before its looper exists, so start() has to come before
            // the Handler is built.
            val thread = HandlerThread(TAG)
            thread.start()
            handler = Handler(thread.looper)
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android O requires a Notification Channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = getString(R.string.app_name)
                // Create the channel for the notification
                val mChannel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
                // Set the Notification Channel for the Notification Manager.
                notificationManager?.createNotificationChannel(mChannel)
            }

        } catch (ignore: Exception) {
        }

    }


    companion object {
        private val TAG = FusedLocationService::class.java.simpleName
        private const val CHANNEL_ID = "channel_01"
        /**
         * onStartCommand uses this ID too, and onDestroy cancels it. Both
         * foreground notifications therefore replace each other.
         */
        private const val mNotificationId = 12345678
        /**
         * The one-shot counterpart of locationCallback, taking the service explicitly because it
         * lives in the companion. A failed task, or a successful one with no cached location (null
         * result), only logs a warning and leaves the stored location unchanged.
         */
        fun handleLocationTask(locationService: FusedLocationService, task: Task<Location>) {
            if (task.isSuccessful && task.result != null) {
                if (locationService.currentLocation?.latitude == task.result!!.latitude && locationService.currentLocation?.longitude == task.result!!.longitude) {
                    Log.e("Same Location", "Same Location " + task.result!!.latitude + " , " + task.result!!.longitude)
                } else {
                    locationService.currentLocation = task.result
                    locationService.latitudeText = "${locationService.currentLocation!!.latitude}"
                    locationService.longitudeText = "${locationService.currentLocation!!.longitude}"
                    Log.e("lat", "lat" + locationService.latitudeText + ",lng" + locationService.longitudeText)
                }

            } else {
                Log.w(TAG, "Failed to get location.")
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onBind(intent: Intent?): IBinder {
        // Called when a client binds with this service. The service should cease to be a
        // foreground service when that happens.
        Log.i(TAG, "in onBind()")
        // A missing extra becomes 0 and is passed unchanged into the request below.
        val PRIORITY = intent!!.getIntExtra("priority", 0)
        val INTERVAL = intent.getLongExtra("interval", 0)
        val FASTEST_UPDATE_INTERVAL = intent.getLongExtra("fastest_interval", 0)

        val mLocationRequest = LocationRequest()
        mLocationRequest.setWaitForAccurateLocation(true)
        // The field and the local variable refer to the same object, so the setters that follow
        // also change what locationRequest holds.
        locationRequest = mLocationRequest

        mLocationRequest.setInterval(INTERVAL)

        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL)


        // Maximum wait in milliseconds before batched updates must be delivered.
        mLocationRequest.setMaxWaitTime(1000)

        mLocationRequest.setPriority(PRIORITY)

        try {
            // Both callbacks run on the main thread, so this one-shot handler and locationCallback
            // never write currentLocation concurrently.
            fusedLocationClient!!.lastLocation.addOnCompleteListener(TaskExecutors.MAIN_THREAD,
                OnCompleteListener { task ->
                    handleLocationTask(this, task)
                })
            // Registering again with the same callback replaces that callback's previous request
            // rather than adding a second stream.
            fusedLocationClient!!.requestLocationUpdates(mLocationRequest, locationCallback!!, Looper.getMainLooper())
        } catch (unlikely: SecurityException) {
            // Without permission the request is skipped, but the binder is still returned and the
            // service still leaves the foreground.
            Log.e(TAG, "Lost location permission.$unlikely")
        }
        // Removes the foreground notification posted by onUnbind or onStartCommand. Clearing
        // changingConfiguration lets the next unbind be judged afresh.
        stopForeground(true);
        changingConfiguration = false;

        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "Last client unbound from service")

        // Both conditions must hold. An unset preference defaults to false, so no foreground
        // notification is shown in that case.
        if (!changingConfiguration && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("requesting_location_updates", false)) {
            Log.i(TAG, "Starting foreground service")
            // The intent targets this service, so tapping the remove action re-enters
            // onStartCommand with the extra set, and updates stop there.
            val mNotificationIntent = Intent(this, FusedLocationService::class.java)
            val text: String = currentLocation?.let { location ->
                "(" + location.latitude + ", " + location.longitude + ")"
            } ?: "Unknown location"

            // Extra to help us figure out if we arrived in onStartCommand via the notification or not.
            mNotificationIntent.putExtra("com.app.locationpicker started_from_notification", true)

            // The PendingIntent that leads to a call to onStartCommand() in this service.
            val servicePendingIntent = PendingIntent.getService(this, 0, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // The PendingIntent to launch activity.
            val activityPendingIntent = PendingIntent.getActivity(this, 0,
                packageManager.getLaunchIntentForPackage(packageName)!!, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            builder.addAction(R.mipmap.ic_launcher, getString(R.string.launch_activity), activityPendingIntent)
            builder.addAction(R.drawable.crop_cancel, getString(R.string.remove_location_updates), servicePendingIntent)
            // The title embeds the date and time at which this notification is built, not the time
            // of the stored fix. The trailing priority assignment calls setPriority on the same
            // builder.
            builder.setContentText(text)
                .setContentTitle(getString(R.string.location_updated, DateFormat.getDateTimeInstance().format(Date())))
                .setOngoing(true)
                .priority = NotificationCompat.PRIORITY_HIGH
            builder.setSmallIcon(R.mipmap.ic_launcher) // set icon

            builder.setTicker(text) // set ticker text
            builder.setWhen(System.currentTimeMillis()) // set "time" in notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Set the Notification Channel for the notification.
                builder.setChannelId(CHANNEL_ID)
            }

            val notification = builder.build()
            // This uses the same id as onStartCommand, so either foreground notification replaces
            // the other.
            startForeground(mNotificationId, notification)


        }
        // With true, a later binding calls onRebind rather than onBind, so the request built in
        // onBind is not rebuilt; updates continue with the original settings.
        return true // Ensures onRebind() is called when a client re-binds.
    }

    /**
     * Updates are removed only when both the client and the callback exist, but stopSelf runs
     * either way unless a SecurityException skips it.
     */
    fun removeLocationUpdates() {
        Log.i(TAG, "Removing location updates")
        try {
            if (fusedLocationClient != null && locationCallback != null) {

                fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
            }
            stopSelf()
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permission. Could not remove updates. $unlikely")
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // onUnbind skips the foreground notification while this is set; onBind and onRebind clear
        // it.
        changingConfiguration = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The !! requires a non-null intent. START_NOT_STICKY below means the system does not
        // restart the service with a null one.
        val startedFromNotification = intent!!.getBooleanExtra(
            "com.app.locationpicker started_from_notification",
            false
        )

        var notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A second channel, named after the package and separate from CHANNEL_ID, which this
            // notification uses.
            val notificationChannel = NotificationChannel(
                "MVVM_ARCHITECTURE",
                packageName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            val b = NotificationCompat.Builder(this, "MVVM_ARCHITECTURE")
            b.setContentTitle("Location Access")
            b.setAutoCancel(true)
            b.setOngoing(false)
            b.setSmallIcon(R.mipmap.ic_launcher) //Set Icon
            b.setContentText("We are accessing your location for security purposes")
            notification = b.build()
        } else {
            // Before Android O the channel id passed to the builder has no effect.
            val builder = NotificationCompat.Builder(this, "MVVM_ARCHITECTURE")
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle("Location Access")
            builder.setContentText("We are accessing your location for security purposes")
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
            notification = builder.build()
        }
        // Assignment replaces any flags the builder set, rather than adding to them.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        startForeground(mNotificationId, notification)

        // removeLocationUpdates already calls stopSelf. The second call still stops the service if
        // a SecurityException made the first one skip it.
        if (startedFromNotification) {
            removeLocationUpdates()
            stopSelf()
        }
        // Tells the system to not try to recreate the service after it has been killed.
        return Service.START_NOT_STICKY
    }

    override fun onRebind(intent: Intent?) {
        // Called when a client binds once again with this service. The service should cease to
        // be a foreground service when that happens.
        Log.i(TAG, "in onRebind()")
        // Mirrors onBind, because returning true from onUnbind routes re-bindings here.
        stopForeground(true)
        changingConfiguration = false
        super.onRebind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! calls require onCreate to have reached the handler assignment.
        handler!!.removeCallbacksAndMessages(null)
        handler!!.looper.quit()
        removeLocationUpdates()
        // On Android N and later, DETACH leaves the notification shown but no longer tied to the
        // service, and cancel below then removes it by id. Earlier versions remove it directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH)
        } else {
            stopForeground(true)
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(mNotificationId)
    }

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder()

}
