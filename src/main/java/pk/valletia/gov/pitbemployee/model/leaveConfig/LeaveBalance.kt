/*
 * Holds one leave type's balance as Gson reads it. Every value, counts included, is a nullable
 * string, so callers must parse numbers themselves.
 */
package pk.valletia.gov.pitbemployee.model.leaveConfig

import com.google.gson.annotations.SerializedName

/**
 * id is the only parameter without a default, so it must be given whenever this class is built in
 * Kotlin code.
 */
data class LeaveBalance(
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
