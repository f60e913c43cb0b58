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
import android.preference.PreferenceManager
import android.util.Log

import app.location.Drawables
import app.location.Mipmaps
import app.location.Strings

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import d.h.e.m_2

import e.g.a.c.h.b
import e.g.a.c.h.c_2
import e.g.a.c.m.e_2
import e.g.a.c.m.j_2
import e.g.a.c.m.l_2

import java.text.DateFormat
import java.util.Date

/**
 * Location service used both bound and started. When the last client leaves and the
 * "requesting_location_updates" preference is true, it promotes itself to foreground with a
 * notification. Binding or rebinding drops it back to a plain service.
 */
class FusedLocationService : Service() {

    /**
     * Contains parameters used by [FusedLocationProviderClient].
     */
    private var locationRequest: LocationRequest? = null

    /**
     * Provides access to the Fused Location Provider API.
     */
    private var fusedLocationClient: e.g.a.c.h.a? = null

    /**
     * Callback for changes in location.
     */
    private var locationCallback: b? = null
    private var handler: Handler? = null

    /**
     * The current location.
     */
    private var currentLocation: Location? = null
    /**
     * Decimal-string copies of the stored location's coordinates. They change only when a location
     * with different coordinates is stored.
     */
    private var latitudeText: String? = null
    private var longitudeText: String? = null

    /**
     * Used to check whether the bound activity has really gone away and not unbound as part of an
     * orientation change. We create a foreground service notification only if the former takes
     * place.
     */
    private var changingConfiguration = false
    private var notificationManager: NotificationManager? = null

