/*
 * Gson-mapped holder for the Android and iOS version strings and their update values, each keyed
 * by its SerializedName.
 */
package pk.valletia.gov.pitbemployee.model.config

import com.google.gson.annotations.SerializedName

data class Version(@SerializedName("android")
                   var androidVersion: String? = null,

                   @SerializedName("ios")
                   var iosVersion: String? = null,

                    @SerializedName("ios_update")
                    var iosUpdate: String? = null,

        @SerializedName("android_update")
        var androidUpdate: String? = null) {
    /**
     * Declared in the body rather than the constructor, so id is left out of equals, hashCode,
     * toString and copy.
     */
    @SerializedName("id")
    var id:Int = 0
}
