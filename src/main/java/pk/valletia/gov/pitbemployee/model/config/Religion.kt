/*
 * Gson reads the title and, by field name, the id, which defaults to 0.
 */
package pk.valletia.gov.pitbemployee.model.config

import com.google.gson.annotations.SerializedName

data class Religion (
    @SerializedName("title")
    var title: String? = null
) {
    var id: Int = 0
}
