/*
 * Builds a dashboard of tiles from the user's details and routes taps on them. onCreate obtains
 * the GalteRixViewModel, onCreateView inflates the layout and keeps its RecyclerView in binding,
 * and onViewCreated subscribes to two LiveData streams before asking the view model to load user
 * data. Each user-details value runs buildDashboardItems, which posts a new tile list to
 * dashboardItems. Each list then runs bindDashboardItems, which installs a fresh adapter whose
 * click listener ends in handleDashboardClick. The view model must exist before onViewCreated, and
 * the binding before any list arrives.
 */
package pk.valletia.gov.pitbemployee.view.galteRix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.adapters.GalteRixAdapter;
import app.ui.binding.ListContainerViews;
import app.shared.module.main.livedata.ResultCallback;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.AvailableRidesActivity;
import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.view.BaseFragment;
import pk.valletia.gov.pitbemployee.viewmodel.BaseViewModel;

public final class GalteRixFragment extends BaseFragment {

    /**
     * Emptied in onDestroyView; nothing in this class puts entries into it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Replaced with a new instance on every dashboardItems emission.
     */
    public GalteRixAdapter adapter;

    /**
     * Set in onCreateView; bindDashboardItems reads it, so a list delivered before the view exists
     * would throw.
     */
    public ListContainerViews binding;

