/*
 * Handles an approve or reject choice on a pending letter request row. Invoking it records the
 * row's index and the choice on the fragment, then shows a yes/no alert. No does nothing through a
 * shared listener. Yes shows a progress dialog and builds a JSON body from the row id and the
 * fragment's user details. With a connected network, that body goes to the approve or reject
 * endpoint and the reply is handled by ServerResponseCallback. Without one, a message is posted to
 * the view model's message live data.
 */
package app.letter.pending

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.appcompat.app.AlertDialog
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.network.callback.ApiClient
import app.network.callback.ApiService
import app.network.callback.ServerResponseCallback
import app.util.AppUtils
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.R
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingFragment
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingViewModel

/**
 * Serves as the callback for a row's accept or reject action, taking the row id, a position and
 * the chosen decision.
 */
internal class LetterDecisionDialog(private val fragment: LetterRequestPendingFragment) :
    Function3<String, Int, Boolean, Unit> {

    /**
     * If no letter in the pending list has this rowId, indexOfFirst gives -1 and that becomes
     * selectedPosition.
     */
    override fun invoke(rowId: String, position: Int, accept: Boolean) {
        // These fragment fields are overwritten before the user confirms, so they keep this row's
        // values even if the user answers No. The position is the letter's index in the full
        // pending list, whatever a search shows.
        fragment.selectedPosition = fragment.letterRequestPendingList.indexOfFirst { it.id == rowId }
        fragment.isApproved = accept
        // Because the dialog is not cancelable, back or an outside tap cannot dismiss it; it
        // closes only through Yes or No.
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.dialog_heading))
            .setMessage(fragment.getString(if (accept) R.string.approve_message else R.string.reject_message))
            .setCancelable(false)
            .setPositiveButton(
                fragment.getString(R.string.yes),
                DialogInterface.OnClickListener { dialog, which ->
                    LetterDecisionDialog.sendDecision(fragment, accept, rowId, dialog, which)
                })
            .setNegativeButton(
                fragment.getString(R.string.no),
                NoOpDialogClickListener.INSTANCE
            )
            .show()
    }

    companion object {
        // Shows a progress dialog and sends the approve or reject request for the given row.
        private fun sendDecision(
            fragment: LetterRequestPendingFragment,
            accept: Boolean,
            rowId: String,
            dialog: DialogInterface,
            which: Int
        ) {
            // The progress dialog is shown before the connectivity check, so it appears for both
            // decisions and whether or not a network is available.
            fragment.progressDialog = (
                AppUtils.showProgressDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.please_wait),
                    true,
                    0,
                    false
                )
            )
            // Both branches follow the same steps. The reject branch differs only by adding a
            // fixed rejection_remarks field and calling apiService.reject instead of approve.
            if (accept) {
                val viewModel: LetterRequestPendingViewModel = fragment.letterRequestPendingViewModel
                val details: UserDetails = fragment.userDetails
                // The body carries the row id, the employee code and access token from the user
                // details, a fixed device type and the app key.
                val data = JSONObject().apply {
                    put("row_id", rowId)
                    put("custom_emp_code", details.empCode)
                    put("device_type", "android")
                    put("app_key", AppConstants.APP_SEC_KEY)
                    put("access_token", details.accessToken)
                }
                // The application context comes from the view model. It is used both for the
                // connectivity service and for the response callback.
                val context = viewModel.getApplication<Application>()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no default network. That case and a
                // network that is present but not connected both fall through to the message
                // branch.
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected
                ) {
                    // A new ApiClient is created for each decision.
                    val apiService: ApiService = ApiClient().apiService
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    // The request sends an API-key header, basic-auth credentials from
                    // AppConstants, and the JSON text as a text/plain body.
                    val call =
                        apiService.approve(
                            headers,
                            Credentials.basic(
                                AppConstants.auth_username,
                                AppConstants.auth_password
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                data.toString()
                            )
                        )
                    // enqueue returns at once. The reply or failure reaches ServerResponseCallback
                    // later, off this call's stack.
                    call.enqueue(ServerResponseCallback(viewModel, 1000, context))
                } else viewModel.messageLiveData.setValue("No network available, please check your WiFi or data connection")
            } else {
                val viewModel: LetterRequestPendingViewModel = fragment.letterRequestPendingViewModel
                val details: UserDetails = fragment.userDetails
                val data = JSONObject().apply {
                    put("row_id", rowId)
                    // The remark is always the fixed word Rejected; the user is never asked for a
                    // reason.
                    put("rejection_remarks", "Rejected")
                    put("custom_emp_code", details.empCode)
                    put("device_type", "android")
                    put("app_key", AppConstants.APP_SEC_KEY)
                    put("access_token", details.accessToken)
                }
                val context = viewModel.getApplication<Application>()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected
                ) {
                    val apiService: ApiService = ApiClient().apiService
                    val headers = HashMap<String, String>()
                    headers["X-API-KEY"] = AppConstants.API_KEY
                    val call =
                        apiService.reject(
                            headers,
                            Credentials.basic(
                                AppConstants.auth_username,
                                AppConstants.auth_password
                            ),
                            RequestBody.create(
                                MediaType.parse("text/plain"),
                                data.toString()
                            )
                        )
                    // The same code, 1000, is passed as in the approve branch, so that argument
                    // alone does not tell the two requests apart.
                    call.enqueue(ServerResponseCallback(viewModel, 1000, context))
                } else viewModel.messageLiveData.setValue("No network available, please check your WiFi or data connection")
            }
        }
    }
}
