/*
 * Receives network callbacks as a ResponseListener and turns those with request code 1000 into
 * LiveData events for the pending fragment. A successful true status goes to responseLiveData, and
 * a false status sends its message to messageLiveData. An error with response code 400 sets
 * authFailed, and any other error sends its message to messageLiveData.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.network.callback.ApiResponse
import app.network.callback.ResponseListener

import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LetterRequestPendingViewModel(application: Application) :
    BaseViewModel(application), ResponseListener {

    val responseLiveData = MutableLiveData<ApiResponse>()
    val messageLiveData = MutableLiveData<String>()

    override fun onSuccess(response: ApiResponse) {
        // Other request codes are ignored. setValue must run on the main thread, so these
        // callbacks are expected to arrive there.
        if (response.requestCode == 1000) {
            if (response.status as Boolean) {
                responseLiveData.setValue(response)
            } else {
                messageLiveData.setValue(response.message)
            }
        }
    }

    override fun onError(response: ApiResponse) {
        if (response.requestCode == 1000) {
            if (response.responseCode == 400) {
                authFailed.setValue(true)
            } else
                messageLiveData.setValue(response.message)
        }
    }
}
