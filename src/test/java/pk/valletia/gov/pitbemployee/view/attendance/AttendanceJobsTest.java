/*
 * Drives the Attendance screen of a logged-in session under Robolectric, the way a user would.
 * Each test begins in start(), which logs in and opens the screen, and then reads views by id
 * through view(), text() and grid() on the dashboard's window. Every click is followed by
 * AppHost.run for a set number of milliseconds, so the app's calls and redraws finish before
 * anything is read. fix() supplies the location through Robolectric's LocationManager shadow, and
 * answer() delivers permission results to the activity's own callback, as the system would.
 */
package pk.valletia.gov.pitbemployee.view.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.AttendanceItemBinding;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;

/** J11 and J12: the Attendance screen, reached from the Home tile after logging in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * Set anew by start() before every test; all the helpers read views from its window.
     */
    private DashboardActivity dashboard;

    @Rule
    public final ExternalResource host = AppHost.session();

    @Before
    public void start() {
        // The login returns the dashboard that every later click and wait goes through.
        dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        openAttendance();
    }

    /** J11: the month's summary and day grid; previous/next reload; a month without records says so. */
    @Test
    public void showsTheMonthAndMovesBetweenMonths() {
        LocalDate shown = LocalDate.now();
        // The screen opens on the current month, in the form month() builds.
        assertEquals(month(shown), text(R.id.tv_month_name));
        // The hour and present counts come from the server, so only their form is checked.
        assertTrue(text(R.id.time_loss).endsWith("HRS"));
        assertTrue(text(R.id.tvTotalPresent).matches("\\d+"));
        assertTrue(grid().getChildCount() > 0);
        // On the current month Next is disabled, so no later month can be opened.
        assertFalse(view(R.id.next_month).isEnabled());

        // previous() clicks, waits for the reload and returns the date one month earlier, so shown
        // always tracks the month the screen should show.
        shown = previous(shown);
        assertEquals(month(shown), text(R.id.tv_month_name));
        assertEquals(View.VISIBLE, grid().getVisibility());
        scrollsWithOnlyLateTimesInRed();
        // The app allows no next step from January.
        if (shown.getMonth() == Month.JANUARY) shown = previous(shown);
        // After at least one step back, Next must be enabled again.
        assertTrue(view(R.id.next_month).isEnabled());
        view(R.id.next_month).performClick();
        AppHost.run(dashboard, 800);
        shown = shown.plusMonths(1);
        assertEquals(month(shown), text(R.id.tv_month_name));

        // The server keeps 12 months of history: the month before it has no records.
        while (!shown.isBefore(LocalDate.now().withDayOfMonth(1).minusMonths(12))) shown = previous(shown);
        assertEquals("Attendance Record not found!!", text(R.id.tv_error));
        // While the error text shows, the day grid is hidden.
        assertEquals(View.GONE, grid().getVisibility());
    }

    /** J12: confirm, grant the permission asked for, one current fix; the server records it and the screen updates. */
    @Test
    public void marksAttendanceWithTheCurrentLocation() {
        // The count is read before marking, so the test checks for an increase of one instead of a
        // fixed number.
        int presents = Integer.parseInt(text(R.id.tvTotalPresent));
        // The fix is set before marking so a location is waiting once the permission is granted.
        fix(31.5204, 74.3587, false);
        markAndConfirm();
        // Holds the last request the app made through requestPermissions; null means the app asked
        // for nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertNotNull("the app asks for location permission", request);
        answer(request, PackageManager.PERMISSION_GRANTED);
        // 1500 ms covers reading the location and the server call.
        AppHost.run(dashboard, 1500);

        assertEquals("Attendance marked successfully", message());
        assertEquals(presents + 1, Integer.parseInt(text(R.id.tvTotalPresent)));
        String today = lastDay();
        // (?s) lets the dot match line breaks, so the time is found anywhere in the row's text.
        assertTrue(today, today.matches("(?s).*\\d\\d:\\d\\d [AP]M.*"));   // today's time in
        // The result dialog is closed before the screen is left.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Ok");

        // Stored on the server: the screen opened again shows today's time in.
        dashboard.onBackPressed();
        AppHost.run(dashboard, 300);
        // Reopening makes the screen load the month from the server again.
        openAttendance();
        assertEquals(presents + 1, Integer.parseInt(text(R.id.tvTotalPresent)));
        // Today's row must match exactly, which shows the time in was read back from the server.
        assertEquals(today, lastDay());
    }

    /** J12: a denied permission and a mock location both stop before any call. */
    @Test
    public void refusesWithoutPermissionOrWithAMockLocation() {
        // A snapshot of all screen text; the unchanged snapshot at the end shows that neither
        // refusal changed the screen.
        String before = AppHost.texts(root());
        fix(31.5204, 74.3587, false);
        markAndConfirm();
        // A denial leaves the permission ungranted in the shadow application.
        answer(shadowOf(dashboard).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        AppHost.run(dashboard, 800);
        // Refused for good (no rationale to show): the app offers its settings dialog.
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("Location Permission Required"));
        // Dismissed so that the next dialog() returns the mock-location dialog and not this one.
        AppHost.dialog().dismiss();

        // With the permission granted beforehand, the second mark goes straight to reading the
        // location and makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fix(31.5204, 74.3587, true);
        markAndConfirm();
        AppHost.run(dashboard, 800);
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("Mock Location Detected!!"));
        assertEquals(before, AppHost.texts(root()));
    }

    /** J12: a call the server refuses shows its message with Retry, which fetches the location again. */
    @Test
    public void aFailedMarkOffersRetry() {
        // The permission is granted first, so no permission request comes between the confirmation
        // and the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A latitude of 95 lies outside the valid range of -90 to 90.
        fix(95, 74.3587, false);   // a fix the server rejects
        markAndConfirm();
        AppHost.run(dashboard, 1500);
        assertEquals("Invalid location", message());

        // The good fix is set before Retry is tapped, because Retry reads the location again.
        fix(31.5204, 74.3587, false);
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Retry");
        AppHost.run(dashboard, 1500);
        assertEquals("Attendance marked successfully", message());
    }

    /**
     * Used at the start and again after Back in J12: 300 ms lets the dashboard settle, and 1500 ms
     * covers loading the month.
     */
    private void openAttendance() {
        AppHost.run(dashboard, 300);
        AppHost.click(root(), "Attendance");
        AppHost.run(dashboard, 1500);
    }

    /**
     * Mark opens a confirmation dialog. After Yes, 500 ms lets the app either ask for the
     * permission or read the location.
     */
    private void markAndConfirm() {
        AppHost.click(root(), "Mark Attendance");
        AppHost.run(dashboard, 200);
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Yes");
        AppHost.run(dashboard, 500);
    }

    /** The device's current GPS fix, as Android's location service holds it. */
    private static void fix(double latitude, double longitude, boolean mock) {
        // The application's location service, which is the one the app reads.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on so the service reports it as available.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // An accuracy of 5 m, the current wall time and the current elapsed-realtime clock make
        // the fix count as fresh.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setMock(mock);
        // Delivers the fix to any registered listeners and makes it the last known location.
        shadowOf(manager).simulateLocation(location);
    }

    private void answer(ShadowActivity.PermissionsRequest request, int result) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The shadow application is granted first, so that a permission check the app makes
            // afterwards sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result per requested permission, all with the same value.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private LocalDate previous(LocalDate shown) {
        view(R.id.previous_month).performClick();
        AppHost.run(dashboard, 800);
        return shown.minusMonths(1);
    }

    /**
     * Scrolls the day grid to its end as a finger does, so that its rows are reused for other days:
     * a time in after the office's 09:00 AM, or a time out before its 05:00 PM, and only such a
     * time, shows red.
     */
    private void scrollsWithOnlyLateTimesInRed() {
        androidx.recyclerview.widget.RecyclerView grid = grid();
        // The red is read from the app's resources so it can be compared with each row's current
        // text color.
        int red = ContextCompat.getColor(dashboard, R.color.attandance_light_red);
        // Parses times such as "09:15 AM"; Locale.US fixes the AM/PM markers.
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        do {
            // Scrolling a third of the height per pass recycles some rows every time. The do-while
            // makes at least one pass even when the grid fits on screen.
            grid.scrollBy(0, grid.getHeight() / 3);
            AppHost.run(dashboard, 100);
            for (int i = 0; i < grid.getChildCount(); i++) {
                AttendanceItemBinding day = DataBindingUtil.getBinding(grid.getChildAt(i));
                String in = day.dayText.getText().toString(), out = day.timeInText.getText().toString();
                // An empty time is never red. For example "09:01 AM" is after 09:00 and must be
                // red, while "09:00 AM" is not after it and must not be.
                assertEquals("in " + in, !in.isEmpty() && LocalTime.parse(in, clock).isAfter(LocalTime.of(9, 0)), day.dayText.getCurrentTextColor() == red);
                // Same rule for the second text, against 17:00: "04:59 PM" is red and "05:00 PM"
                // is not.
                assertEquals("out " + out, !out.isEmpty() && LocalTime.parse(out, clock).isBefore(LocalTime.of(17, 0)), day.timeInText.getCurrentTextColor() == red);
            }
        } while (grid.canScrollVertically(1));
    }

    /** The grid's last row (today), scrolled into view. */
    private String lastDay() {
        androidx.recyclerview.widget.RecyclerView grid = grid();
        // Scrolls to the adapter's last position, and takes the last attached child as that row.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppHost.run(dashboard, 200);
        return AppHost.texts(grid.getChildAt(grid.getChildCount() - 1));
    }

    private static String message() {
        // The standard message view of the alert dialog that is showing.
        TextView message = AppHost.dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private View root() {
        return dashboard.getWindow().getDecorView();
    }

    private View view(int id) {
        return root().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private androidx.recyclerview.widget.RecyclerView grid() {
        return (androidx.recyclerview.widget.RecyclerView) view(R.id.recycler_view_attandeance);
    }

    private static String month(LocalDate day) {
        // Gives the full English month name, a space and the four-digit year, as the month header
        // shows them.
        return day.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + day.getYear();
    }
}
