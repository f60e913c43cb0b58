/*
 * Fetches configuration, profile and carpool settings from the server and caches the results
 * through DbHelper, reporting outcomes to observers through LiveData. fetchConfig,
 * fetchProfileDetails and fetchCarPoolSettings each build a JSON body from the employee code and
 * access token, send it only when a network is connected, and tag the callback with request code
 * 1000, 3000 or 4000. The shared onSuccess and onError dispatch on that code. When this ViewModel
 * is the listener, a config answer that needs no update sends the profile request, and the profile
 * answer sends the carpool request. Database writes run in GlobalScope coroutines, while
 * statusLiveData and authFailed carry results to the UI.
 */
package pk.valletia.gov.pitbemployee.viewmodel

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.shared.module.main.livedata.ResultCallback
import app.database.DbHelper
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.model.ProfileDetailsModel
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse
import pk.valletia.gov.pitbemployee.model.config.Religion
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.CarPoolSettingResponse

open class BaseViewModel(application: Application) : AndroidViewModel(application), ResponseListener {
    /**
     * Built from the application context, and every cache read and write below goes through this
     * one instance.
     */
    val repository: DbHelper = DbHelper(application.applicationContext)
    /**
     * onSuccess reads this value with !! in the config branch with no update and in the profile
     * branch, so it must hold a user before those answers arrive.
     */
    val userDetails = ResultCallback<UserDetails>()
    val religions = MutableLiveData<List<Religion>>()
    private val officeMessages = MutableLiveData<Any>()
    /**
     * Holds 1 when the config demands an update, 2 when version exceeds 8 but androidUpdate is not
     * 1, and 3 on failed or offline requests and after any carpool answer.
     */
    val statusLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Set true in loadUserData; nothing in this class sets it back to false.
     */
    var isLoading = false
    /**
     * Starts false and becomes true when any of the four request codes ends with response code
     * 400.
     */
    val authFailed : MutableLiveData<Boolean> = MutableLiveData(false)



    /**
     * The four branches differ only in their log tag: a 400 flags authFailed, and any other code
     * sets status 3. An unknown requestCode is ignored, and a null message makes the !! throw
     * after the LiveData update.
     */
    override fun onError(response: ApiResponse) {
        if(response.requestCode == 1000){
            if(response.responseCode == 400){
                authFailed.value = true
            }else {
                statusLiveData.value = 3
            }
            Log.e("Config_response", response.message!!)
        }
        else if(response.requestCode == 2000){
            if(response.responseCode == 400){
                authFailed.value = true
            }else {
                statusLiveData.value = 3
            }
            Log.e("update_token_response", response.message!!)
        }
        else if(response.requestCode == 3000){
            if(response.responseCode == 400){
                authFailed.value = true
            }else {
                statusLiveData.value = 3
            }
            Log.e("Profile Detail Model", response.message!!)
        }
        else if(response.requestCode == 4000){
            if(response.responseCode == 400){
                authFailed.value = true
            } else {
                statusLiveData.value = 3
            }
            Log.e("CarPool Module Settings", response.message!!)
        }
    }

    /**
     * Dispatches on requestCode like onError. status is cast to Boolean and the response to the
     * model for that request, so a different runtime type throws ClassCastException.
     */
    override fun onSuccess(response: ApiResponse) {
        if(response.requestCode == 1000) {
            if (response.status as Boolean) {
                val mResponse = response as ConfigResponse
                // Both fields are parsed with toInt, so a null or non-numeric value throws.
                // Example: version "9" with update "1" sets status 1 and returns, while "9" with
                // "0" sets status 2 and caches the config.
                val version = mResponse.version!!.androidVersion!!.toInt()
                val update = mResponse.version!!.androidUpdate!!.toInt()
                // the server announces a newer Android version than this build
                if (version > 8) {
                     if(update == 1){
                         statusLiveData.value = 1
                         // Returning here skips caching the badge count and the config data.
                         return
                     }
                     statusLiveData.value = 2
                     // One coroutine inserts the badge count before the config data, so that order
                     // holds.
                     GlobalScope.launch {
                         repository.insertBadgeCount(mResponse)
                         repository.insertConfigData(mResponse)
                     }
                } else {
                     // Starts the chain config, then profile, then carpool settings. userDetails
                     // must already hold a value, for example one loaded by loadUserData.
                     fetchProfileDetails(userDetails.value!!)
                     // Caching starts after the profile request is enqueued and does not wait for
                     // its answer.
                     GlobalScope.launch {
                         repository.insertBadgeCount(mResponse)
                         repository.insertConfigData(mResponse)
                     }
                }
            } else {
                statusLiveData.value = 3
                Log.e("Config_response", response.message!!)
            }
        }
        else if(response.requestCode == 2000){
            // Code 2000 only logs and changes no LiveData, so observers never learn how a token
            // update ended.
            val isSuccess = response.status as Boolean
            val message = response.message!!
            if(isSuccess){
                Log.i("update_token_response", "Info = $message")
            } else {
                Log.e("update_token_response", message)
            }
        }
        else if(response.requestCode == 3000){
            // The carpool request is sent before the profile status is checked, so settings are
            // fetched even when the profile answer reports failure. Passing this routes the answer
            // to the 4000 branch.
            fetchCarPoolSettings(userDetails.value!!, this)
            val mResponse = response as ProfileDetailsModel
            // A status that is not a Boolean is logged below, but a false Boolean falls through
            // without any log.
            if(mResponse.status is Boolean){
                if(mResponse.status as Boolean){
                    GlobalScope.launch {
                        // A null userDetails in the answer skips the update, and so does a null db
                        // or DAO through the safe calls.
                        mResponse.userDetails?.let { data ->
                            repository.db?.getUserDetailsDao()?.updateAll(data)
                        }
                    }
                }
            }
            else {
                Log.e("Profile_Detail_response", response.message!!)
            }
        }
        else if(response.requestCode == 4000){
            // Status 3 is posted before the status check, so observers get it on both success and
            // failure of the carpool answer.
            statusLiveData.value = 3
            if(response.status as Boolean){
                val mResponse = response as CarPoolSettingResponse
                GlobalScope.launch {
                    // Route tags are stored before vehicle types within the same coroutine.
                    repository.insertRouteTags(mResponse.routeTags)
                    repository.insertVehicle(mResponse.vehicleType)
                }
            } else {
                Log.e("setting_response", response.message!!)
            }
        }
    }

