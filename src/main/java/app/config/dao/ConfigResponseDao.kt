/*
 * Suspending Room access to stored ConfigResponse rows; callers read them back whole or ask only
 * for the badge count, and change that count across all rows at once.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.config.ConfigResponse

/**
 * Reads and writes the config_response table; its implementation uses the same three columns on
 * both paths.
 */
interface ConfigResponseDao {

    suspend fun getAllConfigResponses(): List<ConfigResponse>

    /**
     * Gives the badge_count of the first row read, or null when the table is empty.
     */
    suspend fun getBadgeCount(): String?

    suspend fun deleteAll()

    /**
     * Every stored row gets this value, because the update has no filter.
     */
    suspend fun updateBadgeCount(badgeCount: String?)

    /**
     * Returns the new row's id as a Long, as Room does for a single-row insert.
     */
    suspend fun insert(parseDocument: ConfigResponse): Long
}
