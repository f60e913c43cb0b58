/*
 * Gson reads the "availableRides" JSON array into this list, left null when the key is absent.
 */
package pk.valletia.gov.pitbemployee.model.availableRides

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

data class AvailableRidesResponse(

	@field:SerializedName("availableRides")
	var availableRides: List<AvailableRide>?
) : ApiResponse()
