package app.leave

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance
import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveViewModel

class UpdateLeaveBalanceContinuation(private val viewModel: ApplyLeaveViewModel, private val balances: List<LeaveBalance>) {

    /**
     * Writes all given balances to local storage in a single syncDao insert, then reads them back
     * into leaveBalances, which the balance dialog shows.
     */
    suspend fun run() {
        // Nothing is stored when the database or its DAO is unavailable
        viewModel.repository.db?.getSyncDao()?.insert(balances)
        viewModel.repository.getLeaveBalance(viewModel.leaveBalances)
    }
}
