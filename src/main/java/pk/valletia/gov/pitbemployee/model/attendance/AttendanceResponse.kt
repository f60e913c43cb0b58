/*
 * Top-level monthly reply: summary counts arrive as strings, and the day list sits inside nested
 * data, while ApiResponse supplies inherited members.
 */
package pk.valletia.gov.pitbemployee.model.attendance

import com.google.gson.annotations.SerializedName
import app.network.callback.ApiResponse

data class AttendanceResponse(
    @SerializedName("absents")
    var absents: String? = null,
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("late_arrivals")
    var lateArrivals: String? = null,
    @SerializedName("monthName")
    var monthName: String? = null,
    @SerializedName("presents")
    var presents: String? = null
) : ApiResponse()
