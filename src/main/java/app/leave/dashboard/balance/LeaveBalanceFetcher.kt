package app.leave.dashboard.balance

import pk.valletia.gov.pitbemployee.view.leave.leaveDashboard.LeaveDashboardViewModel

/**
 * Loads the leave balances through the [LeaveDashboardViewModel]'s repository
 * into its leave balance live data.
 */
class LeaveBalanceFetcher(private val viewModel: LeaveDashboardViewModel) {

    /**
     * Returns nothing; the balances reach observers only through leaveBalanceLiveData.
     */
    suspend fun fetch() {
        viewModel.repository.getLeaveBalance(viewModel.leaveBalanceLiveData)
    }
}
