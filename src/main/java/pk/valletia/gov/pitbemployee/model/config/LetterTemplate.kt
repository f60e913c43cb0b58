/*
 * Pairs a letter template's string id with an optional title from JSON.
 */
package pk.valletia.gov.pitbemployee.model.config

import com.google.gson.annotations.SerializedName

data class LetterTemplate (
    @SerializedName("id")
    var id: String,
    @SerializedName("title")
    var title: String? = null
)
