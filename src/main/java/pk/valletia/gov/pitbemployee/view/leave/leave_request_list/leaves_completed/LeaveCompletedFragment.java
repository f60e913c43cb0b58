/*
 * Shows a manager's finished leave requests, approved and rejected, in one searchable list.
 * onCreateView inflates the data-binding layout and keeps its binding. onActivityCreated then
 * fills the list through populateList and attaches the search text watcher, the key listener and
 * the search-icon click handler. populateList tags each request with a status, joins the two
 * groups and gives the result to the adapter, both as its search base and as the rows shown. The
 * adapter outlives view recreation, while the binding and the view cache follow the view's life.
 */
package pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_completed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pk.valletia.gov.pitbemployee.R;
import app.adapters.PendingLeavesAdapter;
import app.ui.binding.CompletedSearchBinding;
import app.leave.list.completed.CompletedSearchKeyListener;
import app.leave.list.completed.CompletedSearchWatcher;

import pk.valletia.gov.pitbemployee.model.managerLeaves.ManagerLeaveRequestModel;
import pk.valletia.gov.pitbemployee.model.managerLeaves.PendingApprovedLeaves;
import pk.valletia.gov.pitbemployee.view.BaseFragment;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;

public final class LeaveCompletedFragment extends BaseFragment {
    /**
     * Created only on the first populateList call and kept on the fragment, so a rebuilt view gets
     * the same adapter attached to its new RecyclerView.
     */
    public PendingLeavesAdapter adapter;
    /**
     * Supplies the approved and rejected groups; populateList writes a status into each of their
     * items.
     */
    public ManagerLeaveRequestModel leaveRequestModel;

    /**
     * Set in onCreateView; populateList and clearSearch read it, so they need a created view.
     */
    public CompletedSearchBinding completedBinding;

    /**
     * Clears the box only when it holds text, so a tap on the icon with an empty box changes
     * nothing; clearing non-empty text is itself a text change that the watcher receives.
     */
    public static final void clearSearch(LeaveCompletedFragment leaveCompletedFragment, View it) {
        CompletedSearchBinding completedSearchBinding;
        boolean z = true;
        if (!(String.valueOf(leaveCompletedFragment.completedBinding.searchInput.getText()).length() > 0)) {
            z = false;
        }
        if (z) {
            completedSearchBinding = leaveCompletedFragment.completedBinding;
            completedSearchBinding.searchInput.getText().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_letter_request_completed,
                container,
                false
        );
        // The cast holds only while this layout's generated binding class is
        // CompletedSearchBinding.
        completedBinding = ((CompletedSearchBinding) inflate);
        return completedBinding.getRoot();
    }

    @Override
    public void onActivityCreated(
            @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the listeners are attached, so the adapter and its base list exist before
        // any search can act on them.
        populateList();
        CustomEditText customEditText = completedBinding.searchInput;
        customEditText.addTextChangedListener(new CompletedSearchWatcher(this, customEditText));
        customEditText.setOnKeyListener(new CompletedSearchKeyListener(this));
        completedBinding.searchIcon.setOnClickListener(
                view -> clearSearch(this, view)
        );
    }

    public final void populateList() {
        List<Object> totalLetterList;
        if (adapter == null) {
            Context requireContext = requireContext();
            adapter = new PendingLeavesAdapter(requireContext);
        }
        CompletedSearchBinding completedSearchBinding = completedBinding;
        RecyclerView recyclerView = completedSearchBinding.listView;
        // Set on every call because each new view brings a new RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        totalLetterList = new ArrayList<>();

        // Statuses are written into the model's own objects. Approved items come first in the
        // joined list, then rejected: 2 approved and 1 rejected give 3 rows, the first two
        // Accepted and the last Rejected.
        for (PendingApprovedLeaves requests : leaveRequestModel.getApprovedRequest()) {
            requests.setLetterStatus("Accepted");

        }
        totalLetterList.addAll(leaveRequestModel.getApprovedRequest());

        for (PendingApprovedLeaves requests : leaveRequestModel.getRejectedRequest()) {
            requests.setLetterStatus("Rejected");

        }
        totalLetterList.addAll(leaveRequestModel.getRejectedRequest());

        // The list shown, empty or not, is the base that the search filters (also a search text
        // restored after a rotation).
        adapter.setOriginalList((List) totalLetterList);
        // With no records, the list is hidden and the error text is shown.
        if (totalLetterList.size() > 0) {
            ListAdapter listAdapter = adapter;
            listAdapter.submitList(totalLetterList);
            completedBinding.listView.setVisibility(View.VISIBLE);
            completedBinding.errorText.setVisibility(View.GONE);
        } else {
            completedBinding.listView.setVisibility(View.GONE);
            completedBinding.errorText.setVisibility(View.VISIBLE);
            completedBinding.errorText.setText("No record found");
        }
    }

    /**
     * Keeps a reference to the given model; the statuses set later change its items.
     */
    public LeaveCompletedFragment(ManagerLeaveRequestModel managerLeaveRequestModel) {
        leaveRequestModel = managerLeaveRequestModel;
    }

    /** For Android, which rebuilds the fragment after a rotation or process death; its lists start empty. */
    public LeaveCompletedFragment() {
        this(new ManagerLeaveRequestModel(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
    }

    // View lookup cache, cleared when the view is destroyed.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
