package app.letter.pending;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class UnselectedPositionProvider extends LinearSmoothScroller {
    public UnselectedPositionProvider(Context context) {
        super(context);
    }

    /**
     * getVerticalSnapPreference() always returns -1, whatever context was passed in.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}
