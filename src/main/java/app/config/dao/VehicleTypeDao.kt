/*
 * Suspending read and bulk write of VehicleType rows; the write yields one id per inserted row.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.database.tables.carPoolSetting.VehicleType

/**
 * insertAll reports a List<Long> and getAll a list of VehicleType through the continuation.
 */
interface VehicleTypeDao {
    suspend fun getAll(): List<VehicleType>

    suspend fun insertAll(data: List<VehicleType>): List<Long>
}
