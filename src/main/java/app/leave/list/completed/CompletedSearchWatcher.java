/*
 * Watches the completed-leaves search field. On every change it refilters the list and swaps the
 * search icon: the clear icon while there is text, the search icon once the field is empty.
 */
package app.leave.list.completed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import app.adapters.PendingLeavesAdapter;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_completed.LeaveCompletedFragment;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;

public final class CompletedSearchWatcher implements TextWatcher {
    public final LeaveCompletedFragment completedFragment;
    /**
     * Used only to reach Resources for the icon drawables.
     */
    public final CustomEditText searchText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is set on every change and swapped back at the end when the text is
        // empty. After each edit the icon therefore matches the field, for example clear after
        // typing "a" and search after deleting it.
        completedFragment.completedBinding.searchIcon.setImageDrawable(
                searchText.getResources().getDrawable(R.drawable.ic_clear));
        // s is converted only to test for emptiness. The filter reads searchInput from the
        // binding, which matches s only while this watcher is attached to that field.
        CharSequence text = String.valueOf(s);
        PendingLeavesAdapter adapter = completedFragment.adapter;
        // With no adapter, filtering is skipped, but the icon still updates.
        if (adapter != null) {
            Filter filter = adapter.getFilter();
            filter.filter(String.valueOf(completedFragment.completedBinding.searchInput.getText()));
        }
        if (text.length() == 0) {
            completedFragment.completedBinding.searchIcon.setImageDrawable(
                    searchText.getResources().getDrawable(R.drawable.ic_search));
        }
    }

    public CompletedSearchWatcher(LeaveCompletedFragment fragment, CustomEditText text) {
        completedFragment = fragment;
        searchText = text;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
}
