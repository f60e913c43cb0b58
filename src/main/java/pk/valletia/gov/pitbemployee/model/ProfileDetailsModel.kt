/*
 * Wraps the response's personal_information object as a UserDetailsUpdate, left null when that key
 * is missing.
 */
package pk.valletia.gov.pitbemployee.model

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

data class ProfileDetailsModel(
    @SerializedName("personal_information")
    var userDetails: UserDetailsUpdate? = null
) : ApiResponse()
