/*
 * Shared steps for the leave and letter job tests: tapping Home tiles, finding the screen in
 * front, waiting and reading results, simulating pushes, and calling the server directly. There
 * are two ways to wait: until advances the app in 200 ms AppHost.run steps for up to 20 s and then
 * 800 ms more, while soon idles the main looper in 10 ms steps so that the next action comes at
 * once. server logs in over HTTP on every call and then posts the named operation with that
 * session's token and code.
 */
package pk.valletia.gov.pitbemployee.view;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.firebase.MyFirebaseMessagingService;

/** Steps the leave and letter job tests share: Home tiles, the screen in front, and what the server holds. */
final class LeaveLetterSteps {
    private LeaveLetterSteps() {
    }

    /** Taps the Home tile with this name (scrolling the tile list to it), and waits until the screen shows the text. */
    static Fragment openTile(DashboardActivity dashboard, String name, String shows) {
        tapTile(dashboard, name);
        return loaded(dashboard, shows);
    }

    /** Taps the Home tile with this name, scrolling the tile list to it. */
    static void tapTile(DashboardActivity dashboard, String name) {
        // Home may still be loading after login, so the tile list and its adapter must exist
        // first.
        until(dashboard, () -> dashboard.findViewById(R.id.rvDashboard) != null
                && ((RecyclerView) dashboard.findViewById(R.id.rvDashboard)).getAdapter() != null);
        RecyclerView tiles = dashboard.findViewById(R.id.rvDashboard);
        // Scrolls one position at a time and stops as soon as the tile's text is found, or after
        // every position has been tried.
        for (int i = 0; i < tiles.getAdapter().getItemCount() && AppHost.find(tiles, name) == null; i++) {
            tiles.scrollToPosition(i);
            AppHost.run(dashboard, 100);
        }
        AppHost.click(tiles, name);
    }

    /** Runs the app in short steps only until the condition holds, so that what follows comes at once, as from a quick user. */
    static void soon(BooleanSupplier done) {
        // Up to 1000 rounds of 10 ms looper time plus 10 ms real sleep; the sleep lets replies on
        // other threads arrive.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("the app did not get there in 10 s");
    }

