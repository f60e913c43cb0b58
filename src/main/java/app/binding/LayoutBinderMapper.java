/*
 * Turns an inflated layout view into its data-binding object. A layout resource id is first turned
 * into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, and that index picks a switch case.
 * The case then checks the view's tag against the one string it accepts and constructs the
 * matching binding class. LayoutIdLookup works in the other direction, from a tag string back to a
 * layout resource id, so getLayoutId followed by getDataBinder takes a tagged view to its binding.
 * Both tables are static and are filled by static initialisers when the class loads, before any
 * method can run. An unknown layout yields null or 0, but a known layout with a missing or
 * mismatched tag throws.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivityLoginBinding;
import app.ui.binding.TextItemBindingImpl;
import app.ui.binding.TabItemBindingImpl;
import app.ui.binding.HomeLeaveFragmentBinding;
import app.ui.binding.LetterDashboardBindingImpl;
import app.ui.binding.DashboardItemBindingImpl;
import app.ui.binding.DashboardItemAltBindingImpl;
import app.ui.binding.ImagePickerBindingImpl;
import app.ui.binding.PrivacyBinding;
import app.ui.binding.LeaveBalanceBinding;
import app.ui.binding.LocationBinding;
import app.ui.binding.FeedbackFormBinding;
import app.ui.binding.LeaveSummaryBinding;
import app.ui.binding.ManagerLeaveItemBindingImpl;
import app.ui.binding.LoaderBindingImpl;
import app.ui.binding.DashboardBindingImpl;
import app.ui.binding.ApplyLeaveBindingImpl;
import app.ui.binding.ApplyLetterBindingImpl;
import app.ui.binding.LetterStatusItemBindingImpl;
import app.ui.binding.ManagerLetterItemBindingImpl;
import app.ui.binding.AttendanceFragmentBinding;
import app.ui.binding.CompletedListBinding;
import app.ui.binding.CheckInOutItemBinding;
import app.ui.binding.PendingListBinding;
import app.ui.binding.RideSummaryBinding;
import app.ui.binding.TabbedPagerBindingImpl;
import app.ui.binding.MyRidesListBinding;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.RideDetailsBindingImpl;
import app.ui.binding.TripDetailsBinding;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.NotificationItemBinding;
import app.ui.binding.AlarmSettingsBindingImpl;
import app.ui.binding.MainDrawerBindingImpl;
import app.ui.binding.ActivityForgotPassBinding;

/**
 * Each override answers one question the data-binding library puts to a module's mapper: which
 * binding to build for a view or a view array, which layout id a tag names, which other mappers to
 * consult, and how to name a BR id.
 */
