/*
 * Holds one user's profile as read from a JSON response: Gson fills each property from the JSON
 * key named in its SerializedName annotation, and the class extends ApiResponse so it can be
 * returned where that type is expected.
 */
package pk.valletia.gov.pitbemployee.model

import app.network.callback.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "emp_code" fills empCode and "d_o_j" fills dOJ, so renaming a property is safe but
 * changing an annotation string breaks parsing. Dates such as dob and contractEndDate stay raw
 * strings and are not parsed here. When built in Kotlin, empId is the only value that must be
 * passed, and group and roles start as empty maps. Every property is a var, so it can be changed
 * after parsing.
 */
data class UserDetails(

    @SerializedName("cnic")
    var cnic: String? = null,

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("contractEndDate")
    var contractEndDate: String? = null,

    @SerializedName("countryName")
    var countryName: String? = null,

    @SerializedName("d_o_j")
    var dOJ: String? = null,

    @SerializedName("department")
    var department: String? = null,

    @SerializedName("designation")
    var designation: String? = null,

    @SerializedName("dob")
    var dob: String? = null,

    @SerializedName("domicileDistrict")
    var domicileDistrict: String? = null,

    @SerializedName("emp_code")
    var empCode: String? = null,

    @SerializedName("emp_id")
    var empId: String,

    @SerializedName("father_name")
    var fatherName: String? = null,

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("flexi_id")
    var flexiId: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("level")
    var level: String? = null,

    @SerializedName("marital_status")
    var maritalStatus: String? = null,

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("office_location")
    var officeLocation: String? = null,

    @SerializedName("permanent_address")
    var permanentAddress: String? = null,

    @SerializedName("personal_email")
    var personalEmail: String? = null,

    @SerializedName("project")
    var project: String? = null,

    @SerializedName("religion")
    var religion: String? = null,

    @SerializedName("residence_address")
    var residenceAddress: String? = null,

    @SerializedName("user_email")
    var userEmail: String? = null,

    @SerializedName("user_image")
    var userImage: String? = null,

    @SerializedName("user_name")
    var userName: String? = null,

    @SerializedName("group")
    var group: Map<String, String> = hashMapOf(),

    @SerializedName("roles")
    var roles: Map<String, String> = hashMapOf()
) : ApiResponse()
