/*
 * Turns Retrofit callbacks into ResponseListener calls tagged with the request code given at
 * construction. A successful response with a body is cast to ServerResponse, stamped with the HTTP
 * and request codes, and passed to onSuccess. HTTP errors and transport failures build a new
 * ServerResponse and go to onError. Exceptions thrown while handling are recorded to Crashlytics
 * instead of propagating.
 */
package app.network.callback

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ServerResponseCallback<T> : Callback<T> {

    private var listener: ResponseListener? = null
    private var requestCode: Int = 0

    constructor(listener: ResponseListener, requestCode: Int, mContext: Context) {
        this.listener = listener
        this.requestCode = requestCode

    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            // A cancelled call reaches neither onSuccess nor onError.
            if (call.isCanceled) {
                return
            }

            // A 2xx status with a null body is handled as an error.
            if (response.isSuccessful && response.body() != null) {
                // If the body is not a ServerResponse, this cast throws, the exception is
                // recorded, and the listener is not called.
                val serverResponse = response.body() as ServerResponse
                serverResponse.responseCode = response.code()
                serverResponse.requestCode = requestCode
                listener?.onSuccess(serverResponse)
            } else {
                handleErrorResponse(response)
            }
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    fun handleErrorResponse(response: Response<T>) {

        val serverResponse = ServerResponse()
        serverResponse.requestCode = requestCode
        // Uses the reason text from the raw HTTP status line as the message.
        serverResponse.message = response.raw().message()
        serverResponse.responseCode = response.code()
        listener?.onError(serverResponse)
    }

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        try {
            val serverResponse = ServerResponse()
            serverResponse.requestCode = requestCode
            serverResponse.throwable = throwable

            // Malformed JSON is reported as an I/O failure but means the server sent a bad body
            if (throwable is IOException && !throwable.toString()
                    .contains("com.google.gson.stream.MalformedJsonException")
            ) {
                // The checks run in order, so UnknownHostException takes priority over
                // FileNotFoundException. Any other IOException gets "Unknown Error".
                if (throwable.toString().contains("java.net.UnknownHostException"))
                    serverResponse.message = "No network available, please check your WiFi or data connection"
                else if (throwable.toString().contains("java.io.FileNotFoundException"))
                    serverResponse.message = "File Not found"
                else
                    serverResponse.message = "Unknown Error"
            } else {
                // Reached by any throwable that is not an IOException, and by malformed-JSON
                // failures.
                serverResponse.message = "Invalid Server Response"
            }
            listener?.onError(serverResponse)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }
}
