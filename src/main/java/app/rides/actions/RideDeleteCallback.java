/*
 * Handles the swipe Delete button on the my-rides list without asking for confirmation. It records
 * the row position on the fragment, shows a "Deleting Ride..." progress dialog kept on the
 * fragment, and asks MyRidesViewModel to cancel that ride for the fragment's user.
 */
package app.rides.actions;

import androidx.fragment.app.FragmentActivity;

import app.adapters.RideAdapter;
import app.adapters.SwipeButtonCallback;
import app.util.AppUtils;

import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesViewModel;

public final class RideDeleteCallback implements SwipeButtonCallback.ButtonClickListener {
    public final MyRidesFragment ridesFragment;

    @Override
    public void onClick(int position) {
        // deletePosition is set before the request starts, so it holds this row while the
        // cancellation runs.
        this.ridesFragment.deletePosition = position;
        MyRidesFragment fragment = this.ridesFragment;
        FragmentActivity activity = fragment.requireActivity();
        fragment.setProgressDialog(AppUtils.showProgressDialog(activity, "Deleting Ride...", true, 0, false));
        MyRidesViewModel viewModel = this.ridesFragment.viewModel;
        UserDetails userDetails = this.ridesFragment.userDetails;
        RideAdapter adapter = this.ridesFragment.ridesAdapter;
        // Without an adapter the ride id passed is null. With one, position must be a valid index
        // into the adapter's current rides.
        viewModel.cancelRide(userDetails, adapter != null ? adapter.getRide(position).getId() : null);
    }

    public RideDeleteCallback(MyRidesFragment fragment) {
        ridesFragment = fragment;
    }
}
