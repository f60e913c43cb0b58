package app.notification

import pk.valletia.gov.pitbemployee.view.notification.NotificationListViewModel

/**
 * Coroutine to update the badge count.
 */
internal suspend fun NotificationListViewModel.updateBadgeCount() {

    // --- Pass "0" to the repository as the new badge count ---
    repository.updateBadgeCount("0")
}
