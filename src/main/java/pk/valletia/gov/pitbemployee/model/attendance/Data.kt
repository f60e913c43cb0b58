/*
 * Nested payload pairing the per-day Attendance list with a total time loss string.
 */
package pk.valletia.gov.pitbemployee.model.attendance

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("attendance")
    var attendance: List<Attendance>? = null,
    @SerializedName("total_time_loss")
    var totalTimeLoss: String? = null
)
