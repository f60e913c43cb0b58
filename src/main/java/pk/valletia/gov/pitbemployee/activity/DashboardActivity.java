/*
 * Hosts the employee dashboard: a drawer layout with a toolbar, a navigation host, a notification
 * bell with a badge, and a logout entry. onCreate wires the toolbar, drawer and NavController,
 * records a hash of the app's first signing certificate, and subscribes to the
 * DashboardViewModel's user details and badge count, which fill the drawer header and the badge.
 * Launch extras ("type" or "alarm_receiver") are read in onCreate and again in onNewIntent, and
 * mapped, from the current destination, to a navigation action that runs 500 ms later on the main
 * looper. A destination listener, added in onResume and removed in onPause, keeps the bell visible
 * only on the home destination.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.security.SignatureReporter;
import app.splash.ConditionCallback;
import app.dashboard.DrawerSlideListener;
import app.ui.binding.MainDrawerBinding;
import app.badge.GetBadgeCountCoroutine;
import app.viewmodel.factory.AppViewModelFactory;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.view.notification.NotificationListFragment;
import pk.valletia.gov.pitbemployee.viewmodel.DashboardViewModel;

public final class DashboardActivity extends BaseLocationActivity {
    /**
     * Built once in onCreate from the four top-level ids and the drawer; onSupportNavigateUp reads
     * it, so it must be set before any up navigation.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * Set from DataBindingUtil.setContentView in onCreate; every view access in this class goes
     * through it, so none of these methods may run before that point.
     */
    public MainDrawerBinding binding;
    /**
     * Found in onCreate after the content view exists; the navigation helpers read its current
     * destination to choose an action id.
     */
    public NavController navController;
    /**
     * Created once in the constructor so that onResume and onPause add and remove the same
     * instance; a fresh lambda passed to remove would not match the registered one.
     */
    public final NavController.OnDestinationChangedListener destinationListener;
    public DashboardViewModel viewModel;
    public final float drawerDimAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏颜色
        Window window = this.getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // 绑定 Content view
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        // The layout's generated binding is cast to MainDrawerBinding; its toolbar must be
        // installed here before the getSupportActionBar calls below can return an action bar.
        this.binding = (MainDrawerBinding) contentBinding;
        this.setSupportActionBar(this.binding.toolbar);

        // 安全校验
        String packageName = this.getPackageName();
        String signatureHash;
        try {
            // Reads the package's signing certificates; only the first one is hashed, and an empty
            // array leaves the hash null with no report.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Signature signature = signatures.length > 0 ? signatures[0] : null;
            if (signature != null) {
                // The first certificate's bytes are digested, Base64-encoded with flag 0 and
                // turned into UTF-8 text; the reporter receives that text only when every step
                // succeeds.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                byte[] encoded = Base64.encode(digest.digest(), 0);
                signatureHash = new String(encoded, Charsets.UTF_8);
                SignatureReporter reporter = SignatureReporter.INSTANCE;
                if (reporter != null) {
                    reporter.report(signatureHash);
                }
            } else {
                signatureHash = null;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            signatureHash = null;
        } catch (NoSuchAlgorithmException exception) {
            signatureHash = null;
        } catch (Exception exception) {
            exception.printStackTrace();
            signatureHash = null;
        }
        Log.d("Security", signatureHash == null ? "" : signatureHash);

        // 抽屉页相关页面设置
        this.binding.drawerLayout.setScrimColor(0);
        this.binding.drawerLayout.setDrawerElevation(0.0F);

        // 打开 Toolbar 上返回键
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }
        ActionBar indicatorActionBar = this.getSupportActionBar();
        if (indicatorActionBar != null) {
            indicatorActionBar.setHomeAsUpIndicator(R.drawable.menu_icon);
        }

        // 绑定抽屉状态变化监听
        DrawerLayout drawer = this.binding.drawerLayout;
        DrawerSlideListener slideListener = new DrawerSlideListener(this);
        drawer.addDrawerListener(slideListener);

        // Must follow setContentView, since the nav host fragment is looked up in the layout just
        // inflated.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // 配置顶级目的地：Home 及其它顶级页
        {
            // These ids form the top-level set that onSupportNavigateUp() checks before navigating up.
            Integer[] elements = {R.id.nav_home, R.id.nav_profile, R.id.notificationListFragment, R.id.settingsFragment};
            // Presized by mapCapacity for the four ids; a duplicate id would collapse into one
            // entry, and order does not matter for the top-level check.
            HashSet destination = new LinkedHashSet(MapsKt.mapCapacity(elements.length));
            int index = 0;
            while (true) {
                int size = elements.length;
                // The loop leaves only here: once index reaches the array length (4, after the ids
                // at 0 to 3 are added) the configuration is built and stored.
                if (index >= size) {
                    HashSet topLevelDestinationIds = destination;
                    DrawerLayout drawerLayout = this.binding.drawerLayout;
                    FalseSupplier fallbackOnNavigateUpListener = FalseSupplier.INSTANCE;
                    Set destinations = new HashSet();
                    destinations.addAll(topLevelDestinationIds);
                    ConditionCallback value = new ConditionCallback(fallbackOnNavigateUpListener);
                    // With the drawer as openable layout, up on a top-level destination opens the
                    // drawer; the fallback listener is consulted only when the controller itself
                    // cannot go up.
                    AppBarConfiguration config = new AppBarConfiguration.Builder(destinations).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(value).build();
                    this.appBarConfiguration = config;
                    break;
                }

                destination.add(elements[index]);
                ++index;
            }
        }

        NavController controller = this.navController;
        AppBarConfiguration configuration = this.appBarConfiguration;
        // Needs appBarConfiguration built first; it keeps the toolbar title and the
        // drawer-versus-back icon in step with the destination.
        NavigationUI.setupActionBarWithNavController(this, controller, configuration);

        // 抽屉页点击后跳转到其它页
        NavigationView navView = this.binding.navView;
        NavController drawerController = this.navController;
        // navController 状态变化时的回调处理
        NavigationUI.setupWithNavController(navView, drawerController);

        // dashboardViewModel
        AppViewModelFactory factory = this.getViewModelProviderFactory();
        // An instance kept in the activity's store is reused instead of created again.
        this.viewModel = new ViewModelProvider(this, factory).get(DashboardViewModel.class);
        // Loading starts before the observers are attached; LiveData hands its latest value to an
        // observer when it becomes active, so an early result is not lost.
        this.viewModel.loadUserData();

        // Both observers are tied to this activity's lifecycle and are called on the main thread.
        this.viewModel.getUserDetails().observe(this, details -> bindUserDetails(this, details));
        this.viewModel.badgeCount.observe(this, count -> updateBadge(this, count));

        this.binding.navLogout.setOnClickListener(view -> showLogoutDialog(this, view));
        this.binding.ivNotification.setOnClickListener(view -> openNotifications(this, view));

        // Runs last because it needs navController and its current destination to pick an action.
        this.handleIntentExtras();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks the controller up again rather than using the field; navigateUp opens the drawer
        // on the four top-level ids and otherwise pops back, and the superclass is tried only when
        // that returns false.
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        AppBarConfiguration configuration = this.appBarConfiguration;
        // 位于顶级目的地时打开抽屉，否则返回上一级
        boolean handled = NavigationUI.navigateUp(controller, configuration);

        return (handled || super.onSupportNavigateUp());
    }

    @Override
    public void onPause() {
        super.onPause();
        NavController controller = this.navController;
        // Paired with onResume, so the listener is attached only while the activity is resumed.
        controller.removeOnDestinationChangedListener(this.destinationListener);
    }

    /**
     * Called through destinationListener on each destination change; only the destination id is
     * read, while controller and arguments are ignored.
     */
    public static final void onDestinationChanged(DashboardActivity activity, NavController controller, NavDestination destination, Bundle arguments) {
        // 0 is VISIBLE and 8 is GONE. The bell shows only on home, which openNotifications
        // needs, since its action starts at nav_home.
        if (destination.getId() == R.id.nav_home) {
            activity.binding.ivNotification.setVisibility(0);
        } else {
            activity.binding.ivNotification.setVisibility(8);
        }
    }

    public static final void navigateNow(DashboardActivity activity, int destination) {
        // Null arguments and null options, so the action runs with its default settings.
        activity.navController.navigate(destination, null, null);
    }

    /**
     * Posts navigateNow to the main looper to run 500 ms later; failures while posting are printed
     * and sent to Crashlytics, while anything thrown when the navigation itself runs is outside
     * this try.
     */
    public final void navigateDelayed(final int destination) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                    () -> navigateNow(this, destination),
                    (long) 500
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    /**
     * Builds arguments from the given type and the row_id extra of the activity's intent at the
     * moment the navigation runs; a missing extra puts null under row_id.
     */
    public static final void navigateWithType(String type, DashboardActivity activity, int destination) {
        Bundle bundle = new Bundle();
        NotificationListFragment.getTypeKey();
        bundle.putString("type", type);
        NotificationListFragment.getRowIdKey();
        Intent intent = activity.getIntent();
        NotificationListFragment.getRowIdKey();
        bundle.putString("row_id", intent.getStringExtra("row_id"));
        activity.navController.navigate(destination, bundle, null);
    }

    /**
     * Same timing and error handling as navigateDelayed, but the destination receives the type and
     * row_id bundle built by navigateWithType.
     */
    public final void navigateWithTypeDelayed(final int destination, final String type) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                    () -> navigateWithType(type, this, destination),
                    (long) 500
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    // 在 viewModel 作用域中获取角标数量
    public final void refreshDashboard() {
        // The coroutine runs in viewModelScope with no extra context, so it is cancelled when the
        // view model is cleared rather than when this activity stops.
        DashboardViewModel model = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetBadgeCountCoroutine(model));
    }


    /**
     * A null details value changes nothing. The header view at index 0 and the menu items at 0 and
     * 1 must exist, or the lookups below fail.
     */
    public static final void bindUserDetails(DashboardActivity activity, UserDetails details) {
        if (details != null) {
            View headerView = activity.binding.navView.getHeaderView(0);
            Menu menu = activity.binding.navView.getMenu();
            MenuItem item = menu.getItem(1);
            // Walks every role entry and compares keys only; if any key is "925", item 1 is shown
            // and item 0 checked. Nothing here hides item 1 again, so it stays visible on later
            // updates.
            Iterator iterator = details.getRoles().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String roleId = (String) entry.getKey();

                // 根据不同的角色信息设置菜单
                if (Intrinsics.areEqual(roleId, "925")) {
                    item.setVisible(true);
                    NavigationView navView = activity.binding.navView;
                    navView.setCheckedItem(menu.getItem(0)); // 设置默认选中项
                }
            }

            // These ids must exist in the drawer header layout; a missing one gives null and the
            // setText calls below throw.
            TextView titleView = (TextView) headerView.findViewById(R.id.tvNavTitle);
            TextView subtitleView = (TextView) headerView.findViewById(R.id.tvNavSubtitle);
            CircleImageView profileImage = (CircleImageView) headerView.findViewById(R.id.profileImageNav);
            titleView.setText(details.getUserName());
            subtitleView.setText(details.getDesignation());

            // Glide ties the request to the activity's lifecycle and shows the placeholder until
            // the image loads.
            Glide.with(activity).load(details.getUserImage()).placeholder(R.drawable.profie_icon).into(profileImage);
        }
    }

    // 根据 Intent 中的类型跳转到对应页面
    public final void handleIntentExtras() {
        // The "type" extra is checked first; "alarm_receiver" is handled only when no "type" extra
        // exists, so an intent carrying both goes by its type.
        if (this.getIntent() != null) {
            Intent intent = this.getIntent();
            NotificationListFragment.getTypeKey();
            if (intent.hasExtra("type")) {
                // 从 Intent 中取出传递过来的类型
                Intent typeIntent = this.getIntent();
                NotificationListFragment.getTypeKey();
                String type = typeIntent.getStringExtra("type");
                NavController controller;
                int destinationId;
                NavDestination currentDestination;
                Integer currentId;
                NotificationListFragment.getTypeCode2();
                // Types map as follows: "2" and "3" to the letter dashboard, "1" to the letter
                // request list, "4" to the leave request page, "5" and "6" to my leaves, and any
                // other value does nothing. For example, type "4" while on myLeavesFragment picks
                // action_myLeavesFragment_to_leaveRequestFragment.
                if (Intrinsics.areEqual(type, "2")) {
                    NotificationListFragment.getTypeCode2();
                    this.navigateToLetterDashboard("2");
                    return;
                }
                NotificationListFragment.getTypeCode3();
                if (Intrinsics.areEqual(type, "3")) {
                    NotificationListFragment.getTypeCode3();
                    this.navigateToLetterDashboard("3");
                    return;
                }
                NotificationListFragment.getTypeCode1();
                if (Intrinsics.areEqual(type, "1")) {
                    controller = this.navController;
                    currentDestination = controller.getCurrentDestination();
                    currentId = currentDestination != null ? currentDestination.getId() : null;
                    // The action id depends on the current destination, since each action belongs
                    // to its start destination; an unlisted or missing current destination returns
                    // without navigating.
                    if ((currentId != null) && (currentId == R.id.nav_home)) {
                        destinationId = R.id.action_nav_home_to_nav_letter_request_list;
                    } else if ((currentId != null) && (currentId == R.id.leaveRequestFragment)) {
                        destinationId = R.id.action_leaveRequestFragment_to_nav_letter_request_list;
                    } else if ((currentId != null) && (currentId == R.id.nav_letter_request_list)) {
                        destinationId = R.id.action_nav_letter_request_list_self;
                    } else if ((currentId != null) && (currentId == R.id.myLeavesFragment)) {
                        destinationId = R.id.action_myLeavesFragment_to_nav_letter_request_list;
                    } else if ((currentId != null) && (currentId == R.id.notificationListFragment)) {
                        destinationId = R.id.action_notificationListFragment_to_nav_letter_request_list;
                    } else if ((currentId != null) && (currentId == R.id.letterDashboardFragment)) {
                        destinationId = R.id.action_letterDashboardFragment_to_nav_letter_request_list;
                    } else {
                        return;
                    }

                    NotificationListFragment.getTypeCode1();
                    this.navigateWithTypeDelayed(destinationId, "1");
                    return;
                }
                NotificationListFragment.getTypeCode4();
                if (Intrinsics.areEqual(type, "4")) {
                    controller = this.navController;
                    currentDestination = controller.getCurrentDestination();
                    currentId = currentDestination != null ? currentDestination.getId() : null;
                    if ((currentId != null) && (currentId == R.id.nav_home)) {
                        destinationId = R.id.action_nav_home_to_leaveRequestFragment;
                    } else if ((currentId != null) && (currentId == R.id.leaveRequestFragment)) {
                        destinationId = R.id.action_leaveRequestFragment_self;
                    } else if ((currentId != null) && (currentId == R.id.nav_letter_request_list)) {
                        destinationId = R.id.action_nav_letter_request_list_to_leaveRequestFragment;
                    } else if ((currentId != null) && (currentId == R.id.myLeavesFragment)) {
                        destinationId = R.id.action_myLeavesFragment_to_leaveRequestFragment;
                    } else if ((currentId != null) && (currentId == R.id.notificationListFragment)) {
                        destinationId = R.id.action_notificationListFragment_to_leaveRequestFragment;
                    } else if ((currentId != null) && (currentId == R.id.letterDashboardFragment)) {
                        destinationId = R.id.action_letterDashboardFragment_to_leaveRequestFragment;
                    } else {
                        return;
                    }

                    NotificationListFragment.getTypeCode4();
                    this.navigateWithTypeDelayed(destinationId, "4");
                    return;
                }
                NotificationListFragment.getTypeCode5();
                if (Intrinsics.areEqual(type, "5")) {
                    NotificationListFragment.getTypeCode5();
                    this.navigateToMyLeaves("5");
                    return;
                }
                NotificationListFragment.getTypeCode6();
                if (Intrinsics.areEqual(type, "6")) {
                    NotificationListFragment.getTypeCode6();
                    this.navigateToMyLeaves("6");
                }
            } else if (this.getIntent().hasExtra("alarm_receiver")) {
                NavController controller = this.navController;
                NavDestination currentDestination = controller.getCurrentDestination();
                Integer currentId = currentDestination != null ? currentDestination.getId() : null;
                int destinationId;
                if ((currentId != null) && (currentId == R.id.nav_home)) {
                    destinationId = R.id.action_nav_home_to_attendanceFragment;
                } else if ((currentId != null) && (currentId == R.id.leaveRequestFragment)) {
                    destinationId = R.id.action_leaveRequestFragment_to_attendanceFragment;
                } else if ((currentId != null) && (currentId == R.id.nav_letter_request_list)) {
                    destinationId = R.id.action_nav_letter_request_list_to_attendanceFragment;
                } else if ((currentId != null) && (currentId == R.id.myLeavesFragment)) {
                    destinationId = R.id.action_myLeavesFragment_to_attendanceFragment;
                } else if ((currentId != null) && (currentId == R.id.notificationListFragment)) {
                    destinationId = R.id.action_notificationListFragment_to_attendanceFragment;
                } else {
                    // Only letterDashboardFragment gets past this check to the self action; any
                    // other id, or no destination, returns without navigating.
                    if ((currentId == null) || (currentId != R.id.letterDashboardFragment)) {
                        return;
                    }

                    destinationId = R.id.action_attendanceFragment_self;
                }

                this.navigateDelayed(destinationId);
            }
        }
    }

    /**
     * Picks the action to myLeavesFragment from the current destination, using the self action
     * when already there, and sends args (type "5" or "6") as the navigation type after 500 ms.
     */
    public final void navigateToMyLeaves(String args) {
        NavController controller = this.navController;
        NavDestination currentDestination = controller.getCurrentDestination();
        Integer currentId = currentDestination != null ? currentDestination.getId() : null;
        int destinationId;
        if ((currentId != null) && (currentId == R.id.nav_home)) {
            destinationId = R.id.action_nav_home_to_myLeavesFragment;
        } else if ((currentId != null) && (currentId == R.id.leaveRequestFragment)) {
            destinationId = R.id.action_leaveRequestFragment_to_myLeavesFragment;
        } else if ((currentId != null) && (currentId == R.id.nav_letter_request_list)) {
            destinationId = R.id.action_nav_letter_request_list_to_myLeavesFragment;
        } else if ((currentId != null) && (currentId == R.id.myLeavesFragment)) {
            destinationId = R.id.action_myLeavesFragment_self;
        } else if ((currentId != null) && (currentId == R.id.notificationListFragment)) {
            destinationId = R.id.action_notificationListFragment_to_myLeavesFragment;
        } else if ((currentId != null) && (currentId == R.id.letterDashboardFragment)) {
            destinationId = R.id.action_letterDashboardFragment_to_myLeavesFragment;
        } else {
            return;
        }

        this.navigateWithTypeDelayed(destinationId, args);
    }

    /**
     * Same lookup as navigateToMyLeaves but aimed at letterDashboardFragment, with args being type
     * "2" or "3".
     */
    public final void navigateToLetterDashboard(String args) {
        NavController controller = this.navController;
        NavDestination currentDestination = controller.getCurrentDestination();
        Integer currentId = currentDestination != null ? currentDestination.getId() : null;
        int destinationId;
        if ((currentId != null) && (currentId == R.id.nav_home)) {
            destinationId = R.id.action_nav_home_to_letterDashboardFragment;
        } else if ((currentId != null) && (currentId == R.id.leaveRequestFragment)) {
            destinationId = R.id.action_leaveRequestFragment_to_letterDashboardFragment;
        } else if ((currentId != null) && (currentId == R.id.nav_letter_request_list)) {
            destinationId = R.id.action_nav_letter_request_list_to_letterDashboardFragment;
        } else if ((currentId != null) && (currentId == R.id.letterDashboardFragment)) {
            destinationId = R.id.action_letterDashboardFragment_self;
        } else if ((currentId != null) && (currentId == R.id.notificationListFragment)) {
            destinationId = R.id.action_notificationListFragment_to_letterDashboardFragment;
        } else if ((currentId != null) && (currentId == R.id.myLeavesFragment)) {
            destinationId = R.id.action_myLeavesFragment_to_letterDashboardFragment;
        } else {
            return;
        }

        this.navigateWithTypeDelayed(destinationId, args);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before handleIntentExtras; otherwise getIntent, and the delayed
        // row_id read, would still see the intent that first launched the activity.
        this.setIntent(intent);
        this.handleIntentExtras();
    }

    public static final void openNotifications(DashboardActivity activity, View view) {
        // Uses a fixed action from nav_home instead of the current-destination lookup the other
        // helpers use.
        activity.navController.navigate(R.id.action_nav_home_to_notificationListFragment, null, null);
    }

    /**
     * Positive button handler: runs this class's logout override, which then calls deleteUser on
     * the view model.
     */
    public static final void confirmLogout(DashboardActivity activity, DialogInterface dialogInterface, int which) {
        activity.logout();
    }

    /**
     * Negative button handler; it does nothing itself, and the dialog closes after the click.
     */
    public static final void dismissLogout(DialogInterface dialogInterface, int which) {
    }

    // 点击注销按钮时弹框
    public static final void showLogoutDialog(DashboardActivity activity, View view) {
        String title = activity.getString(R.string.menu_logout);
        String message = activity.getString(R.string.are_you_sure);
        String positive = activity.getString(R.string.yes);
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> confirmLogout(activity, dialog, which);
        String negative = activity.getString(R.string.no);
        DialogInterface.OnClickListener negativeListener = DashboardActivity::dismissLogout;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so back or an outside tap cannot dismiss it; only one of the two buttons
        // closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(positive, positiveListener);
        builder.setNegativeButton(negative, negativeListener);
        builder.show();
    }

    /**
     * new Handler() binds to the calling thread's looper; the observer runs on the main thread, so
     * the text is set there 100 ms after each badge emission.
     */
    public static final void updateBadge(DashboardActivity activity, String count) {
            (new Handler()).postDelayed((Runnable)(new Runnable() {
                public void run() {
                    DashboardActivity.setBadgeText(count, activity);
                }
            }), (long)100);
    }

    public static final void setBadgeText(String count, DashboardActivity activity) {
        // Only the exact string "0" hides the badge; null or any other text, such as "12", shows
        // it with that text.
        if (Intrinsics.areEqual(count, "0")) {
            activity.binding.tvBadgeCount.setVisibility(8);
        } else {
            activity.binding.tvBadgeCount.setVisibility(0);
            activity.binding.tvBadgeCount.setText(count);
        }
    }

    @Override
    public void onBackPressed() {
        // 8388611 为抽屉所在的 start 方向
        DrawerLayout drawerLayout = this.binding.drawerLayout;
        // An open drawer is closed first, so back returns to the content before it leaves the
        // destination or the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void logout() {
        // The superclass logout runs before deleteUser on the view model.
        super.logout();
        this.viewModel.deleteUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        NavController controller = this.navController;
        // NavController reports the current destination at once to a newly added listener, so the
        // bell visibility is refreshed on every resume.
        controller.addOnDestinationChangedListener(this.destinationListener);
    }
    public DashboardActivity() {
        new LinkedHashMap<>();
        this.drawerDimAmount = 0.7F;
        this.destinationListener = (controller, destination, arguments) -> onDestinationChanged(this, controller, destination, arguments);
    }
}
