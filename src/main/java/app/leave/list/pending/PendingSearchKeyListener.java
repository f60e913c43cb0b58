/*
 * Key listener for the pending-leaves search box that runs the list adapter's filter on the
 * current search text when Enter is pressed.
 */
package app.leave.list.pending;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Filter;

import app.adapters.PendingLeavesAdapter;

import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.leaves_pending.LeavePendingFragment;

public final class PendingSearchKeyListener implements View.OnKeyListener {
    public final LeavePendingFragment pendingFragment;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled. The key-up and every other key return false, so
        // the view processes them as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            PendingLeavesAdapter adapter = pendingFragment.listAdapter;
            // listAdapter may still be null. Enter is consumed anyway, and then nothing is
            // filtered.
            if (adapter != null) {
                Filter filter = adapter.getFilter();
                // The query is read from the binding's searchInput, not from the view passed in.
                filter.filter(String.valueOf(pendingFragment.pendingBinding.searchInput.getText()));
            }
            return true;
        }
        return false;
    }

    public PendingSearchKeyListener(LeavePendingFragment fragment) {
        pendingFragment = fragment;
    }
}
