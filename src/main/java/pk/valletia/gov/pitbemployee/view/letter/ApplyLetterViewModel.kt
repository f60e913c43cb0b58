/*
 * Receives the server's answer to the letter submission and maps it onto LiveData that
 * ApplyLetterFragment observes. Only request code 1000 is handled; replies with any other code
 * change nothing.
 */
package pk.valletia.gov.pitbemployee.view.letter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.model.config.LetterTemplate
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class ApplyLetterViewModel(application: Application) : BaseViewModel(application),ResponseListener{
    val templates = MutableLiveData<List<LetterTemplate>>()
    val submitResult = MutableLiveData<ApiResponse?>()
    val errorMessage = MutableLiveData<String?>()


    /**
     * A 400 code sets the inherited authFailed flag, which opens the fragment's session-expired
     * dialog; any other error code forwards the server message.
     */
    override fun onError(response: ApiResponse) {
        if (response.requestCode == 1000) {
            if (response.responseCode == 400) {
                authFailed.setValue(true)
            } else {
                errorMessage.setValue(response.message)
            }
        }
    }

    override fun onSuccess(response: ApiResponse) {
        if (response.requestCode == 1000) {
            // A delivered reply may still report failure: status false sends its message to
            // errorMessage instead of submitResult.
            if (response.status as Boolean) {
                this.submitResult.setValue(response)
            } else {errorMessage.setValue(response.message)
                    }
        }
    }
}