    /**
     * Binder given to clients.
     */
    private val binder: IBinder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        // Any exception here is swallowed, so fields assigned after the failing statement
        // (handler, notificationManager) stay null.
        try {
            // Get the Fused Location Provider.
            fusedLocationClient = c_2.b(this)
            locationCallback = object : b() {
                override fun b(locationResult: LocationResult) {
                    // Only a location that differs from the stored one replaces it.
                    if (currentLocation != null) {
                        if (currentLocation!!.latitude == locationResult.i().latitude && currentLocation!!.longitude == locationResult.i().longitude) {
                            Log.e("Same Location", "Same Location " + locationResult.i().latitude + " , " + locationResult.i().longitude)
                        } else {
                            currentLocation = locationResult.i()
                            Log.i(TAG, "New location: $currentLocation")
                            latitudeText = "${currentLocation!!.latitude}"
                            longitudeText = "${currentLocation!!.longitude}"
                            Log.e("lat", "lat" + latitudeText + ",lng" + longitudeText)
                        }
                    }
                }
            }
            // HandlerThread.getLooper waits until the started thread has prepared its looper, so
            // the thread must be started before the Handler is built.
            val thread = HandlerThread(TAG)
            thread.start()
            handler = Handler(thread.looper)
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android O requires a Notification Channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = getString(Strings.app_name)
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
         * onStartCommand uses the same literal 12345678, and onDestroy cancels this ID. Both
         * foreground notifications therefore replace each other.
         */
        private const val mNotificationId = 12345678
        /**
         * A successful task with a non-null result becomes the stored location. A failed or empty
         * task only logs a warning and leaves the stored location as it was.
         */
        fun handleLocationTask(locationService: FusedLocationService, task: j_2<Location>) {
            if (task.k() && task.i() != null) {
                locationService.currentLocation = task.i()

                if (locationService.currentLocation!!.latitude == task.i()!!.latitude && locationService.currentLocation!!.longitude == task.i()!!.longitude) {
                    Log.e("Same Location", "Same Location " + task.i()!!.latitude + " , " + task.i()!!.longitude)
                } else {
                    locationService.currentLocation = task.i()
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
        // Extras missing from the bind intent default to 0 for the priority and both intervals.
        val PRIORITY = intent!!.getIntExtra("priority", 0)
        val INTERVAL = intent.getLongExtra("interval", 0)
        val FASTEST_UPDATE_INTERVAL = intent.getLongExtra("fastest_interval", 0)

        val mLocationRequest = LocationRequest()
        mLocationRequest.m = true
        locationRequest = mLocationRequest

        mLocationRequest.o(INTERVAL)

        mLocationRequest.k(FASTEST_UPDATE_INTERVAL)

        LocationRequest.q(1000)

        mLocationRequest.l = 1000

        mLocationRequest.p(PRIORITY)

        // A revoked location permission is logged instead of failing the bind, and the binder is
        // still returned.
        try {
            fusedLocationClient!!.d().b(l_2.a,
                e_2 { task ->
                    handleLocationTask(this, task)
                })
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permission.$unlikely")
        }
        // A client is now bound, so the foreground notification is removed. The flag is reset so
        // the next unbind counts as a real departure unless another configuration change arrives
        // first.
        stopForeground(true);
        changingConfiguration = false;

        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "Last client unbound from service")

        // Promotion to foreground happens only when this unbind was not caused by a configuration
        // change and updates were requested.
        if (!changingConfiguration && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("requesting_location_updates", false)) {
            Log.i(TAG, "Starting foreground service")
            val mNotificationIntent = Intent(this, FusedLocationService::class.java)
            // For example, a location at 51.5, -0.12 gives "(51.5, -0.12)". With no stored
            // location the text is "Unknown location".
            val text: String = currentLocation?.let { location ->
                "(" + location.latitude + ", " + location.longitude + ")"
            } ?: "Unknown location"

            // Extra to help us figure out if we arrived in onStartCommand via the notification or not.
            mNotificationIntent.putExtra("com.app.locationpicker started_from_notification", true)

            // The PendingIntent that leads to a call to onStartCommand() in this service.
            val servicePendingIntent = PendingIntent.getService(this, 0, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The PendingIntent to launch activity.
            val activityPendingIntent = PendingIntent.getActivity(this, 0,
                Intent(), PendingIntent.FLAG_UPDATE_CURRENT)

            val builder = m_2(this, null)
            builder.a(Mipmaps.ic_launcher, getString(Strings.launch_activity), activityPendingIntent)
            builder.a(Drawables.crop_cancel, getString(Strings.remove_location_updates), servicePendingIntent)
            builder.d(text)
                .e(getString(Strings.location_updated, DateFormat.getDateTimeInstance().format(Date())))
                .g(2, true)
                .k = 1
            builder.z.icon = Mipmaps.ic_launcher // set icon

            builder.j(text) // set ticker text
            builder.z.`when` = System.currentTimeMillis() // set "time" in notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Set the Notification Channel for the notification.
                builder.u = CHANNEL_ID
            }

            val notification = builder.b()
            startForeground(mNotificationId, notification)


        }
        return true // Ensures onRebind() is called when a client re-binds.
    }

    fun removeLocationUpdates() {
        Log.i(TAG, "Removing location updates")
        try {
            // If setup left the client or callback null, unregistering is skipped but stopSelf
            // still runs.
            if (fusedLocationClient != null && locationCallback != null) {

                fusedLocationClient!!.e(locationCallback!!)
            }
            stopSelf()
        } catch (unlikely: SecurityException) {
            Log.e(TAG, "Lost location permission. Could not remove updates. $unlikely")
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Read by onUnbind, and cleared again in onBind and onRebind.
        changingConfiguration = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val startedFromNotification = intent!!.getBooleanExtra(
            "com.app.locationpicker started_from_notification",
            false
        )

        var notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "MVVM_ARCHITECTURE",
                packageName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            val b = m_2(this, "MVVM_ARCHITECTURE")
            b.e("Location Access")
            b.g(16, true)
            b.g(2, false)
            b.z.icon = Mipmaps.ic_launcher //Set Icon
            b.d("We are accessing your location for security purposes")
            notification = b.b()
        } else {
            val builder = m_2(this, "MVVM_ARCHITECTURE")
            builder.z.icon = Mipmaps.ic_launcher
            builder.e("Location Access")
            builder.d("We are accessing your location for security purposes")
            builder.k = 0
            notification = builder.b()
        }
        // Plain assignment replaces every flag the builder set; it does not add to them.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        startForeground(12345678, notification)

        // Only the notification's remove action sets this extra. In that case updates stop after
        // the service has already gone foreground.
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
        stopForeground(true)
        changingConfiguration = false
        super.onRebind(intent)
    }

    /**
     * Pending handler work is dropped first, then updates are removed. On API 24+ the notification
     * is detached rather than removed, so the cancel by ID is what clears it.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler!!.removeCallbacksAndMessages(null)
        removeLocationUpdates()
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
