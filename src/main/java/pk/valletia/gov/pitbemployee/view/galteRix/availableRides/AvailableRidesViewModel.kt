/*
 * Builds a ride-search request from the user's details and trip options, checks for a network
 * connection and sends the request asynchronously. Replies arrive through the ResponseListener
 * methods, which sort them by request code into the observable fields. A failure with response
 * code 400 sets authFailed from the base class, and any other failure posts its message to
 * errorMessage. A successful add-route reply also stores its route tag through the repository, and
 * loadRouteTags fills routeTags from the same repository. Callers observe these fields instead of
 * receiving return values.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.availableRides

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.shared.module.main.livedata.ResultCallback
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRidesResponse
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class AvailableRidesViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    companion object{
        /**
         * Request codes travel with each call and come back on the response, so one listener can
         * tell the replies apart.
         */
        private const val SEARCH_RIDES = 1000
        private const val GET_RIDE_REQUEST = 2000
        const val ADD_ROUTE = 3000
    }

    val errorMessage = ResultCallback<String>()
    val availableRides = ResultCallback<AvailableRidesResponse>()
    val requestResult = MutableLiveData<ApiResponse>()
    val addRouteResult = ResultCallback<AddRouteResponse>()
    val routeTags = MutableLiveData<List<RouteTag>>()


    fun searchAvailableRides(
        userDetails: UserDetails,
        homeAddress: String,
        tripType: String,
        homeAddressTagId: String,
        endData: String,
        startDate: String,
        time: String,
        dropTime: String,
        timeRelaxation: Int,
        smoking: Int,
        sameGander: Int,
        searchType: Int
    ) {
        // The JSON object is sent as a plain-text body; the employee code and access token come
        // from userDetails, and end_date takes the endData argument.
        val parameters = JSONObject()

        parameters.put("custom_emp_code", userDetails.empCode)
        parameters.put("search_type", searchType)
        parameters.put("home_address", homeAddress)
        parameters.put("home_address_tag_id", homeAddressTagId)
        parameters.put("trip_type", tripType)
        parameters.put("end_date", endData)
        parameters.put("start_date", startDate)
        parameters.put("time", time)
        parameters.put("drop_time", dropTime)
        parameters.put("time_relaxation", timeRelaxation)
        parameters.put("smoking", smoking)
        parameters.put("same_gander", sameGander)
        parameters.put("device_type", "android")

        parameters.put("app_key", AppConstants.APP_SEC_KEY)
        parameters.put("access_token", userDetails.accessToken)

        //Check Internet
        val connectivityManager =
            getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network. In that case, or when the
        // network is not connected, the method returns before any request is made, so no listener
        // callback follows and only errorMessage changes.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
            errorMessage.value = "No network available, please check your WiFi or data connection"
            return
        }


        //Send Request
        val headers = HashMap<String, String>()
        headers["X-API-KEY"] = AppConstants.API_KEY
        // Credentials.basic builds a "Basic " header value from the base64 of username:password,
        // and it is passed separately from the API-key header map.
        val credentials: String = Credentials.basic(AppConstants.auth_username, AppConstants.auth_password)
        val body: RequestBody = RequestBody.create(MediaType.parse("text/plain"), parameters.toString())
        val call = ApiClient().apiService.getAvailableRides(
            headers,
            credentials,
            body
        )

        // enqueue returns at once and the reply arrives later. SEARCH_RIDES is the code that
        // onSuccess matches to publish the result to availableRides.
        call.enqueue(ServerResponseCallback(this, SEARCH_RIDES, getApplication()))

    }


    /**
     * No request code is checked here, so a failure from any request is reported the same way.
     */
    override fun onError(response: ApiResponse) {
        // 400 marks a failed authentication
        if (response.responseCode == 400)
            authFailed.value = true
        else
            errorMessage.value = response.message
    }

    override fun onSuccess(response: ApiResponse) {
        // A response whose request code matches none of the branches below changes nothing.
        when (response.requestCode) {
            SEARCH_RIDES -> {
                if (response.status as Boolean)
                    // The cast relies on the callback having built an AvailableRidesResponse for
                    // this request code.
                    availableRides.value = response as AvailableRidesResponse
                else
                    errorMessage.value = response.message
            }

            GET_RIDE_REQUEST -> {
                if (response.status as Boolean)
                    requestResult.value = response
                else
                    errorMessage.value = response.message
            }

            ADD_ROUTE -> {
                if (response.status as Boolean) {
                    // After this cast, response is smart-cast to AddRouteResponse for the rest of
                    // the block, which gives access to routeTag.
                    response as AddRouteResponse

                    // The insert runs in a coroutine that is cancelled when the view model is
                    // cleared. addRouteResult is set without waiting for the insert to finish.
                    viewModelScope.launch {
                        response.routeTag?.let { repository.insertRoute(it) }
                    }
                    addRouteResult.value = response
                } else {
                    errorMessage.value = response.message
                    Log.e("setting_response", response.message.toString())
                }
            }
        }
    }

    /**
     * The repository is given the LiveData itself and fills it. The launched Job is returned.
     */
    fun loadRouteTags() = viewModelScope.launch {
        repository.getRouteTags(routeTags)
    }

}
