package app.badge

import app.network.callback.ApiResponse
import app.network.callback.ResponseListener

/**
 * Listener for the FCM token upload (request code 2000). Nothing reads its result.
 */
class BadgeListener : ResponseListener {
    override fun onSuccess(response: ApiResponse) {
    }

    override fun onError(response: ApiResponse) {
    }
}
