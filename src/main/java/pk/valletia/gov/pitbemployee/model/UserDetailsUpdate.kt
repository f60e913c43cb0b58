/*
 * Holds an employee's profile details as a Gson-mapped object. Each @SerializedName fixes the JSON
 * key regardless of the Kotlin name, mixing snake_case keys like "emp_id" with camelCase ones like
 * "contractEndDate".
 */
package pk.valletia.gov.pitbemployee.model

import com.google.gson.annotations.SerializedName

/**
 * Only empId has no default, so every constructor call must supply it, while all other fields
 * start as null. Because they are var, callers can set fields after construction. With Gson's
 * default settings, null fields are left out of the serialized JSON. Dates stay plain strings, so
 * no format is enforced here.
 */
data class UserDetailsUpdate(
    @SerializedName("cnic")
    var cnic: String? = null,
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
    var userName: String? = null
)
