/*
 * Receives replies for ride listing and route adding as a ResponseListener, sorting them by
 * request code into LiveData fields that callers observe. A successful add-route reply also saves
 * its route tag through the repository. loadRouteTags fills routeTags from the repository.
 */
package pk.valletia.gov.pitbemployee.view.galteRix.carPool.getRide

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.callback.ApiResponse
import app.network.callback.ResponseListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.AddRouteResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag
import pk.valletia.gov.pitbemployee.model.availableRides.AvailableRidesResponse
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel

class GetRideViewModel(applicatoin: Application) : BaseViewModel(applicatoin), ResponseListener {

    companion object {
        /**
         * These codes are public, so code outside the class can refer to them.
         */
        const val GET_RIDES = 6000
        const val ADD_ROUTE = 5000
    }

    val errorMessage = MutableLiveData<String>()
    val availableRides = MutableLiveData<AvailableRidesResponse>()
    val routeTags = MutableLiveData<List<RouteTag>>()
    val addRouteResult = MutableLiveData<AddRouteResponse>()


    fun loadRouteTags() = viewModelScope.launch {
        repository.getRouteTags(routeTags)
    }

    override fun onError(response: ApiResponse) {
        // ADD_ROUTE and GET_RIDES failures are reported; a failure with any other code
        // updates nothing.
        when (response.requestCode) {
            ADD_ROUTE, GET_RIDES -> {
                // 400 marks a failed authentication
                if (response.responseCode == 400)
                    authFailed.value = true
                else
                    errorMessage.value = response.message
            }
        }
    }

    /**
     * The response's status is cast to Boolean to choose between publishing the result and
     * reporting its message. Any other request code is ignored.
     */
    override fun onSuccess(response: ApiResponse) {
        when (response.requestCode) {
            ADD_ROUTE -> {
                if (response.status as Boolean) {
                    // This cast smart-casts response to AddRouteResponse for the rest of the
                    // block, which makes routeTag readable.
                    response as AddRouteResponse

                    // GlobalScope is not tied to the view model, so the insert keeps running even
                    // after the view model is cleared. addRouteResult is set without waiting for
                    // the insert.
                    GlobalScope.launch {
                        response.routeTag?.let { repository.insertRoute(it) }
                    }
                    addRouteResult.value = response
                } else {
                    errorMessage.value = response.message
                    Log.e("setting_response", response.message.toString())
                }
            }
            GET_RIDES -> {
                if (response.status as Boolean)
                    // The cast relies on the callback having built an AvailableRidesResponse for
                    // GET_RIDES.
                    availableRides.value = response as AvailableRidesResponse
                else
                    errorMessage.value = response.message
            }
        }
    }

}
