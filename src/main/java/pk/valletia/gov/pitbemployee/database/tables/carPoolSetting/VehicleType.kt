/*
 * Describes one vehicle type by id, name and capacity, each kept as a string and defaulting to
 * empty.
 */
package pk.valletia.gov.pitbemployee.database.tables.carPoolSetting

import com.google.gson.annotations.SerializedName

data class VehicleType(
    @field:SerializedName("capacity")var capacity:String="",
    @field:SerializedName("id")var id:String="",
    @field:SerializedName("vehicle_name")var vehicleName:String="")
{
    /**
     * Returns only the name, so the id and capacity never appear in the text.
     */
    override fun toString(): String {
        return vehicleName
    }
}
