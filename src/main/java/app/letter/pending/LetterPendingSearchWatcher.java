/*
 * Live search for the pending-letters list: on each text change it shows the clear icon, refilters
 * the fragment's adapter, and puts the search icon back once the field is empty. The fragment
 * supplies the adapter and view binding, while the edit text is used only to reach Resources for
 * the two drawables.
 */
package app.letter.pending;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.PendingLettersAdapter;
import app.ui.binding.PendingSearchBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingFragment;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;

public final class LetterPendingSearchWatcher implements TextWatcher {

    public final LetterRequestPendingFragment fragment;
    public final CustomEditText searchText;

    public LetterPendingSearchWatcher(LetterRequestPendingFragment fragment, CustomEditText searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // intentionally empty
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        PendingSearchBinding binding = fragment.pendingBinding;
        // Every access to pendingBinding throws UninitializedPropertyAccessException if the
        // fragment has not set it yet, before any icon changes.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pendingBinding");
            throw null;
        }
        // The clear icon is set first on every change and the empty check below then replaces it,
        // so typing "ab" leaves the clear icon while deleting back to "" ends on the search icon.
        binding.searchIcon.setImageDrawable(
                searchText.getResources().getDrawable(R.drawable.ic_clear)
        );

        String text = String.valueOf(charSequence);

        PendingLettersAdapter adapter = fragment.pendingAdapter;
        if (adapter != null) {
            Filter filter = adapter.getFilter();
            PendingSearchBinding binding2 = fragment.pendingBinding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pendingBinding");
                throw null;
            }
            // The query is read from the binding's searchInput rather than from charSequence; with
            // no adapter yet, the text changes without any filtering.
            filter.filter(String.valueOf(binding2.searchInput.getText()));
        }

        if (text.length() == 0) {
            PendingSearchBinding binding3 = fragment.pendingBinding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pendingBinding");
                throw null;
            }
            binding3.searchIcon.setImageDrawable(
                    searchText.getResources().getDrawable(R.drawable.ic_search)
            );
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // intentionally empty
    }
}