public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * These indices must stay unique and above zero, because 0 is what the lookup below returns
     * for an unknown id. A new layout needs a constant here, a put in the static block, a case in
     * getDataBinder and a tag entry in LayoutIdLookup. If any one is missing, getDataBinder returns null or throws for
     * that layout.
     */
    private static final int LAYOUT_ACTIVITYDASHBOARD = 1;
    private static final int LAYOUT_ACTIVITYFORGOTPASS = 2;
    private static final int LAYOUT_ACTIVITYIMAGEPICKER = 3;
    private static final int LAYOUT_ACTIVITYLOCATION = 4;
    private static final int LAYOUT_ACTIVITYLOGIN = 5;
    private static final int LAYOUT_ACTIVITYSPLASH = 6;
    private static final int LAYOUT_APPLYLEAVEFRAGMENT = 7;
    private static final int LAYOUT_APPLYLETTERFRAGMENT = 8;
    private static final int LAYOUT_ATTENDANCEFRAGMENT = 9;
    private static final int LAYOUT_ATTENDANCERVITEM = 10;
    private static final int LAYOUT_AVAILABLERIDELISTITEM = 11;
    private static final int LAYOUT_CUSTOMTABTITLE = 12;
    private static final int LAYOUT_DASHBOARDITEM = 13;
    private static final int LAYOUT_DIALOGAPPDISCLOSURE = 14;
    private static final int LAYOUT_FRAGMENTFEEDBACK = 15;
    private static final int LAYOUT_FRAGMENTHOME = 16;
    private static final int LAYOUT_FRAGMENTLETTERDASHBOARD = 17;
    private static final int LAYOUT_FRAGMENTLETTERREQUESTCOMPLETED = 18;
    private static final int LAYOUT_FRAGMENTLETTERREQUESTPENDING = 19;
    private static final int LAYOUT_FRAGMENTLETTERREQUESTSLIST = 20;
    private static final int LAYOUT_FRAGMENTMYRIDES = 21;
    private static final int LAYOUT_FRAGMENTPROFILE = 22;
    private static final int LAYOUT_FRAGMENTRIDEDETAILS = 23;
    private static final int LAYOUT_HELPBUDDYITEM = 24;
    private static final int LAYOUT_ITEMLEAVEBALANCERV = 25;
    private static final int LAYOUT_LEAVEDASHBOARDITEM = 26;
    private static final int LAYOUT_LEAVESLISTITEM = 27;
    private static final int LAYOUT_LETTERDASHBOARDITEM = 28;
    private static final int LAYOUT_LETTERREQUESTLISTITEM = 29;
    private static final int LAYOUT_MYLEAVESFRAGMENT = 30;
    private static final int LAYOUT_MYRIDELISTITEM = 31;
    private static final int LAYOUT_NOTIFICATIONLISTFRAGMENT = 32;
    private static final int LAYOUT_NOTIFICATIONLISTITEM = 33;
    private static final int LAYOUT_ROWSPINNER = 34;
    /**
     * The last index equals the number of layouts, 35, which is also the initial capacity passed
     * to INTERNAL_LAYOUT_ID_LOOKUP and to layoutTags, so the next layout added would take index
     * 36.
     */
    private static final int LAYOUT_SETTINGSFRAGMENT = 35;
    // Maps layout resource ids to the local indices used in the switch below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);
    static {
      // Keys are layout ids from the generated R class, and values are the indices above.
      // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
      // these puts does not matter. Putting an existing key again replaces its value and would
      // send that layout to a different case.
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_forgot_pass, LAYOUT_ACTIVITYFORGOTPASS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.apply_leave_fragment, LAYOUT_APPLYLEAVEFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.apply_letter_fragment, LAYOUT_APPLYLETTERFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.attendance_fragment, LAYOUT_ATTENDANCEFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.attendance_rv_item, LAYOUT_ATTENDANCERVITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.available_ride_list_item, LAYOUT_AVAILABLERIDELISTITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.custom_tab_title, LAYOUT_CUSTOMTABTITLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.dashboard_item, LAYOUT_DASHBOARDITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.dialog_app_disclosure, LAYOUT_DIALOGAPPDISCLOSURE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_letter_dashboard, LAYOUT_FRAGMENTLETTERDASHBOARD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_letter_request_completed, LAYOUT_FRAGMENTLETTERREQUESTCOMPLETED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_letter_request_pending, LAYOUT_FRAGMENTLETTERREQUESTPENDING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_letter_requests_list, LAYOUT_FRAGMENTLETTERREQUESTSLIST);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_my_rides, LAYOUT_FRAGMENTMYRIDES);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.fragment_ride_details, LAYOUT_FRAGMENTRIDEDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.help_buddy_item, LAYOUT_HELPBUDDYITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.item_leave_balance_rv, LAYOUT_ITEMLEAVEBALANCERV);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.leave_dashboard_item, LAYOUT_LEAVEDASHBOARDITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.leaves_list_item, LAYOUT_LEAVESLISTITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.letter_dashboard_item, LAYOUT_LETTERDASHBOARDITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.letter_request_list_item, LAYOUT_LETTERREQUESTLISTITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.my_leaves_fragment, LAYOUT_MYLEAVESFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.my_ride_list_item, LAYOUT_MYRIDELISTITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.notification_list_fragment, LAYOUT_NOTIFICATIONLISTFRAGMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.row_spinner, LAYOUT_ROWSPINNER);
      // After this put the table holds 35 entries, one for each constant, and every index from 1
      // to 35 is used by exactly one layout id.
      INTERNAL_LAYOUT_ID_LOOKUP.put(pk.valletia.gov.pitbemployee.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    }

    /**
     * Builds the binding for a single root view. The layout id picks the case, and the view's tag
     * must then equal that case's string exactly. For example, R.layout.fragment_home gives index
     * 16, and a view tagged "layout/fragment_home_0" then yields a DashboardBindingImpl. The
     * component is passed unchanged to the binding's constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for an id it does not hold, so a layout from another module,
      // or one without data binding, gives 0 here.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // An unknown id skips the tag check and goes straight to the final return null, so an
      // untagged view from a foreign layout does not throw here. Only layouts this mapper owns
      // demand a tag.
      if(localizedLayoutId > 0) {
        // The tag is read once and shared by every case. It is an Object, and each case calls
        // equals on the string literal, so a tag that is not a String just fails the comparison
        // instead of causing a ClassCastException.
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag is reported here with a plain RuntimeException, before any case runs,
          // which keeps it distinct from the IllegalArgumentException thrown for a wrong tag.
          throw new RuntimeException("view must have a tag");
        }
        // Every case follows one pattern: an exact tag match constructs the binding, and anything
        // else throws. No case falls through to the next, because each one either returns or
        // throws.
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYDASHBOARD: {
            if ("layout/activity_dashboard_0".equals(tag)) {
              // activity_dashboard is bound by MainDrawerBindingImpl. Binding class names often
              // differ from layout names, so read this switch, not the names, to learn which class
              // a layout gets.
              return new MainDrawerBindingImpl(component, view);
            }
            // The message names the layout and appends the received tag's string form. For
            // example, if a view tagged "layout/fragment_home_0" is passed with the
            // activity_dashboard id, it reads "The tag for activity_dashboard is invalid.
            // Received: layout/fragment_home_0".
            throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYFORGOTPASS: {
            if ("layout/activity_forgot_pass_0".equals(tag)) {
              return new ActivityForgotPassBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_forgot_pass is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYIMAGEPICKER: {
            if ("layout/activity_image_picker_0".equals(tag)) {
              return new ImagePickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOCATION: {
            if ("layout/activity_location_0".equals(tag)) {
              return new LocationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOGIN: {
            if ("layout/activity_login_0".equals(tag)) {
              return new ActivityLoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              // activity_splash builds LoaderBindingImpl, another case where the class name gives
              // no hint of the layout it serves.
              return new LoaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_APPLYLEAVEFRAGMENT: {
            if ("layout/apply_leave_fragment_0".equals(tag)) {
              return new ApplyLeaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for apply_leave_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_APPLYLETTERFRAGMENT: {
            if ("layout/apply_letter_fragment_0".equals(tag)) {
              return new ApplyLetterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for apply_letter_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ATTENDANCEFRAGMENT: {
            if ("layout/attendance_fragment_0".equals(tag)) {
              return new AttendanceFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for attendance_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ATTENDANCERVITEM: {
            if ("layout/attendance_rv_item_0".equals(tag)) {
              return new CheckInOutItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for attendance_rv_item is invalid. Received: " + tag);
          }
          case  LAYOUT_AVAILABLERIDELISTITEM: {
            if ("layout/available_ride_list_item_0".equals(tag)) {
              // available_ride_list_item builds RideSummaryBinding, and my_ride_list_item further
              // down builds TripDetailsBinding. These pairings are recorded only in this switch,
              // so keep them intact when renaming layouts or classes.
              return new RideSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for available_ride_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_CUSTOMTABTITLE: {
            if ("layout/custom_tab_title_0".equals(tag)) {
              return new TabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for custom_tab_title is invalid. Received: " + tag);
          }
          case  LAYOUT_DASHBOARDITEM: {
            if ("layout/dashboard_item_0".equals(tag)) {
              return new DashboardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dashboard_item is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGAPPDISCLOSURE: {
            if ("layout/dialog_app_disclosure_0".equals(tag)) {
              return new PrivacyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_app_disclosure is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTFEEDBACK: {
            if ("layout/fragment_feedback_0".equals(tag)) {
              return new FeedbackFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new DashboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLETTERDASHBOARD: {
            if ("layout/fragment_letter_dashboard_0".equals(tag)) {
              return new LetterDashboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_letter_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLETTERREQUESTCOMPLETED: {
            if ("layout/fragment_letter_request_completed_0".equals(tag)) {
              return new CompletedListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_letter_request_completed is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLETTERREQUESTPENDING: {
            if ("layout/fragment_letter_request_pending_0".equals(tag)) {
              return new PendingListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_letter_request_pending is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLETTERREQUESTSLIST: {
            if ("layout/fragment_letter_requests_list_0".equals(tag)) {
              return new TabbedPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_letter_requests_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMYRIDES: {
            if ("layout/fragment_my_rides_0".equals(tag)) {
              return new MyRidesListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_rides is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROFILE: {
            if ("layout/fragment_profile_0".equals(tag)) {
              return new ProfileBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRIDEDETAILS: {
            if ("layout/fragment_ride_details_0".equals(tag)) {
              return new RideDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ride_details is invalid. Received: " + tag);
          }
          case  LAYOUT_HELPBUDDYITEM: {
            if ("layout/help_buddy_item_0".equals(tag)) {
              // help_buddy_item is served by DashboardItemAltBindingImpl, while dashboard_item
              // above uses DashboardItemBindingImpl. The two layouts get separate classes and must
              // not be merged into one case.
              return new DashboardItemAltBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for help_buddy_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLEAVEBALANCERV: {
            if ("layout/item_leave_balance_rv_0".equals(tag)) {
              return new LeaveBalanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_leave_balance_rv is invalid. Received: " + tag);
          }
          case  LAYOUT_LEAVEDASHBOARDITEM: {
            if ("layout/leave_dashboard_item_0".equals(tag)) {
              return new LeaveSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for leave_dashboard_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LEAVESLISTITEM: {
            if ("layout/leaves_list_item_0".equals(tag)) {
              return new ManagerLeaveItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for leaves_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LETTERDASHBOARDITEM: {
            if ("layout/letter_dashboard_item_0".equals(tag)) {
              return new LetterStatusItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for letter_dashboard_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LETTERREQUESTLISTITEM: {
            if ("layout/letter_request_list_item_0".equals(tag)) {
              return new ManagerLetterItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for letter_request_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_MYLEAVESFRAGMENT: {
            if ("layout/my_leaves_fragment_0".equals(tag)) {
              // my_leaves_fragment builds HomeLeaveFragmentBinding, even though fragment_home
              // itself builds DashboardBindingImpl.
              return new HomeLeaveFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_leaves_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_MYRIDELISTITEM: {
            if ("layout/my_ride_list_item_0".equals(tag)) {
              return new TripDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for my_ride_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONLISTFRAGMENT: {
            if ("layout/notification_list_fragment_0".equals(tag)) {
              return new NotificationsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONLISTITEM: {
            if ("layout/notification_list_item_0".equals(tag)) {
              return new NotificationItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_ROWSPINNER: {
            if ("layout/row_spinner_0".equals(tag)) {
              return new TextItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_spinner is invalid. Received: " + tag);
          }
          // settings_fragment, index 35, is the last case. If a layout is added to the lookup
          // table but gets no case here, a correctly tagged view passes both checks, matches no
          // case and leaves the switch.
          case  LAYOUT_SETTINGSFRAGMENT: {
            if ("layout/settings_fragment_0".equals(tag)) {
              return new AlarmSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
          }
        }
      }
      // Reached for index 0, which means the id is unknown, and for a tagged view whose index has
      // no case. Null tells the caller that this mapper does not build that layout.
      return null;
    }

    /**
     * Variant for layouts whose root yields several views. A null or empty array returns null
     * before any lookup. For a known layout only views[0] is examined, and a null tag on it
     * throws. On every other path the result is null, since this path never constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // This check must come before views[0] is read, which would otherwise throw
      // NullPointerException for a null array or ArrayIndexOutOfBoundsException for an empty one.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first element's tag is read, and later elements in the array are never
        // inspected.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    /**
     * Looks up a layout resource id from a view tag, with 0 meaning not found in both the null and
     * the unknown case. For example, "layout/row_spinner_0" returns R.layout.row_spinner, while
     * "layout/row_spinner_1" or "row_spinner" returns 0, because only the exact strings put in
     * layoutTags match.
     */
    @Override
    public int getLayoutId(String tag) {
      if (tag == null) {
        // HashMap accepts null as a key, but this early return resolves a null tag to 0 without
        // touching the map.
        return 0;
      }
      Integer tmpVal = LayoutIdLookup.layoutTags.get(tag);
      // get returns a null Integer when the tag is absent. The ternary turns that into 0 first,
      // because unboxing null into the int return type would throw NullPointerException.
      return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Lists the mappers this one depends on: a single instance of the data-binding library's base
     * adapters mapper. The list and the instance are both built fresh on each call, and the
     * capacity of 1 matches the one element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      // The class is named in full instead of imported. Each call constructs a new mapper object,
      // and none is kept in a field.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    /**
     * No BR id names are supplied: every localId, known or not, yields null.
     */
    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }

    // Maps view tags to layout resource ids.
    public static class LayoutIdLookup {
      /**
       * This must hold exactly the tag strings compared in getDataBinder, and each value must be a key of
       * INTERNAL_LAYOUT_ID_LOOKUP. For example, a view tagged "layout/activity_login_0" makes getLayoutId
       * return R.layout.activity_login, which getDataBinder maps to index 5 and turns into an
       * ActivityLoginBinding.
       */
      public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(35);

      static {
        // Each key is "layout/" plus the layout name plus "_0", the same literal that the matching
        // switch case tests. If the two spellings differ, a view with the case's tag gets 0 from
        // getLayoutId, and a view with this key's tag makes getDataBinder throw
        // IllegalArgumentException.
        layoutTags.put("layout/activity_dashboard_0", pk.valletia.gov.pitbemployee.R.layout.activity_dashboard);
        layoutTags.put("layout/activity_forgot_pass_0", pk.valletia.gov.pitbemployee.R.layout.activity_forgot_pass);
        layoutTags.put("layout/activity_image_picker_0", pk.valletia.gov.pitbemployee.R.layout.activity_image_picker);
        layoutTags.put("layout/activity_location_0", pk.valletia.gov.pitbemployee.R.layout.activity_location);
        layoutTags.put("layout/activity_login_0", pk.valletia.gov.pitbemployee.R.layout.activity_login);
        layoutTags.put("layout/activity_splash_0", pk.valletia.gov.pitbemployee.R.layout.activity_splash);
        layoutTags.put("layout/apply_leave_fragment_0", pk.valletia.gov.pitbemployee.R.layout.apply_leave_fragment);
        layoutTags.put("layout/apply_letter_fragment_0", pk.valletia.gov.pitbemployee.R.layout.apply_letter_fragment);
        layoutTags.put("layout/attendance_fragment_0", pk.valletia.gov.pitbemployee.R.layout.attendance_fragment);
        layoutTags.put("layout/attendance_rv_item_0", pk.valletia.gov.pitbemployee.R.layout.attendance_rv_item);
        layoutTags.put("layout/available_ride_list_item_0", pk.valletia.gov.pitbemployee.R.layout.available_ride_list_item);
        layoutTags.put("layout/custom_tab_title_0", pk.valletia.gov.pitbemployee.R.layout.custom_tab_title);
        layoutTags.put("layout/dashboard_item_0", pk.valletia.gov.pitbemployee.R.layout.dashboard_item);
        layoutTags.put("layout/dialog_app_disclosure_0", pk.valletia.gov.pitbemployee.R.layout.dialog_app_disclosure);
        layoutTags.put("layout/fragment_feedback_0", pk.valletia.gov.pitbemployee.R.layout.fragment_feedback);
        layoutTags.put("layout/fragment_home_0", pk.valletia.gov.pitbemployee.R.layout.fragment_home);
        layoutTags.put("layout/fragment_letter_dashboard_0", pk.valletia.gov.pitbemployee.R.layout.fragment_letter_dashboard);
        layoutTags.put("layout/fragment_letter_request_completed_0", pk.valletia.gov.pitbemployee.R.layout.fragment_letter_request_completed);
        layoutTags.put("layout/fragment_letter_request_pending_0", pk.valletia.gov.pitbemployee.R.layout.fragment_letter_request_pending);
        layoutTags.put("layout/fragment_letter_requests_list_0", pk.valletia.gov.pitbemployee.R.layout.fragment_letter_requests_list);
        layoutTags.put("layout/fragment_my_rides_0", pk.valletia.gov.pitbemployee.R.layout.fragment_my_rides);
        layoutTags.put("layout/fragment_profile_0", pk.valletia.gov.pitbemployee.R.layout.fragment_profile);
        layoutTags.put("layout/fragment_ride_details_0", pk.valletia.gov.pitbemployee.R.layout.fragment_ride_details);
        layoutTags.put("layout/help_buddy_item_0", pk.valletia.gov.pitbemployee.R.layout.help_buddy_item);
        layoutTags.put("layout/item_leave_balance_rv_0", pk.valletia.gov.pitbemployee.R.layout.item_leave_balance_rv);
        layoutTags.put("layout/leave_dashboard_item_0", pk.valletia.gov.pitbemployee.R.layout.leave_dashboard_item);
        layoutTags.put("layout/leaves_list_item_0", pk.valletia.gov.pitbemployee.R.layout.leaves_list_item);
        layoutTags.put("layout/letter_dashboard_item_0", pk.valletia.gov.pitbemployee.R.layout.letter_dashboard_item);
        layoutTags.put("layout/letter_request_list_item_0", pk.valletia.gov.pitbemployee.R.layout.letter_request_list_item);
        layoutTags.put("layout/my_leaves_fragment_0", pk.valletia.gov.pitbemployee.R.layout.my_leaves_fragment);
        layoutTags.put("layout/my_ride_list_item_0", pk.valletia.gov.pitbemployee.R.layout.my_ride_list_item);
        layoutTags.put("layout/notification_list_fragment_0", pk.valletia.gov.pitbemployee.R.layout.notification_list_fragment);
        layoutTags.put("layout/notification_list_item_0", pk.valletia.gov.pitbemployee.R.layout.notification_list_item);
        layoutTags.put("layout/row_spinner_0", pk.valletia.gov.pitbemployee.R.layout.row_spinner);
        // HashMap.put overwrites an existing key, so a repeated tag string would keep only its
        // last layout id. The 35 keys in this block are all distinct, one for each entry in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        layoutTags.put("layout/settings_fragment_0", pk.valletia.gov.pitbemployee.R.layout.settings_fragment);
      }
    }
}
