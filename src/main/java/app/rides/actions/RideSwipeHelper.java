/*
 * Supplies the swipe-revealed buttons for the my-rides RecyclerView through SwipeButtonCallback.
 * Its only button, Delete, uses red and white and cancels the ride at once, unlike
 * RideDeleteDialog, which asks first.
 */
package app.rides.actions;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SwipeButtonCallback;

import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesFragment;

public final class RideSwipeHelper extends SwipeButtonCallback {
    public final MyRidesFragment ridesFragment;

    public RideSwipeHelper(MyRidesFragment fragment, Context context, RecyclerView recyclerView) {
        // The context, the list and Boolean.TRUE are passed straight to SwipeButtonCallback.
        super(context, recyclerView, Boolean.TRUE);
        ridesFragment = fragment;
    }

    /**
     * One button per swiped row: Delete, which cancels the ride through RideDeleteCallback.
     */
    @Override
    public void instantiateUnderlayButtons(List<UnderlayButton> underlayButtons) {
        // A new RideDeleteCallback is created on each call, but each holds the same fragment, so
        // every button acts on that fragment's state.
        underlayButtons.add(new UnderlayButton("Delete", null, Color.RED, Color.WHITE, new RideDeleteCallback(ridesFragment)));
    }
}
