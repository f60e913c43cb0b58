/*
 * Gson maps each day's attendance JSON onto this record through @SerializedName keys. Every
 * property is nullable and mutable, so keys missing from the reply stay null.
 */
package pk.valletia.gov.pitbemployee.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * monthName has no default, so Kotlin callers must pass it explicitly.
 */
data class Attendance(
    @SerializedName("actual_time_in")
    var actualTimeIn: String? = null,
    @SerializedName("actual_time_out")
    var actualTimeOut: String? = null,
    @SerializedName("borderColor")
    var borderColor: String? = null,
    @SerializedName("day")
    var day: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("monthName")
    var monthName: String?,
    @SerializedName("time_in")
    var timeIn: String? = null,
    @SerializedName("time_out")
    var timeOut: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("work_date")
    var workDate: String? = null
) {
    /**
     * Overwrites all ten properties in place from the given record, so existing holders of this
     * instance see the new values. Unlike copy(), it returns nothing.
     */
    fun clone(attendance: Attendance) {
        actualTimeIn = attendance.actualTimeIn
        actualTimeOut = attendance.actualTimeOut
        borderColor = attendance.borderColor
        day = attendance.day
        id = attendance.id
        monthName = attendance.monthName
        timeIn = attendance.timeIn
        timeOut = attendance.timeOut
        title = attendance.title
        workDate = attendance.workDate
    }
}
