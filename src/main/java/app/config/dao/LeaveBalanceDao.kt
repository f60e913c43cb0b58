/*
 * Suspending store for the leave balance list; a refresh can clear the table with deleteAll and
 * then insert the new list.
 */
package app.config.dao

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance

/**
 * Reads, clears and bulk-writes the leave_balance table.
 */
interface LeaveBalanceDao {

    suspend fun getAllLeaveBalances(): List<LeaveBalance>

    suspend fun deleteAll()

    /**
     * A row that clashes with an existing key replaces it instead of failing.
     */
    suspend fun insert(parseDocument: List<LeaveBalance>)
}
