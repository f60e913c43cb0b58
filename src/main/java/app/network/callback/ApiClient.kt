package app.network.callback

import pk.valletia.gov.pitbemployee.utils.AppConstants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the HR server's service on the base URL the native library gives, under an optional path. */
class ApiClient(path: String = "") {
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(AppConstants.baseUrl + if (path.isEmpty()) "" else "$path/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
