/*
 * Receives network results as a ResponseListener and turns them into LiveData events that
 * FeedbackFragment observes. Only request code 1000 is handled; any other code is dropped
 * silently.
 */
package pk.valletia.gov.pitbemployee.view.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class FeedbackViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    val subjectsLiveData = MutableLiveData<List<String>>()
    val responseLiveData = MutableLiveData<ApiResponse>()
    val messageLiveData = MutableLiveData<String>()

    override fun onSuccess(response: ApiResponse) {

        when(response.requestCode) {

            1000 -> {

                // True posts the whole response; false posts only the server's message for a
                // toast.
                if (response.status as Boolean) {
                    responseLiveData.postValue(response)
                }
                else {
                    messageLiveData.postValue(response.message)
                }
            }
        }
    }

    override fun onError(response: ApiResponse) {

        when(response.requestCode) {

            1000 -> {
                // A 400 is treated as an expired session through the inherited authFailed; any
                // other error shows its message.
                if (response.responseCode == 400) {
                    authFailed.postValue(true)
                }
                else {
                    messageLiveData.postValue(response.message)
                }
            }
        }
    }
}
