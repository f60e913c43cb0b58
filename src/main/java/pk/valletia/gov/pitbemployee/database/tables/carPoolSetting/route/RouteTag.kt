/*
 * Describes one route tag by its id and display name.
 */
package pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route

import com.google.gson.annotations.SerializedName

data class RouteTag(
    @field:SerializedName("id")var id:String="",
    @field:SerializedName("tag_name")var tagName:String="")
{
    /**
     * Returns only the tag name, leaving the id out of the text.
     */
    override fun toString(): String {
        return tagName
    }
}
