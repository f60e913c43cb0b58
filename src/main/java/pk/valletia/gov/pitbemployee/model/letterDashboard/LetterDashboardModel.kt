/*
 * Holds one letter-request dashboard response as Gson maps it from JSON: the list of request
 * entries plus a row total.
 */
package pk.valletia.gov.pitbemployee.model.letterDashboard

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * total_rows stays a String, so parse it before any numeric use.
 */
data class LetterDashboardModel(
        @SerializedName("my_letter_request_data")
        val my_letter_request_data: List<MyLetterRequestData>,
        @SerializedName("total_rows")
        val total_rows: String) : ApiResponse()
