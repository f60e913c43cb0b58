/*
 * Tests the profile and feedback screens from the Home tiles after logging in, and talks to the
 * server straight over HTTP to check what it stored. Every test goes the same way: open finds and
 * taps the tile, waits until the navigation host shows a screen other than HomeFragment, and
 * returns that screen's data binding so the test can drive its views. The until helper paces all
 * waiting by running the app in steps of 200. The helpers server, call and obj build a logged-in
 * JSON request with OkHttp, putting the login's token and employee code into the body of the next
 * call.
 */
package pk.valletia.gov.pitbemployee.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.FeedbackBinding;
import app.ui.binding.ProfileBinding;
import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.view.home.HomeFragment;

/** Profile (J25, J26) and feedback (J31), from the Home tiles after logging in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedbackJobsTest {
    /**
     * The account most tests log in as; editsMyProfile also checks what the server stored for it.
     */
    private static final String AYESHA = "ayesha.khan@hr.example.com";

    /**
     * JUnit wraps each test in this rule, so every test starts from the session AppHost.session()
     * sets up.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    /** Lets the app run until the condition holds, or fails after a while. */
    static void until(Activity front, BooleanSupplier done) {
        // At most 50 rounds of AppHost.run(front, 200), stopping early once done holds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) AppHost.run(front, 200);
        // The condition is read once more, so a test that runs out of rounds fails here.
        assertTrue(done.getAsBoolean());
    }

    private static Fragment shown(DashboardActivity dashboard) {
        // The screen shown by navigation is the primary fragment in the child manager of the
        // nav_host_fragment host.
        Fragment host = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the Home tile (scrolling the tiles to it) and returns the screen's binding. */
    static <T extends androidx.databinding.ViewDataBinding> T open(DashboardActivity dashboard, String tile) {
        until(dashboard, () -> {
            RecyclerView tiles = dashboard.findViewById(R.id.rvDashboard);
            if (tiles == null || tiles.getAdapter() == null) return false;
            // If the tile is not yet laid out, the tile list is scrolled to its last item, and the
            // next round of until looks again.
            if (AppHost.find(tiles, tile) == null) tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
            return AppHost.find(tiles, tile) != null;
        });
        AppHost.click(dashboard.findViewById(R.id.rvDashboard), tile);
        // Waits until navigation has left HomeFragment and the new screen has its view, as the
        // binding is taken from that view.
        until(dashboard, () -> !(shown(dashboard) instanceof HomeFragment) && shown(dashboard).getView() != null);
        // The binding type comes from the caller's target, so a wrong type would fail with a
        // ClassCastException at the caller.
        return DataBindingUtil.getBinding(shown(dashboard).getView());
    }

    /** What the stand-in server answers to a call made with the user's own session. */
    static JsonObject server(String op, String email, String password, JsonObject body) throws Exception {
        // Every call first logs in as that user; with a null body, the login answer itself is
        // returned, which holds the stored profile fields.
        JsonObject me = call("login", obj("login_identity", email, "login_password", password));
        if (body == null) return me;
        // The token and employee code of this login go into the body, so the call acts as that
        // user.
        body.addProperty("access_token", me.get("access_token").getAsString());
        body.addProperty("custom_emp_code", me.get("emp_code").getAsString());
        return call(op, body);
    }

    private static JsonObject call(String op, JsonObject body) throws Exception {
        // The key, address, API key and basic-auth credentials all come from environment
        // variables, which must be set for these calls to reach the server.
        body.addProperty("app_key", System.getenv("HR_APP_SIGNING_KEY"));
        Request request = new Request.Builder().url(System.getenv("HR_BASE_URL") + op)
                .header("X-API-KEY", System.getenv("HR_API_KEY"))
                .header("Authorization", okhttp3.Credentials.basic(System.getenv("HR_AUTH_USERNAME"), System.getenv("HR_AUTH_PASSWORD")))
                .post(RequestBody.create(MediaType.parse("text/plain"), body.toString())).build();
        // try-with-resources closes the response once its body has been read and parsed as a JSON
        // object.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        // Takes the arguments as key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** J25: the stored user's details, the date of joining as the app formats it, and the two spinners. */
    @Test
    public void showsMyProfile() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ProfileBinding profile = open(dashboard, "Profile");
        // Five religion entries show that the profile and its lists have loaded before the text is
        // read.
        until(dashboard, () -> profile.spinnerReligion.getCount() == 5);
        String shown = AppHost.texts(profile.getRoot());
        assertTrue(shown, shown.contains("15-Mar-2016") && shown.contains("45-B Johar Town, Lahore") && shown.contains("03001234001"));
        assertEquals("Single", profile.spinnerMaritalStatus.getSelectedItem());
        assertEquals("Islam", profile.spinnerReligion.getSelectedItem());
    }

    /**
     * J26: the app's checks refuse before any call; a valid edit is stored by the server and in the
     * app. A user without the edit role (926) has no "Edit Profile".
     */
    @Test
    public void editsMyProfile() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ProfileBinding profile = open(dashboard, "Profile");
        until(dashboard, () -> profile.spinnerReligion.getCount() == 5);
        // The first click turns the form to editing, and each later click runs the checks.
        profile.btnUpdate.performClick();
        profile.etResidenceAddress.setText("");
        profile.btnUpdate.performClick();
        assertEquals("Please enter your address.", ShadowToast.getTextOfLatestToast());
        profile.etResidenceAddress.setText("12 Canal View, Lahore");
        profile.etMobile.setText("");
        profile.btnUpdate.performClick();
        assertEquals("Please enter your number.", ShadowToast.getTextOfLatestToast());
        profile.etMobile.setText("0300765");
        profile.btnUpdate.performClick();
        assertEquals("Please enter your 11 digit number.", ShadowToast.getTextOfLatestToast());
        // A null dialog after the three refusals shows the checks stopped before any confirmation
        // or call.
        assertNull(AppHost.dialog());

        profile.etMobile.setText("03007654321");
        profile.spinnerMaritalStatus.setSelection(1);
        profile.btnUpdate.performClick();
        // The update goes out only after Yes in the confirmation dialog.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Yes");
        until(dashboard, () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppHost.dialog());
        // After a save the button reads Edit Profile again, so the form has left editing.
        assertEquals("Edit Profile", profile.btnUpdate.getText().toString());

        // A null body returns the fresh login answer, which holds the profile as the server now
        // stores it.
        JsonObject stored = server("login", AYESHA, "Test@1234", null);
        assertEquals("12 Canal View, Lahore", stored.get("residence_address").getAsString());
        assertEquals("03007654321", stored.get("mobile").getAsString());
        // Spinner position 1 is stored as Married, from the Single shown at first.
        assertEquals("Married", stored.get("marital_status").getAsString());

        // Going back and reopening reads the profile again, so the new values must come from the
        // app's stored user.
        dashboard.onBackPressed();
        ProfileBinding reopened = open(dashboard, "Profile");
        until(dashboard, () -> AppHost.texts(reopened.getRoot()).contains("12 Canal View, Lahore")
                && AppHost.texts(reopened.getRoot()).contains("03007654321") && AppHost.texts(reopened.getRoot()).contains("Married"));

        dashboard.logout();
        // After logout a different account signs in, one without the role to edit.
        DashboardActivity sara = AppHost.signIn(dashboard, "sara.iqbal@hr.example.com", "Test@1234");
        ProfileBinding hers = open(sara, "Profile");
        until(sara, () -> AppHost.texts(hers.getRoot()).contains("5 Gulberg III, Lahore"));
        assertEquals(View.GONE, hers.btnUpdate.getVisibility());
    }

    /** J26: the server's refusal is shown, and no progress dialog is left spinning. */
    @Test
    public void showsTheServersRefusal() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ProfileBinding profile = open(dashboard, "Profile");
        until(dashboard, () -> profile.spinnerReligion.getCount() == 5);
        profile.btnUpdate.performClick();
        // The app's length and empty checks are not met by this text alone, so it is the server
        // that refuses the number.
        profile.etMobile.setText("0300-CALL-ME");
        profile.btnUpdate.performClick();
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "Yes");
        until(dashboard, () -> "Please enter a valid mobile number".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog is left after the refusal, the progress dialog included.
        assertNull(AppHost.dialog());
    }

    /** J31: a subject is required; with one, the message and a picked file reach the server. */
    @Test
    public void sendsFeedbackWithAFile() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        FeedbackBinding feedback = open(dashboard, "Feedback");
        // Six subject entries mean the list has loaded; position 0 is the empty choice refused
        // below.
        until(dashboard, () -> feedback.subjectSpinner.getCount() == 6);
        feedback.send.performClick();
        assertEquals("Please Select Subject", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.dialog());

        // Position 4 is the subject that the confirmation names as IT Support.
        feedback.subjectSpinner.setSelection(4);
        feedback.message.setText("The VPN drops every hour");
        feedback.selectFile.performClick();
        // The file is written only after the picker was started, and before the result that points
        // to it comes back.
        File log = new File(dashboard.getCacheDir(), "vpn-log.txt");
        Files.writeString(log.toPath(), "12:00 disconnected");
        // peekNextStartedActivityForResult gives the intent the file picker was started with, so
        // the result is tied to that request.
        Intent pick = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(log)));
        assertEquals("vpn-log.txt", feedback.fileNameText.getText().toString());
        feedback.send.performClick();
        until(dashboard, () -> AppHost.dialog() != null && AppHost.find(AppHost.dialog().getWindow().getDecorView(), "OK") != null);
        String shown = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your feedback for") && shown.contains("IT Support"));
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        // After OK the form resets: the spinner returns to position 0 and the message is emptied.
        assertEquals(0, feedback.subjectSpinner.getSelectedItemPosition());
        assertEquals("", feedback.message.getText().toString());

        // An empty JsonObject body makes server log in as this account and then fetch its
        // notifications.
        JsonObject inbox = server("notifications", "imran.malik@hr.example.com", "Manager#2024", new JsonObject());
        boolean stored = false;
        for (JsonElement n : inbox.getAsJsonArray("push_notifications")) {
            // With |= any one matching notification is enough; the title and the message with its
            // file name must match in the same notification.
            stored |= n.getAsJsonObject().get("title").getAsString().equals("New feedback: IT Support")
                    && n.getAsJsonObject().get("message").getAsString().contains("The VPN drops every hour [attachment: vpn-log.txt]");
        }
        assertTrue(inbox.toString(), stored);
    }
}
