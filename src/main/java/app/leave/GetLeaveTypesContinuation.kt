/*
 * Asks the leave view model's repository for leave types, passing leaveTypes to it.
 */
package app.leave

import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveViewModel

class GetLeaveTypesContinuation(private val viewModel: ApplyLeaveViewModel) {

    suspend fun run() {
        viewModel.repository.getLeaveTypes(viewModel.leaveTypes)
    }
}
