/*
 * Groups the views of the ride-filter bottom sheet so the fragment reaches each through one field
 * rather than repeated lookups. The constructor copies twenty of its arguments into final fields
 * once; the root stays private and is read through getRoot. Nothing here inflates or finds views,
 * so every field holds whatever the caller passed, including null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.android.material.chip.Chip;
import com.suke.widget.SwitchButton;

import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomRadioButton;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Plain holder for bottomsheet_available_ride_filters, filled by AvailableRidesFragment from
 * findViewById. The arguments follow the ids in alphabetical order; the grapple, the four icons
 * and ll_drop_time are accepted but not kept.
 */
public final class AvailableRidesFiltersBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    private final RelativeLayout rootLayout;

    public final CustomButton btnAddTag;

    public final CustomTextView btnReset;

    public final CustomTextView btnSubmit;

    public final Chip chip;

    public final CustomEditText etAddress;

    public final CustomAutoCompleteTextView etRoute;

    public final LoadingViewBinding loader;

    public final LinearLayout llChildContainer;

    public final CustomRadioButton rbOneWay;

    public final CustomRadioButton rbRound;

    public final RadioGroup rgTripType;

    public final RelativeLayout rlDatePicker;

    public final RelativeLayout rlDropTime;

    public final RelativeLayout rlPickTime;

    public final SwitchButton switchSameGender;

    public final SwitchButton switchTimeRelaxation;

    public final SwitchButton switchTimeSmoking;

    public final CustomTextView tvDate;

    public final CustomTextView tvDropTime;

    public final CustomTextView tvPickTime;

    /**
     * Arguments are positional. Several neighbours share a type, such as the three SwitchButtons
     * and the three CustomTextViews at the end, so swapping two still compiles and only shows up
     * as the wrong view being updated. No argument is checked for null.
     */
    public AvailableRidesFiltersBinding(RelativeLayout rootLayout, ImageView bottomSheetGrapple,
            CustomButton btnAddTag, CustomTextView btnReset, CustomTextView btnSubmit, Chip chip,
            CustomEditText etAddress, CustomAutoCompleteTextView etRoute, ImageView icTime,
            ImageView icTime1, ImageView icTime2, ImageView icon, LoadingViewBinding loader,
            LinearLayout llChildContainer, LinearLayout llDropTime, CustomRadioButton rbOneWay,
            CustomRadioButton rbRound, RadioGroup rgTripType, RelativeLayout rlDatePicker,
            RelativeLayout rlDropTime, RelativeLayout rlPickTime, SwitchButton switchSameGender,
            SwitchButton switchTimeRelaxation, SwitchButton switchTimeSmoking, CustomTextView tvDate,
            CustomTextView tvDropTime, CustomTextView tvPickTime) {
        this.rootLayout = rootLayout;
        this.btnAddTag = btnAddTag;
        this.btnReset = btnReset;
        this.btnSubmit = btnSubmit;
        this.chip = chip;
        this.etAddress = etAddress;
        this.etRoute = etRoute;
        this.loader = loader;
        this.llChildContainer = llChildContainer;
        this.rbOneWay = rbOneWay;
        this.rbRound = rbRound;
        this.rgTripType = rgTripType;
        this.rlDatePicker = rlDatePicker;
        this.rlDropTime = rlDropTime;
        this.rlPickTime = rlPickTime;
        this.switchSameGender = switchSameGender;
        this.switchTimeRelaxation = switchTimeRelaxation;
        this.switchTimeSmoking = switchTimeSmoking;
        this.tvDate = tvDate;
        this.tvDropTime = tvDropTime;
        this.tvPickTime = tvPickTime;
    }

    /**
     * Returns the root passed to the constructor, unchanged, on every call.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
