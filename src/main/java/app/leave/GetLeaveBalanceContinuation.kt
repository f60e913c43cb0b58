/*
 * Asks the leave view model's repository for leave balances, passing leaveBalances to it.
 */
package app.leave

import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveViewModel

class GetLeaveBalanceContinuation(private val viewModel: ApplyLeaveViewModel) {

    suspend fun run() {
        viewModel.repository.getLeaveBalance(viewModel.leaveBalances)
    }
}
