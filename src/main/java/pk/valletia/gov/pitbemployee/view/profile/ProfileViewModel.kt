/*
 * Handles server replies to request code 1000, publishing success or failure text through LiveData
 * and, on success, writing the four profile fields to the local user-details table. Replies with
 * any other request code are ignored.
 */
package pk.valletia.gov.pitbemployee.view.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class ProfileViewModel(application: Application) : BaseViewModel(application), ResponseListener {

    val failureMessage = MutableLiveData<String>()
    var successMessage = MutableLiveData<String>()

    /**
     * The four fields must be assigned before a successful reply arrives; onSuccess reads them,
     * and an unassigned lateinit throws.
     */
    lateinit var mobile: String
    lateinit var residenceAddress: String
    lateinit var religion: String
    lateinit var maritalStatus: String


    override fun onError(response: ApiResponse) {
        if (response.requestCode == 1000) {

            if (response.responseCode == 400) {
                // A 400 code sets authFailed instead of showing a message.
                authFailed.value = true
            } else {


                failureMessage.value = response.message
            }

        }

    }

    override fun onSuccess(response: ApiResponse) {
        if (response.requestCode == 1000) {


            if (response.status as Boolean) {

                GlobalScope.launch {
                    repository.db?.userDetailsDao?.update(
                        maritalStatus,
                        religion,
                        mobile,
                        residenceAddress
                    )
                }

                // Set without waiting for the background database update, so observers may see
                // success before the row changes.
                successMessage.value = response.message!!
            } else {
                failureMessage.value = response.message
            }

        }


    }
}
