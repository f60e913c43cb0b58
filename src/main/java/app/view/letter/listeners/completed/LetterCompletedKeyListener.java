/*
 * Runs the completed-letters search on Enter: on the key-down of Enter it filters the fragment's
 * adapter, a PendingLettersAdapter, with the text of completedBinding's search input and consumes
 * the event. The fragment must have set completedBinding before Enter arrives, or the lookup
 * throws UninitializedPropertyAccessException.
 */
package app.view.letter.listeners.completed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.PendingLettersAdapter;
import app.ui.binding.CompletedSearchBinding;

import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.letter_request_completed.LetterRequestCompletedFragment;

public final class LetterCompletedKeyListener implements View.OnKeyListener {

    public final LetterRequestCompletedFragment fragment;

    public LetterCompletedKeyListener(LetterRequestCompletedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNull(event);
        // Key-up events, including Enter's, return false; a null event has already thrown
        // NullPointerException above.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            PendingLettersAdapter adapter = fragment.adapter;
            if (adapter != null) {
                Intrinsics.checkNotNull(adapter);
                Filter filter = adapter.getFilter();
                CompletedSearchBinding binding = fragment.completedBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completedBinding");
                    throw null;
                }
                filter.filter(String.valueOf(binding.searchInput.getText()));
            }
            // Enter is consumed even when the adapter is still null and no filtering happens.
            return true;
        }
        return false;
    }
}
