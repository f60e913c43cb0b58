/*
 * Covers the app's start and session flows: the first-run disclosure, a start with a stored user,
 * the update prompt, session expiry, login validation, the password eye, forgot password and
 * logout. Tests start from AppHost.launchApp and move between screens with untilDialog, until and
 * AppHost.runUntil. They then check the database with query, the default preferences with prefs
 * and the stub HrServer with server. The helpers and account constants are package-visible and
 * imported by DashboardJobsTest, so changing how they wait or read changes both classes.
 */
package pk.valletia.gov.pitbemployee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ForgotPasswordBinding;
import app.ui.binding.LoginBinding;
import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.database.DbManager;
import stub.hr.HrServer;

/** J1-J8: the app's start, the disclosure, the update prompt, session expiry, login, forgot password, logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * The test account. The stub server's employee code for it is EMP-1001, as the asserts read
     * back.
     */
    static final String AYESHA = "ayesha.khan@hr.example.com";
    static final String PASSWORD = "Test@1234";

    /**
     * Each test runs between the before and after steps of AppHost's session resource.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    @Test
    public void firstRunAcceptsTheDisclosureOnceAndGoesToLogin() {
        Activity front = untilDialog(AppHost.launchApp(), "I agree");
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "I agree");
        AppHost.runUntil(front, LoginActivity.class);
        assertTrue(app().getSharedPreferences("disclosure", Context.MODE_PRIVATE).getBoolean("isDisclosure", false));

        // A second launch goes straight to Login and shows no dialog.
        AppHost.runUntil(AppHost.launchApp(), LoginActivity.class);
        assertNull("the disclosure is not shown again", AppHost.dialog());
    }

    @Test
    public void startWithAStoredUserRunsConfigProfileAndCarPoolSettingsThenOpensTheDashboard() {
        AppHost.login(AYESHA, PASSWORD);
        // Clears the config and route rows and makes the designation stale, so the restart must
        // fetch all of them again for the asserts to pass.
        sql("delete from route_tag", "delete from config_response", "update user_details set designation = 'old'");

        DashboardActivity dashboard = AppHost.runUntil(AppHost.launchApp(), DashboardActivity.class);
        // Team Lead comes back from the profile call, and its arrival is taken as the sign that
        // the start sequence has finished.
        until(dashboard, () -> "Team Lead".equals(query("select designation from user_details")));
        assertEquals("Team Lead", query("select designation from user_details"));
        assertEquals("1", query("select count(*) from config_response"));
        // At least one route_tag row must be back. The exact count is not fixed.
        assertNotEquals("0", query("select count(*) from route_tag"));
    }

    @Test
    public void aNewerAndroidVersionPromptsForcedOrOptionalUpdate() {
        // The second argument decides the kind of prompt the test expects: "0" gives an optional
        // prompt with Cancel, and "1" gives a forced one without it.
        server().announceAndroidVersion("9", "0");
        LoginActivity login = toLogin();
        login.binding.usernameInput.setText(AYESHA);
        login.binding.passwordInput.setText(PASSWORD);
        login.binding.loginButton.performClick();
        untilDialog(login, "Cancel");
        // Pausing and resuming while the prompt is up must not stack a second dialog.
        pauseAndResumeShowsNoSecondPrompt(login);
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Cancel");
        AppHost.runUntil(login, DashboardActivity.class);

        server().announceAndroidVersion("9", "1");
        Activity front = untilDialog(AppHost.launchApp(), "Update Application");
        assertNull("forced: no Cancel", AppHost.find(AppHost.dialog().getWindow().getDecorView(), "Cancel"));
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Update");
        // Update starts the store. Idling lets the click's work run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app()).getNextStartedActivity();
        // The store intent targets the market URI with this app's package name.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        pauseAndResumeShowsNoSecondPrompt(front);

        // Back to the optional setting: a third launch offers Cancel again and goes on to the
        // dashboard.
        server().announceAndroidVersion("9", "0");
        front = untilDialog(AppHost.launchApp(), "Cancel");
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Cancel");
        AppHost.runUntil(front, DashboardActivity.class);
    }

    @Test
    public void anExpiredSessionShowsTheDialogAndOkLogsOut() {
        AppHost.login(AYESHA, PASSWORD);
        // Ending the server's sessions makes the next launch meet an expired session.
        server().endSessions();
        Activity front = untilDialog(AppHost.launchApp(), "Session Expired");
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        LoginActivity login = AppHost.runUntil(front, LoginActivity.class);
        // The user row count is awaited after Login shows, because the clearing need not be done
        // by then.
        until(login, () -> "0".equals(query("select count(*) from user_details")));
        assertFalse(prefs().getBoolean("is_logged_in", true));
        assertEquals("0", query("select count(*) from user_details"));
    }

    @Test
    public void loginRefusesABadEmailShowsTheServersMessageAndStoresTheUser() {
        LoginActivity login = toLogin();
        LoginBinding binding = login.binding;
        binding.passwordInput.setText(PASSWORD);
        // Both an empty address and one without a domain are refused on the device with the same
        // toast.
        for (String email : new String[] {"", "ayesha.khan"}) {
            binding.usernameInput.setText(email);
            binding.loginButton.performClick();
            AppHost.run(login, 500);
            assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());
        }
        // Exactly two toasts means both presses only produced the local message. A server reply
        // would have added a third.
        assertEquals("no call was made", 2, ShadowToast.shownToastCount());

        binding.usernameInput.setText(AYESHA);
        binding.passwordInput.setText("wrong");
        binding.loginButton.performClick();
        // The wrong password reaches the server, and its reply is the third toast.
        until(login, () -> ShadowToast.shownToastCount() == 3);
        assertEquals("Invalid e-mail or password", ShadowToast.getTextOfLatestToast());

        binding.passwordInput.setText(PASSWORD);
        binding.loginButton.performClick();
        AppHost.runUntil(login, DashboardActivity.class);
        assertEquals("EMP-1001", query("select emp_code from user_details"));
        assertTrue(prefs().getBoolean("is_logged_in", false));
        // No password preference may be kept after a successful login.
        assertNull("the password is not kept", prefs().getString("password", null));
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        LoginActivity login = toLogin();
        // The eye toggles: the first press clears the transformation so the text shows, and the
        // second restores the password mask.
        View eye = login.findViewById(R.id.iv_eye);
        eye.performClick();
        assertNull(login.binding.passwordInput.getTransformationMethod());
        eye.performClick();
        assertTrue(login.binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordSendsTheEmailShowsTheMessageAndCloses() {
        LoginActivity login = toLogin();
        AppHost.click(login.getWindow().getDecorView(), "Forgot password?");
        ForgotPassActivity forgot = AppHost.runUntil(login, ForgotPassActivity.class);
        ForgotPasswordBinding binding = forgot.binding;
        // The address typed here is echoed in the toast, and the screen finishes after the reply.
        binding.inputField.setText("bilal.ahmed@hr.example.com");
        AppHost.click(forgot.getWindow().getDecorView(), "Submit");
        until(forgot, forgot::isFinishing);
        assertTrue(forgot.isFinishing());
        assertEquals("Password reset instructions have been sent to bilal.ahmed@hr.example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromTheDrawerClearsTheUserAndCancelsTheReminders() {
        // Exact alarms are allowed, so the reminder switches can schedule their alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        openDrawer(dashboard);
        AppHost.click(dashboard.binding.navView, "Settings");
        until(dashboard, () -> dashboard.findViewById(R.id.switch_check_in_alarm) != null);
        ((SwitchButton) dashboard.findViewById(R.id.switch_check_in_alarm)).toggle(false);
        ((SwitchButton) dashboard.findViewById(R.id.switch_check_out_alarm)).toggle(false);
        // After both switches are toggled, one alarm per switch is expected, two in all.
        AppHost.run(dashboard, 300);
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        openDrawer(dashboard);
        AppHost.click(dashboard.binding.navView, "Logout");
        // Logout asks for confirmation. Yes must lead to Login, with the user, both alarms and
        // pref_check_in gone.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Yes");
        LoginActivity login = AppHost.runUntil(dashboard, LoginActivity.class);
        until(login, () -> "0".equals(query("select count(*) from user_details")));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertFalse(prefs().getBoolean("is_logged_in", true));
        assertNull(prefs().getString("pref_check_in", null));
        assertEquals("0", query("select count(*) from user_details"));
    }

    // ---- helpers

    static Application app() {
        // Every helper reads the same Robolectric application, so its preferences and services are
        // the ones the app sees.
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The default shared preferences, where the login flag, the push token and the reminder
        // settings are read back.
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static HrServer server() {
        return AppHost.server();
    }

    /** Runs until a dialog showing the text is up; returns the activity in front. */
    static Activity untilDialog(Activity front, String text) {
        // Up to 50 rounds of 200 ms, about 10 s, stopping once a dialog is up and shows the text.
        // The returned activity is the one in front after the last round, which may differ from
        // the one passed in.
        for (int i = 0; i < 50 && (AppHost.dialog() == null || AppHost.find(AppHost.dialog().getWindow().getDecorView(), text) == null); i++) {
            front = AppHost.run(front, 200);
        }
        if (AppHost.dialog() == null) throw new AssertionError("no dialog showing \"" + text + "\"");
        return front;
    }

    /** The screen goes to the background (the store, another app) and comes back: its prompt stays single. */
    static void pauseAndResumeShowsNoSecondPrompt(Activity screen) {
        // Counts the dialogs shown so far. An equal count after the resume means no new dialog was
        // shown.
        int shown = ShadowDialog.getShownDialogs().size();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppHost.run(screen, 300);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Lets the app run until the condition holds (or about 10 s have passed). */
    static void until(Activity front, BooleanSupplier condition) {
        // 50 rounds of 200 ms give the 10 s bound. The condition is checked before each round, so
        // one that already holds costs no run. On timeout it returns quietly, which is why callers
        // assert afterwards.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) AppHost.run(front, 200);
    }

    /**
     * Opens the drawer with the toolbar's menu button; the host's frames move it on (each draw
     * pass calls computeScroll), which Robolectric doesn't draw.
     */
    static void openDrawer(DashboardActivity dashboard) {
        Toolbar toolbar = dashboard.binding.toolbar;
        // Clicks every ImageButton child of the toolbar, and the navigation button is among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = dashboard.binding.drawerLayout;
        // Up to 60 frames of 16 ms, about one second. Each frame idles the looper and steps the
        // drawer's scroll, stopping once the start drawer reports open.
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    static LoginActivity toLogin() {
        // Accepts the disclosure on a fresh launch and waits for Login, the common start for the
        // login-screen tests.
        Activity front = untilDialog(AppHost.launchApp(), "I agree");
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "I agree");
        return AppHost.runUntil(front, LoginActivity.class);
    }

    static void sql(String... statements) {
        // Runs each statement in turn on the writable database of DbManager's open helper.
        for (String statement : statements) DbManager.instance.getOpenHelper().getWritableDatabase().execSQL(statement);
    }

    static String query(String select) {
        try (Cursor cursor = DbManager.instance.getOpenHelper().getReadableDatabase().query(select)) {
            // Returns the first column of the first row as a string, or null when there is no row.
            // Try-with-resources closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
