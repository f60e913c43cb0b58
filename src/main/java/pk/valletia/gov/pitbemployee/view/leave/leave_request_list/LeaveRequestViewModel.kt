package pk.valletia.gov.pitbemployee.view.leave.leave_request_list

import android.app.Application
import d.s.u
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LeaveRequestViewModel(application: Application) : BaseViewModel(application),
    ResponseListener {
    val managerLeaveRequestLiveData: u<ManagerLeaveRequestModel> = u()
    val errorLiveData: u<String> = u()

    /**
     * Only request code 1000 is handled. A 400 reply is treated as an expired session, and any
     * other error shows its message.
     */
    override fun onError(data: ApiResponse) {
        if (data.requestCode == 1000) {
            if(data.responseCode == 400)
                authFailed.i(true)
            else
                errorLiveData.i(data.message)
        }
    }

    override fun onSuccess(data: ApiResponse) {
        if (data.requestCode == 1000) {
            // The payload must be a ManagerLeaveRequestModel whose status is a Boolean, or these
            // casts throw.
            val response = data as ManagerLeaveRequestModel
            if (response.status as Boolean) {
                managerLeaveRequestLiveData.i(response)
            } else {
                errorLiveData.i(response.message)
            }
        }
    }
}