    public GalteRixViewModel viewModel;

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory = getViewModelProviderFactory();
        ViewModelStore store = getViewModelStore();
        // The provider is keyed to this fragment's ViewModelStore, so the same GalteRixViewModel
        // instance comes back for as long as that store lives, including across configuration
        // changes.
        ViewModel model = new ViewModelProvider(store, factory).get(GalteRixViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …ddyViewModel::class.java)");
        viewModel = (GalteRixViewModel) model;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        GalteRixViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // when a new view is created, the latest list is delivered again and a new adapter is
        // bound.
        viewModel.dashboardItems.observe(getViewLifecycleOwner(), items -> bindDashboardItems(this, items));
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ResultCallback userDetailsLiveData = baseViewModel.getUserDetails();
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Every user-details value reaches buildDashboardItems, including null, which that method
        // ignores.
        userDetailsLiveData.observe(lifecycleOwner, (Observer<UserDetails>) userDetails -> buildDashboardItems(this, userDetails));
        BaseViewModel loadingViewModel = this.viewModel;
        if (loadingViewModel != null) {
            // The observers are attached first, so the loaded details flow straight into
            // buildDashboardItems and from there into the list.
            loadingViewModel.loadUserData();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater rather than the inflater parameter,
        // and does not attach to the container, since the fragment manager adds the returned view
        // itself.
        View root = getLayoutInflater().inflate(R.layout.fragment_help_buddy, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.rvDashboard);
        // A layout lacking rvDashboard fails here, with the resource name in the message, rather
        // than later on a null RecyclerView.
        if (recyclerView == null) {
            String resourceName = root.getResources().getResourceName(R.id.rvDashboard);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to ConstraintLayout, so changing the type of the layout's root element
        // would throw ClassCastException here.
        ListContainerViews bind = new ListContainerViews((ConstraintLayout) root, recyclerView);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(layoutInflater, container, false)");
        binding = bind;
        if (bind != null) {
            ConstraintLayout constraintLayout = bind.rootLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


    /**
     * Runs on each dashboardItems value. It wraps the list in a new GalteRixAdapter, sets it on
     * the RecyclerView, then gives it the click listener; the fragment is passed in explicitly
     * because the method is static.
     */
    private static void bindDashboardItems(GalteRixFragment galteRixFragment, ArrayList<DashboardItem> arrayList) {
        Intrinsics.checkNotNullParameter(galteRixFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(arrayList, "it");
        GalteRixAdapter newAdapter = new GalteRixAdapter(arrayList);
        galteRixFragment.adapter = newAdapter;
        // binding is null until onCreateView has run, and in that case this path throws.
        ListContainerViews fragmentBinding = galteRixFragment.binding;
        if (fragmentBinding != null) {
            RecyclerView recyclerView = fragmentBinding.recyclerView;
            if (newAdapter != null) {
                recyclerView.setAdapter(newAdapter);

                GalteRixAdapter galteRixAdapter = galteRixFragment.adapter;
                if (galteRixAdapter != null) {
                    DashboardItemClickListener listener = new DashboardItemClickListener(galteRixFragment);
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    galteRixAdapter.onItemClickListener = listener;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Turns user details into tiles and publishes them; a null value is ignored and leaves the
     * current list unchanged.
     */
    private static final void buildDashboardItems(GalteRixFragment galteRixFragment, UserDetails userDetails) {
        Intrinsics.checkNotNullParameter(galteRixFragment, "this$0");
        if (userDetails != null) {
            GalteRixViewModel galteRixViewModel = galteRixFragment.viewModel;
            if (galteRixViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.checkNotNullParameter(userDetails, "userDetails");
            ArrayList<DashboardItem> items = new ArrayList<>();
            // A Carpool tile is added when the roles map has the key "1656". Map keys are unique,
            // so there is at most one such tile and it always comes first. For roles with keys
            // "1656" and "7" the list holds five tiles; for roles without that key it holds four.
            for (Map.Entry<String, String> entry : userDetails.getRoles().entrySet()) {
                String key = entry.getKey();
                if (Intrinsics.areEqual(key, "1656")) {
                    items.add(

                        new DashboardItem(
                            galteRixViewModel.carpool,
                            R.drawable.ic_carpool,
                            R.drawable.bg_home_round_corners,
                            R.color.home_icons_font
                        )

                    );
                }
            }
            // The remaining four tiles are added for every user and share the help-buddy
            // background, unlike the carpool tile.
            items.add(
                    new DashboardItem(
                            galteRixViewModel.accommodation,
                            R.drawable.ic_accomodation,
                            R.drawable.bg_help_buddy_round_corners,
                            R.color.home_icons_font
                    )

            );

            items.add(
                    new DashboardItem(
                            galteRixViewModel.marketplace,
                            R.drawable.ic_marketplace,
                            R.drawable.bg_help_buddy_round_corners,
                            R.color.home_icons_font
                    )

            );

            items.add(
                    new DashboardItem(
                            galteRixViewModel.fundRaising,
                            R.drawable.ic_fund_raising,
                            R.drawable.bg_help_buddy_round_corners,
                            R.color.home_icons_font
                    )
            );
            items.add(
                    new DashboardItem(
                            galteRixViewModel.bloodDonation,
                            R.drawable.ic_blood_donation,
                            R.drawable.bg_help_buddy_round_corners,
                            R.color.home_icons_font
                    )
            );

            // setValue must run on the main thread, which holds here because LiveData observers
            // are called there; the new list triggers bindDashboardItems.
            galteRixViewModel.dashboardItems.setValue(items);
        }
    }




    /**
     * Adapts handleDashboardClick to the Kotlin Function1 the adapter expects; the 1 passed to
     * Lambda is its arity.
     */
    private static  final class DashboardItemClickListener extends Lambda<Unit> implements Function1<DashboardItem, Unit> {

        private final GalteRixFragment fragment;

        DashboardItemClickListener(GalteRixFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(DashboardItem item) {
            Intrinsics.checkNotNullParameter(item, "it");
            GalteRixFragment.handleDashboardClick(fragment, item);
            return Unit.INSTANCE;
        }
    }




    /**
     * Matches the tapped tile's name against the view model's label strings, so tile text and
     * click routing depend on the same strings; a name that matches none of them does nothing.
     */
    private static final void handleDashboardClick(GalteRixFragment fragment, DashboardItem item) {
        String itemName = item.getItemName();
        GalteRixViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        if (Intrinsics.areEqual(itemName, viewModel.carpool)) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // so a tap after detach would fail here.
            Context context = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
            Intrinsics.checkNotNullParameter(context, "c");
            context.startActivity(new Intent(context, AvailableRidesActivity.class));
            return;
        }
        // Only carpool is implemented; the other sections are still in development.
        if (Intrinsics.areEqual(itemName, viewModel.accommodation)
                || Intrinsics.areEqual(itemName, viewModel.marketplace)
                || Intrinsics.areEqual(itemName, viewModel.fundRaising)
                || Intrinsics.areEqual(itemName, viewModel.bloodDonation)) {
            fragment.showComingSoonDialog(R.string.under_development);
        }
    }

}
