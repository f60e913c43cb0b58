/*
 * Holds a user group's id, code and name, each nullable and defaulting to null.
 */
package pk.valletia.gov.pitbemployee.database.tables

data class UserGroup(var id: Int? = null, val groupCode: String? = null, val groupName: String? = null){
    override fun toString(): String {
        return "UserGroup(id=$id, groupCode=$groupCode, groupName=$groupName)"
    }
}
