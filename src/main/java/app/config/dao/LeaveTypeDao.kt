/*
 * Suspending store for leave types, read back as one list and written in bulk from a list.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.config.LeaveType

/**
 * Reads, clears and bulk-writes the leave_type table.
 */
interface LeaveTypeDao {

    suspend fun getAllLeaveTypes(): List<LeaveType>

    suspend fun deleteAll()

    /**
     * A row that clashes with an existing key replaces it rather than failing.
     */
    suspend fun insert(parseDocument: List<LeaveType>)
}
