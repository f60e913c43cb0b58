package app.badge

import pk.valletia.gov.pitbemployee.viewmodel.DashboardViewModel

/**
 * Suspend function to load the badge count through the repository.
 */
internal suspend fun DashboardViewModel.getBadgeCount() {

    // --- Load the badge count into its live data ---
    repository.getBadgeCount(badgeCount)
}

/** DashboardActivity.refreshDashboard launches this. */
class GetBadgeCountCoroutine(private val model: DashboardViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.getBadgeCount()
}
