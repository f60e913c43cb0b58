/*
 * Runs under Robolectric against a real database through DbHelper. It stores one user through the
 * DAO, then the badge count and the config, and checks that each getter returns what was stored.
 * The @After step closes the DbManager singleton and clears it, so the next test does not reuse
 * this open instance.
 */
package app.database

import app.shared.module.main.livedata.ResultCallback
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pk.valletia.gov.pitbemployee.database.DbManager
import pk.valletia.gov.pitbemployee.model.UserDetails
import pk.valletia.gov.pitbemployee.model.config.ConfigResponse
import pk.valletia.gov.pitbemployee.model.config.LeaveType
import pk.valletia.gov.pitbemployee.model.config.LetterTemplate
import pk.valletia.gov.pitbemployee.model.config.Religion
import pk.valletia.gov.pitbemployee.model.config.Version
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance

/** Stores a user and a config through DbHelper (built as BaseViewModel builds it) and reads them back. */
@RunWith(RobolectricTestRunner::class)
class DbHelperTest {

    @After
    fun closeDatabase() {
        DbManager.instance?.close()
        DbManager.instance = null
    }

    @Test
    fun storesUserAndConfigAndReadsThemBack() = runBlocking {
        val repository = DbHelper(RuntimeEnvironment.getApplication().applicationContext)
        // The user read back is compared whole with assertEquals, so the group and roles maps must
        // also come back equal after the round trip.
        val user = UserDetails(empId = "E-7", empCode = "1007", firstName = "Sana", accessToken = "tok-7",
            group = mapOf("3" to "Employee"), roles = mapOf("1063" to "Apply Leave", "1064" to "My Leaves"))
        val config = ConfigResponse(
            leaveBalance = listOf(LeaveBalance("1", leaveName = "Casual", remaining = "6")),
            leaveTypes = listOf(LeaveType("1", leaveName = "Casual", quota = "10"), LeaveType("2", leaveName = "Sick", quota = "8")),
            letterTemplates = listOf(LetterTemplate("5", "Experience letter")),
            religion = listOf(Religion("Islam"), Religion("Christianity")),
            hrisRequestSubject = listOf("Payroll", "IT"),
            badgeCount = "4",
            version = Version("8", "1", "0", "0"))

        // as LoginViewModel stores the user, then as BaseViewModel stores the config
        assertNotEquals(0L, repository.db!!.getUserDetailsDao().insert(user))
        repository.insertBadgeCount(config)
        repository.insertConfigData(config)

        // Each getter fills the LiveData or callback passed to it. The assertions read value
        // straight away, so the getter must have set it before returning.
        val userDetails = ResultCallback<UserDetails>()
        repository.observeUserDetails(userDetails)
        assertEquals(user, userDetails.value)
        val leaveTypes = MutableLiveData<List<LeaveType>>()
        repository.getLeaveTypes(leaveTypes)
        assertEquals(config.leaveTypes, leaveTypes.value)
        val religions = MutableLiveData<List<Religion>>()
        repository.getReligionDB(religions)
        // Religions are compared by title only, so only the order and the titles of the stored
        // list matter here.
        assertEquals(listOf("Islam", "Christianity"), religions.value!!.map { it.title })
        val balances = MutableLiveData<List<LeaveBalance>>()
        repository.getLeaveBalance(balances)
        assertEquals(config.leaveBalance, balances.value)
        val subjects = MutableLiveData<List<String>>()
        repository.getFeedbackSubjectsCount(subjects)
        assertEquals(listOf("Payroll", "IT"), subjects.value)
        val badge = MutableLiveData<String>()
        repository.getBadgeCount(badge)
        // The badge comes back as the string "4", taken from config.badgeCount.
        assertEquals("4", badge.value)
    }
}
