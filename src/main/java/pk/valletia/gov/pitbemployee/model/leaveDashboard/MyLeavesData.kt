package pk.valletia.gov.pitbemployee.model.leaveDashboard

import com.google.gson.annotations.SerializedName

/**
 * Class Name: MyLeavesData
 */
data class MyLeavesData(
    @field:SerializedName("attachment")
    var attachment: String? = null,

    @field:SerializedName("custom_emp_code")
    var customEmpCode: String? = null,

    @field:SerializedName("EmployeeName")
    var employeeName: String? = null,

    @field:SerializedName("file_url")
    var fileUrl: String? = null,

    @field:SerializedName("HrStatus")
    var hrStatus: String? = null,

    @field:SerializedName("leaveAppliedBy")
    var leaveAppliedBy: String? = null,

    @field:SerializedName("leaveApplyDate")
    var leaveApplyDate: String? = null,

    @field:SerializedName("leaveEndDate")
    var leaveEndDate: String? = null,

    @field:SerializedName("leave_id")
    var leaveId: String? = null,

    @field:SerializedName("LeaveName")
    var leaveName: String? = null,

    @field:SerializedName("leaveReason")
    var leaveReason: String? = null,

    @field:SerializedName("leaveStartDate")
    var leaveStartDate: String? = null,

    @field:SerializedName("leaveYear")
    var leaveYear: String? = null,

    @field:SerializedName("mangerStatus")
    var mangerStatus: String? = null,

    @field:SerializedName("NoOfLeaves")
    var noOfLeaves: String? = null,

    @field:SerializedName("rejectionRemarks")
    var rejectionRemarks: String? = null,

    var collapseView: Boolean = true,
)
