/*
 * Handles the login screen's network replies through a single listener, routing each reply by its
 * request code. A login reply (2000) saves the user and requests config. The config reply (1000)
 * either saves the config and requests car pool settings, or stops loading and posts a navigation
 * status. The settings reply (4000) posts status 3 and saves route tags and vehicle types. Results
 * reach the UI through loadingState, errorMessage and the inherited statusLiveData.
 */
package pk.valletia.gov.pitbemployee.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.CarPoolSettingResponse
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse

class LoginViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    /**
     * Set only by a 2000 reply. The 1000 branch reads it, so a config reply arriving first throws,
     * and the catch turns that into the generic error.
     */
    lateinit var loginDetails: UserDetails

    var userName: MutableLiveData<String> = MutableLiveData("")
    var password: MutableLiveData<String> = MutableLiveData("")
    /**
     * The only value posted here is "stop". It is posted on every error, on the above-8 config
     * path and on any settings reply.
     */
    var loadingState = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()

    override fun onSuccess(response: ApiResponse) {
        try {
            // A code not listed here is ignored, and no state changes.
            when(response.requestCode){
                2000->{
                    // A reply of another type throws ClassCastException here, which the catch
                    // below handles.
                    loginDetails = response as UserDetails
                    // The status may arrive as a Boolean or as a String. A Boolean true counts as
                    // "success", which moves on to storing the user and fetching the config.
                    if (loginDetails.status == true) loginDetails.status = "success"
                    if (loginDetails.status is Boolean) {
                        when (loginDetails.status as Boolean) {
                            // No code runs here, because a true status has already been rewritten
                            // to "success".
                            true -> {
                            }
                            false -> errorMessage.value = response.message
                        }
                    } else {
                        when (loginDetails.status as String) {
                            "success" -> {

                                viewModelScope.launch {
                                    // The insert gives a row id, and a missing db or dao falls
                                    // back to 0L. Either way, 0 is treated as a failed save, and
                                    // only a nonzero id goes on to the config request.
                                    when(repository.db?.getUserDetailsDao()?.insert(response) ?: 0L){
                                        0L -> {
                                            errorMessage.value = "Unknown error has occurred"
                                        }
                                        else -> {
                                            // Passing this view model as the listener makes the
                                            // config reply come back into onSuccess as code 1000.
                                            fetchConfig(loginDetails, this@LoginViewModel)
                                        }
                                    }
                                }

                            }
                            else -> errorMessage.value = response.message
                        }
                    }
                }
                1000->{
                    // A status that is not a Boolean throws here and ends in the generic error.
                    when(response.status as Boolean){
                        true -> {
                            val badgeCount = response as ConfigResponse

                            // A null version or a non-numeric string throws here. For example,
                            // androidVersion "9" becomes 9 and takes the else path below.
                            val appVersion = badgeCount.version!!.androidVersion!!.toInt()
                            val appUpdate = badgeCount.version!!.androidUpdate!!.toInt()

                            // Versions up to 8: store the config, then load the car pool settings
                            if (appVersion <= 8){
                                viewModelScope.launch {
                                    when(repository.insertBadgeCount(badgeCount)) {
                                        0L -> {
                                            errorMessage.value = "Unknown error has occurred"
                                        }
                                        else -> {
                                            fetchCarPoolSettings(loginDetails, this@LoginViewModel)
                                        }
                                    }
                                    // Runs after the badge insert whatever its result, once the
                                    // settings request has been started.
                                    repository.insertConfigData(badgeCount)
                                }
                            }else {
                                // No further request follows on this path, so loading ends here.
                                loadingState.value = "stop"
                                // The update flag decides where to navigate
                                when (appUpdate) {
                                    1 -> {
                                        statusLiveData.value = 1
                                    }
                                    else -> {
                                        // For example, androidUpdate "0" posts 2, and the status
                                        // is posted before the launched save finishes.
                                        statusLiveData.value = 2
                                        viewModelScope.launch {
                                            when(repository.insertBadgeCount(badgeCount)) {
                                                0L -> {
                                                    errorMessage.value = "Unknown error has occurred"
                                                }
                                                else -> {
                                                }
                                            }
                                            repository.insertConfigData(badgeCount)
                                        }
                                    }
                                }
                            }

                        }
                        false -> {
                            errorMessage.value = response.message
                        }
                    }
                }
                4000 -> {
                    loadingState.value = "stop"
                    // Posted before success is checked, so status 3 is set even when the settings
                    // request failed.
                    statusLiveData.value = 3
                    when(response.status as Boolean){
                        true -> {
                            // The cast is a statement of its own, which smart-casts response for
                            // the lines below it.
                            response as CarPoolSettingResponse
                            // These writes run outside viewModelScope, so clearing the view model
                            // does not cancel them.
                            GlobalScope.launch {
                                repository.insertRouteTags(response.routeTags)
                                repository.insertVehicle(response.vehicleType)
                            }
                        }
                        false -> {
                            // A null message throws here and is reported as the generic error.
                            val carPoolSettingError = response.message!!
                            Log.e("setting_response", carPoolSettingError)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Only exceptions from the synchronous part are caught here. Failures inside the
            // launched coroutines happen later, outside this try.
            Log.e("DebugHelper", "Exception = $e")
            e.printStackTrace()
            errorMessage.value = "Unknown error has occurred"
        }
    }

    override fun onError(response: ApiResponse) {
        loadingState.value = "stop"
        when (response.requestCode) {
            // For these known requests the server's message is shown as is, even when it is null.
            1000,2000,4000 -> {
                errorMessage.value = response.message
            }
            else -> errorMessage.value = "Unknown error has occurred"
        }
    }
}
