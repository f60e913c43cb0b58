/*
 * Suspending store for UserDetails rows, with a field-level update of four profile values and a
 * vararg update that takes UserDetailsUpdate values.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.UserDetailsUpdate

/**
 * Each method suspends; the result or Unit comes back through the caller's
 * continuation.
 */
interface UserDetailsDao {

    suspend fun getAll(): List<UserDetails>

    suspend fun insert(userDetails: UserDetails): Long

    suspend fun update(maritalStatus: String?, religion: String?, mobile: String?, residenceAddress: String?)

    suspend fun updateAll(vararg updates: UserDetailsUpdate)

    suspend fun deleteAll()
}
