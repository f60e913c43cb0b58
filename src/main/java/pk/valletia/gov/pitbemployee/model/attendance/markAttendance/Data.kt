/*
 * Holds the data part of a mark-attendance reply. Gson fills each field from the JSON key in its
 * @SerializedName, and any missing key leaves that field null.
 */
package pk.valletia.gov.pitbemployee.model.attendance.markAttendance

import com.google.gson.annotations.SerializedName
import pk.valletia.gov.pitbemployee.model.attendance.Attendance

/**
 * total_time_loss arrives as text and total_time_loss2 as an Int, so the two are read separately.
 */
data class Data(
    @SerializedName("attendance")
    var attendance: Attendance?,
    @SerializedName("totalAbsent")
    var totalAbsent: Int?,
    @SerializedName("totalLateArrival")
    var totalLateArrival: Int?,
    @SerializedName("totalPresent")
    var totalPresent: Int?,
    @SerializedName("total_time_loss")
    var totalTimeLoss: String?,
    @SerializedName("total_time_loss2")
    var totalTimeLoss2: Int?
)
