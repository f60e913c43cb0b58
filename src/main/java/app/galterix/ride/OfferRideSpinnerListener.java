/*
 * Spinner listener for the offer-ride screen that writes "0" into the fragment's count field
 * through its view binding each time an item is picked.
 */
package app.galterix.ride;

import android.view.View;
import android.widget.AdapterView;

import pk.valletia.gov.pitbemployee.view.galteRix.offerRide.OfferRideFragment;

public final class OfferRideSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final OfferRideFragment offerRideFragment;

    // Any new selection resets the count field.
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The text is set before the field is used again, so a count entered for the previous
        // choice never carries over.
        offerRideFragment.binding.countText.setText("0");
    }

    public OfferRideSpinnerListener(OfferRideFragment fragment) {
        offerRideFragment = fragment;
    }

    /**
     * The count is left as it is when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
