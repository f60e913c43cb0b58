/*
 * Suspending insert and clear for stored Version rows.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.config.Version

/**
 * insert reports a Long and deleteAll Unit through the continuation.
 */
interface VersionDao {

	suspend fun insert(data: Version): Long

	suspend fun deleteAll()
}
