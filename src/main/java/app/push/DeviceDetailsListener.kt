/*
 * Implements both callbacks with empty bodies, so a reply or an error for the token upload is
 * dropped.
 */
package app.push

import app.network.callback.ApiResponse
import app.network.callback.ResponseListener

/**
 * Listener for sendDeviceDetails' upload of the FCM token (request code 2000). Nothing reads its
 * result.
 */
class DeviceDetailsListener : ResponseListener {
    override fun onSuccess(response: ApiResponse) {
    }

    override fun onError(response: ApiResponse) {
    }
}
