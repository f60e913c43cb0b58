/*
 * Wraps the mark-attendance reply: Gson fills data and rowsAffected from JSON, and ApiResponse
 * supplies the base type.
 */
package pk.valletia.gov.pitbemployee.model.attendance.markAttendance

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

data class MarkAttendanceResponse(
    @SerializedName("data")
    var data: Data?,
    @SerializedName("rowsAffected")
    var rowsAffected: Int?
) : ApiResponse()
