/*
 * Live search for the completed-letters list: each text change shows the clear icon, refilters the
 * fragment's adapter with the search input's text, and restores the search icon once the field is
 * empty. The fragment provides adapter and completedBinding; searchText serves only to reach
 * Resources for the drawables.
 */
package app.view.letter.listeners.completed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.PendingLettersAdapter;
import app.ui.binding.CompletedSearchBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed.LetterRequestCompletedFragment;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;

public final class LetterCompletedSearchWatcher implements TextWatcher {

    public final LetterRequestCompletedFragment fragment;
    public final CustomEditText searchText;

    public LetterCompletedSearchWatcher(LetterRequestCompletedFragment fragment, CustomEditText searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // intentionally empty
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A completedBinding the fragment has not set throws UninitializedPropertyAccessException
        // here, before any icon or filter change.
        CompletedSearchBinding binding = fragment.completedBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("completedBinding");
            throw null;
        }
        // Set unconditionally first; on an empty field the step at the end overrides it, so typing
        // "x" shows the clear icon while deleting it again ends on the search icon.
        binding.searchIcon.setImageDrawable(
                searchText.getResources().getDrawable(R.drawable.ic_clear)
        );

        String text = String.valueOf(charSequence);

        PendingLettersAdapter adapter = fragment.adapter;
        if (adapter != null) {
            Intrinsics.checkNotNull(adapter);
            Filter filter = adapter.getFilter();
            CompletedSearchBinding binding2 = fragment.completedBinding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("completedBinding");
                throw null;
            }
            // The filter reads the binding's searchInput, not charSequence; when adapter is null
            // only the icons change.
            filter.filter(String.valueOf(binding2.searchInput.getText()));
        }

        if (text.length() == 0) {
            CompletedSearchBinding binding3 = fragment.completedBinding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("completedBinding");
                throw null;
            }
            binding3.searchIcon.setImageDrawable(
                    searchText.getResources().getDrawable(R.drawable.ic_search)
            );
        }
    }

    /**
     * Left empty, like beforeTextChanged, so all reaction to an edit happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // intentionally empty
    }
}
