/*
 * Maps a response that sorts a manager's letter requests into approved, pending and rejected
 * buckets, alongside the shared ApiResponse fields.
 */
package pk.valletia.gov.pitbemployee.model.managerLetter

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Each bucket is typed Any, so Gson fills it with its generic parsed form, such as lists, maps or
 * primitives, rather than a typed letter list.
 */
data class ManagerLetterRequestModel(
    @SerializedName("manager_approved_data")
    var approvedRequest: Any,

    @SerializedName("manager_pending_data")
    var pendingRequest: Any,

    @SerializedName("manager_reject_data")
    var rejectedRequest: Any
) : ApiResponse()
