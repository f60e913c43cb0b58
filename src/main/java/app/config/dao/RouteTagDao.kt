/*
 * Suspending store for RouteTag rows; insertAll returns one row id per tag, in list order.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.route.RouteTag

/**
 * Each method suspends; the result arrives through the caller's
 * continuation.
 */
interface RouteTagDao {

    suspend fun getAll(): List<RouteTag>

    suspend fun insertAll(routeTags: List<RouteTag>): List<Long>

    suspend fun insert(routeTags: RouteTag): Long
}
