/*
 * Each value is a mutable @JvmField, so Java reads and writes it as a static field of
 * AppConstants. The aliases are getters, not copies: once apiKey is set, API_KEY and X_API_KEY
 * both return the new value.
 */
package pk.valletia.gov.pitbemployee.utils

/**
 * The values BaseApplication reads from the native library at start. The names that callers read
 * them under are kept as aliases of the same values.
 */
object AppConstants {
    @JvmField var cryptoKey1: String = ""
    @JvmField var cryptoKey2: String = ""
    @JvmField var authUsername: String = ""
    @JvmField var authPassword: String = ""
    @JvmField var baseUrl: String = ""
    @JvmField var apiKey: String = ""
    @JvmField var appSigningKey: String = ""

    val auth_username get() = authUsername
    val auth_password get() = authPassword
    val API_KEY get() = apiKey
    val X_API_KEY get() = apiKey
    /** The app key sent with every request body. */
    val APP_SEC_KEY get() = appSigningKey
}
