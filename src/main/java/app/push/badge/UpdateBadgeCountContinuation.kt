package app.push.badge

import app.database.DbHelper
import pk.valletia.gov.pitbemployee.firebase.MyFirebaseMessagingService

class UpdateBadgeCountContinuation(private val service: MyFirebaseMessagingService, private val badgeCount: String) {

    suspend fun run() {
        // Stores the pushed badge count as the config's badge count.
        DbHelper(service).updateBadgeCount(badgeCount)
    }

}
