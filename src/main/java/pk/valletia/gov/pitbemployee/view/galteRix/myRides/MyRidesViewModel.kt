/*
 * Fetches and cancels the user's rides over the network and publishes the outcomes as LiveData for
 * MyRidesFragment. Both requests check connectivity first, then send the JSON as a text/plain body
 * with an API-key header and basic-auth credentials. They are enqueued with a
 * ServerResponseCallback tagged by request code, with this class as its listener. onSuccess and
 * onError then route each reply by that code to ridesResult, deleteResult, errorMessage or
 * authFailed.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.myRides

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import pk.valletia.gov.pitbemployee.utils.AppConstants
import androidx.lifecycle.MutableLiveData
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.myRides.MyRidesResponse
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class MyRidesViewModel(
    app: Application
) : BaseViewModel(app), ResponseListener {

    /**
     * Set on no network, on non-400 errors and on replies whose status is false.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Observed by the fragment to build the list; set only for code 1000 replies with a true
     * status.
     */
    val ridesResult = MutableLiveData<MyRidesResponse>()
    /**
     * Set only for code 2000 replies with a true status.
     */
    val deleteResult = MutableLiveData<ApiResponse>()

    fun getRides(request: JSONObject) {
        val manager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when no network is active; that case, like a disconnected one, goes to
        // errorMessage.
        val network = manager.activeNetworkInfo
        if (network?.isConnected == true) {
            val client = ApiClient().apiService
            val headers = HashMap<String, String>()
            headers["X-API-KEY"] = AppConstants.apiKey
            val auth = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
            // The JSON is sent as plain text, not as application/json.
            val body = RequestBody.create(MediaType.parse("text/plain"), request.toString())
            val call = client.getMyRides(headers, auth, body)
            // Request code 1000 routes the reply to ridesResult in onSuccess.
            call.enqueue(ServerResponseCallback(this, 1000, getApplication<Application>()))
        } else {
            errorMessage.setValue("No network available, please check your WiFi or data connection")
        }
    }

    /**
     * Builds the same request envelope as getRides, plus offer_ride_id naming the ride to cancel.
     */
    fun cancelRide(userDetails: UserDetails, ride_id: String) {
        val request = JSONObject().also {
            it.put("custom_emp_code", userDetails.empCode)
            it.put("offer_ride_id", ride_id)
            it.put("device_type", "android")
            it.put("app_key", AppConstants.APP_SEC_KEY)
            it.put("access_token", userDetails.accessToken)
        }
        val manager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        if (network?.isConnected == true) {
            val client = ApiClient().apiService
            val headers = HashMap<String, String>()
            headers["X-API-KEY"] = AppConstants.apiKey
            val auth = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
            val body = RequestBody.create(MediaType.parse("text/plain"), request.toString())
            val call = client.deleteRide(headers, auth, body)
            // Code 2000 routes the reply to deleteResult in onSuccess.
            call.enqueue(ServerResponseCallback(this, 2000, getApplication<Application>()))
        } else {
            errorMessage.setValue("No network available, please check your WiFi or data connection")
        }
    }

    override fun onError(response: ApiResponse) {
        // A 400 reply counts as an expired session and raises authFailed instead of showing text.
        if (response.responseCode == 400) authFailed.setValue(true)
        else errorMessage.setValue(response.message)
    }

    // request code 1000: my rides list, 2000: ride deletion
    override fun onSuccess(response: ApiResponse) {
        // Replies with any other request code are dropped.
        when (response.requestCode) {
            1000 -> {
                // status is cast to Boolean, and for code 1000 the reply itself is cast to
                // MyRidesResponse.
                if (response.status as Boolean) ridesResult.setValue(response as MyRidesResponse)
                else errorMessage.setValue(response.message)
            }
            2000 -> {
                // The plain ApiResponse is passed on; the fragment decides which row to remove
                // from deletePosition.
                if (response.status as Boolean) deleteResult.setValue(response)
                else errorMessage.setValue(response.message)
            }
        }
    }
}
