/*
 * View holder for the offer ride form. inflate builds the view tree, and the private constructor
 * looks up each listed view by id once, so callers use fields instead of repeated lookups. A
 * missing view stops construction with an exception, and getRoot returns the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Holder for fragment_offer_ride. OfferRideFragment reaches the other form views through
 * root.findViewById. countText is the passenger count (tvPassenger).
 */
public final class OfferRideBinding {
    private final View rootView;

    public final CustomButton btnAddTag;

    public final CustomButton btnSubmit;

    public final ImageView ivMinus;

    public final ImageView ivPlus;

    public final RadioGroup rgTripType;

    public final RelativeLayout rlDropTime;

    public final RelativeLayout rlPickTime;

    public final CustomTextView tvDropTime;

    public final CustomTextView tvPickTime;

    public final CustomTextView countText;

    private OfferRideBinding(View rootView) {
        this.rootView = rootView;
        this.btnAddTag = find(rootView, R.id.btn_add_tag);
        this.btnSubmit = find(rootView, R.id.btnSubmit);
        this.ivMinus = find(rootView, R.id.iv_minus);
        this.ivPlus = find(rootView, R.id.iv_plus);
        this.rgTripType = find(rootView, R.id.rgTripType);
        this.rlDropTime = find(rootView, R.id.rl_drop_time);
        this.rlPickTime = find(rootView, R.id.rl_pick_time);
        this.tvDropTime = find(rootView, R.id.tv_drop_time);
        this.tvPickTime = find(rootView, R.id.tv_pick_Time);
        this.countText = find(rootView, R.id.tvPassenger);
    }

    public View getRoot() {
        return rootView;
    }

    public static OfferRideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent, when it is not null, to build the
        // root's layout params; the root is then added by hand. With attachToParent true and a
        // null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_offer_ride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OfferRideBinding(root);
    }

    /**
     * A layout lacking the id fails here with the resource name.
     */
    private static <T extends View> T find(View root, int id) {
        // T is erased here, so a view of the wrong class is not caught in this method but throws
        // ClassCastException at the field assignment in the constructor.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
