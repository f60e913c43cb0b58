/*
 * Holds a manager's leave requests as Gson reads them, sorted into approved, pending and rejected
 * lists under their JSON keys.
 */
package pk.valletia.gov.pitbemployee.model.managerLeaves

import com.google.gson.annotations.SerializedName
import app.network.callback.ApiResponse

/**
 * All three lists share the PendingApprovedLeaves type, so one row type serves every status.
 */
data class ManagerLeaveRequestModel(
    @SerializedName("approved_request")
    var approvedRequest: MutableList<PendingApprovedLeaves>,
    @SerializedName("pending_request")
    var pendingRequest: MutableList<PendingApprovedLeaves>,
    @SerializedName("rejected_request")
    var rejectedRequest: MutableList<PendingApprovedLeaves>
):ApiResponse()
