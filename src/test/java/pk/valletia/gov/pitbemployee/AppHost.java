/*
 * Drives the app under Robolectric from a test. reset() starts an HrServer on the port of
 * HR_BASE_URL and clears the database singleton. launch() builds activities and keeps their
 * controllers, and run() advances the main looper and opens each activity the app starts.
 * runUntil, login and signIn combine these steps, while click, find, dialog and texts read what
 * the user would see. The server and the controller map are static, so a test must begin with
 * reset(), for example through session().
 */
package pk.valletia.gov.pitbemployee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.LoginBinding;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.activity.LoginActivity;
import pk.valletia.gov.pitbemployee.activity.SplashActivity;
import pk.valletia.gov.pitbemployee.database.DbManager;
import stub.hr.HrServer;

/**
 * Plays Android's part for the app under Robolectric: starts the stand-in server, launches the
 * activities the app starts, and runs the main looper while the server's replies come in.
 */
public final class AppHost {
    private static HrServer server;
    /**
     * Maps each launched activity to its controller, because rotate() needs the controller to
     * recreate that activity.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private AppHost() {
    }

    /** A fresh stand-in server on the port of HR_BASE_URL, and no database left from a test before. */
    public static void reset() {
        reset(null);
    }

    /** As reset(), with the stand-in server's seed data (HR_DATA) changed first, e.g. to hold no letter templates. */
    public static void reseed(Consumer<JsonObject> change) {
        try {
            // HR_DATA names the seed JSON file. The change is applied to a parsed copy that is
            // written to a new temp file, so the original seed file is never altered.
            JsonObject data = JsonParser.parseString(Files.readString(Paths.get(System.getenv("HR_DATA")))).getAsJsonObject();
            change.accept(data);
            Path seed = Files.createTempFile("hr-data", ".json");
            Files.writeString(seed, data.toString());
            reset(seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void reset(Path seed) {
        if (server != null) server.stop();
        controllers.clear();
        // Only the port of HR_BASE_URL is used. A URL with no explicit port gives -1 from
        // URI.getPort().
        int port = URI.create(System.getenv("HR_BASE_URL")).getPort();
        server = seed == null ? HrServer.start(port) : HrServer.start(port, seed);
        // Closing and nulling the DbManager singleton makes the app open its database again
        // instead of keeping the previous test's connection.
        if (DbManager.instance != null) DbManager.instance.close();
        DbManager.instance = null;
    }

    /** reset() before each test and stop() after it. */
    public static ExternalResource session() {
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    /** The stand-in server that reset() started. */
    public static HrServer server() {
        return server;
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
        if (DbManager.instance != null) DbManager.instance.close();
        DbManager.instance = null;
    }

    /** Starts the app from its launcher activity. */
    public static Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return launch(intent);
    }

    public static Activity launch(Intent intent) {
        try {
            // The activity class is looked up by name from the intent's component, so the intent
            // must be explicit; an implicit intent has no component and fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the device, as a user does: Android rebuilds the activity in front from its saved state and returns the new one. */
    public static Activity rotate(Activity front) {
        // The controller is moved from the old activity key to the new one, because
        // configurationChange may recreate the activity, after which get() returns the new
        // instance.
        ActivityController<? extends Activity> controller = controllers.remove(front);
        Configuration turned = new Configuration(front.getResources().getConfiguration());
        // The orientation flips: landscape becomes portrait, and anything else becomes landscape.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned).visible();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Lets the app run for about the given time and returns the activity in front. */
    public static Activity run(Activity front, long millis) {
        // The loop is bounded by wall-clock time. Each turn idles the looper for 100 ms of Android
        // time and sleeps 20 ms, so run(front, 1000) makes at most about 50 turns.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each turn launches at most one started activity from the queue. The returned
            // activity is therefore the latest one launched.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) front = launch(next);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return front;
    }

    /** Runs until the activity in front is of the given type, or fails after a while. */
    public static <T extends Activity> T runUntil(Activity front, Class<T> type) {
        // Makes up to 50 runs of 200 ms each, about ten seconds, before failing with the class
        // actually reached.
        for (int i = 0; i < 50 && !type.isInstance(front); i++) front = run(front, 200);
        if (!type.isInstance(front)) throw new AssertionError("reached " + front.getClass().getSimpleName() + ", not " + type.getSimpleName());
        return type.cast(front);
    }

    /** From the app's start: accepts the disclosure and logs in on the login screen, as a user does. */
    public static DashboardActivity login(String email, String password) {
        Activity front = launchApp();
        for (int i = 0; i < 50 && dialog() == null; i++) front = run(front, 200);
        click(dialog().getWindow().getDecorView(), "I agree");
        return signIn(front, email, password);
    }

    /** Logs in on the login screen that the app reaches from the activity in front. */
    public static DashboardActivity signIn(Activity front, String email, String password) {
        LoginActivity login = runUntil(front, LoginActivity.class);
        LoginBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.usernameInput.setText(email);
        binding.passwordInput.setText(password);
        binding.loginButton.performClick();
        return runUntil(login, DashboardActivity.class);
    }

    /** Taps the visible view that shows the text (or whose nearest clickable parent does). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    public static View find(View view, String text) {
        // Hidden or gone subtrees are skipped entirely. The search is depth-first in child order,
        // so the first match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match, compared by content, so a Spanned text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text that the view's visible part shows, one line per text view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
