/*
 * Robolectric end-to-end tests of the leave screens: an employee's own leaves and balance, the
 * apply form with its local checks and file picking, and the manager's pending and completed
 * approval tabs with search, decisions, pushes and rotation. Each test logs in through AppHost and
 * drives the real UI with taps and typed text. It runs the main looper for set times or until a
 * condition holds, and then often checks what the server stored by calling it directly through
 * LeaveLetterSteps.server. The private helpers all take the dashboard or form they act on, and
 * they assume the order login, open a tile, act, then wait. Counts such as two seeded leaves for
 * the main account come from the server's seed data.
 */
package pk.valletia.gov.pitbemployee.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.adapters.LeaveBalanceAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.List;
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
import pk.valletia.gov.pitbemployee.database.DbManager;
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;
import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveFragment;
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.LeaveRequestFragment;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListFragment;

/** A tall screen, so that every row of the short lists is laid out and visible at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LeaveJobsTest {
    /**
     * The account most tests log in as; it sees its own leaves and also the manager's approval
     * tabs with pending requests from other employees.
     */
    private static final String AYESHA = "ayesha.khan@hr.example.com";

    @Rule
    public final ExternalResource host = AppHost.session();

    /** J13: my leaves with their statuses, a row expands, the balance dialog, and "Apply for leave". */
    @Test
    public void showsMyLeavesAndBalance() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // Waiting for "Annual Leave" rather than just the screen means the list rows from the
        // server have loaded before any text is read.
        View root = LeaveLetterSteps.openTile(dashboard, "My Leaves", "Annual Leave").requireView();
        String list = AppHost.texts(root);
        // The whole text dump is the assertion message, so a failure shows what the screen held.
        assertTrue(list, list.contains("Annual Leave") && list.contains("Pending") && list.contains("Casual Leave") && list.contains("Approved"));
        assertTrue(list.contains("Apply for leave"));
        // Tapping a row's title expands it; the 300 ms run lets the expanded part lay out before
        // its reason text is read.
        AppHost.click(root, "Annual Leave");
        AppHost.run(dashboard, 300);
        assertTrue(AppHost.texts(root).contains("Trip to Murree"));

        AppHost.click(root, "Leave balance");
        AppHost.run(dashboard, 500);
        // The balance dialog is a separate window, so its texts are read from its own decor view
        // and not from the fragment's root.
        String balance = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(balance, balance.contains("Casual Leave") && balance.contains("Medical Leave"));
    }

    /**
     * J14: a medical leave with a picked file, then on the form shown afresh a casual leave over two
     * days, which takes no file; the balance dialog shows the balance the server returned.
     */
    @Test
    public void appliesForLeaveWithAndWithoutFile() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ApplyLeaveFragment form = openForm(dashboard);
        // Reads the casual balance from the app's local table before any application; the test
        // later expects it to fall by exactly two, so a starting value of 10 must end at 8.
        int casual = Integer.parseInt(remaining("1"));
        // The form's balance dialog must show the same number as the local table, which proves
        // both read the same stored value.
        assertEquals(String.valueOf(casual), balanceShown(dashboard, form, "Casual Leave"));
        chooseType(dashboard, form, "Medical Leave");
        // Choosing this type must show the attachment row, or pickFile would have nothing to tap.
        assertEquals(View.VISIBLE, form.binding.llAttachment.getVisibility());
        pickFile(dashboard, form, file("report.pdf", 2000));
        assertTrue(AppHost.texts(form.requireView()).contains("report.pdf"));
        // A single day, 50 days from today.
        form.binding.calendarView.setSelectedDates(days(50, 50));
        form.binding.reasonEdit.setText("Surgery");
        LeaveLetterSteps.submit(dashboard, form.requireView());
        // The confirmation dialog stays up until OK is tapped, so its text can be read here.
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("Your leave application for"));

        // After OK the same form object is used again, so its binding must still be live for the
        // second application.
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        AppHost.run(dashboard, 1000);
        chooseType(dashboard, form, "Casual Leave");
        // Two consecutive days, 40 and 41 from today, which is why the balance must drop by 2.
        form.binding.calendarView.setSelectedDates(days(40, 41));
        form.binding.reasonEdit.setText("Family visit");
        LeaveLetterSteps.submit(dashboard, form.requireView());
        String confirmation = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(confirmation, confirmation.contains("Your leave application for") && confirmation.contains(" to "));
        // Polls the local table rather than the screen, because the balance arrives with the
        // server's reply while the dialog is still up; until fails after 20 s.
        LeaveLetterSteps.until(dashboard, () -> remaining("1").equals(String.valueOf(casual - 2)));   // the balance the server returned
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        AppHost.run(dashboard, 1000);
        // Reopening the balance dialog checks that the form shows the stored new value and not the
        // one it showed before applying.
        assertEquals(String.valueOf(casual - 2), balanceShown(dashboard, form, "Casual Leave"));

        // The server's own list as this user: the two seeded leaves plus the two made here, newest
        // first, so index 0 is the casual leave and index 1 the medical one.
        JsonArray mine = LeaveLetterSteps.server(AYESHA, "Test@1234", "my_leaves").getAsJsonArray("my_leaves_data");
        assertEquals(4, mine.size());
        assertEquals("Family visit", mine.get(0).getAsJsonObject().get("leaveReason").getAsString());
        // A leave sent without a file is stored with an empty attachment name.
        assertEquals("", mine.get(0).getAsJsonObject().get("attachment").getAsString());
        assertEquals("Surgery", mine.get(1).getAsJsonObject().get("leaveReason").getAsString());
        assertEquals("report.pdf", mine.get(1).getAsJsonObject().get("attachment").getAsString());
    }

    /** J14: the form's own checks refuse before any call: no dates, no mandatory file, a file over 4 MB, no reason. */
    @Test
    public void refusesIncompleteLeaveForms() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ApplyLeaveFragment form = openForm(dashboard);
        chooseType(dashboard, form, "Medical Leave");
        // The form's checks run in order, dates, then attachment, then reason, and each toast
        // names the first one that fails, so this step and the next ones clear them one at a time.
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Select a date", ShadowToast.getTextOfLatestToast());
        form.binding.calendarView.setSelectedDates(days(50, 50));
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Attachment is required", ShadowToast.getTextOfLatestToast());
        // 4 * 1024 * 1024 + 1 is 4194305 bytes, one byte over the limit; the form refuses it as
        // soon as it is picked.
        pickFile(dashboard, form, file("scan.pdf", 4 * 1024 * 1024 + 1));
        assertEquals("File should not be more than 4 MB", ShadowToast.getTextOfLatestToast());
        // The refused file was not kept, so Apply still stops at the attachment check.
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Attachment is required", ShadowToast.getTextOfLatestToast());
        pickFile(dashboard, form, file("scan.pdf", 1000));
        // Dates and a file are now set, so only the empty reason remains to refuse.
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Reason field is empty", ShadowToast.getTextOfLatestToast());
        AppHost.run(dashboard, 1000);
        // No dialog at all shows that no application was sent: a sent one would leave a progress
        // or confirmation dialog.
        assertNull(AppHost.dialog());
        // The server still holds only the two seeded leaves.
        assertEquals(2, LeaveLetterSteps.server(AYESHA, "Test@1234", "my_leaves").getAsJsonArray("my_leaves_data").size());
    }

    /**
     * J15: the manager's pending and completed tabs from the server, and search by name: a cleared
     * search that matched nobody shows the list again, and the completed search finds a request
     * decided in this visit.
     */
    @Test
    public void showsLeaveRequestsToTheManager() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // "Completed" is a tab title, so it shows once the screen is up; tab 0 is the pending
        // list.
        LeaveRequestFragment screen = (LeaveRequestFragment) LeaveLetterSteps.openTile(dashboard, "Leave Approval", "Completed");
        View pending = tab(screen, 0);
        assertTrue(AppHost.texts(pending).contains("Bilal Ahmed") && AppHost.texts(pending).contains("Sara Iqbal"));
        ((TextView) pending.findViewById(R.id.et_search)).setText("Sara");
        AppHost.run(dashboard, 500);
        assertTrue(AppHost.texts(pending).contains("Sara Iqbal") && !AppHost.texts(pending).contains("Bilal Ahmed"));
        ((TextView) pending.findViewById(R.id.et_search)).setText("Nobody");
        AppHost.run(dashboard, 500);
        assertTrue(AppHost.texts(pending).contains("No record found"));
        ((TextView) pending.findViewById(R.id.et_search)).setText("");
        AppHost.run(dashboard, 500);
        assertTrue(AppHost.texts(pending), AppHost.texts(pending).contains("Bilal Ahmed") && !AppHost.texts(pending).contains("No record found"));
        // Approving removes the request from pending; the completed search below expects to find
        // it.
        LeaveLetterSteps.decide(dashboard, pending, "Bilal Ahmed", "Approve");

        AppHost.click(screen.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        // Tapping the tab title must move the pager to page 1.
        assertEquals(1, screen.getBinding().viewPager.getCurrentItem());
        String completed = AppHost.texts(tab(screen, 1));
        assertTrue(completed, completed.contains("Accepted") && completed.contains("Rejected"));
        ((TextView) tab(screen, 1).findViewById(R.id.et_search)).setText("bilal");
        AppHost.run(dashboard, 500);
        completed = AppHost.texts(tab(screen, 1));
        // count matches whole lines, so a status word inside another text is not counted; 2 is the
        // earlier decided leave plus the one approved above.
        assertEquals(completed, 2, LeaveLetterSteps.count(completed, "Accepted"));   // his earlier leave and the one just approved
        assertEquals(0, LeaveLetterSteps.count(completed, "Rejected"));

        // The device turns: Android rebuilds the screen and its tabs, which show the same requests.
        DashboardActivity turned = (DashboardActivity) AppHost.rotate(dashboard);
        LeaveRequestFragment rebuilt = (LeaveRequestFragment) LeaveLetterSteps.loaded(turned, "Sara Iqbal");
        // The approved request must stay out of pending after the rebuild, and completed must
        // still hold both accepted requests.
        assertTrue(AppHost.texts(tab(rebuilt, 0)).contains("Sara Iqbal") && !AppHost.texts(tab(rebuilt, 0)).contains("Bilal Ahmed"));
        assertEquals(2, LeaveLetterSteps.count(AppHost.texts(tab(rebuilt, 1)), "Accepted"));
    }

    /** J15: a push for a new leave request opens the pending tab with that request expanded. */
    @Test
    public void opensTheLeaveRequestOfAPush() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // The request id is read from the server as the manager, so the push names a request that
        // really exists.
        String saraLeave = pendingId("Sara Iqbal");
        LeaveLetterSteps.push(dashboard, "4", saraLeave);
        // The tapped notification may bring up a new dashboard instance, so the variable is
        // replaced by the one runUntil finds.
        dashboard = AppHost.runUntil(AppHost.run(dashboard, 500), DashboardActivity.class);
        LeaveRequestFragment screen = (LeaveRequestFragment) LeaveLetterSteps.loaded(dashboard, "Completed");
        assertEquals(0, screen.getBinding().viewPager.getCurrentItem());
        String pending = AppHost.texts(tab(screen, 0));
        // The pushed request is expanded, so its reason shows, while another pending request's
        // reason stays hidden in its collapsed row.
        assertTrue(pending, pending.contains("Vacation with family") && !pending.contains("Family wedding"));
    }

    /**
     * J16: reject one pending leave, found by a search (the second of the list), and approve the
     * other; each moves to completed and the server records it.
     */
    @Test
    public void approvesAndRejectsPendingLeaves() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        LeaveRequestFragment screen = (LeaveRequestFragment) LeaveLetterSteps.openTile(dashboard, "Leave Approval", "Completed");
        // Both ids are read before any decision, since a decided request leaves pending_request.
        String bilal = pendingId("Bilal Ahmed"), sara = pendingId("Sara Iqbal");
        ((TextView) tab(screen, 0).findViewById(R.id.et_search)).setText("sara");
        AppHost.run(dashboard, 500);
        LeaveLetterSteps.decide(dashboard, tab(screen, 0), "Sara Iqbal", "Reject");
        assertTrue(AppHost.texts(tab(screen, 0)).contains("Bilal Ahmed") && !AppHost.texts(tab(screen, 0)).contains("Sara Iqbal"));
        // A push opens another screen over this one (the Dashboard is singleTop); back here, the
        // reply already handled is not applied a second time.
        LeaveLetterSteps.push(dashboard, "2", "301");
        // The intent the notification started is handed to the existing dashboard as a new intent,
        // rather than starting another activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, LeaveLetterSteps.started());
        // Waits until the pushed screen has replaced the leave request screen in front.
        LeaveLetterSteps.until(dashboard, () -> !(LeaveLetterSteps.screen(dashboard) instanceof LeaveRequestFragment));
        dashboard.onBackPressed();
        LeaveLetterSteps.loaded(dashboard, "Bilal Ahmed");
        // The screen reference still points at the same fragment, and its list must not show the
        // rejected request again.
        assertTrue(AppHost.texts(tab(screen, 0)).contains("Bilal Ahmed") && !AppHost.texts(tab(screen, 0)).contains("Sara Iqbal"));
        LeaveLetterSteps.decide(dashboard, tab(screen, 0), "Bilal Ahmed", "Approve");
        // With both requests decided, the pending tab shows its empty message.
        assertTrue(AppHost.texts(tab(screen, 0)).contains("No record found"));

        AppHost.click(screen.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        String completed = AppHost.texts(tab(screen, 1));
        // Each count includes one decision made in this test plus the requests that were already
        // decided.
        assertEquals(completed, 2, LeaveLetterSteps.count(completed, "Accepted"));
        assertEquals(2, LeaveLetterSteps.count(completed, "Rejected"));
        JsonObject server = LeaveLetterSteps.server(AYESHA, "Test@1234", "manager_leave_requests");
        assertEquals(0, server.getAsJsonArray("pending_request").size());
        // Each id must be in the list matching its decision, which shows the server recorded
        // approve and reject separately.
        assertTrue(server.getAsJsonArray("approved_request").toString().contains("\"apply_leave_id\":\"" + bilal + "\""));
        assertTrue(server.getAsJsonArray("rejected_request").toString().contains("\"apply_leave_id\":\"" + sara + "\""));
    }

    /**
     * J16, J21: a manager who has decided nothing yet (Completed shows only its message) approves
     * one of Ayesha's leaves and her letter; each then shows under Completed.
     */
    @Test
    public void aFirstDecisionShowsUnderCompleted() {
        // Edits the seed before login: the leave and the letter with these texts get status "0",
        // and the test then expects them in this manager's pending tabs while nothing is in
        // completed.
        AppHost.reseed(data -> {
            for (JsonElement leave : data.getAsJsonArray("leave_requests")) {
                if (leave.getAsJsonObject().get("reason").getAsString().equals("Doctor appointment")) leave.getAsJsonObject().addProperty("status", "0");
            }
            for (JsonElement letter : data.getAsJsonArray("letter_requests")) {
                if (letter.getAsJsonObject().get("subject").getAsString().equals("Employment Verification Letter")) letter.getAsJsonObject().addProperty("status", "0");
            }
        });
        DashboardActivity dashboard = AppHost.login("imran.malik@hr.example.com", "Manager#2024");
        LeaveRequestFragment leaves = (LeaveRequestFragment) LeaveLetterSteps.openTile(dashboard, "Leave Approval", "Completed");
        // Before any decision, the completed tab shows only its empty message.
        assertTrue(AppHost.texts(tab(leaves, 1)).contains("No record found"));
        LeaveLetterSteps.decide(dashboard, tab(leaves, 0), "Ayesha Khan", "Approve");
        AppHost.click(leaves.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        String completed = AppHost.texts(tab(leaves, 1));
        // The first decision must replace the empty message with a row, not only add a row beside
        // it.
        assertTrue(completed, completed.contains("Accepted") && !completed.contains("No record found"));

        // Back to Home, so that the next tile can be tapped.
        dashboard.onBackPressed();
        LetterRequestListFragment letters = (LetterRequestListFragment) LeaveLetterSteps.openTile(dashboard, "Letter Approval", "Completed");
        // The letter screen has its own tab helper and its own empty message.
        assertTrue(AppHost.texts(LetterJobsTest.tab(letters, 1)).contains("No approved or rejected letter requests"));
        LeaveLetterSteps.decide(dashboard, LetterJobsTest.tab(letters, 0), "Ayesha Khan", "Approve");
        AppHost.click(letters.requireView(), "Completed");
        AppHost.run(dashboard, 1000);
        completed = AppHost.texts(LetterJobsTest.tab(letters, 1));
        assertTrue(completed, completed.contains("Accepted") && !completed.contains("No approved or rejected letter requests"));
    }

    /** J14: the server gives no leave types (so no seeded leaves either): Apply refuses before any call. */
    @Test
    public void refusesALeaveWithoutLeaveTypes() throws Exception {
        AppHost.reseed(data -> {
            data.add("leave_types", new JsonArray());
            data.add("leave_requests", new JsonArray());
        });
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        // With no leaves the list has no rows, so the tile waits for the apply button's text
        // instead.
        AppHost.click(LeaveLetterSteps.openTile(dashboard, "My Leaves", "Apply for leave").requireView(), "Apply for leave");
        // Unlike openForm, this does not wait for spinner items, because with no types the spinner
        // stays empty.
        LeaveLetterSteps.until(dashboard, () -> LeaveLetterSteps.screen(dashboard) instanceof ApplyLeaveFragment);
        ApplyLeaveFragment form = (ApplyLeaveFragment) LeaveLetterSteps.screen(dashboard);
        form.binding.calendarView.setSelectedDates(days(50, 50));
        form.binding.reasonEdit.setText("Family visit");
        pickFile(dashboard, form, file("note.pdf", 1000));   // the file row shows while no type is chosen
        AppHost.click(form.requireView(), "Apply");
        // Dates, reason and file are set, so the only check left to fail is the leave type.
        assertEquals("Select a leave type", ShadowToast.getTextOfLatestToast());
        AppHost.run(dashboard, 1000);
        assertNull(AppHost.dialog());
    }

    /** J17: tapping the attachment of a pending leave, then of a pending letter, starts the viewer for its URL. */
    @Test
    public void opensAttachmentsInTheViewer() throws Exception {
        String bilal = "bilal.ahmed@hr.example.com";
        // Another employee applies directly on the server with a file, and also asks for a letter,
        // so the manager's pending tabs get rows that have attachments.
        LeaveLetterSteps.server(bilal, "Test@1234", "apply_leave", Map.of("leavetype", "3", "reason", "Fever",
                "startdate", day(30), "enddate", day(30)), file("sick-note.pdf", 500), "files");
        LeaveLetterSteps.server(bilal, "Test@1234", "apply_letter", Map.of("LetterSubject", "NOC for Visa",
                "LetterMessage", "Visa"), file("passport.pdf", 500), "uploadFile");
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        View leaves = tab((LeaveRequestFragment) LeaveLetterSteps.openTile(dashboard, "Leave Approval", "Completed"), 0);
        AppHost.click(leaves, "Bilal Ahmed");
        AppHost.run(dashboard, 300);
        // Taps the file name shown in the expanded row.
        AppHost.click(leaves, "sick-note.pdf");
        Intent viewer = LeaveLetterSteps.started();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer must open exactly the file_url the server gives the manager for this request.
        assertEquals(pending("manager_leave_requests", "pending_request", "sick-note.pdf"), viewer.getDataString());

        // Back to Home before opening the letter tile.
        dashboard.onBackPressed();
        View letters = LetterJobsTest.tab((LetterRequestListFragment) LeaveLetterSteps.openTile(dashboard, "Letter Approval", "Completed"), 0);
        AppHost.click(letters, "Bilal Ahmed");
        AppHost.run(dashboard, 300);
        AppHost.click(letters, "passport.pdf");
        viewer = LeaveLetterSteps.started();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(pending("manager_letter_requests", "manager_pending_data", "passport.pdf"), viewer.getDataString());
    }

    /**
     * J13, J15 on a short screen, where scrolling reuses rows for other requests: a leave without a
     * file opens nothing, in my leaves and in the pending tab; and a completed search typed as soon
     * as the screen shows, then cleared, shows every decided request again.
     */
    @Test
    @Config(qualifiers = "h470dp")
    public void reusedRowsOpenNoOtherFileAndAQuickSearchClears() throws Exception {
        // Six rounds, days 30, 32 … 40; each adds one leave for the main account and one for
        // another employee, the first account for days below 38 (four leaves) and the second for
        // days 38 and 40 (two), so the short screen has enough rows to scroll.
        for (int day = 30; day < 42; day += 2) {
            applyWithFile(AYESHA, day);
            applyWithFile(day < 38 ? "bilal.ahmed@hr.example.com" : "sara.iqbal@hr.example.com", day);
        }
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        View mine = LeaveLetterSteps.openTile(dashboard, "My Leaves", "Casual Leave").requireView();
        // The main account's own list must hold a leave with no file among the scrolled rows.
        LeaveLetterSteps.noFileOpensAfterScrolling(dashboard, mine.findViewById(R.id.rvLeaves));

        dashboard.onBackPressed();
        // Only taps the tile without openTile's settle wait, so the search below comes while the
        // screen may still be loading.
        LeaveLetterSteps.tapTile(dashboard, "Leave Approval");
        // Polls in 10 ms steps until the completed tab can be read and shows a request decided for
        // the second employee.
        LeaveLetterSteps.soon(() -> LeaveLetterSteps.shows(() -> tab((LeaveRequestFragment) LeaveLetterSteps.screen(dashboard), 1), "Sara Iqbal"));
        LeaveRequestFragment screen = (LeaveRequestFragment) LeaveLetterSteps.screen(dashboard);
        AppHost.click(screen.requireView(), "Completed");
        ((TextView) tab(screen, 1).findViewById(R.id.et_search)).setText("bilal");
        // Waits only until the search has hidden the other employee's rows.
        LeaveLetterSteps.soon(() -> AppHost.find(tab(screen, 1), "Sara Iqbal") == null);
        // The longer run lets any late load finish before the search is cleared.
        AppHost.run(dashboard, 1500);
        ((TextView) tab(screen, 1).findViewById(R.id.et_search)).setText("");
        AppHost.run(dashboard, 500);
        // Clearing must bring back every decided request, including those the search had hidden.
        assertTrue(AppHost.texts(tab(screen, 1)), AppHost.texts(tab(screen, 1)).contains("Sara Iqbal"));

        AppHost.click(screen.requireView(), "Pending");
        AppHost.run(dashboard, 500);
        // The pending tab is checked the same way after switching back to it.
        LeaveLetterSteps.noFileOpensAfterScrolling(dashboard, tab(screen, 0).findViewById(R.id.rvListPending));
    }

    /** A one-day casual leave, the given days from today, applied with a file by this user. */
    private static void applyWithFile(String email, int day) throws Exception {
        // Posts the apply call as a multipart form with the file under the "files" part; the
        // reply's status must be true, and the whole reply is the failure message.
        JsonObject reply = LeaveLetterSteps.server(email, "Test@1234", "apply_leave", Map.of("leavetype", "1", "reason", "Errand",
                "startdate", day(day), "enddate", day(day)), file("note.pdf", 500), "files");
        assertTrue(reply.toString(), reply.get("status").getAsBoolean());
    }

    /** The file_url the server gives the manager for the pending request with this attachment. */
    private static String pending(String op, String list, String attachment) {
        // Matches on the URL's last path segment, so "sick-note.pdf" matches ".../sick-note.pdf";
        // if several match, the first wins, and if none match an AssertionError is thrown.
        for (JsonElement item : LeaveLetterSteps.server(AYESHA, "Test@1234", op).getAsJsonArray(list)) {
            String url = item.getAsJsonObject().get("file_url").getAsString();
            if (url.endsWith("/" + attachment)) return url;
        }
        throw new AssertionError("no pending request with " + attachment);
    }

    private static String day(int offset) {
        // LocalDate.toString gives the ISO form year-month-day, for example today plus 30 days.
        return java.time.LocalDate.now().plusDays(offset).toString();
    }

    private static View tab(LeaveRequestFragment screen, int page) {
        // getItem returns the page's fragment; requireView throws if that page's view is not yet
        // created, so this only works once the pager is built.
        return screen.getPagerAdapter().getItem(page).requireView();
    }

    private static String pendingId(String name) {
        // Returns the first pending request whose employeeName equals the name exactly, or throws
        // if there is none.
        for (JsonElement leave : LeaveLetterSteps.server(AYESHA, "Test@1234", "manager_leave_requests").getAsJsonArray("pending_request")) {
            if (leave.getAsJsonObject().get("employeeName").getAsString().equals(name)) return leave.getAsJsonObject().get("apply_leave_id").getAsString();
        }
        throw new AssertionError("no pending leave of " + name);
    }

    /** Opens the form's balance dialog and reads the remaining days it shows for the leave type, then closes it. */
    private static String balanceShown(DashboardActivity dashboard, ApplyLeaveFragment form, String type) {
        // Reads the adapter's items rather than the row texts, so the number compared is exactly
        // the stored value; it returns null if the type is absent, and the last match wins.
        AppHost.click(form.requireView(), "Leave balance");
        AppHost.run(dashboard, 300);
        RecyclerView rows = AppHost.dialog().findViewById(R.id.recycler_view_leaves);
        String remaining = null;
        for (LeaveBalance each : ((LeaveBalanceAdapter) rows.getAdapter()).items) {
            if (type.equals(each.getLeaveName())) remaining = each.getRemaining();
        }
        // Dismissing matters because later steps look up the current dialog and must not find this
        // one.
        AppHost.dialog().dismiss();
        return remaining;
    }

    private static ApplyLeaveFragment openForm(DashboardActivity dashboard) {
        // Waits until the spinner has items, since chooseType can only pick from leave types that
        // have loaded.
        View root = LeaveLetterSteps.openTile(dashboard, "My Leaves", "Annual Leave").requireView();
        AppHost.click(root, "Apply for leave");
        LeaveLetterSteps.until(dashboard, () -> LeaveLetterSteps.screen(dashboard) instanceof ApplyLeaveFragment
                && ((ApplyLeaveFragment) LeaveLetterSteps.screen(dashboard)).binding.leaveTypeSpinner.getCount() > 0);
        return (ApplyLeaveFragment) LeaveLetterSteps.screen(dashboard);
    }

    private static void chooseType(DashboardActivity dashboard, ApplyLeaveFragment form, String name) {
        // Compares each spinner item to the name with equals, so items must equal the type's name;
        // with no match the selection stays unchanged.
        for (int i = 0; i < form.binding.leaveTypeSpinner.getCount(); i++) {
            if (name.equals(form.binding.leaveTypeSpinner.getItemAtPosition(i))) form.binding.leaveTypeSpinner.setSelection(i);
        }
        AppHost.run(dashboard, 300);
    }

    /** Taps the attachment row and answers the picker's intent with the file, as Android would. */
    private static void pickFile(DashboardActivity dashboard, ApplyLeaveFragment form, File file) {
        // Clicks whatever the attachment row's file-name text reads now, so it works both before
        // and after a file is chosen.
        AppHost.click(form.requireView(), form.binding.fileNameText.getText().toString());
        Intent picker = LeaveLetterSteps.started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers a result to the picker's intent carrying the file's URI, the way a real picker
        // returns one.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.run(dashboard, 300);
    }

    private static File file(String name, int size) throws Exception {
        // The nanoTime folder keeps same-named files apart between calls and tests.
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly size bytes without writing them one by one.
            out.setLength(size);
        }
        return file;
    }

    private static List<Calendar> days(int from, int to) {
        // Both ends are inclusive, so days(50, 50) is one day; each Calendar is now plus d days
        // and keeps the current time of day.
        List<Calendar> days = new java.util.ArrayList<>();
        for (int d = from; d <= to; d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            days.add(day);
        }
        return days;
    }

    private static String remaining(String typeId) {
        // Reads the row with this id from the app's leave_balance table; with no such row,
        // moveToFirst returns false and getString fails.
        try (Cursor row = DbManager.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT remaining FROM leave_balance WHERE id = ?", new Object[]{typeId})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }
}
