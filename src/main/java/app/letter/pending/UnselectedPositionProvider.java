package app.letter.pending;

import android.content.Context;

import d.y.e.x;

public final class UnselectedPositionProvider extends x {
    public UnselectedPositionProvider(Context context) {
        super(context);
    }

    /**
     * i() always returns -1, whatever context was passed in.
     */
    @Override
    public int i() {
        return -1;
    }
}
