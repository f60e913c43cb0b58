package app.leave.list.pending;

import android.content.Context;

import d.y.e.x;

public final class PendingLeaveLayout extends x {
    public PendingLeaveLayout(Context context) {
        super(context);
    }

    @Override
    public int i() {
        // Always returns -1, replacing whatever the base class returns.
        return -1;
    }
}
