/*
 * Base reply model that Gson deserializes, plus three fields the client sets after the call.
 */
package app.network.callback

import com.google.gson.annotations.SerializedName

/**
 * The reply every call gets: the server's status and message, and the request and HTTP codes
 * that ServerResponseCallback adds. Every reply model extends it.
 */
open class ApiResponse {
    @SerializedName("status")
    var status: Any? = null

    @SerializedName("message")
    var message: String? = null

    @Transient
    var requestCode: Int = 0

    @Transient
    var responseCode: Int = 0

    @Transient
    var throwable: Throwable? = null
}

/**
 * ServerResponse names the same class, so either name can be used.
 */
typealias ServerResponse = ApiResponse
