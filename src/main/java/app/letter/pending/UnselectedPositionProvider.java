package app.letter.pending;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class UnselectedPositionProvider extends LinearSmoothScroller {
    public UnselectedPositionProvider(Context context) {
        super(context);
    }

    /**
     * getVerticalSnapPreference() always returns SNAP_TO_START, whatever context was passed in.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
