/*
 * Receives the leave-dashboard response as a ResponseListener and turns it into LiveData for
 * LeaveDashboardFragment. It handles only request code 1000 and splits results into dashboard
 * data, error text or an auth-failure flag.
 */
package pk.valletia.gov.pitbemployee.view.leave.leaveDashboard

import android.app.Application

import androidx.lifecycle.MutableLiveData

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance
import pk.valletia.gov.pitbemployee.model.leaveDashboard.MyLeaveDashboard
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class LeaveDashboardViewModel(application: Application) :
    BaseViewModel(application), ResponseListener {

    val dashboardLiveData: MutableLiveData<MyLeaveDashboard> =
        MutableLiveData<MyLeaveDashboard>()

    val leaveBalanceLiveData: MutableLiveData<List<LeaveBalance>> = MutableLiveData<List<LeaveBalance>>()
    val errorLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * A 400 code sets authFailed, which makes the fragment log out. Any other code sends
     * response.message to errorLiveData.
     */
    override fun onError(response: ApiResponse) {
        if (response.requestCode == 1000) {
            if (response.responseCode == 400) {
                authFailed.setValue(true)
            } else {
                errorLiveData.setValue(response.message)
            }
        }
    }

    /**
     * The response is cast to MyLeaveDashboard. A status of false sends its message to
     * errorLiveData instead of publishing the dashboard, so the fragment shows it as error text.
     */
    override fun onSuccess(response: ApiResponse) {
        if (response.requestCode == 1000) {
            val dashboard: MyLeaveDashboard = response as MyLeaveDashboard
            if (dashboard.status as Boolean) {
                dashboardLiveData.setValue(dashboard)
            } else {
                errorLiveData.setValue(dashboard.message)
            }
        }    }
}
