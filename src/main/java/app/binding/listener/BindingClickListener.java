/*
 * Adapts View.OnClickListener to the binding's Listener callback and passes along the fixed
 * sourceId it was built with, so one receiver can tell many clicked views apart.
 */
package app.binding.listener;

import android.view.View;

/**
 * A view click listener that hands the click to its binding with the id it was built with (the
 * data binding compiler's generated callback.OnClickListener).
 */
public final class BindingClickListener implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View callbackArg);
    }

    private final Listener listener;
    /**
     * Fixed per instance; the receiver switches on this value, so each id must be unique within
     * one binding.
     */
    private final int sourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        listener.onClick(sourceId, callbackArg);
    }
}
