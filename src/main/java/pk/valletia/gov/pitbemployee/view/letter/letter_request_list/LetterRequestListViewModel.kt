/*
 * Fetches the current employee's letter requests over the network and reports the result through
 * LiveData. fetchIndividualRequestList checks connectivity, then sends the caller's JSON as a
 * plain-text body with an API key header and basic credentials. It enqueues the call with request
 * code 1000 and this object as the listener. onSuccess and onError then route by that code: a
 * model with a true status goes to letterRequest and otherwise its message goes to errorMessage,
 * while an error with response code 400 sets authFailed.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import pk.valletia.gov.pitbemployee.utils.AppConstants
import app.network.callback.ApiClient
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import app.network.callback.ServerResponseCallback
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import pk.valletia.gov.pitbemployee.model.managerLetter.ManagerLetterRequestModel
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LetterRequestListViewModel(application: Application) : BaseViewModel(application),
    ResponseListener {

    val letterRequest = MutableLiveData<ManagerLetterRequestModel>()
    val errorMessage = MutableLiveData<String>()

    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                val letterRequestModel = response as ManagerLetterRequestModel
                // status is cast to Boolean, so a null or non-Boolean status throws here.
                if (letterRequestModel.status as Boolean) {
                    // postValue lets the network callback hand the model to observers on the main
                    // thread.
                    letterRequest.postValue(letterRequestModel)
                } else {
                    errorMessage.postValue(letterRequestModel.message)
                }
            }
        }
    }

    override fun onError(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                if (response.responseCode == 400) {
                    authFailed.postValue(true)
                } else {
                    errorMessage.postValue(response.message)
                }
            }

        }
    }

    fun fetchIndividualRequestList(jsonObject:JSONObject){
        val connectivityManager = getApplication<Application>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network. Without a connection, no call is
        // made and only errorMessage is posted.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val apiClient = ApiClient()
            val headers = HashMap<String, String>()
            headers["X-API-KEY"] = AppConstants.X_API_KEY
            val listCall = apiClient.apiService.getRequestList(
                headers,
                Credentials.basic(AppConstants.auth_username, AppConstants.auth_password),
                RequestBody.create(
                    MediaType.parse("text/plain"),
                    jsonObject.toString()
                )
            )

            listCall.enqueue(ServerResponseCallback(this, 1000, getApplication<Application>()))
        } else {
            errorMessage.postValue("No network available, please check your WiFi or data connection")
        }
    }
}
