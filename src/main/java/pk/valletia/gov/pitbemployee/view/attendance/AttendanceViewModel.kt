/*
 * Sends the callbacks for two network requests into LiveData that observers can watch. Request
 * code 1000 is the attendance fetch and request code 2000 is the mark-attendance call. Each
 * request has a result LiveData for a successful status and a message LiveData for failures. A 400
 * error sets authFailed instead of posting a message.
 */
package pk.valletia.gov.pitbemployee.view.attendance

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ResponseListener
import app.network.callback.ApiResponse
import pk.valletia.gov.pitbemployee.model.attendance.AttendanceResponse
import pk.valletia.gov.pitbemployee.model.attendance.markAttendance.MarkAttendanceResponse
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class AttendanceViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    val attendanceMessage = MutableLiveData<String>()
    val markAttendanceMessage = MutableLiveData<String>()
    val attendanceResult = MutableLiveData<AttendanceResponse>()
    val markAttendanceResult = MutableLiveData<MarkAttendanceResponse>()

    /**
     * A 400 response code sets authFailed and returns, so no message is posted. Other codes post
     * the response message, and request codes other than 1000 and 2000 are ignored.
     */
    override fun onError(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                if (response.responseCode == 400) {
                    authFailed.setValue(true)
                    return
                }
                attendanceMessage.setValue(response.message)
            }

            2000 -> {
                if (response.responseCode == 400) {
                    authFailed.setValue(true)
                    return
                }
                markAttendanceMessage.setValue(response.message)
            }
        }
    }

    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            1000 -> {
                // The cast throws ClassCastException if a code-1000 response is not an
                // AttendanceResponse.
                val modelResponse = response as AttendanceResponse
                // A false status posts the server message rather than the response.
                if (modelResponse.status as Boolean) {
                    attendanceResult.setValue(modelResponse)
                } else {
                    attendanceMessage.setValue(modelResponse.message)
                }
            }

            2000 -> {
                val modelResponse = response as MarkAttendanceResponse
                if (modelResponse.status as Boolean) {
                    markAttendanceResult.setValue(modelResponse)
                } else {
                    markAttendanceMessage.setValue(modelResponse.message)
                }
            }

        }
    }

}
