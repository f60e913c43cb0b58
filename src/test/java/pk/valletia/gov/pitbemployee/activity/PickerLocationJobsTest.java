/*
 * Exercises the image picker and viewer, the location screen and its permission dialogs,
 * Feedback's attachment size rule and FusedLocationService under Robolectric. Outside apps and
 * system services are played by shadows: answer returns a result for the picker intent an activity
 * started, permission replies to the last permission request, and gps pushes a fix into the shadow
 * LocationManager. Within each test, the steps follow the order the code expects, because each
 * helper reads the latest started intent or request. The app field is the one Application where
 * files are written and permissions are granted.
 */
package pk.valletia.gov.pitbemployee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.ImagePickerBindingImpl;
import com.app.locationpicker.FusedLocationService;
import pk.valletia.gov.pickerutility.activity.ShowImageActivity;
import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;

/**
 * J41-J46: the image picker and viewer, the location screen and its permission dialogs, the
 * attachment size rule and the location service. Screens that no app code starts are started as
 * Android starts them, from an explicit intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerLocationJobsTest {
    /**
     * The running test's application. Its cache directory holds the generated images and the
     * oversized file, and its shadow records permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps each test in the session AppHost provides. Its before and after steps run around every
     * test method.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    /** J41, J42: each slot picks from its sources and shows the image; a filled slot opens the viewer; back closes it. */
    @Test
    public void picksIntoEachSlotAndViewsIt() throws Exception {
        ImagePickerActivity picker = (ImagePickerActivity) AppHost.launch(new Intent(app, ImagePickerActivity.class));
        // DataBindingUtil.getBinding returns the binding attached to the layout root, which is the
        // first child of android.R.id.content.
        ImagePickerBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0));

        b.cameraIcon.performClick();                    // slot one: the gallery only
        // Each answer checks the action that the slot started and hands back a 40 by 30 image for
        // that slot.
        answer(picker, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(png("one.png", 40, 30))));
        b.fileIcon.performClick();                      // slot two: gallery or file
        choose("File");
        answer(picker, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(png("two.png", 40, 30))));
        b.removeIcon.performClick();                    // slot three: camera, gallery or file
        choose("Camera");
        // The camera result carries a Bitmap in the data extra rather than a URI, as a capture
        // intent without an output location does.
        answer(picker, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        b.galleryIcon.performClick();                   // slot four: a file only
        answer(picker, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(png("four.png", 40, 30))));

        // A width of 40 in all four slots shows that every source's image reached its own
        // ImageView.
        for (ImageView slot : new ImageView[]{b.imageOne, b.imageTwo, b.imageThree, b.imageFour}) {
            assertEquals(40, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());
        }

        b.imageTwo.performClick();
        // Clicking a filled slot starts ShowImageActivity. run returns the activity in front,
        // which must be the viewer for the cast to hold.
        ShowImageActivity viewer = (ShowImageActivity) AppHost.run(picker, 300);
        ImageView shown = viewer.findViewById(R.id.iv_image);
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        viewer.findViewById(R.id.iv_back).performClick();
        // The back control finishes the viewer rather than starting another screen.
        assertTrue(viewer.isFinishing());
    }

    /** J43, J44: the location screen asks for permission; denied, it offers the app's settings; granted, it shows the location. */
    @Test
    public void locationScreenAsksForPermissionAndShowsTheLocation() {
        // A fix is set before launch, so a location exists as soon as permission is granted.
        gps(31.5204, 74.3587);
        // Setting the rationale flag for fine location makes the screen show its explanation
        // dialog before asking Android.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        LocationActivity screen = (LocationActivity) AppHost.launch(new Intent(app, LocationActivity.class));
        AppHost.run(screen, 300);
        // The rationale first; its OK asks Android.
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("Application requires following permissions to work properly"));
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), "OK");
        AppHost.run(screen, 200);
        // Denies every permission in the last request. The screen then offers its settings dialog.
        permission(screen, PackageManager.PERMISSION_DENIED);
        // Keeps whichever activity is in front after the denial, so it can be run after the
        // dialog's Cancel.
        Activity front = AppHost.run(screen, 300);
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains(screen.getString(R.string.title_settings_dialog)));
        AppHost.click(AppHost.dialog().getWindow().getDecorView(), screen.getString(R.string.cancel));
        AppHost.run(front, 300);
        // Android hands the cancel back to the screen, which asks no more.
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        AppHost.run(screen, 300);
        // A null dialog means no dialog is showing at all.
        assertNull("no new request after a cancelled settings dialog", AppHost.dialog());

        // Allowed in the app's settings instead, the return from there shows each fix.
        shadowOf(app).grantPermissions(screen.locationPermissions);
        // The same request code 10 with a cancel result now meets granted permissions, and the
        // test expects the screen to start showing fixes.
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        AppHost.run(screen, 300);
        // A fresh fix after updates start. The label prints latitude and longitude as asserted
        // below.
        gps(31.5204, 74.3587);
        AppHost.run(screen, 300);
        assertEquals("Current Location: 31.5204 , 74.3587", ((android.widget.TextView) screen.findViewById(R.id.tv_location)).getText().toString());
    }

    /** J45: an attachment over 4 MB is refused with the app's message (Feedback's attach button). */
    @Test
    public void refusesAnAttachmentOver4MB() throws Exception {
        // Feedback is reached from Home. The tile list is scrolled to its last position so the
        // Feedback tile is laid out before the click by text.
        DashboardActivity dashboard = AppHost.login("ayesha.khan@hr.example.com", "Test@1234");
        androidx.recyclerview.widget.RecyclerView tiles = dashboard.findViewById(R.id.rvDashboard);
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        AppHost.run(dashboard, 300);
        AppHost.click(dashboard.getWindow().getDecorView(), "Feedback");
        AppHost.run(dashboard, 1000);
        // Add a file starts an ACTION_GET_CONTENT picker, which answer then serves with the
        // oversized file.
        AppHost.click(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.add_a_file));
        File big = new File(app.getCacheDir(), "big.pdf");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 4 * 1024 * 1024 + 1 = 4,194,305 bytes, one byte over 4 MB, which tests the boundary
            // of the rule. setLength sizes the file without writing any content.
            file.setLength(4 * 1024 * 1024 + 1);
        }
        answer(dashboard, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(big)));
        assertEquals("File should not be more than 4 MB", ShadowToast.getTextOfLatestToast());
        // The file name label keeps its placeholder text, which shows that the file was not
        // attached.
        assertEquals(dashboard.getString(R.string.add_a_file), AppHost.texts(dashboard.findViewById(R.id.tvFileName)).trim());
    }

    /** J46: bound, the service takes location updates; unbound while updates are requested it runs in the foreground; remove stops it. */
    @Test
    public void locationServiceRunsInTheForegroundUntilRemoved() throws Exception {
        // Fine location is granted and the GPS provider enabled before binding, so the service's
        // location requests are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The bind intent carries the request settings as extras: priority 100, and 500 ms for
        // both interval and fastest_interval.
        Intent bind = new Intent(app, FusedLocationService.class).putExtra("priority", 100)
                .putExtra("interval", 500L).putExtra("fastest_interval", 500L);
        // create then bind runs the service's onCreate and onBind, as a client binding it would.
        ServiceController<FusedLocationService> service = Robolectric.buildService(FusedLocationService.class, bind).create().bind();
        gps(31.5204, 74.3587);
        // Idling the main looper delivers the simulated fix to the service's listener.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // commit writes synchronously, so the flag is in place before unbind, when the service
        // must choose to run in the foreground.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("requesting_location_updates", true).commit();
        service.unbind();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("in the foreground", notification);
        // The foreground notification's text shows the last fix as (latitude, longitude).
        assertEquals("(31.5204, 74.3587)", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's remove action stops the service, and its notification goes with it.
        Intent remove = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        // The saved intent of the notification's second action is replayed as a start command with
        // start id 1.
        service.withIntent(remove).startCommand(0, 1);
        // isStoppedBySelf is true only if the service called stopSelf while handling that command.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12345678));
        // After destroy, no location listener may remain registered with the shadow manager.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    /** Answers the picker intent the activity started with the result a camera, gallery or file app gives. */
    private static void answer(Activity activity, String action, Intent result) {
        // Takes the next started-for-result intent, so calls must follow the order in which the
        // activity started its pickers. A missing one fails with the expected action named.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker opens " + action, started);
        assertEquals(action, started.intent.getAction());
        // receiveResult routes the result to onActivityResult with the original request code. The
        // 100 ms run lets the result be handled.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        AppHost.run(activity, 100);
    }

    private static void choose(String source) {
        // Clicks the item of the current AlertDialog's list whose text equals source, and fails
        // when none matches.
        android.app.AlertDialog dialog = (android.app.AlertDialog) AppHost.dialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (source.equals(list.getAdapter().getItem(i).toString())) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no choice " + source);
    }

    private File png(String name, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Writes a blank RGB PNG of the given size with javax ImageIO, which the JVM test runtime
        // provides. Only its dimensions matter to the asserts.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private void permission(Activity activity, int result) {
        // Answers the last permission request with the same result for every permission. On a
        // grant the shadow app is updated first, so any permission check made from the callback
        // agrees.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** A GPS fix as Android's location service reports it. */
    private void gps(double latitude, double longitude) {
        // Enables the GPS provider on every call and stamps both wall-clock and elapsed time, so
        // the fix looks current to any age check. simulateLocation then passes it to registered
        // listeners.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }
}
