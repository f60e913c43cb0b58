/*
 * Asks the ride view model's repository for vehicle types, passing it the vehicleTypes holder.
 */
package app.galterix.ride

import pk.valletia.gov.pitbemployee.view.galteRix.offerRide.OfferRideViewModel

class GetVehicleTypesContinuation(private val viewModel: OfferRideViewModel) {

    suspend fun run() {
        viewModel.repository.getVehicleTypes(viewModel.vehicleTypes)
    }
}
