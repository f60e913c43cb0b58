package app.badge

import pk.valletia.gov.pitbemployee.viewmodel.DashboardViewModel

/**
 * Suspend function to load the badge count through the repository.
 */
internal suspend fun DashboardViewModel.getBadgeCount() {

    // --- Load the badge count into the title live data ---
    repository.getBadgeCount(titleData)
}

/** DashboardActivity.refreshDashboard launches this. */
class GetBadgeCountCoroutine(private val model: DashboardViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = model.getBadgeCount()
}
