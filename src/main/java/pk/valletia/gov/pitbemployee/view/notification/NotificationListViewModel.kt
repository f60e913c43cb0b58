package pk.valletia.gov.pitbemployee.view.notification

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import app.notification.updateBadgeCount
import pk.valletia.gov.pitbemployee.utils.AppConstants
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.model.NotificationModel
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class NotificationListViewModel(application: Application) :
    BaseViewModel(application), ResponseListener {

    val notifications = MutableLiveData<NotificationModel>()
    val errorMessage = MutableLiveData<String>()

    override fun onError(response: ApiResponse) {
        when (response.requestCode) {
            REQUEST_CODE_NOTIFICATION_MODEL,
            REQUEST_CODE_MARK_NOTIFICATION_READ_STATUS -> {
                // For both requests, HTTP 400 is treated as an expired session and raises
                // authFailed. Any other error code shows the server message.
                if (response.responseCode == 400) {
                    authFailed.value = true
                } else {
                    errorMessage.value = response.message
                }
            }
        }
    }

    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            REQUEST_CODE_NOTIFICATION_MODEL -> {
                response as NotificationModel
                // When status is false, the server's message goes to errorMessage, and the list is
                // not published.
                if (response.status as Boolean) {
                    notifications.value = response
                } else {
                    errorMessage.value = response.message
                }
            }
            // A successful mark-read result changes nothing here. Its failures still reach
            // onError.
            REQUEST_CODE_MARK_NOTIFICATION_READ_STATUS -> {
                // The read status needs no further handling
                response.status as Boolean
            }
        }
    }

    // Tell server that the given notifications have been read
    fun markNotificationsRead(userDetails: UserDetails, ids: List<String>) {
        val params = JSONObject()
        // The ids are joined with commas, so ["12", "15"] is sent as "12,15".
        params.put("ids", TextUtils.join(",", ids))
        params.put("custom_emp_code", userDetails.empCode)
        params.put("device_type", "android")
        params.put("app_key", AppConstants.APP_SEC_KEY)
        params.put("access_token", userDetails.accessToken)

        val connectivityManager =
            getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = networkInfo?.isConnected == true

        // When offline, no request is made and only the error message is posted.
        if (!isConnected) {
            errorMessage.value = "No network available, please check your WiFi or data connection"

            return
        }
        // The API key goes in a header and the basic credentials in the authorization argument.
        // The JSON params are sent as a text/plain body.
        val request = ApiClient().apiService.markNotificationsRead(
            hashMapOf(
                "X-API-KEY" to AppConstants.API_KEY
            ), Credentials.basic(
                AppConstants.auth_username,
                AppConstants.auth_password
            ),
            RequestBody.create(
                MediaType.parse("text/plain"),
                params.toString()
            )
        )

        // The request code routes the callback to the mark-read branches of onSuccess and
        // onError.
        request.enqueue(
            ServerResponseCallback<ApiResponse>(
                this,
                REQUEST_CODE_MARK_NOTIFICATION_READ_STATUS,
                getApplication()
            )
        )

    }

    fun updateBadgeCountCoroutine( notificationListViewModel: NotificationListViewModel ) = viewModelScope.launch{
        notificationListViewModel.updateBadgeCount()
    }



    // Request the notifications of the given user
    fun fetchNotifications(userDetails: UserDetails) {
        val params = JSONObject()
        params.put("custom_emp_code", userDetails.empCode)
        params.put("device_type", "android")
        params.put("app_key", AppConstants.APP_SEC_KEY)
        params.put("access_token", userDetails.accessToken)

        val connectivityManager =
            getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = networkInfo?.isConnected == true

        if (!isConnected) {
            errorMessage.value = "No network available, please check your WiFi or data connection"

            return
        }
        val request = ApiClient().apiService.getNotifications(
            hashMapOf(
                "X-API-KEY" to AppConstants.API_KEY
            ), Credentials.basic(
                AppConstants.auth_username,
                AppConstants.auth_password
            ),
            RequestBody.create(
                MediaType.parse("text/plain"),
                params.toString()
            )
        )

        // The callback is typed to NotificationModel, which onSuccess casts for this request
        // code.
        request.enqueue(
            ServerResponseCallback<NotificationModel>(
                this,
                REQUEST_CODE_NOTIFICATION_MODEL,
                getApplication()
            )
        )

    }

    companion object {
        /**
         * These codes tell the two calls apart in the shared listener methods, so they must stay
         * distinct.
         */
        const val REQUEST_CODE_NOTIFICATION_MODEL = 1000
        const val REQUEST_CODE_MARK_NOTIFICATION_READ_STATUS = 2000
    }
}
