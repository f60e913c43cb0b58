/*
 * Receives network results and routes only those with request code 1000 to LiveData for the
 * fragment. A response code of 400 sets authFailed. Other errors, and successes whose status is
 * false, post their message to errorLiveData.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LeaveRequestViewModel(application: Application) : BaseViewModel(application),
    ResponseListener {
    val managerLeaveRequestLiveData: MutableLiveData<ManagerLeaveRequestModel> = MutableLiveData()
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    override fun onError(data: ApiResponse) {
        if (data.requestCode == 1000) {
            if(data.responseCode == 400)
                authFailed.setValue(true)
            else
                errorLiveData.setValue(data.message)
        }
    }

    override fun onSuccess(data: ApiResponse) {
        if (data.requestCode == 1000) {
            // The result for code 1000 is taken to be a ManagerLeaveRequestModel, and status must
            // be a Boolean, or a cast throws.
            val response = data as ManagerLeaveRequestModel
            if (response.status as Boolean) {
                managerLeaveRequestLiveData.setValue(response)
            } else {
                errorLiveData.setValue(response.message)
            }
        }
    }
}
