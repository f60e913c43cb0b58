package app.view.imagepicker.callbacks

import pk.valletia.gov.pitbemployee.viewmodel.DashboardViewModel

/**
 * Suspend function to load the badge count through the repository.
 */
internal suspend fun DashboardViewModel.getBadgeCount() {

    // --- Load the badge count into the title live data ---
    repository.getBadgeCount(titleData)
}
