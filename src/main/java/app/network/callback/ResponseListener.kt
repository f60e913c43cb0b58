/*
 * Callback pair for a server reply; both sides receive the same ApiResponse type.
 */
package app.network.callback

/** Gets the reply of a call made through ServerResponseCallback. */
interface ResponseListener {
    fun onSuccess(response: ApiResponse)

    fun onError(response: ApiResponse)
}
