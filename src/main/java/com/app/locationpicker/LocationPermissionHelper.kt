/*
 * Checks the fine-location permission and the device location settings, and passes both outcomes
 * to a PermissionListener. onCreate sends a settings check for locationRequest and routes success
 * or failure to LocationSettingsHandler; a settings dialog resolved by the user returns through
 * onActivityResult. Permission requests go through EasyPermissions: getPermissions either reports
 * a grant at once or asks for ACCESS_FINE_LOCATION with code 124, and the result reaches
 * onPermissionsGranted or onPermissionsDenied. Each onResume asks the listener to check
 * permissions again.
 */
package com.app.locationpicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.google.android.gms.location.LocationRequest

import app.location.LocationSettingsHandler
import pk.valletia.gov.pitbemployee.R

import androidx.fragment.app.Fragment

import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import app.permission.AppSettingsDialogArgs
import app.permission.PermissionCallbacks
import pub.devrel.easypermissions.helper.PermissionHelper

import java.util.concurrent.Executor

/**
 * Reports permission and location-settings outcomes to permissionListener. locationRequest must be
 * assigned before onCreate runs.
 */
class LocationPermissionHelper(private val permissionListener: PermissionListener) : Fragment(), PermissionCallbacks, LocationSettingsHandler.SettingsCallback {
    /**
     * onCreate reads this, and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * onPermissionsGranted reports a grant only when the result's request code equals this value.
     */
    private val requestCode = 1
    /**
     * Set in onAttach; getPermissions uses it to test the current permission state.
     */
    lateinit var activity: Activity

    /**
     * Assigned in onCreate. onActivityResult reads its requestCode and callback, so a result that
     * arrives before onCreate would hit an unassigned lateinit.
     */
    lateinit var locationSettings: LocationSettingsHandler

    companion object {
        /**
         * Only fine location is checked and requested.
         */
        val PERMISSIONS = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onAttach(activity: Activity) = try {
        this.activity = activity
        super.onAttach(activity)
    } catch (e: ClassCastException) {
        throw ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retain this fragment across configuration changes.
        setRetainInstance(true)
        val request = locationRequest
        // This fragment is passed as both constructor arguments. The handler's fragment activity
        // then serves as the context for the settings client and as the scope of both listeners.
        val handler = LocationSettingsHandler(this, this)
        locationSettings = handler
        val requests = ArrayList<LocationRequest>()
        requests.add(request)
        // Check the location settings and hand the outcome to the settings handler.
        val settingsTask: Task<LocationSettingsResponse> = LocationServices.getSettingsClient(handler.fragment.activity)
            .checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(requests).build())
        val successActivity = handler.fragment.activity
        val successListener = OnSuccessListener<LocationSettingsResponse> { response ->
            LocationSettingsHandler.onSettingsSuccess(handler, response)
        }
        // Activity-scoped listeners are removed when that activity stops, so an outcome that
        // arrives after onStop is not delivered.
        settingsTask.addOnSuccessListener(successActivity, successListener)
        val failureActivity = handler.fragment.activity
        val failureListener = OnFailureListener { exception ->
            LocationSettingsHandler.onSettingsFailure(handler, exception)
        }
        settingsTask.addOnFailureListener(failureActivity, failureListener)
    }


    override
            /**
             * Permission check
             */

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // EasyPermissions receives this fragment as the receiver for the split results and for the
        // annotated getPermissions method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == this.requestCode) {
            permissionListener.onPermissionResult(true)
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Denial is reported before the dialog or toast, whichever of the two follows.
        permissionListener.onPermissionResult(false)
        val permissionHelper = PermissionHelper.newInstance(this)
        var somePermissionPermanentlyDenied = false
        for (deniedPermission in perms) {
            // A permission counts as permanently denied when the system will no longer show its
            // request dialog; the first such permission ends the loop.
            if (permissionHelper.permissionPermanentlyDenied(deniedPermission)) {
                somePermissionPermanentlyDenied = true
                break
            }
        }

        if (somePermissionPermanentlyDenied) {
            val context = context!!
            val themeResId = R.style.MyDialogStyle
            // TextUtils.isEmpty(null) is true, so rationale and both buttons take their string
            // resources. The title literal is not empty, so "Location Permission Required" is used
            // rather than the resource.
            val rationale = if (TextUtils.isEmpty(null)) context.getString(R.string.rationale_ask_again) else null
            val title = if (TextUtils.isEmpty("Location Permission Required"))
                context.getString(R.string.title_settings_dialog) else "Location Permission Required"
            val positiveButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.ok) else null
            val negativeButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.cancel) else null
            AppSettingsDialogArgs(this, themeResId, title, positiveButton, negativeButton, rationale, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, 0).showDialog()
        } else {
            // Reached when every denied permission can still be requested again.
            Toast.makeText(requireContext(), "Permission denied. Please allow permissions to continue.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK counts as enabled; cancel or any other result reports false.
        // locationSettings is assigned in onCreate, so this relies on onCreate having run.
        if (requestCode == locationSettings.requestCode) {
            if (resultCode == Activity.RESULT_OK)
                locationSettings.callback.onResult(true)
            else
                locationSettings.callback.onResult(false)
        }
    }

    /**
     * When every permission for code 124 has been granted, EasyPermissions calls this annotated
     * method again, and it then takes the else branch.
     */
    @AfterPermissionGranted(124)
    fun getPermissions() {

        if (!EasyPermissions.hasPermissions(activity, *PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "Application requires following permissions to work properly", 124, *PERMISSIONS)
        } else {
            permissionListener.onPermissionResult(true)
        }
    }

    /**
     * onResume triggers checkPermissions, onResult relays onLocationSettingsResult, and both
     * permission paths deliver onPermissionResult.
     */
    interface PermissionListener {
        fun onPermissionResult(granted: Boolean)
        fun onLocationSettingsResult(enabled: Boolean)
        fun checkPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings screen or the settings
        // dialog.
        permissionListener.checkPermissions()
    }

    override fun onResult(enabled: Boolean) {
        // Relays the settings outcome passed to this SettingsCallback to the listener unchanged.
        permissionListener.onLocationSettingsResult(enabled)
    }
}
