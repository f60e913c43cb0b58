/*
 * Drives the attendance reminder settings end to end under Robolectric, checking what lands in the
 * default shared preferences, the shadow alarm manager and the notification list. Each test logs
 * in through AppHost and opens Settings from the drawer with openSettings. The edit test also
 * opens the reminder screen with openReminder. until() then advances the app until the expected
 * state appears. stored() reads a reminder back from its Gson JSON, and scheduled() renders every
 * pending alarm as one sorted string, so a single assertion compares a whole schedule. The first
 * switch maps to pref_check_in and the second to pref_check_out.
 */
package pk.valletia.gov.pitbemployee.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.firebase.AlarmReceiver;
import pk.valletia.gov.pitbemployee.model.AttendanceReminderModel;
import pk.valletia.gov.pitbemployee.view.attendance.AttendanceFragment;

/**
 * Attendance reminders (J27-J30), from the drawer's Settings after logging in, on a device whose
 * language is not English (Arabic, with its own am/pm markers and digits): the app stores the
 * times and days in English and must read them so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ar-rEG")
public class ReminderJobsTest {
    /**
     * The application context; preferences, notifications and the alarm shadow all come from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real AlarmManager, through which the tests list, fire and drain the alarms the
     * app sets.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * As a JUnit rule, it wraps each test together with start(): its setup runs before start() and
     * its teardown after the test body.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    @Before
    public void start() {
        // A static switch, reset before every test so each begins with exact-alarm access granted;
        // the first test turns it off partway through to reach the permission dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }


    /** Lets the app run until the condition holds, or fails after a while. */
    private static void until(Activity front, BooleanSupplier done) {
        // Checks the condition before each round and stops after 50 calls of AppHost.run(front,
        // 200); the final assert checks once more, so a condition met in the last round still
        // passes.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) AppHost.run(front, 200);
        assertTrue(done.getAsBoolean());
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // With the Navigation component, the current destination is the primary navigation
        // fragment of the host's child manager, so this yields the screen on show.
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SettingsFragment openSettings(DashboardActivity dashboard) {
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        // Waiting for a view as well as the type lets callers read the fragment's binding as soon
        // as this returns.
        until(dashboard, () -> shown(dashboard) instanceof SettingsFragment && shown(dashboard).getView() != null);
        return (SettingsFragment) shown(dashboard);
    }

    private static ReminderFragment openReminder(DashboardActivity dashboard, SettingsFragment settings) {
        // This section opens the reminder stored under pref_check_out, as the edit test's
        // assertions show.
        settings.binding.rlSecondarySection.performClick();
        until(dashboard, () -> shown(dashboard) instanceof ReminderFragment && shown(dashboard).getView() != null);
        return (ReminderFragment) shown(dashboard);
    }

    /** The reminder stored under the key; off when none is stored. */
    private AttendanceReminderModel stored(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String json = prefs.getString(key, null);
        // A missing key yields an inactive model with empty time and days, so
        // stored(...).getActive() can be polled before anything is saved.
        return json == null ? new AttendanceReminderModel("", "", new ArrayList<>(), false) : new Gson().fromJson(json, AttendanceReminderModel.class);
    }

    /** The reminders' alarms as "action hh:mm;", in order. */
    private String scheduled() {
        // The sorted set orders lines by action and then time, so check_in comes before check_out,
        // and identical alarms collapse into one line.
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Every alarm must lie after now and at most a day ahead, the window a daily
            // reminder's next run falls in.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis()
                    && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 24 * 3600_000L);
            // Locale.US keeps the digits ASCII under the Arabic device locale; an alarm with
            // action check_in at 18:00 local time renders as "check_in 18:00;".
            out.add(String.format(java.util.Locale.US, "%s %02d:%02d;", shadowOf(alarm.operation).getSavedIntent().getAction(),
                    at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        return String.join("", out);
    }

    /** J27: the switches store the reminder and schedule or cancel its alarm; without exact-alarm access they flip back. */
    @Test
    public void switchesStoreAndScheduleTheReminders() {
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        SettingsFragment settings = openSettings(dashboard);
        // These are the defaults before anything is stored. The third label shows the check-in
        // time and the first label its days; the fourth and second labels do the same for
        // check-out.
        assertEquals("06:00 pm", settings.binding.tvThirdLabel.getText().toString());
        assertEquals("Everyday", settings.binding.tvFirstLabel.getText().toString());

        settings.binding.switchFirst.toggle();
        // Switching on stores pref_check_in as active and sets one alarm at the default 6 pm, i.e.
        // 18:00. Switching off marks it inactive and cancels the alarm.
        until(dashboard, () -> stored("pref_check_in").getActive());
        assertEquals("check_in 18:00;", scheduled());
        settings.binding.switchFirst.toggle();
        until(dashboard, () -> !stored("pref_check_in").getActive());
        assertEquals("", scheduled());

        // Without exact-alarm access, turning on the second switch asks for the permission instead
        // of storing anything.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        settings.binding.switchSecond.toggle();
        until(dashboard, () -> AppHost.dialog() != null);
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("Special Permission Required"));
        // Declining must flip the switch back, leave pref_check_out unwritten and set no alarm.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Cancel");
        until(dashboard, () -> !settings.binding.switchSecond.isChecked());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("pref_check_out", null));
        assertEquals("", scheduled());
    }

    /** J28: the pickers show the stored time; save stores time and days and reschedules; no day turns it off. */
    @Test
    public void editsAReminder() {
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        ReminderFragment reminder = openReminder(dashboard, openSettings(dashboard));
        // The values are hour 6, minute 0 and am/pm index 1; index 1 is pm, since the stored 9:05
        // pm later reads back with the same index.
        assertEquals(Arrays.asList(6, 0, 1), Arrays.asList(reminder.binding.pickerHour.getValue(),
                reminder.binding.pickerMinutes.getValue(), reminder.binding.pickerAmPm.getValue()));
        reminder.binding.pickerHour.setValue(9);
        reminder.binding.pickerMinutes.setValue(5);
        // The default days are all seven, so clicking Saturday and Sunday deselects them and
        // leaves Monday to Friday.
        reminder.binding.tvSaturday.performClick();
        reminder.binding.tvSunday.performClick();
        reminder.binding.btnUpdateReminder.performClick();
        until(dashboard, () -> shown(dashboard) instanceof SettingsFragment && shown(dashboard).getView() != null);
        assertEquals("Reminder Updated", ShadowToast.getTextOfLatestToast());
        AttendanceReminderModel saved = stored("pref_check_out");
        // The time is stored without a leading zero, and 9 pm becomes the alarm's 21:05 on the
        // 24-hour clock (9 + 12).
        assertEquals("9:05 pm", saved.getTime());
        assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri"), saved.getDays());
        assertEquals("check_out 21:05;", scheduled());
        SettingsFragment settings = (SettingsFragment) shown(dashboard);
        assertEquals("9:05 pm", settings.binding.tvFourthLabel.getText().toString());
        // Fewer than seven days shows Custom Days, and saving has also switched the check-out
        // reminder on.
        assertEquals("Custom Days", settings.binding.tvSecondLabel.getText().toString());
        assertTrue(settings.binding.switchSecond.isChecked());

        reminder = openReminder(dashboard, settings);
        assertEquals(Arrays.asList(9, 5, 1), Arrays.asList(reminder.binding.pickerHour.getValue(),
                reminder.binding.pickerMinutes.getValue(), reminder.binding.pickerAmPm.getValue()));
        for (android.view.View day : List.of(reminder.binding.tvMonday, reminder.binding.tvTuesday,
                reminder.binding.tvWednesday, reminder.binding.tvThursday, reminder.binding.tvFriday)) {
            day.performClick();
        }
        // Deselecting the remaining five days leaves none, and saving with no day turns the
        // reminder off.
        reminder.binding.btnUpdateReminder.performClick();
        // Only the type is awaited here, because nothing below reads the fragment's binding.
        until(dashboard, () -> shown(dashboard) instanceof SettingsFragment);
        assertEquals("Reminder Turned Off", ShadowToast.getTextOfLatestToast());
        assertFalse(stored("pref_check_out").getActive());
        assertEquals("", scheduled());
    }

    /** J29: the alarm posts the reminder, whose tap opens attendance, and re-arms; after logout it does nothing. */
    @Test
    public void theAlarmRemindsAndOpensAttendance() throws Exception {
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        openSettings(dashboard).binding.switchFirst.toggle();
        until(dashboard, () -> alarms.peekNextScheduledAlarm() != null);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(dashboard, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("CHECK-IN  Reminder", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // After posting, the receiver has set the alarm again, still for 18:00 and within the next
        // 24 hours.
        assertEquals("check_in 18:00;", scheduled());

        // Tapping the notification starts a new DashboardActivity, which AppHost.run returns as
        // the front activity and which must land on the attendance screen.
        posted.get(0).contentIntent.send();
        DashboardActivity opened = (DashboardActivity) AppHost.run(dashboard, 200);
        assertTrue(opened != dashboard);
        until(opened, () -> shown(opened) instanceof AttendanceFragment);

        opened.logout();
        // An explicit check_in broadcast to AlarmReceiver acts as the alarm going off after
        // logout.
        app.sendBroadcast(new Intent("check_in").setClass(app, AlarmReceiver.class));
        AppHost.run(opened, 500);
        // Once logged out, the receiver posts and re-arms nothing. The empty list also requires
        // the reminder posted earlier to be gone.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("", scheduled());
    }

    /** J30: after a reboot, BOOT_COMPLETED schedules the stored reminders again. */
    @Test
    public void bootReschedulesTheReminders() {
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        SettingsFragment settings = openSettings(dashboard);
        settings.binding.switchFirst.toggle();
        settings.binding.switchSecond.toggle();
        until(dashboard, () -> stored("pref_check_in").getActive() && stored("pref_check_out").getActive());
        // getNextScheduledAlarm removes the alarm it returns, unlike peekNextScheduledAlarm, so
        // this empty loop drains every pending alarm.
        while (alarms.getNextScheduledAlarm() != null) {
            // a reboot drops every alarm
        }
        // The implicit boot broadcast goes to whatever receiver the app declares for it, and that
        // receiver must rebuild both alarms from the stored reminders.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        until(dashboard, () -> alarms.getScheduledAlarms().size() == 2);
        // Both reminders still hold the default 6 pm, so both come back at 18:00, with check_in
        // sorted first.
        assertEquals("check_in 18:00;check_out 18:00;", scheduled());
    }
}
