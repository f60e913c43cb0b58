/*
 * Describes one leave request row as Gson reads it: server fields arrive as nullable strings under
 * the exact, case-sensitive JSON keys given, while two extra fields carry local state.
 */
package pk.valletia.gov.pitbemployee.model.managerLeaves

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor. A JSON object
 * lacking letterStatus or collapseView therefore still yields "" and true for them. Those two
 * fields have no annotation, so Gson matches them by field name.
 */
data class PendingApprovedLeaves(
  @SerializedName("apply_leave_id")
  var applyLeaveId: String? = null,
  @SerializedName("Attachment")
  var attachment: String? = null,
  @SerializedName("availedStretch")
  var availedStretch: String? = null,
  @SerializedName("created_date")
  var createdDate: String? = null,
  @SerializedName("custom_emp_code")
  var customEmpCode: String? = null,
  @SerializedName("designation")
  var designation: String? = null,
  @SerializedName("emp_id")
  var empId: String? = null,
  @SerializedName("emp_image")
  var empImage: String? = null,
  @SerializedName("employeeName")
  var employeeName: String? = null,
  @SerializedName("end_date")
  var endDate: String? = null,
  @SerializedName("file_url")
  var fileUrl: String? = null,
  @SerializedName("LeaveName")
  var leaveName: String? = null,
  @SerializedName("leave_reason")
  var leaveReason: String? = null,
  @SerializedName("remarks")
  var remarks: String? = null,
  @SerializedName("start_date")
  var startDate: String? = null,
  @SerializedName("status")
  var status: String? = null,
  var letterStatus: String="",
  var collapseView: Boolean = true
)
