/*
 * Hosts the rides navigation graph under a custom toolbar, built by hand from the inflated layout
 * in onCreate. The toolbar icon opens the my-rides screen after a short delay, and it only
 * navigates when the current destination still offers that action. A destination listener, added
 * in onResume and removed in onPause, shows the icon only on the available-rides screen. Back and
 * the toolbar home item both go through onBackPressed, which closes the activity at the graph's
 * start destination and otherwise defers to the default back handling. Logging out also deletes
 * the stored user through the view model.
 */
package pk.valletia.gov.pitbemployee.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.binding.ToolbarBinding;
import app.viewmodel.factory.AppViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;

public final class AvailableRidesActivity extends BaseLocationActivity {

    /**
     * Assigned in onCreate after setContentView; every method that reads it throws an
     * uninitialized-property exception if it is still null.
     */
    public NavController navController;
    public AppBarConfiguration appBarConfiguration;
    /**
     * Built by hand in onCreate from the inflated layout; its notificationIcon is the same image
     * view that opens my rides.
     */
    public ToolbarBinding binding;
    public BaseViewModel viewModel;

    /**
     * Given to AppBarConfiguration as the fallback when up navigation cannot go further, and it
     * routes that case to onBackPressed.
     */
    public final AppBarConfiguration.OnNavigateUpListener onUpListener = () -> handleUpPress(AvailableRidesActivity.this);

    /**
     * Kept as a single final instance so that the exact object added in onResume can be removed
     * again in onPause.
     */
    public final NavController.OnDestinationChangedListener destinationListener = (controller, destination, arguments) -> updateIconVisibility(AvailableRidesActivity.this, controller, destination, arguments);

    public static final void updateIconVisibility(AvailableRidesActivity this$0, NavController controller, NavDestination destination, Bundle bundle) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Only the available-rides destination shows the icon; every other destination uses GONE,
        // so the icon takes no toolbar space there.
        if (destination.getId() == R.id.availableRidesFragment) {
            ToolbarBinding toolbarBinding = this$0.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            toolbarBinding.notificationIcon.setVisibility(View.VISIBLE);
        } else {
            ToolbarBinding toolbarBinding = this$0.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            toolbarBinding.notificationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returning false tells the navigation UI that this fallback did not itself perform up
     * navigation, even though onBackPressed has already run.
     */
    public static final boolean handleUpPress(AvailableRidesActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
        return false;
    }

    /**
     * Guards navigate() against actions that the current destination lacks, because NavController
     * throws IllegalArgumentException for unknown actions; for example, once a first tap has
     * reached my rides, a second delayed tap finds no such action there and does nothing.
     */
    public static final void navigateIfExists(AvailableRidesActivity this$0, int actionId) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // before navigating, check that the action exists from the current destination
        NavController navController = this$0.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        Intrinsics.checkNotNullParameter(navController, "<this>");
        NavDestination where = navController.getCurrentDestination();

        NavAction action;
        Integer getResId;
        if (where != null && (action = where.getAction(actionId)) != null) {
            getResId = action.getDestinationId();
        } else {
            getResId = null;
        }
        // A missing destination or a missing action both leave resId at 0, and 0 skips navigation
        // further down.
        int resId = 0;
        if (getResId != null) {
            resId = getResId;
        }

        NavDestination findDest = navController.getCurrentDestination();
        NavGraph currentGraph = null;
        if (findDest != null) {
            // The destination itself is searched when it is a NavGraph. Otherwise its parent is searched.
            if (findDest instanceof NavGraph) {
                currentGraph = (NavGraph) findDest;
            } else {
                currentGraph = findDest.getParent();
            }
            // Navigation needs both a real target id and a graph that contains that target.
            if (resId != 0) {
                if (currentGraph != null && currentGraph.findNode(resId) != null) {
                    navController.navigate(actionId, null, null);
                }
            }
        }
    }

