/*
 * Describes one leave category as received in JSON, with every value kept as text, counts such as
 * quota and remaining included.
 */
package pk.valletia.gov.pitbemployee.model.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys mix casing, for example "Leave_Name" beside "leave_code", so each property names
 * its exact key.
 */
data class LeaveType (
    @SerializedName("id")
    var id: String,
    @SerializedName("availed")
    var availed: String? = null,
    @SerializedName("Calender_Type")
    var calenderType: String? = null,
    @SerializedName("Leave_Carry")
    var leaveCarry: String? = null,
    @SerializedName("leave_code")
    var leaveCode: String? = null,
    @SerializedName("Leave_Name")
    var leaveName: String? = null,
    @SerializedName("Leaves_Stretch")
    var leavesStretch: String? = null,
    @SerializedName("No_Of_Leaves")
    var noOfLeaves: String? = null,
    @SerializedName("Paid_Leaves")
    var paidLeaves: String? = null,
    @SerializedName("quota")
    var quota: String? = null,
    @SerializedName("remaining")
    var remaining: String? = null
)
