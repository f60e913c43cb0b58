/*
 * Exercises the Help Buddy hub and the carpool screens end to end. Each test logs in through
 * AppHost, goes from Home to AvailableRidesActivity with openRides(), and drives fragments, bottom
 * sheets and dialogs by clicking labelled views and waiting with AppHost.run. screen() returns
 * whichever fragment the navigation host shows now, and dialogRoot() the dialog on top, so each
 * helper acts on whatever the previous step opened. What the app saved is checked through
 * server(), which logs in on its own and calls the backend directly with OkHttp. Pickers, switches
 * and route dropdowns are set on the widgets directly, and swipes are sent as synthetic touch
 * events.
 */
package pk.valletia.gov.pitbemployee.view.galteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.suke.widget.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.binding.RideItemBinding;
import pk.valletia.gov.pitbemployee.AppHost;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.view.galteRix.availableRides.AvailableRidesFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.carPool.getRide.GetRideFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.offerRide.OfferRideFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.rideDetails.RideDetailsFragment;

/** Help Buddy and the car-pool rides (J32-J40), from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RideJobsTest {
    /**
     * Saved by network(false) and restored by network(true). Being static, it is shared by all
     * tests in the class, and it stays null until network(false) has run once.
     */
    private static NetworkInfo connected;
    /**
     * Bilal owns the 88 Model Town ride that these tests read; Ayesha starts with no offers of her
     * own. Both accounts use the same password.
     */
    private static final String AYESHA = "ayesha.khan@hr.example.com", BILAL = "bilal.ahmed@hr.example.com", PASSWORD = "Test@1234";

    /**
     * Starts a fresh AppHost session around every test.
     */
    @Rule
    public final ExternalResource host = AppHost.session();

    @Test
    public void helpBuddyHubOpensCarpoolAndShowsComingSoonForTheRest() {
        DashboardActivity dashboard = AppHost.login(AYESHA, PASSWORD);
        AppHost.run(dashboard, 1500);
        AppHost.click(root(dashboard), "Help Buddy");
        AppHost.run(dashboard, 1500);
        String tiles = AppHost.texts(root(dashboard));
        // All five hub tiles must be present.
        for (String tile : new String[] {"Carpool", "Accommodation", "Marketplace", "Fund Raising", "Blood Donation"}) assertTrue(tiles, tiles.contains(tile));
        AppHost.click(root(dashboard), "Marketplace");
        AppHost.run(dashboard, 300);
        // A tile other than Carpool shows only this dialog. It is dismissed so that later dialog
        // lookups do not find it.
        assertTrue(AppHost.texts(dialogRoot()).contains("This feature is under development."));
        AppHost.dialog().dismiss();
        AppHost.click(root(dashboard), "Carpool");
        // runUntil keeps the app running until an activity of this class has started, then returns
        // it.
        AvailableRidesActivity rides = AppHost.runUntil(dashboard, AvailableRidesActivity.class);
        assertTrue(screen(rides) instanceof AvailableRidesFragment);
    }

    @Test
    public void availableRidesComeFromTheServerWithTheUsersOwnRideMarked() {
        AvailableRidesActivity rides = openRides(BILAL);
        RecyclerView list = rides.findViewById(R.id.rv_available_Rides);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("Bilal Ahmed") && shown.contains("88 Model Town, Lahore") && shown.contains("3 seats available"));
        assertTrue(shown, shown.contains("Imran Malik") && shown.contains("Phase 5, DHA, Lahore"));
        assertFalse("Sara's ride is for women only", shown.contains("Sara Iqbal"));
        // background() compares the resource the row's drawable was created from: a green stroke
        // marks the user's own ride, white marks the others.
        assertEquals(R.drawable.bg_round_corner_green_stroke, background(row(list, "88 Model Town, Lahore")));
        assertEquals(R.drawable.bg_round_corner_white, background(row(list, "Phase 5, DHA, Lahore")));
    }

    @Test
    public void filterSheetSearchesTheServerAndClearReturnsToTheFullList() {
        AvailableRidesActivity rides = openRides(AYESHA);
        AvailableRidesFragment fragment = (AvailableRidesFragment) screen(rides);
        // A plain click on the field opens the filter sheet; a long click opens the Get a Ride
        // form instead.
        fragment.binding.etGetARide.performClick();
        AppHost.run(rides, 1000);
        View sheet = dialogRoot();
        pickRoute(sheet.findViewById(R.id.etRoute), "Canal Road");
        assertTrue(AppHost.texts(sheet).contains("Canal Road"));
        sheet.findViewById(R.id.rbRound).performClick();
        // Selects the days from two to four days after today.
        pickDates(rides, sheet.findViewById(R.id.rlDatePicker), 2, 4);
        pickTime(rides, sheet.findViewById(R.id.rl_pick_time), 8, 0, "am");
        pickTime(rides, sheet.findViewById(R.id.rl_drop_time), 5, 45, "pm");
        check(rides, sheet.findViewById(R.id.switch_time_smoking), true);
        AppHost.click(sheet, "Submit");
        AppHost.run(rides, 2000);
        String shown = AppHost.texts(rides.findViewById(R.id.rv_available_Rides));
        assertTrue(shown, shown.contains("88 Model Town, Lahore") && shown.contains("Phase 5, DHA, Lahore"));
        // The Gulberg ride must fall outside this route and time search.
        assertFalse(shown, shown.contains("5 Gulberg III, Lahore"));
        // After a search the field shows the route tag that was searched.
        assertEquals("Canal Road", fragment.binding.etGetARide.getText().toString());
        AppHost.click(row(rides.findViewById(R.id.rv_available_Rides), "88 Model Town, Lahore"), "Details");
        AppHost.run(rides, 1000);
        // Coming back from the details screen must keep the searched list, not reload the full
        // one.
        rides.onBackPressed();
        AppHost.run(rides, 2000);
        fragment = (AvailableRidesFragment) screen(rides);
        assertEquals("the search stays after coming back", shown, AppHost.texts(rides.findViewById(R.id.rv_available_Rides)));

        // The earlier sheet reference is used again below, so the reopened sheet is expected to be
        // the same view.
        fragment.binding.etGetARide.performClick();
        AppHost.run(rides, 300);
        ((Chip) sheet.findViewById(R.id.chip)).performCloseIconClick();
        ((EditText) sheet.findViewById(R.id.etAddress)).setText("Gulberg");
        // One-way removes the drop-time condition from this search.
        sheet.findViewById(R.id.rbOneWay).performClick();
        check(rides, sheet.findViewById(R.id.switch_time_relaxation), true);   // 8:30 am is within the hour of 8:00 am
        AppHost.click(dialogRoot(), "Submit");
        AppHost.run(rides, 2000);
        shown = AppHost.texts(rides.findViewById(R.id.rv_available_Rides));
        assertTrue(shown, shown.contains("5 Gulberg III, Lahore") && !shown.contains("88 Model Town, Lahore") && !shown.contains("Phase 5, DHA, Lahore"));
        assertEquals("Gulberg", fragment.binding.etGetARide.getText().toString());

        // Clearing empties the field and reloads every ride.
        fragment.binding.ivClearSearch.performClick();
        AppHost.run(rides, 2000);
        shown = AppHost.texts(rides.findViewById(R.id.rv_available_Rides));
        assertTrue(shown, shown.contains("88 Model Town, Lahore") && shown.contains("Phase 5, DHA, Lahore") && shown.contains("5 Gulberg III, Lahore"));
        assertEquals("", fragment.binding.etGetARide.getText().toString());

        // A route and dates (days 20 to 25 leave out the Gulberg ride) searched before a clear, a
        // reset, or an OK with no day picked, are not sent with the next search.
        fragment.binding.etGetARide.performClick();
        // This run both opens the sheet and lets the list load before the dates are picked.
        AppHost.run(rides, 1000);
        sheet = dialogRoot();
        pickRoute(sheet.findViewById(R.id.etRoute), "Model Town");
        pickDates(rides, sheet.findViewById(R.id.rlDatePicker), 20, 25);
        AppHost.click(sheet, "Submit");
        AppHost.run(rides, 2000);
        // Clearing after a search by route and dates; the next search must not carry them over.
        fragment.binding.ivClearSearch.performClick();
        AppHost.run(rides, 2000);
        fragment.binding.etGetARide.performClick();
        AppHost.run(rides, 1000);
        sheet = dialogRoot();
        // An address-only search must now find the Gulberg ride, which the old dates of days 20 to
        // 25 would have left out.
        shown = searchAddress(rides, sheet, "Gulberg");
        assertTrue(shown, shown.contains("5 Gulberg III, Lahore"));
        assertEquals("Gulberg", fragment.binding.etGetARide.getText().toString());

        fragment.binding.etGetARide.performClick();
        pickDates(rides, sheet.findViewById(R.id.rlDatePicker), 20, 25);
        // Reset must drop the dates just picked.
        AppHost.click(sheet, "Reset");
        shown = searchAddress(rides, sheet, "Gulberg");
        assertTrue(shown, shown.contains("5 Gulberg III, Lahore"));

        fragment.binding.etGetARide.performClick();
        pickDates(rides, sheet.findViewById(R.id.rlDatePicker), 20, 25);
        // Reopens the date sheet, and OK is tapped with no day selected, which must clear the
        // dates.
        sheet.findViewById(R.id.rlDatePicker).performClick();
        AppHost.run(rides, 300);
        AppHost.click(dialogRoot(), "OK");
        shown = searchAddress(rides, sheet, "Gulberg");
        assertTrue(shown, shown.contains("5 Gulberg III, Lahore"));
    }

    @Test
    public void routeTagsAddedFromTheFilterSheetOfferRideAndGetARideAreStoredAndSelected() {
        AvailableRidesActivity rides = openRides(AYESHA);
        AvailableRidesFragment available = (AvailableRidesFragment) screen(rides);
        available.binding.etGetARide.performClick();
        AppHost.run(rides, 1000);
        View sheet = dialogRoot();
        // addTag types the name into the route field and taps Add, then waits for the server call.
        addTag(rides, sheet, "Ferozepur Road");
        // A newly added tag becomes the selected chip.
        assertEquals("Ferozepur Road", ((android.widget.TextView) sheet.findViewById(R.id.chip)).getText().toString());
        // The tag is also added to the route dropdown.
        assertTrue(routeNames(sheet.findViewById(R.id.etRoute)).contains("Ferozepur Road"));
        network(false);
        addTag(rides, sheet, "Multan Road");
        // With no network the sheet hides its loader instead of waiting on a call.
        assertEquals("the loader goes when no call can be made", View.GONE, sheet.findViewById(R.id.layout_loader).getVisibility());
        network(true);
        AppHost.dialog().dismiss();

        // The add button opens the Offer Ride form.
        available.binding.btnAddOffer.performClick();
        AppHost.run(rides, 1500);
        View offer = screen(rides).requireView();
        addTag(rides, offer, "Raiwind Road");
        // Tags selected on the form are shown inside fl_routes.
        assertNotNull(AppHost.find(offer.findViewById(R.id.fl_routes), "Raiwind Road"));
        // The tag added from the filter sheet is offered here too, so tags are shared between
        // screens.
        assertTrue(routeNames(offer.findViewById(R.id.etRoute)).contains("Ferozepur Road"));
        network(false);
        addTag(rides, offer, "Multan Road");
        // Offline, the offer form shows a dialog rather than hiding a loader.
        assertTrue(AppHost.texts(dialogRoot()).contains("No network available, please check your WiFi or data connection"));
        AppHost.click(dialogRoot(), "OK");
        network(true);
        rides.onBackPressed();
        AppHost.run(rides, 1500);

        ((AvailableRidesFragment) screen(rides)).binding.etGetARide.performLongClick();
        // A long click on the field opens the Get a Ride form.
        AppHost.run(rides, 1500);
        View getRide = screen(rides).requireView();
        addTag(rides, getRide, "Mall Road");
        assertEquals("Mall Road", ((android.widget.TextView) getRide.findViewById(R.id.chip)).getText().toString());
        // The tag added on the offer form is also offered here.
        assertTrue(routeNames(getRide.findViewById(R.id.etRoute)).contains("Raiwind Road"));

        // Only tags added while online may reach the server.
        String tags = server(AYESHA, "carpool_settings", Map.of()).get("route_tags").toString();
        assertTrue(tags, tags.contains("Ferozepur Road") && tags.contains("Raiwind Road") && tags.contains("Mall Road") && !tags.contains("Multan Road"));
    }

    @Test
    public void detailsButtonOpensTheRideDetails() {
        AvailableRidesActivity rides = openRides(AYESHA);
        RecyclerView list = rides.findViewById(R.id.rv_available_Rides);
        AppHost.click(row(list, "5 Gulberg III, Lahore"), "Details");
        AppHost.run(rides, 1000);
        assertTrue(screen(rides) instanceof RideDetailsFragment);
        String shown = AppHost.texts(screen(rides).requireView());
        // Every text here must appear on the details screen of Sara's ride.
        for (String text : new String[] {"Sara Iqbal", "QA Engineer", "5 Gulberg III, Lahore", "Gulberg", "One Way", "Car", "8:30 am", "Female passengers only"})
            assertTrue(shown, shown.contains(text));
    }

    @Test
    public void offerRideChecksRefuseBeforeAnyCall() {
        AvailableRidesActivity rides = openRides(AYESHA);
        ((AvailableRidesFragment) screen(rides)).binding.btnAddOffer.performClick();
        AppHost.run(rides, 1500);
        OfferRideFragment offer = (OfferRideFragment) screen(rides);
        View form = offer.requireView();
        // Each empty field stops the submit with its own message, in a fixed order: address,
        // route, passengers, pick time, drop time, date.
        submitExpecting(rides, form, "Enter Address Tag to Proceed");
        ((EditText) form.findViewById(R.id.etAddress)).setText("12 Johar Town, Lahore");
        submitExpecting(rides, form, "Add Route Tag to Proceed");
        pickRoute(form.findViewById(R.id.etRoute), "Johar Town");
        submitExpecting(rides, form, "At Least Take 1 Passenger");
        ((Spinner) form.findViewById(R.id.spVehicleType)).setSelection(1);   // Motorbike, one seat
        AppHost.run(rides, 300);
        // Two taps against a capacity of 1 leave the count at 1 and show the capacity message.
        offer.binding.ivPlus.performClick();
        offer.binding.ivPlus.performClick();
        AppHost.run(rides, 300);
        assertNotNull(AppHost.find(root(rides), "maximum capacity is 1"));
        assertEquals("1", offer.binding.countText.getText().toString());
        submitExpecting(rides, form, "Select Pick Time to Proceed");
        pickTime(rides, offer.binding.rlPickTime, 8, 30, "am");
        // Choosing a round trip makes the drop time required, so its check comes next.
        form.findViewById(R.id.rbRound).performClick();
        submitExpecting(rides, form, "Select Drop Time to Proceed");
        pickTime(rides, offer.binding.rlDropTime, 5, 30, "pm");
        submitExpecting(rides, form, "Select Date to Proceed");
        // None of the refused submits stored an offer.
        JsonArray stored = server(AYESHA, "my_rides", Map.of()).getAsJsonArray("my_offers");
        assertEquals(0, stored.size());
    }

    @Test
    public void offeredRideIsStoredConfirmedAndShownInMyRidesAndTheAvailableList() {
        AvailableRidesActivity rides = openRides(AYESHA);
        ((AvailableRidesFragment) screen(rides)).binding.btnAddOffer.performClick();
        AppHost.run(rides, 1500);
        OfferRideFragment offer = (OfferRideFragment) screen(rides);
        View form = offer.requireView();
        ((EditText) form.findViewById(R.id.etAddress)).setText("12 Johar Town, Lahore");
        pickRoute(form.findViewById(R.id.etRoute), "Johar Town");
        // Two route tags, which the server must store in this order.
        pickRoute(form.findViewById(R.id.etRoute), "Canal Road");
        ((Spinner) form.findViewById(R.id.spVehicleType)).setSelection(0);   // Car
        AppHost.run(rides, 300);
        // The passenger count starts at 0, so two taps make the passenger limit 2.
        offer.binding.ivPlus.performClick();
        offer.binding.ivPlus.performClick();
        form.findViewById(R.id.rbRound).performClick();
        // Selects the days from one to five days after today; the stored dates must then equal
        // today(1) and today(5).
        pickDates(rides, form.findViewById(R.id.rlDatePicker), 1, 5);
        pickTime(rides, offer.binding.rlPickTime, 8, 30, "am");
        pickTime(rides, offer.binding.rlDropTime, 5, 30, "pm");
        check(rides, form.findViewById(R.id.switch_time_relaxation), true);
        ((EditText) form.findViewById(R.id.etAdditionalInfo)).setText("Via Canal Road");
        offer.binding.btnSubmit.performClick();
        AppHost.run(rides, 2000);
        // A stored offer is confirmed by a dialog.
        assertTrue(AppHost.texts(dialogRoot()).contains("Your ride offer for"));

        // The first stored offer, the only one, since Ayesha had none before this test.
        JsonObject stored = server(AYESHA, "my_rides", Map.of()).getAsJsonArray("my_offers").get(0).getAsJsonObject();
        assertEquals("12 Johar Town, Lahore", stored.get("home_address").getAsString());
        assertEquals("Round Trip", stored.get("trip_type").getAsString());
        assertEquals("Car", stored.get("vehicle_type").getAsString());
        assertEquals(2, stored.get("passenger_limit").getAsInt());
        assertEquals("[\"Johar Town\",\"Canal Road\"]", stored.get("route_tags").toString());
        assertEquals(today(1) + " to " + today(5), stored.get("start_date").getAsString() + " to " + stored.get("end_date").getAsString());
        assertEquals("8:30 am", stored.get("time").getAsString());
        assertEquals("5:30 pm", stored.get("drop_time").getAsString());
        // The switch being on is stored as "1".
        assertEquals("1", stored.get("time_relaxation").getAsString());
        assertEquals("Via Canal Road", stored.get("addition_info").getAsString());

        // OK returns to the list, where the new ride carries the own-ride green stroke.
        AppHost.click(dialogRoot(), "OK");
        AppHost.run(rides, 2000);
        assertTrue(screen(rides) instanceof AvailableRidesFragment);
        RecyclerView list = rides.findViewById(R.id.rv_available_Rides);
        assertEquals(R.drawable.bg_round_corner_green_stroke, background(row(list, "12 Johar Town, Lahore")));

        // This icon opens My Rides.
        rides.findViewById(R.id.iv_my_offers).performClick();
        AppHost.run(rides, 2000);
        assertTrue(screen(rides) instanceof MyRidesFragment);
        String mine = AppHost.texts(screen(rides).requireView());
        assertTrue(mine, mine.contains("12 Johar Town, Lahore") && mine.contains("Round Trip") && mine.contains("Car"));
    }

    @Test
    public void myRidesComeFromTheServer() {
        AvailableRidesActivity rides = openRides(BILAL);
        rides.findViewById(R.id.iv_my_offers).performClick();
        AppHost.run(rides, 2000);
        assertTrue(screen(rides) instanceof MyRidesFragment);
        String mine = AppHost.texts(screen(rides).requireView());
        for (String text : new String[] {"88 Model Town, Lahore", "Round Trip", "Car", "3", "8:15 am", "5:30 pm"}) assertTrue(mine, mine.contains(text));
        // The DHA ride belongs to another user, so it is not listed here.
        assertFalse(mine, mine.contains("Phase 5, DHA, Lahore"));
    }

    @Test
    public void myRideIsDeletedByRowTapAndBySwipe() {
        // The second offer is created through the server before the app opens, so My Rides loads
        // two rows.
        JsonObject second = server(BILAL, "offer_ride", Map.of("home_address", "9 Faisal Town, Lahore", "trip_type", "One Way", "vehicle_type", "2",
                "passenger_limit", "1", "start_date", today(1), "time", "9:00 am", "route_tags", "1"));
        assertTrue(second.toString(), second.get("status").getAsBoolean());
        AvailableRidesActivity rides = openRides(BILAL);
        rides.findViewById(R.id.iv_my_offers).performClick();
        AppHost.run(rides, 2000);
        RecyclerView list = screen(rides).requireView().findViewById(R.id.rv_my_ride_list);
        assertEquals(2, list.getAdapter().getItemCount());

        ((RideItemBinding) DataBindingUtil.getBinding(row(list, "9 Faisal Town, Lahore"))).iconView.performClick();
        // Tapping the row's icon asks for confirmation before anything is deleted.
        AppHost.run(rides, 300);
        assertTrue(AppHost.texts(dialogRoot()).contains("Do you want to delete this ride?"));
        AppHost.click(dialogRoot(), "Yes");
        AppHost.run(rides, 2000);
        // Both the server's count and the list drop to one.
        assertEquals(1, server(BILAL, "my_rides", Map.of()).getAsJsonArray("my_offers").size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(AppHost.find(list, "9 Faisal Town, Lahore"));

        // The remaining ride is deleted through the swipe route.
        swipeAndTapDelete(rides, list, row(list, "88 Model Town, Lahore"));
        AppHost.run(rides, 2000);
        assertEquals(0, server(BILAL, "my_rides", Map.of()).getAsJsonArray("my_offers").size());
        // With no rides left, the empty-state text shows.
        assertNotNull(AppHost.find(screen(rides).requireView(), "No Record Found"));
    }

    @Test
    public void getARideSearchesTheServerAndShowsTheRidesFound() {
        AvailableRidesActivity rides = openRides(AYESHA);
        ((AvailableRidesFragment) screen(rides)).binding.etGetARide.performLongClick();
        AppHost.run(rides, 1500);
        // The long click must have opened the Get a Ride form.
        assertTrue(screen(rides) instanceof GetRideFragment);
        View form = screen(rides).requireView();
        ((EditText) form.findViewById(R.id.etAddress)).setText("Model Town");
        pickRoute(form.findViewById(R.id.etRoute), "Model Town");
        pickDates(rides, form.findViewById(R.id.rlDatePicker), 1, 3);
        pickTime(rides, form.findViewById(R.id.rlTimePicker), 8, 0, "am");
        // Search goes back to the rides list and shows only what the search found.
        AppHost.click(form, "Search");
        AppHost.run(rides, 2000);
        assertTrue(screen(rides) instanceof AvailableRidesFragment);
        String shown = AppHost.texts(rides.findViewById(R.id.rv_available_Rides));
        assertTrue(shown, shown.contains("88 Model Town, Lahore"));
        assertFalse(shown, shown.contains("Phase 5, DHA, Lahore") || shown.contains("5 Gulberg III, Lahore"));
    }

    // ------------------------------------------------------------------ steps

    /** Logs in, taps the Help Buddy tile on Home and then Carpool, and waits for the rides list. */
    private static AvailableRidesActivity openRides(String email) {
        DashboardActivity dashboard = AppHost.login(email, PASSWORD);
        // Each wait lets the previous screen load before its tile is tapped; the final 2000 ms
        // covers loading the rides list.
        AppHost.run(dashboard, 1500);
        AppHost.click(root(dashboard), "Help Buddy");
        AppHost.run(dashboard, 1500);
        AppHost.click(root(dashboard), "Carpool");
        AvailableRidesActivity rides = AppHost.runUntil(dashboard, AvailableRidesActivity.class);
        AppHost.run(rides, 2000);
        return rides;
    }

    private static Fragment screen(Activity activity) {
        // The two activities keep their navigation hosts under different ids.
        Fragment host = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(activity instanceof AvailableRidesActivity ? R.id.nav_rides_host_fragment : R.id.nav_host_fragment);
        // The host's primary navigation fragment is the destination on screen now.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialogRoot() {
        return AppHost.dialog().getWindow().getDecorView();
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows attached to the list are searched, so a row scrolled off screen is not found;
        // the error lists what the list shows instead.
        for (int i = 0; i < list.getChildCount(); i++) if (AppHost.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text + " in\n" + AppHost.texts(list));
    }

    private static int background(View row) {
        // The id of the resource the row's background drawable was created from.
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    /** Taps the entry of the route dropdown that shows the name, as the dropdown's list does. */
    private static void pickRoute(AutoCompleteTextView route, String name) {
        ListAdapter adapter = route.getAdapter();
        // A throwaway ListView gives the click listener the parent view it expects, because the
        // dropdown popup is never opened.
        ListView list = new ListView(route.getContext());
        list.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(String.valueOf(adapter.getItem(i)))) {
                // The listener is called directly, with the position also passed as the row id.
                route.getOnItemClickListener().onItemClick(list, adapter.getView(i, null, list), i, i);
                return;
            }
        }
        // A missing name fails and lists the names the dropdown holds.
        throw new AssertionError("no route tag " + name + " in " + routeNames(route));
    }

    private static List<String> routeNames(AutoCompleteTextView route) {
        List<String> names = new ArrayList<>();
        // A field with no adapter gives an empty list.
        for (int i = 0; route.getAdapter() != null && i < route.getAdapter().getCount(); i++) names.add(String.valueOf(route.getAdapter().getItem(i)));
        return names;
    }

    private static void addTag(Activity activity, View form, String name) {
        ((AutoCompleteTextView) form.findViewById(R.id.etRoute)).setText(name);
        form.findViewById(R.id.btn_add_tag).performClick();
        // 2000 ms covers the tag being sent to the server.
        AppHost.run(activity, 2000);
    }

    /** Types the address into the filter sheet, submits it and returns what the rides list shows. */
    private static String searchAddress(Activity activity, View sheet, String address) {
        ((EditText) sheet.findViewById(R.id.etAddress)).setText(address);
        AppHost.click(sheet, "Submit");
        AppHost.run(activity, 2000);
        return AppHost.texts(activity.findViewById(R.id.rv_available_Rides));
    }

    /** Takes the device's network away, as airplane mode does, or gives it back. */
    private static void network(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved before it is removed, so that turning it back on restores
        // the same one.
        if (!on) connected = manager.getActiveNetworkInfo();
        // With null as the active network, the app sees no connection.
        shadowOf(manager).setActiveNetworkInfo(on ? connected : null);
    }

    /** Opens the date sheet from the field, selects the days from today+from to today+to and confirms. */
    private static void pickDates(Activity activity, View field, int from, int to) {
        // The click opens the date sheet; 300 ms lets it appear before dialogRoot() reads it.
        field.performClick();
        AppHost.run(activity, 300);
        View sheet = dialogRoot();
        List<Calendar> days = new ArrayList<>();
        for (int d = from; d <= to; d++) {
            Calendar day = Calendar.getInstance();
            // Calendar.add rolls over month and year ends. For example, from 2 to 4 selects three
            // days, from two to four days after today.
            day.add(Calendar.DAY_OF_MONTH, d);
            days.add(day);
        }
        ((CalendarView) sheet.findViewById(R.id.calendarView)).setSelectedDates(days);
        // OK confirms the selection and closes the sheet.
        AppHost.click(sheet, "OK");
        AppHost.run(activity, 300);
    }

    private static void pickTime(Activity activity, View field, int hour, int minute, String amPm) {
        // The sheet opened by this field is read after 300 ms through dialogRoot().
        field.performClick();
        AppHost.run(activity, 300);
        View sheet = dialogRoot();
        ((NumberPicker) sheet.findViewById(R.id.picker_hour)).setValue(hour);
        ((NumberPicker) sheet.findViewById(R.id.picker_minutes)).setValue(minute);
        ((NumberPicker) sheet.findViewById(R.id.picker_am_pm)).setValue(amPm.equals("am") ? 0 : 1);
        // The am/pm picker was set to value 0 for "am" and 1 for anything else.
        AppHost.click(sheet, "OK");
        AppHost.run(activity, 300);
    }

    /** Sets the switch as a tap does and lets its animation finish. */
    private static void check(Activity activity, SwitchButton button, boolean on) {
        button.setChecked(on);
        // 500 ms lets the switch's animation finish before the next step.
        AppHost.run(activity, 500);
    }

    private static void submitExpecting(Activity activity, View form, String message) {
        form.findViewById(R.id.btnSubmit).performClick();
        AppHost.run(activity, 300);
        // The message may be found anywhere in the window, so it need not sit on the form itself.
        assertNotNull("expected \"" + message + "\"", AppHost.find(root(activity), message));
        // Waiting until the snackbar has gone keeps the next check from matching the previous
        // message.
        AppHost.run(activity, 3000);   // the snackbar goes
    }

    /** Swipes the row to the left as a finger does, then taps the Delete button the swipe uncovers. */
    private static void swipeAndTapDelete(Activity activity, RecyclerView list, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The swipe starts 10 px in from the row's right edge, at its vertical middle.
        float y = at[1] + row.getHeight() / 2f, right = at[0] + row.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        touch(activity, list, down, MotionEvent.ACTION_DOWN, right, y);
        // Ten moves of 8% of the row width each: for a row 1000 px wide, starting at 990, the
        // finger goes to 910, 830 and so on down to 190.
        for (int step = 1; step <= 10; step++) touch(activity, list, down, MotionEvent.ACTION_MOVE, right - step * row.getWidth() * 0.08f, y);
        // Lifting at 80% of the width from the start point ends the swipe.
        touch(activity, list, down, MotionEvent.ACTION_UP, right - row.getWidth() * 0.8f, y);
        // Ten extra frames with no event let the swipe settle before the tap.
        for (int i = 0; i < 10; i++) touch(activity, list, 0, -1, 0, 0);
        long tap = SystemClock.uptimeMillis();
        // The tap lands where the swipe began, on the Delete button the swipe has uncovered.
        touch(activity, list, tap, MotionEvent.ACTION_DOWN, right, y);
        touch(activity, list, tap, MotionEvent.ACTION_UP, right, y);
        AppHost.run(activity, 500);
    }

    /** Sends one touch event through the window (none for action -1), lets the app run a frame and draws the list. */
    private static void touch(Activity activity, RecyclerView list, long downTime, int action, float x, float y) {
        if (action >= 0) {
            // The event carries the gesture's start time and the current time, as a real touch
            // does.
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the main looper by 20 ms, so posted work and animations move one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Drawing the list into an off-screen bitmap runs its draw pass, so anything the list does
        // while drawing happens between events.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static String today(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // The date in the form the server stores start_date and end_date in, with English month
        // abbreviations.
        return new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US).format(day.getTime());
    }

    /** Calls the stand-in server directly as this user (its own session), as a check of what it stored. */
    private static JsonObject server(String email, String op, Map<String, String> fields) {
        JsonObject login = new JsonObject();
        login.addProperty("login_identity", email);
        login.addProperty("login_password", PASSWORD);
        login.addProperty("app_key", System.getenv("HR_APP_SIGNING_KEY"));
        // A separate login for every call gives this check its own token, apart from the app's
        // session.
        JsonObject user = post("login", login);
        JsonObject call = new JsonObject();
        // The employee code and token from this login authorise the call.
        call.addProperty("custom_emp_code", user.get("emp_code").getAsString());
        call.addProperty("access_token", user.get("access_token").getAsString());
        call.addProperty("app_key", System.getenv("HR_APP_SIGNING_KEY"));
        // Every field is sent as a string property.
        fields.forEach(call::addProperty);
        return post(op, call);
    }

    private static JsonObject post(String op, JsonObject json) {
        // The operation name is appended straight to HR_BASE_URL, so that value must end with the
        // path separator.
        Request.Builder request = new Request.Builder().url(System.getenv("HR_BASE_URL") + op)
                .post(RequestBody.create(MediaType.parse("text/plain"), json.toString()))
                .header("X-API-KEY", String.valueOf(System.getenv("HR_API_KEY")))
                .header("Authorization", Credentials.basic(String.valueOf(System.getenv("HR_AUTH_USERNAME")), String.valueOf(System.getenv("HR_AUTH_PASSWORD"))));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // The reply body must be a JSON object; anything else fails the parse.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Network errors become unchecked, so the test that made the call fails.
            throw new IllegalStateException(e);
        }
    }
}
