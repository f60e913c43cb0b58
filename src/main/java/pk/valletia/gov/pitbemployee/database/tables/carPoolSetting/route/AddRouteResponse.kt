/*
 * Wraps the route tag returned under the route_tags key after a route is added.
 */
package pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route

import com.google.gson.annotations.SerializedName
import app.network.callback.ApiResponse

data class AddRouteResponse(

    @SerializedName("route_tags")
    var routeTag:RouteTag? = null
):ApiResponse(){
    override fun toString(): String {
        return "AddRouteResponse(routeTag=$routeTag)"
    }
}
