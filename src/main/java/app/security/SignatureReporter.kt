/*
 * Compares a supplied hash with the stored signing key and reports only a mismatch.
 */
package app.security

import com.google.firebase.crashlytics.FirebaseCrashlytics
import pk.valletia.gov.pitbemployee.utils.AppConstants

/**
 * Checks the Base64 SHA-1 of the app's signing certificate (DashboardActivity) against the signing
 * key BaseApplication reads at start, and records a mismatch as a non-fatal report.
 */
object SignatureReporter {
    fun report(signatureHash: String) {
        // Base64.DEFAULT ends the hash with a newline.
        if (signatureHash.trim() != AppConstants.appSigningKey) {
            // recordException logs a non-fatal event and returns without throwing, so the caller
            // carries on.
            FirebaseCrashlytics.getInstance().recordException(SecurityException("App signature does not match"))
        }
    }
}
