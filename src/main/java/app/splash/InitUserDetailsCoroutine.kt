/*
 * Reads the stored user details. If a record exists, the view model loads user data; otherwise
 * navigation starts at once.
 */
package app.splash

import pk.valletia.gov.pitbemployee.activity.SplashActivity

suspend fun SplashActivity.initUserDetails() {
    val userDetailModel = viewModel.repository.getUserDetails()
    if (userDetailModel != null) {
        viewModel.loadUserData()
    } else {
        SplashActivity.startNavigation(this)
    }
}

class InitUserDetailsCoroutine(private val activity: SplashActivity) {
    suspend fun init() = activity.initUserDetails()
}
