/*
 * Runs the pending-letters search when Enter is pressed in the search field: on the key-down of
 * Enter it filters the fragment's adapter with the current search text and consumes the event. It
 * reads the fragment's pendingAdapter and pendingBinding fields directly, so the fragment must
 * have set pendingBinding before any Enter arrives.
 */
package app.letter.pending;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.PendingLettersAdapter;
import app.ui.binding.PendingSearchBinding;

import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_pending.LetterRequestPendingFragment;

public final class LetterPendingKeyListener implements View.OnKeyListener {

    public final LetterRequestPendingFragment fragment;

    public LetterPendingKeyListener(LetterRequestPendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // A null event throws NullPointerException here, before any key check.
        Intrinsics.checkNotNull(event);
        // Only key-down counts, so the matching key-up of Enter returns false and is left to other
        // handlers.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            PendingLettersAdapter adapter = fragment.pendingAdapter;
            if (adapter != null) {
                Filter filter = adapter.getFilter();
                PendingSearchBinding binding = fragment.pendingBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pendingBinding");
                    throw null;
                }
                filter.filter(String.valueOf(binding.searchInput.getText()));
            }
            // Enter is consumed even when no adapter exists yet, so nothing else reacts to it.
            return true;
        }
        return false;
    }
}
