/*
 * Creates one Retrofit ApiService per instance, rooted at the shared base URL plus an optional
 * sub-path.
 */
package app.network.callback

import android.os.Handler
import android.os.Looper
import pk.valletia.gov.pitbemployee.utils.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HR server's service on the base URL the native library gives, under an optional path.
 * Replies reach the listeners on the main thread, which their LiveData updates require.
 */
class ApiClient(path: String = "") {
    /**
     * A non-empty path gains a trailing slash because Retrofit requires a base URL to end in one;
     * for example, path "v2" yields the base URL plus "v2/", and an empty path adds nothing. Each
     * callback is posted to a fresh main-looper Handler.
     */
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(AppConstants.baseUrl + if (path.isEmpty()) "" else "$path/")
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)
}
