/*
 * Runs the approve or reject flow for one pending leave when the pending-leave fragment calls it
 * with a leave id, a list position and an action flag. It writes the chosen request's index and
 * action kind onto the fragment, then opens a confirmation dialog. On Yes, it shows a progress
 * dialog and builds a JSON body from the leave id and the user's details. If a connected network
 * is found, it posts the body to the approve or reject endpoint, and the reply goes to the
 * fragment's pending view model through ServerResponseCallback.
 */
package app.leave.list.pending

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.appcompat.app.AlertDialog
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.network.callback.ApiClient
import app.network.callback.ServerResponseCallback
import app.util.AppUtils
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending.LeavePendingFragment

/**
 * Shows an approve/reject confirmation dialog for a pending leave and, once
 * the user confirms, sends the approve or reject request to the server.
 */
class LeaveActionDialog(private val fragment: LeavePendingFragment) :
    Function3<String, Int, Boolean, Unit> {

    /**
     * As a Function3, an instance can be passed anywhere a (String, Int, Boolean) -> Unit is
     * expected and called like a function.
     */
    override operator fun invoke(leaveId: String, position: Int, isApprove: Boolean) {
        // Stored before the dialog appears, so the fragment already holds the request's index in
        // the full pending list (the shown rows may be a search's) and the action kind whichever
        // button is pressed, even No.
        fragment.position = fragment.managerLeaveRequestModel.pendingRequest.indexOfFirst { it.applyLeaveId == leaveId }
        fragment.approved = isApprove

        // The flag picks only the message here, for example isApprove true shows approve_message.
        // It also picks the endpoint in the Yes handler.
        val message = if (isApprove) R.string.approve_message else R.string.reject_message
        val alertDialog = AlertDialog.Builder(fragment.requireActivity())
        alertDialog.setTitle(fragment.getString(R.string.dialog_heading))
        alertDialog.setMessage(fragment.getString(message))
        // Not cancelable, so back presses and outside taps do not dismiss the dialog. It closes
        // only through Yes or No.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(fragment.getString(R.string.yes), DialogInterface.OnClickListener { dialogInterface, i ->
            run {
                // Kept on the fragment rather than in a local, so it stays reachable after this
                // listener returns.
                fragment.progressDialog = (AppUtils.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait), true, 0, false))
                if (isApprove) {
                    val viewModel = fragment.leavePendingViewModel
                    val params: JSONObject = JSONObject()
                    params.put("apply_leave_id", leaveId)
                    // The AppUtils helpers add the employee code, device type, app key and access
                    // token from fragment.userDetails to the same params object.
                    AppUtils.putEmpCode(fragment.userDetails, params, "custom_emp_code", "device_type", "android")
                    AppUtils.putWithAccessToken(params, "app_key", AppConstants.APP_SEC_KEY, fragment.userDetails, "access_token")
                    val connectivityManager = viewModel.getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                    // The request is enqueued only when an active network reports isConnected.
                    // Otherwise the text is posted to messageData instead.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // The JSON is sent as a text/plain body with an X-API-KEY header and basic
                        // credentials. enqueue returns at once, and ServerResponseCallback handles
                        // the reply later.
                        ApiClient().apiService.approveLeave(HashMap<String, String>().apply { put("X-API-KEY", AppConstants.API_KEY) }, okhttp3.Credentials.basic(AppConstants.auth_username, AppConstants.auth_password), RequestBody.create(MediaType.parse("text/plain"), params.toString())).enqueue(ServerResponseCallback(viewModel, 1000, viewModel.getApplication<Application>()))
                    } else {
                        viewModel.messageData.value = "No network available, please check your WiFi or data connection"
                    }
                } else {
                    val viewModel =
                        fragment.leavePendingViewModel
                    val params: JSONObject =
                        JSONObject()
                    params.put("apply_leave_id", leaveId)
                    // The fixed remark "Rejected" is the only field this body has beyond the
                    // approve body.
                    params.put("rejection_remarks", "Rejected")
                    AppUtils.putEmpCode(
                        fragment.userDetails,
                        params,
                        "custom_emp_code",
                        "device_type",
                        "android"
                    )
                    AppUtils.putWithAccessToken(
                        params,
                        "app_key",
                        AppConstants.APP_SEC_KEY,
                        fragment.userDetails,
                        "access_token"
                    )
                    val connectivityManager =
                        viewModel.getApplication<Application>()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo: NetworkInfo? =
                        connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // Uses the same headers, body type and callback as the approve call. Only
                        // the endpoint and the remark differ.
                        ApiClient().apiService.rejectLeave(
                            HashMap<String, String>().apply {
                                put(
                                    "X-API-KEY",
                                    AppConstants.API_KEY
                                )
                            }, Credentials.basic(
                                AppConstants.auth_username,
                                AppConstants.auth_password
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                params.toString()
                            )
                        ).enqueue(
                            ServerResponseCallback(
                                viewModel,
                                1000,
                                viewModel.getApplication<Application>()
                            )
                        )
                    } else {
                        viewModel.messageData.value = "No network available, please check your WiFi or data connection"
                    }
                }
            }
        })
        // No just closes the dialog. fragment.position and fragment.approved keep the values set
        // above.
        alertDialog.setNegativeButton(fragment.getString(R.string.no), DialogInterface.OnClickListener { dialogInterface, i ->
            run {
            }
        })
        // show returns right away, and the button listeners run later when the user presses one.
        alertDialog.show()
    }
}
