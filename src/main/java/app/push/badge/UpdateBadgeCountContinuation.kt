package app.push.badge

import app.database.DbHelper
import pk.valletia.gov.pitbemployee.firebase.MyFirebaseMessagingService

class UpdateBadgeCountContinuation(private val service: MyFirebaseMessagingService, private val token: String) {

    suspend fun run() {
        // Deletes the config entry stored under the given token and nothing else.
        DbHelper(service).deleteConfig(token)
    }

}
