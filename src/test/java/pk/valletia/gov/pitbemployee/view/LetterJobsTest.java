/*
 * Drives the letter screens of the app end to end under Robolectric. Each test logs in through
 * AppHost, opens a screen from a Home tile with the LeaveLetterSteps helpers, and acts on the real
 * views. It then checks the shown text, toasts and dialogs, or the server's own record of the
 * requests. The rule in host gives each test its own session, and reseed changes the seeded data
 * before the login that reads it. The helpers at the end take a tab's view out of the request
 * list's pager and look up a pending request's id on the server, so pushes and decisions can be
 * matched to it.
 */
package pk.valletia.gov.pitbemployee.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.view.letter.ApplyLetterFragment;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListFragment;

/** A tall screen, so that every row of the short lists is laid out and visible at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LetterJobsTest {
    /**
     * The employee account that most tests log in as; it both holds letters of its own and
     * approves others' letters.
     */
    private static final String AYESHA = "ayesha.khan@hr.example.com";

    /**
     * JUnit runs this rule around every test, so each test starts from the session set up by
     * AppHost.session().
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    /** J18: my letters with status, the HTML message and the attachment text, and "Apply for a letter". */
    @Test
    public void showsMyLetters() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // openTile is given a text the opened screen must show, so the test goes on only once the
        // list has loaded.
        View root = LeaveLetterSteps.openTile(dashboard, "My Letters", "Employment Verification Letter").requireView();
        String list = AppHost.texts(root);
        assertTrue(list, list.contains("Employment Verification Letter") && list.contains("Approved"));
        assertTrue(list.contains("Apply for a letter"));
        // Tapping a row expands it, and the message and attachment text appear in the same root
        // view after the app has run a while.
        AppHost.click(root, "Employment Verification Letter");
        AppHost.run(dashboard, 300);
        list = AppHost.texts(root);
        assertTrue(list, list.contains("Required for apartment rental.") && list.contains("No attachment"));
    }

    /** J19: a letter with a picked file, then one without; an empty message and a file over 4 MB are refused before any call. */
    @Test
    public void appliesForLetters() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        View root = LeaveLetterSteps.openTile(dashboard, "My Letters", "Employment Verification Letter").requireView();
        AppHost.click(root, "Apply for a letter");
        // Waiting for ApplyLetterFragment alone is not enough: the subject spinner fills only
        // after the templates arrive, and the count assertion below needs them.
        LeaveLetterSteps.until(dashboard, () -> LeaveLetterSteps.screen(dashboard) instanceof ApplyLetterFragment
                && ((Spinner) LeaveLetterSteps.screen(dashboard).requireView().findViewById(R.id.spSubject)).getCount() > 0);
        View form = LeaveLetterSteps.screen(dashboard).requireView();
        Spinner subject = form.findViewById(R.id.spSubject);
        // Four subjects come from the seeded letter templates; index 1 is the one the server later
        // records for the first request.
        assertEquals(4, subject.getCount());
        // Apply with an empty message must stop at the toast, and the null dialog shows that no
        // confirmation or progress dialog was opened.
        AppHost.click(form, "Apply");
        assertEquals("Message field is empty", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.dialog());

        subject.setSelection(1);
        // The size is 4 × 1024 × 1024 + 1 = 4194305 bytes, one byte over the 4 MB limit, so the
        // app refuses the pick with a toast.
        pickFile(dashboard, form, "scan.pdf", 4 * 1024 * 1024 + 1);
        assertEquals("File should not be more than 4 MB", ShadowToast.getTextOfLatestToast());
        // A second, small pick of 1200 bytes replaces the refused one and is the file sent with
        // the first request.
        pickFile(dashboard, form, "visa.pdf", 1200);
        ((TextView) form.findViewById(R.id.etYourMessage)).setText("For my visa application");
        LeaveLetterSteps.submit(dashboard, form);
        // The confirmation dialog names the chosen subject, which is how the test knows spinner
        // index 1 was sent.
        String confirmation = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(confirmation, confirmation.contains("Your letter request for") && confirmation.contains("Experience Letter"));
        // Dismissing with OK comes before the second submit, as AppHost.dialog() would otherwise
        // still find this dialog.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        AppHost.run(dashboard, 300);

        ((TextView) form.findViewById(R.id.etYourMessage)).setText("For the bank");
        // The second request goes out with only a new message; its empty attachment below shows
        // the file of the first request was not sent again.
        LeaveLetterSteps.submit(dashboard, form);
        // Three entries are the letter already seeded plus the two new ones; index 0 is the
        // newest, so the list comes back newest first.
        JsonArray mine = LeaveLetterSteps.server(AYESHA, "Test@1234", "my_letters").getAsJsonArray("my_letter_request_data");
        assertEquals(3, mine.size());
        assertEquals("Salary Certificate", mine.get(0).getAsJsonObject().get("request_subject").getAsString());
        assertEquals("", mine.get(0).getAsJsonObject().get("attachment").getAsString());
        assertEquals("Experience Letter", mine.get(1).getAsJsonObject().get("request_subject").getAsString());
        assertEquals("visa.pdf", mine.get(1).getAsJsonObject().get("attachment").getAsString());
    }

    /** J20: pending and completed tabs, search by name; the completed search finds a letter decided in this visit. */
    @Test
    public void showsLetterRequestsToTheManager() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // The Letter Approval screen is opened by waiting for its Completed tab label, as its
        // pending list may still be empty.
        LetterRequestListFragment screen = (LetterRequestListFragment) LeaveLetterSteps.openTile(dashboard, "Letter Approval", "Completed");
        // Page 0 of the pager is the pending tab and page 1 the completed tab.
        View pending = tab(screen, 0);
        assertTrue(AppHost.texts(pending), AppHost.texts(pending).contains("Bilal Ahmed"));
        ((TextView) pending.findViewById(R.id.et_search)).setText("Sara");
        AppHost.run(dashboard, 500);
        assertFalse(AppHost.texts(pending).contains("Bilal Ahmed"));
        ((TextView) pending.findViewById(R.id.et_search)).setText("bil");
        AppHost.run(dashboard, 500);
        assertTrue(AppHost.texts(pending).contains("Bilal Ahmed"));
        // Approving from the pending tab moves that request into the completed tab, where the
        // search below must find it too.
        LeaveLetterSteps.decide(dashboard, pending, "Bilal Ahmed", "Approve");
        AppHost.click(screen.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        String completed = AppHost.texts(tab(screen, 1));
        assertTrue(completed, completed.contains("Sara Iqbal") && completed.contains("Accepted") && completed.contains("Rejected"));
        ((TextView) tab(screen, 1).findViewById(R.id.et_search)).setText("bil");
        AppHost.run(dashboard, 500);
        completed = AppHost.texts(tab(screen, 1));
        assertEquals(completed, 2, LeaveLetterSteps.count(completed, "Bilal Ahmed"));   // his rejected letter and the one just approved
        assertFalse(completed.contains("Sara Iqbal"));

        // The device turns: Android rebuilds the screen and its tabs, which show the same requests.
        DashboardActivity turned = (DashboardActivity) AppHost.rotate(dashboard);
        // After the rotation the rebuilt fragment is waited for by a name that only the completed
        // tab shows, so both tabs are loaded before they are read.
        LetterRequestListFragment rebuilt = (LetterRequestListFragment) LeaveLetterSteps.loaded(turned, "Sara Iqbal");
        // The request approved before turning must not come back into the rebuilt pending tab.
        assertFalse(AppHost.texts(tab(rebuilt, 0)).contains("Bilal Ahmed"));
        completed = AppHost.texts(tab(rebuilt, 1));
        assertTrue(completed, completed.contains("Sara Iqbal") && LeaveLetterSteps.count(completed, "Bilal Ahmed") == 2);
    }

    /** J19: the server gives no letter templates: Apply refuses before any call, as there is no subject to send. */
    @Test
    public void refusesALetterWithoutTemplates() {
        // An empty template array leaves the subject spinner with nothing to choose, so Apply
        // cannot send a subject.
        AppHost.reseed(data -> data.add("letter_templates", new JsonArray()));
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        AppHost.click(LeaveLetterSteps.openTile(dashboard, "My Letters", "Employment Verification Letter").requireView(), "Apply for a letter");
        // Only the fragment is awaited here, as the spinner never fills with templates.
        LeaveLetterSteps.until(dashboard, () -> LeaveLetterSteps.screen(dashboard) instanceof ApplyLetterFragment);
        View form = LeaveLetterSteps.screen(dashboard).requireView();
        ((TextView) form.findViewById(R.id.etYourMessage)).setText("For my visa application");
        AppHost.click(form, "Apply");
        // The refusal comes from the subject check even though the message is filled in.
        assertEquals("Select a subject", ShadowToast.getTextOfLatestToast());
        AppHost.run(dashboard, 1000);
        // After running a while, still no dialog shows that the app made no call later either.
        assertNull(AppHost.dialog());
    }

    /** J20: the server's "no data" messages in place of lists (Imran has no pending and no rejected letters). */
    @Test
    public void showsTheServersNoDataMessages() {
        DashboardActivity dashboard = AppHost.login("imran.malik@hr.example.com", "Manager#2024");
        LetterRequestListFragment screen = (LetterRequestListFragment) LeaveLetterSteps.openTile(dashboard, "Letter Approval", "Completed");
        assertTrue(AppHost.texts(tab(screen, 0)).contains("No pending letter requests"));
        AppHost.click(screen.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        String completed = AppHost.texts(tab(screen, 1));
        assertTrue(completed, completed.contains("Ayesha Khan") && completed.contains("Accepted"));
    }

    /** J20: a push for a new letter request opens the pending tab with that request expanded. */
    @Test
    public void opensTheLetterRequestOfAPush() {
        // Another employee files a new request first, so the manager has a second pending request
        // and a fresh id for the push.
        LeaveLetterSteps.server("sara.iqbal@hr.example.com", "Test@1234", "apply_letter",
                Map.of("LetterSubject", "NOC for Visa", "LetterMessage", "Trip to Baku"), null, null);
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // The push carries the id of the pending request just filed; it is looked up on the server
        // rather than known ahead.
        LeaveLetterSteps.push(dashboard, "1", pendingId("Sara Iqbal"));
        // Handling the push may start a new activity, so the test carries on with whichever
        // DashboardActivity is in front.
        dashboard = AppHost.runUntil(AppHost.run(dashboard, 500), DashboardActivity.class);
        LetterRequestListFragment screen = (LetterRequestListFragment) LeaveLetterSteps.loaded(dashboard, "Completed");
        // Position 0 of the pager shows that the push opened the pending tab.
        assertEquals(0, screen.getBinding().viewPager.getCurrentItem());
        String pending = AppHost.texts(tab(screen, 0));
        // Only the pushed request is expanded: its message shows, while the other pending
        // request's message stays hidden.
        assertTrue(pending, pending.contains("Trip to Baku") && !pending.contains("bank loan"));
    }

    /** J21: approve one pending letter, found by a search, then reject the other in the same visit; the server records both. */
    @Test
    public void approvesAndRejectsPendingLetters() {
        LeaveLetterSteps.server("sara.iqbal@hr.example.com", "Test@1234", "apply_letter",
                Map.of("LetterSubject", "NOC for Visa", "LetterMessage", "Trip to Baku"), null, null);
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // The ids are read before any decision, as they vanish from the pending data once decided.
        String bilal = pendingId("Bilal Ahmed"), sara = pendingId("Sara Iqbal");
        LetterRequestListFragment screen = (LetterRequestListFragment) LeaveLetterSteps.openTile(dashboard, "Letter Approval", "Completed");
        ((TextView) tab(screen, 0).findViewById(R.id.et_search)).setText("bil");
        AppHost.run(dashboard, 500);
        LeaveLetterSteps.decide(dashboard, tab(screen, 0), "Bilal Ahmed", "Approve");
        // The approved row leaves the pending list at once, with no reload of the screen.
        assertFalse(AppHost.texts(tab(screen, 0)).contains("Bilal Ahmed"));
        LeaveLetterSteps.decide(dashboard, tab(screen, 0), "Sara Iqbal", "Reject");
        // With both pending requests decided and the search still set, the list shows its
        // empty-list text.
        assertTrue(AppHost.texts(tab(screen, 0)).contains("No record found"));

        AppHost.click(screen.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        String completed = AppHost.texts(tab(screen, 1));
        assertEquals(completed, 2, LeaveLetterSteps.count(completed, "Bilal Ahmed"));
        assertEquals(2, LeaveLetterSteps.count(completed, "Sara Iqbal"));
        JsonObject server = LeaveLetterSteps.server(AYESHA, "Test@1234", "manager_letter_requests");
        // The server answers with its message string in place of an array once nothing is pending.
        assertEquals("No pending letter requests", server.get("manager_pending_data").getAsString());
        // The ids are checked in the JSON text of each array, so each decision must be stored
        // against the same request the app showed.
        assertTrue(server.get("manager_approved_data").toString().contains("\"id\":\"" + bilal + "\""));
        assertTrue(server.get("manager_reject_data").toString().contains("\"id\":\"" + sara + "\""));
    }

    /**
     * J18, J20 on a short screen, where scrolling reuses rows for other requests: a letter without a
     * file opens nothing, in my letters and in the pending tab; and a pending search typed as soon
     * as the screen shows, then cleared, shows the letters again.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void reusedRowsOpenNoOtherFileAndAQuickSearchClears() throws Exception {
        // Eight rounds for each of two accounts make 16 requests: with i below 2 the request has
        // no file, and the other 12 each carry a 500-byte scan.pdf.
        for (int i = 0; i < 8; i++) {
            // Each round writes into a new temp directory, so every upload is a separate file of
            // the same name.
            File file = i < 2 ? null : Files.write(Files.createTempDirectory("letter").resolve("scan.pdf"), new byte[500]).toFile();
            // Both accounts apply, so the AYESHA account fills its own list and the manager's
            // pending list.
            for (String email : new String[] {AYESHA, "bilal.ahmed@hr.example.com"}) {
                LeaveLetterSteps.server(email, "Test@1234", "apply_letter", Map.of("LetterSubject", "Experience Letter",
                        "LetterMessage", "For a new job"), file, "uploadFile");
            }
        }
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        View mine = LeaveLetterSteps.openTile(dashboard, "My Letters", "Experience Letter").requireView();
        // Checks, while scrolling the recycler on this short screen, that a reused row of a
        // request without a file opens no file.
        LeaveLetterSteps.noFileOpensAfterScrolling(dashboard, mine.findViewById(R.id.letterDashboardRecycler));

        // Back returns to Home so the next tile can be tapped.
        dashboard.onBackPressed();
        LeaveLetterSteps.tapTile(dashboard, "Letter Approval");
        // The search is typed as soon as the pending tab shows its first row, before the screen
        // has had time to settle.
        LeaveLetterSteps.soon(() -> LeaveLetterSteps.shows(() -> tab((LetterRequestListFragment) LeaveLetterSteps.screen(dashboard), 0), "Bilal Ahmed"));
        LetterRequestListFragment screen = (LetterRequestListFragment) LeaveLetterSteps.screen(dashboard);
        ((TextView) tab(screen, 0).findViewById(R.id.et_search)).setText("Sara");
        // The filter has to hide the other requester's rows before the field is cleared, or the
        // clearing would test nothing.
        LeaveLetterSteps.soon(() -> AppHost.find(tab(screen, 0), "Bilal Ahmed") == null);
        ((TextView) tab(screen, 0).findViewById(R.id.et_search)).setText("");
        // Clearing to an empty string brings the full list back after the app has run.
        AppHost.run(dashboard, 1500);
        assertTrue(AppHost.texts(tab(screen, 0)), AppHost.texts(tab(screen, 0)).contains("Bilal Ahmed"));
        // The same reused-row check is made on the pending tab's recycler after the search has
        // been cleared.
        LeaveLetterSteps.noFileOpensAfterScrolling(dashboard, tab(screen, 0).findViewById(R.id.rvListPending));
    }

    /** Taps the attachment row and answers the picker's intent with a file of this size, as Android would. */
    private static void pickFile(DashboardActivity dashboard, View form, String name, int size) throws Exception {
        // The picker row is found by the current text of tvFileName, so it is found again after an
        // earlier pick has changed that text.
        AppHost.click(form, ((TextView) form.findViewById(R.id.tvFileName)).getText().toString());
        // A new temp directory for each pick keeps a second file with the same name apart from the
        // first.
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), new byte[size]);
        // The result is sent back for the intent the tap started, and the app then reads the
        // file's size and name from the file URI.
        shadowOf(dashboard).receiveResult(LeaveLetterSteps.started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.run(dashboard, 300);
    }

    /**
     * Returns the root view of pager page 0 (pending) or 1 (completed); requireView throws if the
     * page fragment has no view yet.
     */
    static View tab(LetterRequestListFragment screen, int page) {
        return screen.getPagerAdapter().getItem(page).requireView();
    }

    private static String pendingId(String name) {
        // Reads the pending data as the AYESHA account sees it and returns the id of the first
        // request whose empName matches the name exactly.
        for (JsonElement letter : LeaveLetterSteps.server(AYESHA, "Test@1234", "manager_letter_requests").getAsJsonArray("manager_pending_data")) {
            if (letter.getAsJsonObject().get("empName").getAsString().equals(name)) return letter.getAsJsonObject().get("id").getAsString();
        }
        // A missing name fails the test at once instead of returning null.
        throw new AssertionError("no pending letter of " + name);
    }
}
