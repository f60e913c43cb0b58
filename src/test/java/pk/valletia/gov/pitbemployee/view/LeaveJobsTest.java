package pk.valletia.gov.pitbemployee.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.database.DbManager;
import pk.valletia.gov.pitbemployee.view.leave.ApplyLeaveFragment;

@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {
    private static final String AYESHA = "ayesha.khan@hr.example.com";

    @Before
    public void start() {
        AppHost.reset();
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    /** J13: my leaves with their statuses, a row expands, the balance dialog, and "Apply for leave". */
    @Test
    public void showsMyLeavesAndBalance() {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        View root = LeaveLetterSteps.openTile(dashboard, "My Leaves").requireView();
        String list = AppHost.texts(root);
        assertTrue(list, list.contains("Annual Leave") && list.contains("Pending") && list.contains("Casual Leave") && list.contains("Approved"));
        assertTrue(list.contains("Apply for leave"));
        AppHost.click(root, "Annual Leave");
        AppHost.run(dashboard, 300);
        assertTrue(AppHost.texts(root).contains("Trip to Murree"));

        AppHost.click(root, "Leave balance");
        AppHost.run(dashboard, 500);
        String balance = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(balance, balance.contains("Casual Leave") && balance.contains("Medical Leave"));
    }

    /** J14: a casual leave over two days without a file, then a medical leave with a picked file. */
    @Test
    public void appliesForLeaveWithAndWithoutFile() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ApplyLeaveFragment form = openForm(dashboard);
        int casual = Integer.parseInt(remaining("1"));
        form.binding.calendarView.setSelectedDates(days(40, 41));
        form.binding.reasonEdit.setText("Family visit");
        AppHost.click(form.requireView(), "Apply");
        AppHost.run(dashboard, 2000);
        String confirmation = AppHost.texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(confirmation, confirmation.contains("Your leave application for") && confirmation.contains(" to "));
        AppHost.run(dashboard, 500);
        assertEquals(String.valueOf(casual - 2), remaining("1"));   // the balance the server returned

        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        AppHost.run(dashboard, 1000);
        chooseType(dashboard, form, "Medical Leave");
        assertEquals(View.VISIBLE, form.binding.llAttachment.getVisibility());
        pickFile(dashboard, form, file("report.pdf", 2000));
        assertTrue(AppHost.texts(form.requireView()).contains("report.pdf"));
        form.binding.calendarView.setSelectedDates(days(50, 50));
        form.binding.reasonEdit.setText("Surgery");
        AppHost.click(form.requireView(), "Apply");
        AppHost.run(dashboard, 2000);
        assertNotNull(AppHost.dialog());
        JsonArray mine = LeaveLetterSteps.server(AYESHA, "Test@1234", "my_leaves").getAsJsonArray("my_leaves_data");
        assertEquals(4, mine.size());
        assertEquals("Surgery", mine.get(0).getAsJsonObject().get("leaveReason").getAsString());
        assertEquals("report.pdf", mine.get(0).getAsJsonObject().get("attachment").getAsString());
        assertEquals("Family visit", mine.get(1).getAsJsonObject().get("leaveReason").getAsString());
    }

    /** J14: the form's own checks refuse before any call: no dates, no mandatory file, a file over 4 MB, no reason. */
    @Test
    public void refusesIncompleteLeaveForms() throws Exception {
        DashboardActivity dashboard = AppHost.login(AYESHA, "Test@1234");
        ApplyLeaveFragment form = openForm(dashboard);
        chooseType(dashboard, form, "Medical Leave");
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Select a date", ShadowToast.getTextOfLatestToast());
        form.binding.calendarView.setSelectedDates(days(50, 50));
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Attachment is required", ShadowToast.getTextOfLatestToast());
        pickFile(dashboard, form, file("scan.pdf", 4 * 1024 * 1024 + 1));
        assertEquals("File should not be more than 4 MB", ShadowToast.getTextOfLatestToast());
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Attachment is required", ShadowToast.getTextOfLatestToast());
        pickFile(dashboard, form, file("scan.pdf", 1000));
        AppHost.click(form.requireView(), "Apply");
        assertEquals("Reason field is empty", ShadowToast.getTextOfLatestToast());
        AppHost.run(dashboard, 1000);
        assertNull(AppHost.dialog());
        assertEquals(2, LeaveLetterSteps.server(AYESHA, "Test@1234", "my_leaves").getAsJsonArray("my_leaves_data").size());
    }

    private static ApplyLeaveFragment openForm(DashboardActivity dashboard) {
        View root = LeaveLetterSteps.openTile(dashboard, "My Leaves").requireView();
        AppHost.click(root, "Apply for leave");
        AppHost.run(dashboard, 1500);
        return (ApplyLeaveFragment) LeaveLetterSteps.screen(dashboard);
    }

    private static void chooseType(DashboardActivity dashboard, ApplyLeaveFragment form, String name) {
        for (int i = 0; i < form.binding.leaveTypeSpinner.getCount(); i++) {
            if (name.equals(form.binding.leaveTypeSpinner.getItemAtPosition(i))) form.binding.leaveTypeSpinner.setSelection(i);
        }
        AppHost.run(dashboard, 300);
    }

    /** Taps the attachment row and answers the picker's intent with the file, as Android would. */
    private static void pickFile(DashboardActivity dashboard, ApplyLeaveFragment form, File file) {
        AppHost.click(form.requireView(), form.binding.fileNameText.getText().toString());
        Intent picker = LeaveLetterSteps.started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppHost.run(dashboard, 300);
    }

    private static File file(String name, int size) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private static List<Calendar> days(int from, int to) {
        List<Calendar> days = new java.util.ArrayList<>();
        for (int d = from; d <= to; d++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, d);
            days.add(day);
        }
        return days;
    }

    private static String remaining(String typeId) {
        try (Cursor row = DbManager.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT remaining FROM leave_balance WHERE id = ?", new Object[]{typeId})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }
}
