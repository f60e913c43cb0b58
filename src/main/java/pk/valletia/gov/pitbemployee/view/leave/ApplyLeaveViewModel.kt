/*
 * Loads leave data and submits leave applications. Creating the view model starts loading leave
 * balances and leave types from the repository into LiveData, then calls loadUserData. submitLeave
 * checks connectivity, builds text multipart fields, picks the call with or without a file, and
 * enqueues it with request code 1000. onSuccess and onError act only on that code, filling
 * leaveBalanceResult or setting hasFailed and errorMessage. updateLeaveBalance runs
 * UpdateLeaveBalanceContinuation on a balance list inside viewModelScope.
 */
package pk.valletia.gov.pitbemployee.view.leave

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import app.leave.UpdateLeaveBalanceContinuation
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.LeaveType
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalanceResponse
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel
import java.io.File

class ApplyLeaveViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    /**
     * Set to true by each failure path below (offline, error reply, false status), and nothing in
     * this class sets it back to false.
     */
    @JvmField var hasFailed = false

    val leaveTypes = MutableLiveData<List<LeaveType>>()
    val leaveBalances = MutableLiveData<List<LeaveBalance>>()
    val leaveBalanceResult = MutableLiveData<LeaveBalanceResponse>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * Both loads run as separate coroutines with no fixed completion order, and loadUserData is
     * called right after they are launched, not after they finish.
     */
    init {
        viewModelScope.launch { repository.getLeaveBalance(leaveBalances) }
        viewModelScope.launch { repository.getLeaveTypes(leaveTypes) }
        loadUserData()
    }

    /**
     * Only replies tagged 1000 by submitLeave are handled. A 400 marks an authentication failure
     * without setting hasFailed, while any other code records the failure message.
     */
    override fun onError(response: ApiResponse) {
        if (response.requestCode == 1000) {
            if (response.responseCode == 400) {
                authFailed.value = true
            } else{
                hasFailed = true
                errorMessage.value = response.message
            }
        }
    }

    fun submitLeave(
        userDetails: UserDetails,
        leaveType: String,
        startDate: String,
        endDate: String,
        reason: String,
        file: File?
    ) {
        // Any exception while building or enqueueing the request is only printed, so no
        // errorMessage is posted and hasFailed is left unchanged.
        try {
            val app = getApplication<Application>()
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // The offline check returns before any request is built, so no callback follows this
            // early failure.
            if (activeNetwork == null || !activeNetwork.isConnected) {
                hasFailed = true
                errorMessage.value = "No network available, please check your WiFi or data connection"
                return
            }

            // Common request parts
            val partMap = HashMap<String, RequestBody>()
            partMap["custom_emp_code"] = RequestBody.create(MediaType.parse("text/plain"), userDetails.empCode)
            partMap["leavetype"] = RequestBody.create(MediaType.parse("text/plain"), leaveType)
            partMap["startdate"] = RequestBody.create(MediaType.parse("text/plain"), startDate)
            partMap["enddate"] = RequestBody.create(MediaType.parse("text/plain"), endDate)
            partMap["reason"] = RequestBody.create(MediaType.parse("text/plain"), reason)
            partMap["device_type"] = RequestBody.create(MediaType.parse("text/plain"), "android")
            partMap["app_key"] = RequestBody.create(MediaType.parse("text/plain"), AppConstants.APP_SEC_KEY)
            partMap["access_token"] = RequestBody.create(MediaType.parse("text/plain"), userDetails.accessToken)

            // With an attachment, the file becomes one extra part named "files" carrying its own
            // name. For example, report.pdf is sent as files with filename report.pdf. Without an
            // attachment, only the text parts are sent.
            val call = if (file != null) {
                val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                val body = MultipartBody.Part.createFormData("files", file.name, requestFile)

                ApiClient().apiService.applyLeaveWithFile(
                    hashMapOf(
                        "X-API-KEY" to AppConstants.apiKey
                    ),
                    Credentials.basic(
                        AppConstants.auth_username,
                        AppConstants.auth_password
                    ),
                    partMap, body
                )
            } else {
                ApiClient().apiService.applyLeave(
                    hashMapOf(
                        "X-API-KEY" to AppConstants.apiKey
                    ),
                    Credentials.basic(
                        AppConstants.auth_username,
                        AppConstants.auth_password
                    ),
                    partMap
                )
            }

            // Request code 1000 tags the reply so onSuccess and onError act on it. The call is
            // asynchronous, so submitLeave returns before any reply arrives.
            call.enqueue(
                ServerResponseCallback(
                    this,
                    1000,
                    getApplication()
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(response: ApiResponse) {
        if (response.requestCode == 1000) {
            // A true status is read as a LeaveBalanceResponse, and a false status is handled like
            // an error reply.
            if(response.status as Boolean) {
                response as LeaveBalanceResponse
                leaveBalanceResult.value = response
            } else {
                hasFailed = true
                errorMessage.value = response.message
            }
        }
    }

    /**
     * Returns the launched Job. The continuation receives this view model and the given balances.
     */
    fun updateLeaveBalance(balances: List<LeaveBalance>) = viewModelScope.launch { UpdateLeaveBalanceContinuation(this@ApplyLeaveViewModel, balances).run() }
}
