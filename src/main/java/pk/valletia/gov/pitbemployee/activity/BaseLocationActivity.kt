/*
 * Base activity that gives its subclasses a one-shot device location and a shared logout routine.
 * getLocation checks the fine-location permission through EasyPermissions, then that a GPS or
 * network provider is on, then asks the fused client for the last known fix. The completion goes
 * to handleLastLocation, which publishes the fix to locationLiveData or, when none is cached,
 * requests one high-accuracy update whose callback publishes it instead. onCreate must run before
 * getLocation because it initialises the lateinit client. logout clears the stored login and
 * check-in state, cancels the check-in and check-out alarms and all notifications, and restarts at
 * LoginActivity.
 */
package pk.valletia.gov.pitbemployee.activity

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pk.valletia.gov.pitbemployee.base.BaseApplication
import app.viewmodel.factory.AppViewModelFactory
import pk.valletia.gov.pitbemployee.firebase.AlarmReceiver

open class BaseLocationActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate, so reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: AppViewModelFactory
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Both the cached fix and a freshly requested one arrive here, and both are set from the main
     * thread, which setValue requires.
     */
    val locationLiveData: MutableLiveData<Location> = MutableLiveData<Location>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        viewModelProviderFactory = AppViewModelFactory(BaseApplication.instance)
    }

    // REGION PERMISSION
    @AfterPermissionGranted(PERMISSION_REQUESTCODE)
    fun getLocation() {
        // LOCATION_PERMISSIONS holds only the fine permission, so this passes only when fine
        // location is granted; otherwise the request below runs, and because of the annotation
        // EasyPermissions calls getLocation again once every requested permission is granted.
        if (hasLocationPermission()) {
            val manager = getSystemService(LOCATION_SERVICE) as LocationManager
            // Either provider is enough; with both off the user gets a toast and the system
            // location settings screen instead of a location request.
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val locationResult: Task<Location> = mFusedLocationClient.getLastLocation()
                    // The listener keeps a reference to this activity and passes it on, because
                    // handleLastLocation sits in the companion object and has no instance of its
                    // own.
                    val listener = OnCompleteListener<Location> { task -> handleLastLocation(this, task) }
                    // Register the completion listener on the main thread executor, tied to this activity
                    locationResult.addOnCompleteListener(this, listener)
                }
            } else {
                Toast.makeText(this, "Turn on location", Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                "Application requires following permissions to work properly",
                PERMISSION_REQUESTCODE,
                *LOCATION_PERMISSIONS
            )
        }
    }

    private fun hasLocationPermission(): Boolean {
        return EasyPermissions.hasPermissions(this, *LOCATION_PERMISSIONS)
    }

    /**
     * Left empty: a retry after a grant comes from the AfterPermissionGranted annotation, not from
     * these callbacks.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result is what lets EasyPermissions fire the callbacks above and rerun
        // the annotated getLocation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
    // ENDREGION PERMISSION

    // REGION Update Location
    private val locationCallback: LocationCallback = object : LocationCallback() {
        // With the single-update request built in handleLastLocation, this normally runs once per
        // fallback request.
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.getLastLocation()
            locationLiveData.setValue(location)
        }
    }
    // ENDREGION Update Location

    open fun logout() {
        // Fetched at the start but used only as the last step, after LoginActivity has been
        // started.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // All five blocks edit the same default SharedPreferences file, and each commit writes
        // synchronously before the next block runs.
        val usernamePreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (usernamePreferences != null && !TextUtils.isEmpty("username")) {
            val editor = usernamePreferences.edit()
            // The username and password keys are kept with an empty string as their value, while
            // the check-in keys below are given null, which SharedPreferences treats as removing
            // the key.
            editor.putString("username", "")
            editor.commit()
        }
        val passwordPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (passwordPreferences != null && !TextUtils.isEmpty("password")) {
            val editor = passwordPreferences.edit()
            editor.putString("password", "")
            editor.commit()
        }
        val checkInPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (checkInPreferences != null && !TextUtils.isEmpty("pref_check_in")) {
            val editor = checkInPreferences.edit()
            editor.putString("pref_check_in", null)
            editor.commit()
        }
        val checkOutPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (checkOutPreferences != null && !TextUtils.isEmpty("pref_check_out")) {
            val editor = checkOutPreferences.edit()
            editor.putString("pref_check_out", null)
            editor.commit()
        }
        val loginPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (loginPreferences != null) {
            val editor = loginPreferences.edit()
            // Stored as false rather than removed, so readers of is_logged_in see an explicit
            // logged-out state.
            editor.putBoolean("is_logged_in", false)
            editor.commit()
        }

        val alarmManager = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        // AlarmManager.cancel only removes alarms whose PendingIntent matches the reminder intents
        // (AlarmReceiver, actions check_in/check_out, request code 1 or 2). Cancelling the
        // PendingIntent as well makes it unusable afterwards.
        val pendingIntent1 = PendingIntent.getBroadcast(
            applicationContext, 1, Intent(applicationContext, AlarmReceiver::class.java).setAction("check_in"),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val pendingIntent2 = PendingIntent.getBroadcast(
            applicationContext, 2, Intent(applicationContext, AlarmReceiver::class.java).setAction("check_out"),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Each alarm is cancelled before its PendingIntent, since a cancelled PendingIntent can no
        // longer be used.
        alarmManager.cancel(pendingIntent1)
        pendingIntent1.cancel()
        alarmManager.cancel(pendingIntent2)
        pendingIntent2.cancel()
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK clears the current task, so LoginActivity becomes its
        // root and Back cannot return to a logged-in screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        notificationManager.cancelAll()
    }

    companion object {
        /**
         * Must equal the value in the AfterPermissionGranted annotation, or EasyPermissions will
         * not rerun getLocation after a grant.
         */
        const val PERMISSION_REQUESTCODE = 42

        /**
         * Only the fine permission is requested, although getLocation also accepts a granted
         * coarse permission.
         */
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Uses the last known location, or requests a fresh update when none is available
        fun handleLastLocation(activity: BaseLocationActivity, task: Task<Location>) {
            // A successful last-location task can still yield null when the device has no cached
            // fix, which is the case handled next.
            val location = task.getResult()
            if (location == null) {
                // Interval and fastest interval of 0 with a limit of one update ask for one fix as
                // soon as possible, after which the client stops updates on its own.
                val locationRequest = LocationRequest()
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                locationRequest.setInterval(0L)
                locationRequest.setNumUpdates(1)
                locationRequest.setFastestInterval(0L)
                activity.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
                // Looper.myLooper() is the main looper here because this runs in the completion
                // listener on the main thread, so locationCallback also runs where setValue is
                // allowed.
                activity.mFusedLocationClient.requestLocationUpdates(locationRequest, activity.locationCallback, Looper.myLooper())
            } else {
                // Example: a cached fix goes straight to observers, with no new location request
                // made.
                activity.locationLiveData.setValue(location)
            }
        }
    }
}
