/*
 * Carries the car pool settings from the server as lists of route tags and vehicle types, read
 * under the route_tags and vehicle_type JSON keys.
 */
package pk.valletia.gov.pitbemployee.database.tables.carPoolSetting

import com.google.gson.annotations.SerializedName
import app.network.callback.ApiResponse
import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag

/**
 * Both lists default to empty rather than null.
 */
data class CarPoolSettingResponse(
@SerializedName("route_tags")var routeTags:List<RouteTag> = listOf(),
@SerializedName("vehicle_type")var vehicleType:List<VehicleType> = listOf()
):ApiResponse()
