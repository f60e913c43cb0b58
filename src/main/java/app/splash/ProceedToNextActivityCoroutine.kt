/*
 * Waits two seconds, then opens the dashboard if the default preferences hold is_logged_in as
 * true, or the login screen otherwise.
 */
package app.splash

import android.content.Intent
import androidx.preference.PreferenceManager
import kotlinx.coroutines.delay
import pk.valletia.gov.pitbemployee.activity.DashboardActivity
import pk.valletia.gov.pitbemployee.activity.LoginActivity
import pk.valletia.gov.pitbemployee.activity.SplashActivity

suspend fun SplashActivity.proceedToNextActivity() {
    delay(2000)

    val intent = Intent(
        this,
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)?.getBoolean("is_logged_in", false) == true) DashboardActivity::class.java else LoginActivity::class.java
    ).apply {
        // Together these flags clear the existing task, so back navigation cannot return to the
        // splash screen.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    startActivity(intent)
}

/**
 * Lets a caller holding the activity run the step from a coroutine. run suspends for the whole
 * delay.
 */
class ProceedToNextActivityCoroutine(private val activity: SplashActivity) {
    suspend fun run() = activity.proceedToNextActivity()
}
