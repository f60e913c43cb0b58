/*
 * Receives the results of the letter dashboard request and republishes them as LiveData that the
 * fragment observes. That is the letter model on success, a message on failure, or the inherited
 * authFailed flag when the server answers 400. Only request code 1000 is handled.
 */
package pk.valletia.gov.pitbemployee.view.letter.letterDashboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.model.letterDashboard.LetterDashboardModel
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LetterDashboardViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    val letters = MutableLiveData<LetterDashboardModel>()
    val errorMessage = MutableLiveData<String>()

    /**
     * A 400 response is treated as an expired session and any other failure as a displayable
     * message. Other request codes are ignored.
     */
    override fun onError(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> if (response.responseCode == 400) {
                authFailed.value = true
            } else {
                errorMessage.value = response.message
            }
        }
    }

    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                // The response object is itself the parsed model, so it is cast rather than
                // unwrapped. A false status means the server replied but refused, so its message
                // is shown instead of the list.
                val model = response as LetterDashboardModel
                if (model.status as Boolean) {
                    letters.value = model
                } else {
                    errorMessage.value = model.message
                }
            }
        }
    }

}