    /**
     * Whatever listener is passed receives the answer coded 4000. Offline it only logs and, unlike
     * fetchConfig, leaves statusLiveData unchanged, so no observer is told.
     */
    fun fetchCarPoolSettings(userDetails: UserDetails, serverConnectListener: ResponseListener) {
        val apiService = ApiClient().apiService
        val postData = JSONObject()
        postData.put("custom_emp_code", userDetails.empCode)
        postData.put("device_type", "android")
        val appSecKey: String = AppConstants.APP_SEC_KEY
        postData.put("app_key", appSecKey)
        postData.put("access_token", userDetails.accessToken)
        // activeNetworkInfo is null when there is no network, and the safe call with == true turns
        // that case into false.
        val connectivityManager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            val headers: HashMap<String, String> = HashMap()
            headers["X-API-KEY"] = AppConstants.API_KEY
            // Credentials.basic builds an HTTP Basic authorization value, which is sent alongside
            // the X-API-KEY header.
            val credential: String = Credentials.basic(
                AppConstants.auth_username,
                AppConstants.auth_password
            )
            // The JSON text goes out with a text/plain media type, not application/json.
            val body = RequestBody.create(MediaType.parse("text/plain"), postData.toString())
            apiService.getCarPoolSettings(headers, credential, body).enqueue(
                ServerResponseCallback(
                    serverConnectListener,
                    4000,
                    getApplication<Application>()
                )
            )
        } else {
            Log.e("CarPoolSettings", "No network available, please check your WiFi or data connection")
        }
    }

    /**
     * Always registers this ViewModel as listener, so its 3000-coded answer always reaches this
     * class's onSuccess or onError. Offline it only logs.
     */
    fun fetchProfileDetails(userDetails: UserDetails) {
        val apiService = ApiClient().apiService
        val postData = JSONObject()
        postData.put("custom_emp_code", userDetails.empCode)
        postData.put("device_type", "android")
        val appSecKey: String = AppConstants.APP_SEC_KEY
        postData.put("app_key", appSecKey)
        postData.put("access_token", userDetails.accessToken)
        val connectivityManager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            val headers: HashMap<String, String> = HashMap()
            headers["X-API-KEY"] = AppConstants.API_KEY
            val body = RequestBody.create(MediaType.parse("text/plain"), postData.toString())
            val credential: String = Credentials.basic(
                AppConstants.auth_username,
                AppConstants.auth_password
            )
            // Takes headers, body and credential in the same order as getConfig, while
            // getCarPoolSettings takes the credential before the body.
            apiService.getProfileDetails(headers, body, credential)
                .enqueue(
                    ServerResponseCallback(
                        this,
                        3000,
                        getApplication<Application>()
                    )
                )
        } else {
            Log.e("ProfileDetails", "No network available, please check your WiFi or data connection")
        }
    }

    /**
     * Only this request also sends flexi_id. The chain continues only if the listener passed is
     * this ViewModel. Offline it sets status 3 at once, so observers learn of the failure without
     * a callback.
     */
    fun fetchConfig(userDetails: UserDetails, serverConnectListener: ResponseListener) {
        val postData = JSONObject()
        postData.put("custom_emp_code", userDetails.empCode)
        postData.put("flexi_id", userDetails.flexiId)
        postData.put("device_type", "android")
        val appSecKey: String = AppConstants.APP_SEC_KEY
        postData.put("app_key", appSecKey)
        postData.put("access_token", userDetails.accessToken)
        val connectivityManager = getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            val apiService = ApiClient().apiService
            val headers: HashMap<String, String> = HashMap()
            headers["X-API-KEY"] = AppConstants.API_KEY
            val body = RequestBody.create(MediaType.parse("text/plain"), postData.toString())
            val credential: String = Credentials.basic(
                AppConstants.auth_username,
                AppConstants.auth_password
            )
            apiService.getConfig(headers, body, credential)
                .enqueue(
                    ServerResponseCallback(
                        serverConnectListener,
                        1000, getApplication<Application>()
                    )
                )
        } else {
            statusLiveData.value = 3
            Log.e("Config", "No network available, please check your WiFi or data connection")
        }
    }

    /**
     * Runs in GlobalScope, so clearing this ViewModel does not cancel the delete. The user_details
     * table is cleared before the configs.
     */
    fun deleteUser() = GlobalScope.launch {
        // If db or its DAO is null, the safe calls skip this delete, but deleteConfigs still runs.
        repository.db?.getUserDetailsDao()?.deleteAll()
        repository.deleteConfigs()
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. The userDetails
     * holder itself is handed to observeUserDetails.
     */
    fun loadUserData() = viewModelScope.launch {
        isLoading = true
        repository.observeUserDetails(userDetails)
    }

}
