/*
 * Turns network callbacks for the pending-leaves screen into LiveData for its fragment, handling
 * only request code 1000 and ignoring the rest. A successful call with a true status posts the
 * whole response to pendingResponse, and a false status posts the message. An error with response
 * code 400 sets authFailed, and any other error code posts the message.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LeavePendingViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    /**
     * Assigned through value, which LiveData only accepts on the main thread.
     */
    val pendingResponse = MutableLiveData<ApiResponse>()
    val messageData = MutableLiveData<String>()

    override fun onError(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                when (response.responseCode) {
                    400 -> authFailed.value = true
                    else -> messageData.value = response.message
                }
            }
        }
    }

    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                // status is cast to Boolean, so a non-Boolean status throws here.
                if (response.status as Boolean) {
                    pendingResponse.value = response
                } else {
                    messageData.value = response.message
                }
            }
        }
    }
}
