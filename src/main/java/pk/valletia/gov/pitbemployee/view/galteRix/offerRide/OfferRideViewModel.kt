/*
 * Holds state for the offer-ride screen. Network replies arrive through onSuccess and onError and
 * are sorted by request code into LiveData fields. A successful add-route reply also saves its
 * route tag through the repository.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.offerRide

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class OfferRideViewModel(application: Application) : BaseViewModel(application), ResponseListener {
    val routeTags = MutableLiveData<List<RouteTag>>()
    val vehicleTypes = MutableLiveData<List<VehicleType>>()
    val addRouteResult = MutableLiveData<AddRouteResponse>()
    val errorMessage = MutableLiveData<String?>()
    val successLiveData = MutableLiveData<ApiResponse>()

    /**
     * A 400 response code raises the inherited authFailed flag; any other code only posts the
     * reply's message.
     */
    override fun onError(response: ApiResponse) {
        if (response.responseCode == 400) {
            authFailed.value = true
        } else{
            errorMessage.value = response.message
        }
    }

    override fun onSuccess(response: ApiResponse) {
        // Request code 5000 is the add-route reply, and its status must be true before it is read
        // as an AddRouteResponse.
        if (response.requestCode == 5000) {
            if (!(response.status as Boolean)) {
                errorMessage.value = response.message
                Log.e("setting_response", response.message.toString())
                return
            }

            response as AddRouteResponse
            // Store the returned route tag locally
            GlobalScope.launch {
                val routeTag = response.routeTag
                if (routeTag != null) {
                    repository.insertRoute(routeTag)
                }
            }

            addRouteResult.value = response
        } else if(response.requestCode == 7000) {
            if (response.status as Boolean) {
                successLiveData.value = response
            } else {
                errorMessage.value = response.message
            }
        }
    }

    /**
     * The repository is handed the LiveData itself and fills it, so callers observe routeTags.
     */
    fun getRouteTags() = viewModelScope.launch {
        repository.getRouteTags(routeTags)
    }
}
