/*
 * Holds a user role's id, code and name, all nullable; only the id carries an explicit JSON key.
 */
package pk.valletia.gov.pitbemployee.database.tables

import com.google.gson.annotations.SerializedName

data class UserRoles(@SerializedName("id") var id: Int? = null, val roleCode: String? = null, val roleName: String? = null) {
    override fun toString(): String {
        return "UserRoles(id=$id, roleCode=$roleCode, roleName=$roleName)"
    }
}