    /**
     * Scrolls the list to its end as a finger does, so that rows are reused for other requests;
     * then on each row shown (opened with a tap on its title) a tap on "No attachment" starts nothing.
     */
    static void noFileOpensAfterScrolling(DashboardActivity dashboard, RecyclerView list) {
        do {
            // Scrolls a third of the height per step until it cannot go further down, so rows are
            // recycled for other requests on the way.
            list.scrollBy(0, list.getHeight() / 3);
            AppHost.run(dashboard, 100);
        } while (list.canScrollVertically(1));
        int tapped = 0;
        // Only the rows attached now, the visible ones, are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.find(row, "No attachment") == null) {
                // A collapsed row does not show "No attachment", so its title is tapped to expand
                // it first.
                AppHost.click(row, title(row));
                AppHost.run(dashboard, 300);
            }
            // A row that still shows no "No attachment" has a file and is skipped.
            if (AppHost.find(row, "No attachment") == null) continue;
            AppHost.click(row, "No attachment");
            Intent opened = started();
            assertNull("a row without a file opened " + (opened == null ? "" : opened.getDataString()), opened);
            tapped++;
        }
        // Requiring at least one tapped row keeps the check from passing with nothing tested.
        if (tapped == 0) throw new AssertionError("no row without a file in\n" + AppHost.texts(list));
    }

    /** Whether the view (a screen's tab, say) shows the text yet; false while the screen or the view is not there. */
    static boolean shows(Supplier<View> view, String text) {
        try {
            // view.get() may throw, for example from requireView or a cast, while the screen is
            // still coming up; that counts as not yet.
            return AppHost.find(view.get(), text) != null;
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** The first text the row shows. */
    private static String title(View row) {
        return AppHost.texts(row).split("\n")[0];
    }

    /** Waits until the screen in front shows the text and no progress dialog is up. */
    static Fragment loaded(DashboardActivity dashboard, String shows) {
        // The text alone is not enough: the screen must also have a view and no progress dialog
        // may be up.
        until(dashboard, () -> screen(dashboard) != null && screen(dashboard).getView() != null && answered()
                && AppHost.find(screen(dashboard).getView(), shows) != null);
        return screen(dashboard);
    }

    /** Runs the app until the condition holds (the server's replies come in real time), then a little more for the screens' short delays. */
    static void until(DashboardActivity dashboard, BooleanSupplier done) {
        // 100 steps of 200 ms give the 20 s limit.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppHost.run(dashboard, 200);
        if (!done.getAsBoolean()) throw new AssertionError("the app did not get there in 20 s");
        AppHost.run(dashboard, 800);
    }

    /** No progress dialog is up: the app has its reply. */
    static boolean answered() {
        // Any other dialog, or none, counts as answered.
        return !(AppHost.dialog() instanceof ProgressDialog);
    }

    static Fragment screen(DashboardActivity dashboard) {
        // The nav host's primary navigation fragment is the screen in front.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View root(DashboardActivity dashboard) {
        return dashboard.getWindow().getDecorView();
    }

    /** The list row (a RecyclerView item) that shows this text. */
    static View row(View root, String text) {
        View view = AppHost.find(root, text);
        if (view == null) throw new AssertionError("no row shows \"" + text + "\"");
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * A push as the server sends it: the app's messaging service shows the notification, and the
     * user taps it (its intent is sent, and AppHost.run then launches what it starts).
     */
    static void push(DashboardActivity dashboard, String type, String rowId) {
        // The service builds the notification from the data fields, and the last notification
        // shown is the one tapped.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("hr@fcm").addData("notification_type", type).addData("row_id", rowId)
                .addData("title", "New request").addData("message", "A request waits for you").build());
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        try {
            shown.get(shown.size() - 1).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many of the lines of a texts() dump are exactly this text. */
    static int count(String texts, String line) {
        int n = 0;
        for (String each : texts.split("\n")) if (each.equals(line)) n++;
        return n;
    }

    /** The next activity the app started (the picker's or the viewer's intent), taken before AppHost.run consumes it. */
    static Intent started() {
        // getNextStartedActivity removes the intent from the queue, so a second call does not see
        // it; it returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Calls the stand-in server directly as this user (its own session), as a check of what it stored. */
    static JsonObject server(String email, String password, String op, Map<String, String> fields, File file, String filePart) {
        JsonObject login = new JsonObject();
        login.addProperty("login_identity", email);
        login.addProperty("login_password", password);
        login.addProperty("app_key", env("HR_APP_SIGNING_KEY"));
        // Every call logs in afresh, and the token and employee code from that reply go into the
        // operation's body.
        JsonObject user = post("login", RequestBody.create(MediaType.parse("text/plain"), login.toString()));
        String token = user.get("access_token").getAsString();
        String code = user.get("emp_code").getAsString();
        RequestBody body;
        // With a file the body is a multipart form with the file under filePart, and the fields
        // are added after the fixed parts; without a file it is JSON sent as text/plain.
        if (file != null) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("custom_emp_code", code).addFormDataPart("access_token", token)
                    .addFormDataPart("app_key", env("HR_APP_SIGNING_KEY"))
                    .addFormDataPart(filePart, file.getName(), RequestBody.create(MediaType.parse("application/pdf"), file));
            fields.forEach(parts::addFormDataPart);
            body = parts.build();
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("custom_emp_code", code);
            json.addProperty("access_token", token);
            json.addProperty("app_key", env("HR_APP_SIGNING_KEY"));
            fields.forEach(json::addProperty);
            body = RequestBody.create(MediaType.parse("text/plain"), json.toString());
        }
        return post(op, body);
    }

    static JsonObject server(String email, String password, String op) {
        return server(email, password, op, Map.of(), null, null);
    }

    private static JsonObject post(String op, RequestBody body) {
        // The URL is the base from the environment followed by the operation, for example the base
        // plus "my_leaves".
        Request.Builder request = new Request.Builder().url(System.getenv("HR_BASE_URL") + op).post(body);
        // The API key header is only sent when that variable is set.
        if (env("HR_API_KEY") != null) request.header("X-API-KEY", env("HR_API_KEY"));
        // String.valueOf turns an unset name or password into the text "null" rather than failing.
        request.header("Authorization", Credentials.basic(String.valueOf(env("HR_AUTH_USERNAME")), String.valueOf(env("HR_AUTH_PASSWORD"))));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply body must be a JSON object; an IOException is rethrown unchecked, so the
            // test fails at once.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String env(String name) {
        String value = System.getenv(name);
        // An empty variable is treated the same as an unset one.
        return value == null || value.isEmpty() ? null : value;
    }

    /** Taps the row's button and confirms with Yes. */
    static void decide(DashboardActivity dashboard, View tab, String name, String button) {
        AppHost.click(row(tab, name), button);
        AppHost.run(dashboard, 300);
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Yes");
        AppHost.run(dashboard, 100);
        // Waits until no progress dialog is up, that is until the server's reply to the decision
        // has been handled.
        until(dashboard, LeaveLetterSteps::answered);
    }

    /** Taps Apply and waits for the server's answer. */
    static void submit(DashboardActivity dashboard, View form) {
        AppHost.click(form, "Apply");
        // Waits for a dialog that is not a progress dialog: a confirmation or error shown after
        // the reply.
        until(dashboard, () -> AppHost.dialog() != null && answered());
    }
}
