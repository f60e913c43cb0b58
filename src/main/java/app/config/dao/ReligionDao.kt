/*
 * Suspending store for Religion rows: one full read, one full clear and one list insert.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.config.Religion

/**
 * The same three operations as the other table DAOs in this package.
 */
interface ReligionDao {

    suspend fun getAllReligions(): List<Religion>

    suspend fun deleteAll()

    suspend fun insert(parseDocument: List<Religion>)
}
