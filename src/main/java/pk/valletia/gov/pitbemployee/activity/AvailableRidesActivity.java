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
import androidx.navigation.NavController;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarBinding;
import app.viewmodel.factory.AppViewModelFactory;

import d.s.c0;
import d.s.d0;
import d.s.e0;
import d.w.j_2;
import d.w.k_2;

import i.m.b.g_2;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;

/**
 * Toolbar and navigation host for the rides screens. The notification icon in the toolbar opens
 * the user's rides after a short delay.
 */
public final class AvailableRidesActivity extends BaseLocationActivity {

    public NavController navController;
    public d.w.w.c_2 appBarConfiguration;
    public ToolbarBinding binding;
    public BaseViewModel viewModel;

    public final d.w.w.c_2.c_3 onUpListener = () -> handleUpPress(AvailableRidesActivity.this);

    public final NavController.b destinationListener = (controller, destination, arguments) -> updateIconVisibility(AvailableRidesActivity.this, controller, destination, arguments);

    /**
     * The icon shows only on the available rides destination. GONE hides it everywhere else and
     * also frees its space in the toolbar.
     */
    public static final void updateIconVisibility(AvailableRidesActivity this$0, NavController controller, j_2 destination, Bundle bundle) {
        g_2.e(this$0, "this$0");
        g_2.e(controller, "controller");
        g_2.e(destination, "destination");
        if (destination.g == R.id.availableRidesFragment) {
            ToolbarBinding toolbarBinding = this$0.binding;
            if (toolbarBinding == null) {
                g_2.l("binding");
                throw null;
            }

            toolbarBinding.notificationIcon.setVisibility(View.VISIBLE);
        } else {
            ToolbarBinding toolbarBinding = this$0.binding;
            if (toolbarBinding == null) {
                g_2.l("binding");
                throw null;
            }

            toolbarBinding.notificationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Up is handled the same way as the back button, so both follow the start destination rule in
     * onBackPressed.
     */
    public static final boolean handleUpPress(AvailableRidesActivity this$0) {
        g_2.e(this$0, "this$0");
        this$0.onBackPressed();
        return false;
    }

    /**
     * Navigates only when actionId is defined for the current destination. This keeps a late click
     * from acting on the wrong screen.
     */
    public static final void navigateIfExists(AvailableRidesActivity this$0, int actionId) {
        g_2.e(this$0, "this$0");

        // before navigating, check that the action exists from the current destination
        NavController navController = this$0.navController;
        if (navController == null) {
            g_2.l("navController");
            throw null;
        }

        g_2.e(navController, "<this>");
        j_2 where = navController.d();

        d.w.c_2 action;
        Integer getResId;
        // A null destination or an unknown action leaves resId at 0, and the method does nothing.
        if (where != null && (action = where.i(actionId)) != null) {
            getResId = action.a;
        } else {
            getResId = null;
        }
        int resId = 0;
        if (getResId != null) {
            resId = getResId;
        }

        j_2 findDest = navController.d();
        k_2 currentGraph = null;
        if (findDest != null) {
            // The destination itself is searched when it is a k_2. Otherwise its f is searched.
            if (findDest instanceof k_2) {
                currentGraph = (k_2) findDest;
            } else {
                currentGraph = findDest.f;
            }
            if (resId != 0) {
                if (currentGraph != null && currentGraph.p(resId) != null) {
                    navController.g(actionId, null, null);
                }
            }
        }
    }

    /**
     * Opens the rides screen 500 ms after the click. The catch covers only creating and posting
     * the Handler. An exception inside the delayed runnable is thrown later on the main thread and
     * is not caught here.
     */
    public static final void onMyRidesClick(AvailableRidesActivity this$0, View it) {
        g_2.e(this$0, "this$0");
        try {
            final long DELAY = 500;
            new Handler(Looper.getMainLooper()).postDelayed(() -> navigateIfExists(this$0, R.id.action_availableRidesFragment_to_myRidesFragment), DELAY);
        } catch (Exception exception) {
            exception.printStackTrace();
            e.g.c.h.c_2.a().b(exception);
        }
    }

    /**
     * Back closes the activity only from the graph's start destination. Deeper destinations hand
     * the press to this.k.b() instead.
     */
    @Override
    public void onBackPressed() {
        NavController controller = this.navController;
        if (controller == null) {
            g_2.l("navController");
            throw null;
        }

        j_2 dest = controller.d();
        boolean isStartDestination = false;
        if (dest != null) {
            NavController graphController = this.navController;
            if (graphController == null) {
                g_2.l("navController");
                throw null;
            }

            //check for if current showing fragment is start destination
            if (graphController.f().n == dest.g) {
                isStartDestination = true;
            }
        }

        if (isStartDestination) {
            this.finish();
        } else {
            this.k.b();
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
        window.setStatusBarColor(d.h.f.a.b(this, R.color.colorPrimaryDark));
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_available_rides, null, false);
        // Views are looked up in a fixed order, and missingId tracks the current one. If a lookup
        // returns null, the exception below names the first missing view.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            // The layout root must be a CoordinatorLayout. It serves as both the binding's root
            // and its coordinator.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            missingId = R.id.iv_my_offers;
            ImageView notificationIcon = (ImageView) rootView.findViewById(R.id.iv_my_offers);
            if (notificationIcon != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    ToolbarBinding inflated = new ToolbarBinding(coordinatorLayout, appBarLayout, coordinatorLayout, notificationIcon, toolbar);
                    g_2.d(inflated, "inflate(layoutInflater)");
                    this.binding = inflated;

                    setContentView(inflated.rootLayout);

                    //create view model instance
                    AppViewModelFactory factory = getViewModelProviderFactory();
                    // The lookup key matches the androidx ViewModelProvider default key, so each
                    // class gets one slot in the store. An existing instance is reused. A replaced
                    // instance has d() called on it.
                    e0 store = p();
                    String canonicalName = BaseViewModel.class.getCanonicalName();
                    // getCanonicalName returns null for local and anonymous classes, which would
                    // make the key ambiguous.
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                    c0 model = store.a.get(key);
                    if (BaseViewModel.class.isInstance(model)) {
                        if ((Object) factory instanceof d0.e_2) {
                            ((d0.e_2) (Object) factory).b(model);
                        }
                    } else {
                        model = (Object) factory instanceof d0.c_2 ? ((d0.c_2) (Object) factory).c(key, BaseViewModel.class)
                                : factory.a(BaseViewModel.class);
                        c0 previous = store.a.put(key, model);
                        if (previous != null) {
                            previous.d();
                        }
                    }
                    g_2.d(model, "ViewModelProvider(this, \u2026aseViewModel::class.java)");
                    viewModel = (BaseViewModel) model;
                    //handle custom toolbar
                    ToolbarBinding toolbarBinding = this.binding;
                    if (toolbarBinding == null) {
                        g_2.l("binding");
                        throw null;
                    }
                    E(toolbarBinding.toolbar);
                    d.b.k.a actionBar = this.A();
                    if (actionBar != null) {
                        actionBar.o(true);
                    }

                    d.b.k.a homeActionBar = this.A();
                    if (homeActionBar != null) {
                        homeActionBar.n(true);
                    }

                    // navController is assigned here. Every other method dereferences it and
                    // throws a NullPointerException if it is called before this point.
                    this.navController = d.v.j_2.K(this, R.id.nav_rides_host_fragment);
                    d.w.w.c_2.b builder = new d.w.w.c_2.b();
                    d.w.w.c_2.c_3 upListener = builder.c = this.onUpListener;
                    d.w.w.c_2 configuration = new d.w.w.c_2(builder.a, builder.b, upListener, null);
                    g_2.d(configuration, "Builder().setFallbackOnN\u2026\n                .build()");
                    this.appBarConfiguration = configuration;
                    NavController controller = this.navController;
                    if (controller == null) {
                        g_2.l("navController");
                        throw null;
                    }

                    // The action bar follows destination changes from this point on.
                    controller.a(new d.w.w.b(this, configuration));
                    ToolbarBinding clickBinding = this.binding;
                    if (clickBinding == null) {
                        g_2.l("binding");
                        throw null;
                    }

                    // The listener is attached only after binding and navController exist, because
                    // the click path uses both.
                    clickBinding.notificationIcon.setOnClickListener(clicked -> onMyRidesClick(AvailableRidesActivity.this, clicked));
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
            g_2.l("navController");
            throw null;
        }

        // Must stay paired with the add in onResume. The destination listener is then registered
        // only while the activity is resumed and is never added twice.
        controller.l.remove(this.destinationListener);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        g_2.e(item, "item");
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        // Returns true for every item, so no item reaches other handlers.
        return true;
    }

    @Override
    public boolean D() {
        NavController controller = this.navController;
        if (controller == null) {
            g_2.l("navController");
            throw null;
        }

        // The controller gets the first chance. super.D() runs only when controller.i() returns
        // false.
        return controller.i() || super.D();
    }

    @Override
    public void onResume() {
        super.onResume();
        NavController controller = this.navController;
        if (controller == null) {
            g_2.l("navController");
            throw null;
        }

        controller.a(this.destinationListener);
    }

    @Override
    public void logout() {
        // The parent's logout runs first, then the stored user is deleted. viewModel must already
        // be set in onCreate.
        super.logout();
        BaseViewModel model = this.viewModel;
        if (model == null) {
            g_2.l("viewModel");
            throw null;
        }
        model.deleteUser();
    }
}
