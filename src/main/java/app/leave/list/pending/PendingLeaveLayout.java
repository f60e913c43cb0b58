package app.leave.list.pending;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class PendingLeaveLayout extends LinearSmoothScroller {
    public PendingLeaveLayout(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Always snaps to the start, replacing whatever the base class returns.
        return SNAP_TO_START;
    }
}
