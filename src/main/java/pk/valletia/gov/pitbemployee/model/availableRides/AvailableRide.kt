/*
 * Describes one ride offer as Gson reads it from JSON, with each property bound to the key in its
 * @SerializedName. Because it implements Serializable, a whole ride can be written out with Java
 * serialization and read back later.
 */
package pk.valletia.gov.pitbemployee.model.availableRides

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, and all except routeTags are Strings, so even limits, dates and yes/no
 * values such as is_available come as text that callers must parse. Renaming a Kotlin property is
 * harmless, but changing an annotation's key breaks the JSON mapping.
 */
data class AvailableRide(
    @SerializedName("addition_info")
    var additionInfo: String?,
    @SerializedName("available_limit")
    var availableLimit: String?,
    @SerializedName("custom_emp_code")
    var customEmpCode: String?,
    @SerializedName("emp_name")
    var empName: String?,
    @SerializedName("end_date")
    var endDate: String?,
    @SerializedName("home_address")
    var homeAddress: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("is_available")
    var isAvailable: String?,
    @SerializedName("passenger_limit")
    var passengerLimit: String?,
    @SerializedName("position_title")
    var positionTitle: String?,
    @SerializedName("personal_email")
    var personalEmail: String?,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("route_tags")
    var routeTags: List<String>?,
    @SerializedName("same_gander")
    var sameGander: String?,
    @SerializedName("smoking")
    var smoking: String?,
    @SerializedName("start_date")
    var startDate: String?,
    @SerializedName("time")
    var time: String?,
    @SerializedName("drop_time")
    var dropTime: String?,
    @SerializedName("time_relaxation")
    var timeRelaxation: String?,
    @SerializedName("trip_type")
    var tripType: String?,
    @SerializedName("user_image")
    var userImage: String?,
    @SerializedName("vehicle_type")
    var vehicleType: String?
) : Serializable
