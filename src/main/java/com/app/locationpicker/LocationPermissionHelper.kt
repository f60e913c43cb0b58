package com.app.locationpicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.google.android.gms.location.LocationRequest

import app.location.LocationSettingsHandler
import app.location.Styles

import d.p.d.a0
import d.p.d.l_2

import e.g.a.c.m.g0
import e.g.a.c.m.g_2
import e.g.a.c.m.h0
import e.g.a.c.m.j_2
import e.g.a.c.m.y
import e.g.a.c.m.z

import i.k.i.d_2

import app.permission.b
import app.permission.c_2
import app.permission.f_2
import n.a.a.i.e_2

import java.util.concurrent.Executor

/**
 * Reports permission and location-settings outcomes to permissionListener. locationRequest must be
 * assigned before d0 runs.
 */
class LocationPermissionHelper(private val permissionListener: PermissionListener) : l_2(), c_2, LocationSettingsHandler.SettingsCallback {
    /**
     * d0 reads this, and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest
    private val requestCode = 1
    lateinit var activity: Activity

    lateinit var locationSettings: LocationSettingsHandler

    companion object {
        val PERMISSIONS = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The activity is stored before the superclass call. A ClassCastException from that call is
     * rethrown with the activity named in its message.
     */
    override fun Z(activity: Activity) = try {
        this.activity = activity
        super.Z(activity)
    } catch (e: ClassCastException) {
        throw ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener")
    }

    override fun d0(savedInstanceState: Bundle?) {
        super.d0(savedInstanceState)
        // Retain this fragment across configuration changes.
        F = true
        val fragmentManager: a0? = w_2
        if (fragmentManager != null) {
            fragmentManager.L.f(this)
        } else {
            G = true
        }
        val request = locationRequest
        val handler = LocationSettingsHandler(this, this)
        locationSettings = handler
        val requests = ArrayList<LocationRequest>()
        requests.add(request)
        // Check the location settings and hand the outcome to the settings handler.
        val settingsTask: j_2<e.g.a.c.h.e_2> = e.g.a.c.h.c_2.c(handler.fragment.s() as Activity)
            .d(e.g.a.c.h.d_2(requests, false, false, null))
        val successActivity = handler.fragment.s() as Activity
        // Success goes to LocationSettingsHandler.onSettingsSuccess, and failure further down goes
        // to onSettingsFailure.
        val successListener = g_2<e.g.a.c.h.e_2> { response ->
            LocationSettingsHandler.onSettingsSuccess(handler, response)
        }
        val task = settingsTask as g0<e.g.a.c.h.e_2>
        val successExecutor: Executor = e.g.a.c.m.l_2.a
        h0.a(successExecutor)
        val successCallback = z(successExecutor, successListener)
        task.b.b(successCallback)
        g0.a.j(successActivity).k(successCallback)
        task.p()
        val failureActivity = handler.fragment.s() as Activity
        val failureListener = e.g.a.c.m.f_2 { exception ->
            LocationSettingsHandler.onSettingsFailure(handler, exception)
        }
        val failureExecutor: Executor = e.g.a.c.m.l_2.a
        h0.a(failureExecutor)
        val failureCallback = y(failureExecutor, failureListener)
        task.b.b(failureCallback)
        g0.a.j(failureActivity).k(failureCallback)
        task.p()
    }


    override
            /**
             * Permission check
             */

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        d_2.x(requestCode, permissions, grantResults, this)
    }

    override fun i(requestCode: Int, perms: List<String>) {
        // Only request code 1 reports a grant; other codes are ignored here.
        if (requestCode == this.requestCode) {
            permissionListener.onPermissionResult(true)
        }

    }

    /**
     * A denial always reports false first. If any denied permission is permanently denied, a
     * settings dialog is shown; otherwise a toast is shown.
     */
    override fun g(requestCode: Int, perms: List<String>) {
        permissionListener.onPermissionResult(false)
        val permissionHelper = e_2.d(this)
        var somePermissionPermanentlyDenied = false
        for (deniedPermission in perms) {
            if (permissionHelper.e(deniedPermission)) {
                somePermissionPermanentlyDenied = true
                break
            }
        }

        if (somePermissionPermanentlyDenied) {
            val context = w()!!
            val themeResId = Styles.MyDialogStyle
            val rationale = if (TextUtils.isEmpty(null)) context.getString(f_2.rationale_ask_again) else null
            val title = if (TextUtils.isEmpty("Location Permission Required"))
                context.getString(f_2.title_settings_dialog) else "Location Permission Required"
            val positiveButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.ok) else null
            val negativeButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.cancel) else null
            b(this, themeResId, rationale, title, positiveButton, negativeButton, 16061, 0, null).b()
        } else {
            Toast.makeText(F0(), "Permission denied. Please allow permissions to continue.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun Y(requestCode: Int, resultCode: Int, data: Intent?) {
        super.Y(requestCode, resultCode, data)
        // Only RESULT_OK counts as enabled; cancel or any other result reports false.
        // locationSettings is assigned in d0, so this relies on d0 having run.
        if (requestCode == locationSettings.requestCode) {
            if (resultCode == Activity.RESULT_OK)
                locationSettings.callback.onResult(true)
            else
                locationSettings.callback.onResult(false)
        }
    }

    @n.a.a.a(124)
    fun getPermissions() {

        // If fine location is already held, a grant is reported without prompting. Otherwise the
        // request uses code 124, the same value as the annotation on this method.
        if (!d_2.r(activity, *PERMISSIONS)) {
            d_2.B(this, "Application requires following permissions to work properly", 124, *PERMISSIONS)
        } else {
            permissionListener.onPermissionResult(true)
        }
    }

    interface PermissionListener {
        fun onPermissionResult(granted: Boolean)
        fun onLocationSettingsResult(enabled: Boolean)
        fun checkPermissions()
    }

    override fun p0() {
        super.p0()
        // Each time this runs, the listener is asked to check permissions again after the
        // superclass call.
        permissionListener.checkPermissions()
    }

    override fun onResult(enabled: Boolean) {
        permissionListener.onLocationSettingsResult(enabled)
    }
}
