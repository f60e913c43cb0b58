/*
 * Dialog callback for the offer-ride screen. Whichever button the user presses, it pops the
 * fragment's navigation back stack, so either answer leaves the screen.
 */
package app.galterix.ride;

import androidx.appcompat.app.AlertDialog;

import androidx.navigation.fragment.NavHostFragment;

import pk.valletia.gov.pitbemployee.utils.DialogListener;

import pk.valletia.gov.pitbemployee.view.galteRix.offerRide.OfferRideFragment;

public final class OfferRideMessageBoxListener implements DialogListener {
    public final OfferRideFragment offerRideFragment;

    public OfferRideMessageBoxListener(OfferRideFragment fragment) {
        offerRideFragment = fragment;
    }

    @Override
    public void onPositive(AlertDialog messageBoxInstance) {
        NavHostFragment.findNavController(offerRideFragment).popBackStack();
    }

    /**
     * Does the same as onPositive, so a negative answer does not keep the user on the screen.
     */
    @Override
    public void onNegative(AlertDialog messageBoxInstance) {
        NavHostFragment.findNavController(offerRideFragment).popBackStack();
    }
}
