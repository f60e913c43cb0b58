/*
 * Shows the home dashboard: a header with the user's name, designation and photo, and a
 * RecyclerView of tiles built from the user's roles, each tile navigating to its own screen.
 * onViewCreated wires the chain: user details from the view model go to showUserDetails, which
 * builds the tile list and publishes it to dashboardItems, whose observer passes it to
 * bindDashboardItems to install a new adapter whose click handler calls navigateToItem. Tile names
 * double as routing keys, because the tiles and navigateToItem both read the same label fields of
 * HomeViewModel. While the fragment is resumed, a local broadcast receiver triggers a delayed
 * dashboard refresh on the host activity.
 */
package pk.valletia.gov.pitbemployee.view.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.adapters.DashboardAdapter;
import app.ui.binding.DashboardBinding;
import app.ui.binding.DashboardBindingImpl;
import app.shared.module.main.livedata.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.activity.DashboardActivity;
import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.view.BaseFragment;

public final class HomeFragment extends BaseFragment {

    /**
     * Keyed by view id. This class only clears it, in onDestroyView and clearViewCache.
     */
    public Map<Integer,View> viewCache;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; creating
     * the map here means clearing it never meets null.
     */
    public HomeFragment(){
        super();
        viewCache = new LinkedHashMap<>();

    }
    /**
     * Set in onCreateView and null before that, which is why each reader checks it and throws an
     * exception naming the field.
     */
    public DashboardBinding binding;
    /**
     * Replaced by a new instance on every dashboardItems emission, so it always belongs to the
     * list currently shown.
     */
    public DashboardAdapter adapter;
    /**
     * Obtained in onCreate, so it is ready before onCreateView, onViewCreated and every later
     * callback.
     */
    public HomeViewModel homeViewModel;
    /**
     * Registered only between onResume and onPause, for the "local_broadcast" action; any matching
     * broadcast schedules a refresh of the host activity's dashboard.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is null-checked but its extras are never read, so every matching
            // broadcast is handled the same way. new Handler() binds to the looper of the thread
            // running onReceive, which for LocalBroadcastManager is the main thread, so the
            // refresh runs there 500 ms later.
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Refresh the dashboard after a short delay
            new Handler().postDelayed(() -> notifyActivity(HomeFragment.this), 500);
        }

        // Runs after the delay, when the fragment may already have been removed; the isAdded check
        // stops requireActivity from throwing in that case. The cast requires the host to be
        // DashboardActivity.
        public final void notifyActivity(HomeFragment fragment) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (!fragment.isAdded()) return;
            ((DashboardActivity)fragment.requireActivity()).refreshDashboard();
        }
    };

    /**
     * Scopes HomeViewModel to this fragment's ViewModelStore, so the same instance and its
     * LiveData values survive configuration changes; the factory comes from BaseFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory = getViewModelProviderFactory();
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(HomeViewModel.class);
        // Throws if the provider returned null, so homeViewModel is never left null after
        // onCreate.
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026omeViewModel::class.java)");
        this.homeViewModel = (HomeViewModel) viewModel;
    }

    /**
     * Inflates fragment_home through data binding with the fragment's own layout inflater; the
     * inflater parameter is only null-checked. attachToParent is false because the fragment
     * manager adds the returned root to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_home, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, \u2026t_home, container, false)");
        // The cast requires the layout's generated binding to be a DashboardBinding; any other
        // type fails here with ClassCastException.
        this.binding = (DashboardBinding) inflate;
        DashboardBinding dashboardBinding = this.binding;
        if (dashboardBinding != null) {
            View root = dashboardBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        // The helper always throws an exception naming the field, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Empties the view cache together with the view, so entries do not carry over to the next view
     * this fragment creates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Registering here and unregistering in onPause keeps the receiver active only while the
     * fragment is resumed. Each resume also refreshes the dashboard at once, without the
     * receiver's 500 ms delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireContext());
        BroadcastReceiver broadcastReceiver = this.receiver;
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, and this
        // filter matches only the "local_broadcast" action.
        instance.registerReceiver(broadcastReceiver, new IntentFilter("local_broadcast"));
        ((DashboardActivity) requireActivity()).refreshDashboard();
    }

    /**
     * Unregisters the same receiver object registered in onResume; the final field guarantees both
     * calls use one instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(requireContext());
        BroadcastReceiver broadcastReceiver = this.receiver;
        instance.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Observers use getViewLifecycleOwner rather than the fragment, so they are removed when the
     * view is destroyed and attached once more on the next onViewCreated, without duplicates
     * piling up. Both observers are attached before loadUserData is called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DashboardBinding dashboardBinding = this.binding;
        String str = "binding";
        if (dashboardBinding != null) {
            HomeViewModel homeViewModel2 = this.homeViewModel;
            String str2 = "homeViewModel";
            if (homeViewModel2 != null) {
                DashboardBindingImpl dashboardBindingImpl = (DashboardBindingImpl) dashboardBinding;
                if (dashboardBindingImpl != null) {
                    if (homeViewModel2 != null) {
                        // LiveData replays its latest list to a newly attached observer, so a
                        // recreated view is filled from the view model straight away.
                        MutableLiveData<ArrayList<DashboardItem>> mutableLiveData = homeViewModel2.dashboardItems;
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        mutableLiveData.observe(viewLifecycleOwner, new Observer<ArrayList<DashboardItem>>() {
                            @Override
                            public final void onChanged(ArrayList<DashboardItem> items) {
                                HomeFragment.bindDashboardItems(HomeFragment.this, items);
                            }
                        });
                        HomeViewModel homeViewModel3 = this.homeViewModel;
                        if (homeViewModel3 != null) {
                            // ResultCallback is observed like LiveData; each delivered UserDetails
                            // goes to showUserDetails, which ignores null.
                            ResultCallback<UserDetails> resultCallback = homeViewModel3.getUserDetails();
                            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                            resultCallback.observe(viewLifecycleOwner2, new Observer<UserDetails>() {
                                @Override
                                public final void onChanged(UserDetails userDetails) {
                                    HomeFragment.showUserDetails(HomeFragment.this, userDetails);
                                }
                            });
                            HomeViewModel homeViewModel4 = this.homeViewModel;
                            if (homeViewModel4 != null) {
                                // Runs on every onViewCreated, so each new view of this fragment
                                // starts a fresh user data load.
                                homeViewModel4.loadUserData();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(str2);
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str2);
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(str2);
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
    }

    /**
     * Called for each dashboardItems emission. It builds a fresh DashboardAdapter over the given
     * list instead of updating the previous one, sets it on dashboardList, then sets the adapter's
     * click listener to navigateToItem. It throws if items is null or binding is unset.
     */
    public static final void bindDashboardItems(HomeFragment fragment,ArrayList items) {
            Intrinsics.checkNotNullExpressionValue(items, "it");
            DashboardAdapter dashboardAdapter = new DashboardAdapter(items);
            fragment.adapter = dashboardAdapter;
            DashboardBinding dashboardBinding = fragment.binding;
            if (dashboardBinding != null) {
                RecyclerView recyclerView = dashboardBinding.dashboardList;
                if (dashboardAdapter != null) {
                    recyclerView.setAdapter(dashboardAdapter);
                    DashboardAdapter dashboardAdapter2 = fragment.adapter;
                    if (dashboardAdapter2 != null) {
                        // The listener is a Kotlin function type, so the lambda has to return
                        // Unit.INSTANCE. It forwards the clicked item, together with this
                        // fragment, to navigateToItem.
                        Function1<DashboardItem, Unit> itemClickListener = item -> {
                            Intrinsics.checkNotNullParameter(item, "it");
                            HomeFragment.navigateToItem(fragment, item);
                            return Unit.INSTANCE;
                        };
                        Intrinsics.checkNotNullParameter(itemClickListener, "listener");
                        dashboardAdapter2.onItemClickListener = itemClickListener;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;

    }


    /**
     * Builds the tile list from the user's roles and fills the header. A null userDetails does
     * nothing, which leaves the previous tiles and header in place. Attendance always comes first.
     * After it, each role key that matches a case adds one tile, in the roles map's iteration
     * order, and keys with no case are skipped. Example: roles with keys "1624" and "925",
     * iterated in that order, give Attendance, Feedback, Profile. Map keys are unique, so no tile
     * is added twice.
     */
    public static final void showUserDetails(HomeFragment fragment,UserDetails userDetails) {
        if (userDetails != null) {
            HomeViewModel homeViewModel = fragment.homeViewModel;
            String str = "homeViewModel";
            if (homeViewModel != null) {
                Intrinsics.checkNotNullParameter(userDetails, "userDetails");
                ArrayList<DashboardItem> list = new ArrayList<>();
                // Every tile uses the same background drawable and font colour; only the name and
                // the icon differ.
                list.add(new DashboardItem(homeViewModel.attendanceName, Integer.valueOf(R.drawable.ic_attendance), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                // Each granted role id adds its dashboard entry
                for (Map.Entry<String, String> entry : userDetails.getRoles().entrySet()) {
                    // A string switch compares with equals, so a role key must match a case
                    // exactly, with no padding or other variation.
                    switch (entry.getKey()) {
                        case "925":
                            list.add(new DashboardItem(homeViewModel.profileName, Integer.valueOf(R.drawable.ic_profile_settings), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1062":
                            list.add(new DashboardItem(homeViewModel.leaveApprovalName, Integer.valueOf(R.drawable.ic_leave_request), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1064":
                            list.add(new DashboardItem(homeViewModel.myLeavesName, Integer.valueOf(R.drawable.ic_my_leaves), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1220":
                            list.add(new DashboardItem(homeViewModel.letterApprovalName, Integer.valueOf(R.drawable.ic_letter_request), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1221":
                            list.add(new DashboardItem(homeViewModel.myLettersName, Integer.valueOf(R.drawable.ic_my_letters), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1624":
                            list.add(new DashboardItem(homeViewModel.feedbackName, Integer.valueOf(R.drawable.ic_feedback), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                        case "1655":
                            list.add(new DashboardItem(homeViewModel.galteRixName, Integer.valueOf(R.drawable.ic_help_buddy), Integer.valueOf(R.drawable.bg_home_round_corners), Integer.valueOf(R.color.home_icons_font)));
                            break;
                    }
                }
                // setValue must be called on the main thread. Active observers, here the one
                // calling bindDashboardItems, are notified before it returns.
                MutableLiveData<ArrayList<DashboardItem>> mutableLiveData = homeViewModel.dashboardItems;
                mutableLiveData.setValue(list);
                DashboardBinding dashboardBinding = fragment.binding;
                if (dashboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                dashboardBinding.nameText.setText(userDetails.getUserName());
                DashboardBinding dashboardBinding2 = fragment.binding;
                if (dashboardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                dashboardBinding2.designationText.setText(userDetails.getDesignation());
                // Glide shows profie_icon until the user image loads or if it fails. The request
                // starts only when into is called below.
                RequestBuilder requestBuilder = Glide.with(fragment.requireContext()).load(userDetails.getUserImage()).placeholder(R.drawable.profie_icon);
                DashboardBinding dashboardBinding3 = fragment.binding;
                if (dashboardBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                requestBuilder.into(dashboardBinding3.profileImage);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
        }

    }

    /**
     * Maps a tile's name to a navigation action by comparing it with the view model's label fields
     * in a fixed order; the first match wins, and navigation happens with no arguments or options.
     * A name that matches no label returns without navigating. Example: a tile named "My Leaves"
     * fails the first four comparisons and matches myLeavesName, which selects
     * action_nav_home_to_myLeavesFragment.
     */
    public static final void navigateToItem(HomeFragment fragment, DashboardItem dashboardItem) {
        // findNavController searches up from this fragment for its NavHostFragment and throws if
        // none is found.
        Intrinsics.checkParameterIsNotNull(fragment, "$this$findNavController");
        NavController findNavController = NavHostFragment.findNavController(fragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        String itemName = dashboardItem.getItemName();
        HomeViewModel homeViewModel2 = fragment.homeViewModel;
        String str2 = "homeViewModel";

        if (homeViewModel2 != null) {
            // -1 marks that no match has been found yet. Each path that leaves it at -1 returns
            // early, so navigate never receives -1.
            int i = -1;
            // i2 holds the candidate action for the current comparison and is copied into i only
            // on a match.
            int i2 = R.id.action_nav_home_to_attendanceFragment;
            if (Intrinsics.areEqual(itemName, homeViewModel2.attendanceName)) {
                i = i2;
            } else {
                HomeViewModel homeViewModel3 = fragment.homeViewModel;
                if (homeViewModel3 != null) {
                    i2 = R.id.action_HomeFragment_to_ProfileFragment;
                    if (Intrinsics.areEqual(itemName, homeViewModel3.profileName)) {
                        i = i2;
                    } else {
                        HomeViewModel homeViewModel4 = fragment.homeViewModel;
                        if (homeViewModel4 != null) {
                            i2 = R.id.action_nav_home_to_nav_letter_request_list;
                            if (Intrinsics.areEqual(itemName, homeViewModel4.letterApprovalName)) {
                                i = i2;
                            } else {
                                HomeViewModel homeViewModel5 = fragment.homeViewModel;
                                if (homeViewModel5 != null) {
                                    i2 = R.id.action_nav_home_to_leaveRequestFragment;
                                    if (Intrinsics.areEqual(itemName, homeViewModel5.leaveApprovalName)) {
                                        i = i2;
                                    } else {
                                        HomeViewModel homeViewModel6 = fragment.homeViewModel;
                                        if (homeViewModel6 != null) {
                                            i2 = R.id.action_nav_home_to_myLeavesFragment;
                                            if (Intrinsics.areEqual(itemName, homeViewModel6.myLeavesName)) {
                                                i = i2;
                                            } else {
                                                HomeViewModel homeViewModel7 = fragment.homeViewModel;
                                                if (homeViewModel7 != null) {
                                                    i2 = R.id.action_nav_home_to_letterDashboardFragment;
                                                    if (Intrinsics.areEqual(itemName, homeViewModel7.myLettersName)) {
                                                        i = i2;
                                                    } else {
                                                        HomeViewModel homeViewModel8 = fragment.homeViewModel;
                                                        if (homeViewModel8 != null) {
                                                            i2 = R.id.action_nav_home_to_feedbackFragment;
                                                            if (Intrinsics.areEqual(itemName, homeViewModel8.feedbackName)) {
                                                                i = i2;
                                                            } else {
                                                                HomeViewModel homeViewModel9 = fragment.homeViewModel;
                                                                if (homeViewModel9 != null) {
                                                                    i2 = R.id.action_nav_home_to_galteRixFragment;
                                                                    if (Intrinsics.areEqual(itemName, homeViewModel9.galteRixName)) {
                                                                        i = i2;
                                                                    } else {
                                                                        return;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                                                    throw null;
                                                                }
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(str2);
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str2);
                    throw null;
                }
            }
            // navigate throws if the action id is not reachable from the current destination in
            // the nav graph, for example when a second click arrives after home has already been
            // left.
            findNavController.navigate(i, null, (NavOptions) null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(str2);
        throw null;
    }

    /**
     * Empties the same cache that onDestroyView clears.
     */
    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
