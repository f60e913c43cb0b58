/*
 * Holds the configuration payload that Gson fills from one JSON object: leave balances and types,
 * letter templates, religions, request subjects, a badge count and version details.
 */
package pk.valletia.gov.pitbemployee.model.config

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance

data class ConfigResponse (
    @SerializedName("leaveBalance")
    var leaveBalance: List<LeaveBalance>? = null,
    @SerializedName("leaveTypes")
    var leaveTypes: List<LeaveType>? = null,
    @SerializedName("letterTemplates")
    var letterTemplates: List<LetterTemplate>? = null,
    @SerializedName("religion")
    var religion: List<Religion>? = null,
    @SerializedName("hrisRequestSubjects")
    var hrisRequestSubject: List<String>? = null,
    @SerializedName("badge")
    var badgeCount: String? = null,
    @SerializedName("version")
    var version: Version? = null
) : ApiResponse() {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it. It stays
     * 0 when the JSON lacks "id", because every constructor parameter has a default.
     */
    @SerializedName("id")
    var id: Int = 0
}
