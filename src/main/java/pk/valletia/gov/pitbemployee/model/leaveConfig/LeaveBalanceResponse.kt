/*
 * Gson result that adds the leaveBalance list to ApiResponse; the list defaults to null.
 */
package pk.valletia.gov.pitbemployee.model.leaveConfig

import com.google.gson.annotations.SerializedName
import app.network.callback.ApiResponse

data class LeaveBalanceResponse(
    @SerializedName("leaveBalance")
    var leaveBalance: List<LeaveBalance>? = null
) : ApiResponse()
