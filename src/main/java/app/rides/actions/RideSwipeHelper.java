package app.rides.actions;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SwipeButtonCallback;

import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesFragment;

/**
 * Keeps the fragment reference; the base receives the context, the list and a TRUE flag.
 */
public final class RideSwipeHelper extends SwipeButtonCallback {
    public final MyRidesFragment ridesFragment;

    public RideSwipeHelper(MyRidesFragment fragment, Context context, RecyclerView recyclerView) {
        super(context, recyclerView, Boolean.TRUE);
        ridesFragment = fragment;
    }
}