    public static final void onMyRidesClick(AvailableRidesActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            final long DELAY = 500;
            // The 500 ms delay runs the navigation later on the main thread, and the existence
            // check inside navigateIfExists is made at that later moment, not at the time of the
            // tap.
            new Handler(Looper.getMainLooper()).postDelayed(() -> navigateIfExists(this$0, R.id.action_availableRidesFragment_to_myRidesFragment), DELAY);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Back closes the activity only from the graph's start destination. Deeper destinations hand
     * the press to super.onBackPressed() instead.
     */
    @Override
    public void onBackPressed() {
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // A null current destination leaves isStartDestination false, so the default back handling
        // runs.
        NavDestination dest = controller.getCurrentDestination();
        boolean isStartDestination = false;
        if (dest != null) {
            NavController graphController = this.navController;
            if (graphController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }

            //check for if current showing fragment is start destination
            if (graphController.getGraph().getStartDestination() == dest.getId()) {
                isStartDestination = true;
            }
        }

        if (isStartDestination) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // The layout is inflated without a parent and is only attached by setContentView once all
        // three required views have been found.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_available_rides, null, false);
        // Tracks the id being looked up, so the exception thrown at the end names the first view
        // that is absent; for example, a layout without the toolbar reports the toolbar's resource
        // name.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            // The root view serves both as the binding root and as its coordinator layout, so the
            // layout's root must be a CoordinatorLayout.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            missingId = R.id.iv_my_offers;
            ImageView notificationIcon = (ImageView) rootView.findViewById(R.id.iv_my_offers);
            if (notificationIcon != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    ToolbarBinding inflated = new ToolbarBinding(coordinatorLayout, appBarLayout, coordinatorLayout, notificationIcon, toolbar);
                    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
                    this.binding = inflated;

                    setContentView(inflated.rootLayout);

                    //create view model instance
                    AppViewModelFactory factory = getViewModelProviderFactory();
                    // An existing instance in this activity's store is reused.
                    BaseViewModel model = new ViewModelProvider(this, factory).get(BaseViewModel.class);
                    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026aseViewModel::class.java)");
                    viewModel = (BaseViewModel) model;
                    //handle custom toolbar
                    ToolbarBinding toolbarBinding = this.binding;
                    if (toolbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    setSupportActionBar(toolbarBinding.toolbar);
                    ActionBar actionBar = this.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowHomeEnabled(true);
                    }

                    ActionBar homeActionBar = this.getSupportActionBar();
                    if (homeActionBar != null) {
                        homeActionBar.setDisplayHomeAsUpEnabled(true);
                    }

                    // This lookup must come after setContentView, because the nav host fragment is
                    // found inside the content view.
                    this.navController = Navigation.findNavController(this, R.id.nav_rides_host_fragment);
                    // An empty set of top-level ids means no destination counts as top level, so
                    // the up arrow shows even on the start destination.
                    AppBarConfiguration configuration = new AppBarConfiguration.Builder(new int[0]).setFallbackOnNavigateUpListener(this.onUpListener).build();
                    Intrinsics.checkNotNullExpressionValue(configuration, "Builder().setFallbackOnN\u2026\n                .build()");
                    this.appBarConfiguration = configuration;
                    NavController controller = this.navController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }

                    NavigationUI.setupActionBarWithNavController(this, controller, configuration);
                    ToolbarBinding clickBinding = this.binding;
                    if (clickBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    clickBinding.notificationIcon.setOnClickListener(clicked -> onMyRidesClick(AvailableRidesActivity.this, clicked));
                    // Returning here skips the missing-view exception below, which is reached only
                    // when a required view lookup returned null.
                    return;
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // Removing the listener on pause stops icon updates while the activity is not in the
        // foreground.
        controller.removeOnDestinationChangedListener(this.destinationListener);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item returns true, so the toolbar home item is consumed here and always goes
        // through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // The controller gets the first chance. super.onSupportNavigateUp() runs only when
        // controller.navigateUp() returns false.
        return controller.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // NavController also calls a newly added listener at once for the current destination, so
        // the icon is correct right after resume.
        controller.addOnDestinationChangedListener(this.destinationListener);
    }

    @Override
    public void logout() {
        // The parent logout runs first; the stored user is deleted afterwards, which requires
        // viewModel to have been set in onCreate.
        super.logout();
        BaseViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        model.deleteUser();
    }
}
