/*
 * Holds the main views of the available-rides screen, passed in already found; five become public
 * fields, and the root is read through getRoot.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Plain holder for fragment_available_rides, filled by AvailableRidesFragment from findViewById.
 * rlRideFilter is accepted but not kept.
 */
public final class FragmentAvailableRidesBinding {
    private final LinearLayout rootLayout;

    public final FloatingActionButton btnAddOffer;

    public final CustomEditText etGetARide;

    public final ImageView ivClearSearch;

    public final RecyclerView rvAvailableRides;

    public final CustomTextView tvError;

    /**
     * Arguments are taken by position and are not checked for null, so the caller must supply the
     * seven views in exactly this order.
     */
    public FragmentAvailableRidesBinding(LinearLayout rootLayout, FloatingActionButton btnAddOffer,
            CustomEditText etGetARide, ImageView ivClearSearch, RelativeLayout rlRideFilter,
            RecyclerView rvAvailableRides, CustomTextView tvError) {
        this.rootLayout = rootLayout;
        this.btnAddOffer = btnAddOffer;
        this.etGetARide = etGetARide;
        this.ivClearSearch = ivClearSearch;
        this.rvAvailableRides = rvAvailableRides;
        this.tvError = tvError;
    }

    /**
     * Returns the constructor's root layout unchanged.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
