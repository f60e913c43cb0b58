package app.push.badge

import app.database.DbHelper
import pk.valletia.gov.pitbemployee.firebase.MyFirebaseMessagingService

class UpdateBadgeCountContinuation(private val service: MyFirebaseMessagingService, private val token: String) {

    suspend fun run() {
        // Sets the given count as the badge count of every stored config row.
        DbHelper(service).updateBadgeCount(token)
    }

}
