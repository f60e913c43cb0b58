/*
 * Shows a manager's finished letter requests, approved and rejected, in one searchable list.
 * onCreateView inflates the data-binding layout and keeps its binding. onActivityCreated fills the
 * list through populateList, then attaches the search watcher, the key listener and the
 * search-icon click handler. populateList converts each group that is a list into letter objects
 * with Gson, tags them Accepted or Rejected and hands the joined result to the adapter. When
 * nothing is left, a message taken from the approved value or a default text is shown instead of
 * the list.
 */
package pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed;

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

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pk.valletia.gov.pitbemployee.R;
import app.adapters.PendingLettersAdapter;
import app.ui.binding.CompletedSearchBinding;
import app.view.letter.listeners.completed.LetterCompletedKeyListener;
import app.view.letter.listeners.completed.LetterCompletedSearchWatcher;
import pk.valletia.gov.pitbemployee.utils.LetterListTypeToken;

import pk.valletia.gov.pitbemployee.model.managerLetter.ManagerLetterRequestModel;
import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters;
import pk.valletia.gov.pitbemployee.view.BaseFragment;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;

public final class LetterRequestCompletedFragment extends BaseFragment {
    /**
     * Created only on the first populateList call and reused, so a rebuilt view gets the same
     * adapter attached to its new RecyclerView.
     */
    public PendingLettersAdapter adapter;
    /**
     * Its approved and rejected values are read as plain objects, so populateList checks whether
     * each one is a list before using it.
     */
    public ManagerLetterRequestModel letterRequestModel;

    public CompletedSearchBinding completedBinding;

    /**
     * Clears the box only when it holds text, so a tap on the icon with an empty box changes
     * nothing; clearing non-empty text is itself a text change that the watcher receives.
     */
    public static final void clearSearch(LetterRequestCompletedFragment letterRequestCompletedFragment, View it) {
        CompletedSearchBinding completedSearchBinding;
        boolean z = true;
        if (!(String.valueOf(letterRequestCompletedFragment.completedBinding.searchInput.getText()).length() > 0)) {
            z = false;
        }
        if (z) {
            completedSearchBinding = letterRequestCompletedFragment.completedBinding;
            completedSearchBinding.searchInput.getText().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view lookup cache so no views of the destroyed layout are kept.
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
        customEditText.addTextChangedListener(new LetterCompletedSearchWatcher(this, customEditText));
        customEditText.setOnKeyListener(new LetterCompletedKeyListener(this));
        completedBinding.searchIcon.setOnClickListener(
                view -> clearSearch(this, view)
        );
    }

    public final void populateList() {
        List<Object> totalLetterList;
        if (adapter == null) {
            Context requireContext = requireContext();
            adapter = new PendingLettersAdapter(requireContext);
        }
        CompletedSearchBinding completedSearchBinding = completedBinding;
        RecyclerView recyclerView = completedSearchBinding.listView;
        // Set on every call because each new view brings a new RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        totalLetterList = new ArrayList<>();
        // instanceof is false for null and for any value that is not a list, such as a message
        // String, so that group then adds no rows.
        if (letterRequestModel.getApprovedRequest() instanceof List) {

            // Round-trip through JSON so the untyped list becomes letter objects.
            Object item = letterRequestModel.getApprovedRequest();
            Type listType = new LetterListTypeToken().getType();
            // Gson writes the list out and reads it back as new PendingApprovedLetters objects, so
            // the statuses set below go on these copies and leave the model's items unchanged.
            String jsonArray = new Gson().toJson(item);
            Gson gson = new Gson();
            List<PendingApprovedLetters> obList = gson.fromJson(jsonArray, listType);
            for (PendingApprovedLetters requests : obList) {
                requests.setLetterStatus("Accepted");

            }


            // Approved letters come first, then rejected: 3 approved and 2 rejected give 5 rows,
            // the first three Accepted.
            totalLetterList.addAll(obList);
        }

        // Same conversion as above, with the status Rejected.
        if (letterRequestModel.getRejectedRequest() instanceof List) {

            Object item = letterRequestModel.getRejectedRequest();
            Type listType = new LetterListTypeToken().getType();
            String jsonArray = new Gson().toJson(item);
            Gson gson = new Gson();
            List<PendingApprovedLetters> obList = gson.fromJson(jsonArray, listType);
            for (PendingApprovedLetters requests : obList) {
                requests.setLetterStatus("Rejected");

            }


            totalLetterList.addAll(obList);
        }

        // The list shown, empty or not, is the base that the search filters (also a search text
        // restored after a rotation).
        adapter.setOriginalList((List) totalLetterList);
        // Example: approved is a message String and rejected is an empty list, so no rows are
        // added and the message is shown; if rejected held 2 letters, those 2 rows would show and
        // the message would not.
        if (totalLetterList.size() > 0) {
            ListAdapter listAdapter = adapter;
            listAdapter.submitList(totalLetterList);
            completedBinding.listView.setVisibility(View.VISIBLE);
            completedBinding.errorText.setVisibility(View.GONE);
        } else {
            // With no letters, the approved-request value is shown as the message.
            // Empty lists carry no message, so "No record found" is shown for them.
            String errorMsg = letterRequestModel.getApprovedRequest() instanceof String ? (String) letterRequestModel.getApprovedRequest() : "No record found";
            completedBinding.listView.setVisibility(View.GONE);
            completedBinding.errorText.setVisibility(View.VISIBLE);
            completedBinding.errorText.setText(errorMsg);
        }
    }

    /**
     * Keeps a reference to the given model; the conversion above works on copies of its lists.
     */
    public LetterRequestCompletedFragment(ManagerLetterRequestModel managerLetterRequestModel) {
        letterRequestModel = managerLetterRequestModel;
    }

    /** For Android, which rebuilds the fragment after a rotation or process death; its lists start empty. */
    public LetterRequestCompletedFragment() {
        // Empty lists are lists, so both groups convert to nothing and "No record found" is shown.
        this(new ManagerLetterRequestModel(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
    }

    // View lookup cache, cleared when the view is destroyed.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
