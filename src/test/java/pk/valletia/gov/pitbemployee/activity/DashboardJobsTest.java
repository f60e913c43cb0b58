/*
 * Drives the logged-in dashboard under Robolectric. Each test logs in through AppHost, then works
 * the drawer, the Home tiles, the bell, the notification list, or push messages handed straight to
 * MyFirebaseMessagingService. Results are checked in three places: the navigation controller's
 * current destination, the app database through the query helper, and the stub HR server. Every
 * click or delivery is followed by until or AppHost.run, so that posted work, replies and
 * transitions settle before any assert reads the screen. The package-visible helpers tap,
 * destination and front read state back for the assertions.
 */
package pk.valletia.gov.pitbemployee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.AYESHA;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.PASSWORD;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.app;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.openDrawer;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.prefs;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.query;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.server;
import static pk.valletia.gov.pitbemployee.activity.SessionJobsTest.until;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.DashboardAdapter;
import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.firebase.MyFirebaseMessagingService;
import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.model.NotificationModel;
import pk.valletia.gov.pitbemployee.view.notification.NotificationListFragment;

/** J9, J10, J22-J24: the dashboard and its drawer, Home, notifications and push messages. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * AppHost.session() returns a JUnit ExternalResource, so its before step runs ahead of every
     * test and its after step follows it, even when the test fails.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    @Test
    public void theDrawerShowsTheUserAndMovesBetweenSections() {
        // The login returns the dashboard in front. The drawer header fills in later, so the test
        // waits for the designation text rather than reading the header at once.
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        View drawer = dashboard.binding.navView;
        openDrawer(dashboard);
        until(dashboard, () -> AppHost.texts(drawer).contains("Team Lead"));
        String shown = AppHost.texts(drawer);
        // The username line must be followed directly by the designation line, which checks their
        // order as well as their text. The failure message is the whole drawer text.
        assertTrue(shown, shown.contains("ayesha.khan\nTeam Lead\n") && shown.contains("Profile"));
        // A scale below 1 shows that the drawer's slide moved the content, which happens only if
        // openDrawer advanced the frames.
        assertTrue("the content shrinks as the drawer slides", dashboard.binding.contentLayout.getScaleX() < 1f);

        // These are parallel arrays. The label at index i is clicked, and the id at index i must
        // become the current destination, so both arrays must keep the same order and length.
        int[] expected = {R.id.notificationListFragment, R.id.nav_profile, R.id.settingsFragment, R.id.nav_home};
        String[] items = {"Notifications", "Profile", "Settings", "Home"};
        for (int i = 0; i < items.length; i++) {
            // The drawer closes after each selection, so it is opened again on every round.
            openDrawer(dashboard);
            AppHost.click(drawer, items[i]);
            int screen = expected[i];
            // The id is copied into screen because the lambda cannot capture the changing loop
            // index i.
            until(dashboard, () -> destination(dashboard) == screen);
            assertEquals(items[i], expected[i], destination(dashboard));
        }
    }

    @Test
    public void homeShowsTheTilesOfTheRolesEachOpensItsScreenAndTheBellAndBadge() {
        // A second account is used here. The wait covers both the adapter being attached and the
        // badge becoming visible.
        DashboardActivity dashboard = AppHost.login("bilal.ahmed@hr.example.com", PASSWORD);
        RecyclerView list = dashboard.findViewById(R.id.rvDashboard);
        until(dashboard, () -> list.getAdapter() != null && dashboard.binding.tvBadgeCount.getVisibility() == View.VISIBLE);
        StringBuilder tiles = new StringBuilder();
        // Reads the adapter's items list rather than the rendered rows, so tiles that are off
        // screen are counted too.
        for (DashboardItem tile : ((DashboardAdapter) list.getAdapter()).items) {
            tiles.append(tile.getItemName()).append('\n');
        }
        // Order matters. The six names must come in exactly this sequence, each followed by a
        // newline.
        assertEquals("Attendance\nProfile\nMy Leaves\nMy Letters\nFeedback\nHelp Buddy\n", tiles.toString());
        String badge = query("select badge_count from config_response");
        // The stored badge must be non-zero and shown verbatim. A stored "0" fails even if the
        // view matches it.
        assertTrue(!"0".equals(badge) && badge.equals(dashboard.binding.tvBadgeCount.getText().toString()));

        int[] screens = {R.id.attendanceFragment, R.id.nav_profile, R.id.myLeavesFragment, R.id.letterDashboardFragment,
                R.id.feedbackFragment, R.id.galteRixFragment};
        String[] names = {"Attendance", "Profile", "My Leaves", "My Letters", "Feedback", "Help Buddy"};
        for (int i = 0; i < names.length; i++) {
            ((RecyclerView) dashboard.findViewById(R.id.rvDashboard)).scrollToPosition(i);
            AppHost.run(dashboard, 200);
            AppHost.click(dashboard.findViewById(R.id.rvDashboard), names[i]);
            int screen = screens[i];
            until(dashboard, () -> destination(dashboard) == screen);
            assertEquals(names[i], screens[i], destination(dashboard));
            // Popping returns to Home, so every tile is clicked from the same screen. The 300 ms
            // run lets the transition finish before the next round.
            dashboard.navController.popBackStack();
            AppHost.run(dashboard, 300);
        }
        // The toolbar bell is a second route to the notification list, besides the drawer item.
        dashboard.binding.ivNotification.performClick();
        until(dashboard, () -> destination(dashboard) == R.id.notificationListFragment);
        assertEquals(R.id.notificationListFragment, destination(dashboard));
    }

    @Test
    public void notificationsAreListedMarkedReadAndOpenTheirScreen() {
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        until(dashboard, () -> dashboard.binding.tvBadgeCount.getVisibility() == View.VISIBLE);
        dashboard.binding.ivNotification.performClick();
        // Opening the list marks everything read on the server, so the wait is on the server's
        // unread count for EMP-1001 and not on the view.
        until(dashboard, () -> server().unreadNotifications("EMP-1001") == 0);
        // The cast holds only while the navigation host's primary fragment is the notification
        // list.
        NotificationListFragment list = (NotificationListFragment) front(dashboard);
        List<NotificationModel.PushNotification> rows = list.getAdapter().getCurrentList();
        int at = 0;
        while (!"4".equals(rows.get(at).getNotificationType())) at++;
        NotificationModel.PushNotification leave = rows.get(at);
        ((RecyclerView) list.requireView().findViewById(R.id.rvNotification)).scrollToPosition(at);
        AppHost.run(dashboard, 200);
        assertTrue(AppHost.texts(list.requireView()).contains(leave.getMessage()));
        assertEquals(0, server().unreadNotifications("EMP-1001"));
        // The locally stored badge is reset to "0" together with the server's read state.
        assertEquals("0", query("select badge_count from config_response"));

        // Clicking the row by its message must open leaveRequestFragment with the row's type and
        // id in the arguments type and row_id.
        AppHost.click(list.requireView(), leave.getMessage());
        until(dashboard, () -> destination(dashboard) == R.id.leaveRequestFragment);
        assertEquals(R.id.leaveRequestFragment, destination(dashboard));
        Bundle args = dashboard.navController.getCurrentBackStackEntry().getArguments();
        assertEquals("4", args.getString("type"));
        assertEquals(leave.getId(), args.getString("row_id"));
        // Pops back to Home and keeps Home itself, because inclusive is false. With the badge at
        // zero, the badge view goes GONE.
        dashboard.navController.popBackStack(R.id.nav_home, false);
        until(dashboard, () -> dashboard.binding.tvBadgeCount.getVisibility() == View.GONE);
        assertEquals(View.GONE, dashboard.binding.tvBadgeCount.getVisibility());
    }

    @Test
    public void aPushMessageStoresTheBadgeNotifiesAndItsTapOpensTheRelatedScreen() {
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        until(dashboard, () -> dashboard.binding.tvBadgeCount.getVisibility() == View.VISIBLE);
        // Robolectric builds and creates the service outside any app flow. onMessageReceived is
        // then called directly, as if the push had arrived.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Only the second message carries a badge value. After both, the stored and the shown
        // badge must read 7.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("notification_type", "2").addData("row_id", "301")
                .addData("title", "Letter approved").addData("message", "Your letter was approved").build());
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("notification_type", "5").addData("row_id", "501")
                .addData("title", "Leave approved").addData("message", "Your leave was approved").addData("badge", "7").build());
        // contentEquals compares the CharSequence from getText without converting it to a String
        // first.
        until(dashboard, () -> "7".contentEquals(dashboard.binding.tvBadgeCount.getText()));
        assertEquals("7", query("select badge_count from config_response"));
        assertEquals("7", dashboard.binding.tvBadgeCount.getText().toString());

        // The tap opens the Dashboard; it is singleTop and in front, so the host hands it the intent.
        Intent tap = tap("Leave approved");
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
        // The dashboard must react to the new intent by opening myLeavesFragment, with row_id 501
        // from the tapped push.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, tap);
        until(dashboard, () -> destination(dashboard) == R.id.myLeavesFragment);
        assertEquals(R.id.myLeavesFragment, destination(dashboard));
        assertEquals("501", dashboard.navController.getCurrentBackStackEntry().getArguments().getString("row_id"));
        // The older notification still carries its own item.
        Intent older = tap("Letter approved");
        assertEquals("2", older.getStringExtra("type"));
        assertEquals("301", older.getStringExtra("row_id"));
    }

    /** J22: a push arrives on Home and the device is turned at once; the rebuilt Home shows the new badge. */
    @Test
    public void homeTurnedJustAfterAPushShowsItsBadge() {
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        until(dashboard, () -> dashboard.binding.tvBadgeCount.getVisibility() == View.VISIBLE);
        // The same badge-carrying push as in the previous test, delivered while Home is in front.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("x")
                .addData("notification_type", "5").addData("row_id", "501").addData("title", "Leave approved")
                .addData("message", "Your leave was approved").addData("badge", "7").build());
        shadowOf(Looper.getMainLooper()).idle();   // the broadcast reaches Home; the device turns within its half second
        // The rotated activity is a new instance, so every later check reads turned and not
        // dashboard.
        DashboardActivity turned = (DashboardActivity) AppHost.rotate(dashboard);
        until(turned, () -> "7".contentEquals(turned.binding.tvBadgeCount.getText()));
        // A further second of running lets any delayed change to the badge show up before the
        // final asserts.
        AppHost.run(turned, 1000);
        assertEquals(R.id.nav_home, destination(turned));
        assertEquals("7", turned.binding.tvBadgeCount.getText().toString());
    }

    /** Taps the shown notification with this title and returns the intent it starts. */
    static Intent tap(String title) {
        // The shadow of the notification manager lists every notification posted so far in this
        // test.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Titles are matched exactly through EXTRA_TITLE. The first match in the shadow's list
            // wins.
            if (!title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) continue;
            try {
                // Sending the content PendingIntent makes Robolectric record the started activity,
                // which getNextStartedActivity then returns. A send failure is rethrown as an
                // AssertionError, so the test fails with its cause.
                notification.contentIntent.send();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return shadowOf(app()).getNextStartedActivity();
        }
        // Reached only when no posted notification has this title.
        throw new AssertionError("no notification titled " + title);
    }

    @Test
    public void aNewPushTokenIsStoredAndSentToTheServer() {
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        // onNewToken is called directly. The wait is on the server holding the new token for
        // EMP-1001, after which the local preference must hold it too.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-2");
        until(dashboard, () -> "token-2".equals(server().deviceToken("EMP-1001")));
        assertEquals("token-2", prefs().getString("fcm_token_key", null));
        assertEquals("token-2", server().deviceToken("EMP-1001"));
    }

    static int destination(DashboardActivity dashboard) {
        // Returns the id of the navigation controller's current destination, for comparison with
        // R.id values. A null current destination ends in a NullPointerException.
        return dashboard.navController.getCurrentDestination().getId();
    }

    static Fragment front(DashboardActivity dashboard) {
        // Goes through the fragment at nav_host_fragment to its child manager, whose primary
        // navigation fragment is the screen shown. The result is null if no primary fragment is
        // set.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
