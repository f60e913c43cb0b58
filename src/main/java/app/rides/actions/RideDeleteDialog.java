/*
 * Function object that takes a list position and asks the user to confirm deleting the ride there.
 * On Yes it runs the same sequence as RideDeleteCallback: record the position, show a progress
 * dialog, call cancelRide. On No the shared DismissListener closes the dialog. The text comes from
 * the fragment's string resources.
 */
package app.rides.actions;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.adapters.RideAdapter;
import app.util.AppUtils;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesFragment;
import pk.valletia.gov.pitbemployee.view.galteRix.myRides.MyRidesViewModel;

/**
 * Lambda is built with arity 1 to match the single Integer argument of Function1.
 */
public final class RideDeleteDialog extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MyRidesFragment ridesFragment;

    /**
     * Static so that the positive-button listener can run it with the fragment and position it
     * captured. The dialog and which arguments are not used.
     */
    public static final void confirmDeleteRide(MyRidesFragment fragment, int position, DialogInterface dialog, int which) {
        fragment.deletePosition = position;
        FragmentActivity activity = fragment.requireActivity();
        fragment.setProgressDialog(AppUtils.showProgressDialog(activity, "Deleting Ride...", true, 0, false));
        MyRidesViewModel viewModel = fragment.viewModel;
        UserDetails userDetails = fragment.userDetails;
        RideAdapter adapter = fragment.ridesAdapter;
        // Without an adapter the id passed is null. With one, position must be within the
        // adapter's current rides.
        viewModel.cancelRide(userDetails, adapter != null ? adapter.getRide(position).getId() : null);
    }

    // Asks for confirmation before deleting the ride at the given position.
    @Override
    public Unit invoke(Integer o) {
        // Unboxes through Number; a null argument would throw NullPointerException here.
        int position = ((Number) o).intValue();
        FragmentActivity activity = this.ridesFragment.requireActivity();
        String title = this.ridesFragment.getString(R.string.are_you_sure);
        String message = this.ridesFragment.getString(R.string.str_delete_my_ride);
        String positive = this.ridesFragment.getString(R.string.yes);
        MyRidesFragment fragment = this.ridesFragment;
        // fragment and position are captured as locals, so each dialog deletes exactly the row it
        // was opened for, even if invoke runs again for another row.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> confirmDeleteRide(fragment, position, dialog, which);
        String negative = this.ridesFragment.getString(R.string.no);
        DismissListener negativeListener = DismissListener.INSTANCE;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so back presses and outside touches do not close it; the user must
        // choose Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(positive, positiveListener);
        builder.setNegativeButton(negative, negativeListener);
        builder.show();
        // Unit.INSTANCE is returned because Function1 requires a value; callers get nothing useful
        // from it.
        return Unit.INSTANCE;
    }

    public RideDeleteDialog(MyRidesFragment fragment) {
        super(1);
        ridesFragment = fragment;
    }
}
