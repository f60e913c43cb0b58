/*
 * Wraps one inflation of fragment_get_ride. inflate() builds the view tree, looks up nineteen
 * views by ID and passes them with the root to the constructor, which keeps the root and fifteen
 * of the views in final fields. The getters return those fields under the layout's ID names, so
 * callers can use either naming. Each holder belongs to the tree it was built from. A view missing
 * from that tree stops construction with an exception instead of leaving a null field.
 */
package pk.valletia.gov.pitbemployee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.suke.widget.SwitchButton;

import pk.valletia.gov.pitbemployee.R;

import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomRadioButton;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Holder for the get-ride screen's views (fragment_get_ride), with no binding logic. Its root is a
 * NestedScrollView. The fields keep their old names; the getters below give the layout's names.
 */
public final class FragmentGetRideBinding {

    /**
     * Each field is set once in the constructor and never changed, so it points into the same
     * inflated tree for the holder's whole life; a new tree needs a new inflate().
     */
    public final NestedScrollView scrollView;
    public final CustomButton submitButton;
    public final CustomTextView autoCompleteLabel;
    public final CustomTextView autoCompleteDescription;
    public final Chip leaveTypeChip;
    public final CustomEditText leaveReasonEdit;
    public final CustomAutoCompleteTextView monthAutoCompleteEdit;
    public final CustomRadioButton germanRadio;
    public final CustomRadioButton noChangeRadio;
    public final RelativeLayout germanLayout;
    public final RelativeLayout noChangeLayout;
    public final SwitchButton cnicSwitch;
    public final SwitchButton addressSwitch;
    public final SwitchButton phoneSwitch;
    public final CustomTextView cnicTitle;
    public final CustomTextView addressTitle;

    /**
     * attachRemoveButton, showAttachmentButton, attachFileButton and oathCheckBoxGroup are
     * accepted but not stored, so they cannot be reached from this holder. All 20 parameters are
     * positional. Same-typed neighbours, such as cnicSwitch, addressSwitch and phoneSwitch or
     * germanLayout and noChangeLayout, would swap silently if reordered, because the compiler
     * cannot tell them apart.
     */
    public FragmentGetRideBinding(NestedScrollView viewRoot, CustomButton submitButton,
                           CustomTextView autoCompleteLabel, CustomTextView autoCompleteDescription,
                           Chip leaveTypeChip, CustomEditText leaveReasonEdit,
                           CustomAutoCompleteTextView monthAutoCompleteEdit,
                           ImageView attachRemoveButton, ImageView showAttachmentButton,
                           ImageView attachFileButton, CustomRadioButton germanRadio,
                           CustomRadioButton noChangeRadio, RadioGroup oathCheckBoxGroup,
                           RelativeLayout germanLayout, RelativeLayout noChangeLayout,
                           SwitchButton cnicSwitch, SwitchButton addressSwitch,
                           SwitchButton phoneSwitch, CustomTextView cnicTitle,
                           CustomTextView addressTitle) {
        this.scrollView = viewRoot;
        this.submitButton = submitButton;
        this.autoCompleteLabel = autoCompleteLabel;
        this.autoCompleteDescription = autoCompleteDescription;
        this.leaveTypeChip = leaveTypeChip;
        this.leaveReasonEdit = leaveReasonEdit;
        this.monthAutoCompleteEdit = monthAutoCompleteEdit;
        this.germanRadio = germanRadio;
        this.noChangeRadio = noChangeRadio;
        this.germanLayout = germanLayout;
        this.noChangeLayout = noChangeLayout;
        this.cnicSwitch = cnicSwitch;
        this.addressSwitch = addressSwitch;
        this.phoneSwitch = phoneSwitch;
        this.cnicTitle = cnicTitle;
        this.addressTitle = addressTitle;
    }

    /**
     * Each getter returns the field filled from the ID it is named after. For example,
     * getSwitchTimeRelaxation() gives addressSwitch, which inflate() fills from
     * R.id.switch_time_relaxation, and getBtnSubmit() gives autoCompleteDescription, a
     * CustomTextView filled from R.id.btnSubmit.
     */
    public NestedScrollView getRoot() { return scrollView; }
    public CustomButton getBtnAddTag() { return submitButton; }
    public CustomTextView getBtnReset() { return autoCompleteLabel; }
    public CustomTextView getBtnSubmit() { return autoCompleteDescription; }
    public Chip getChip() { return leaveTypeChip; }
    public CustomEditText getEtAddress() { return leaveReasonEdit; }
    public CustomAutoCompleteTextView getEtRoute() { return monthAutoCompleteEdit; }
    public CustomRadioButton getRbOneWay() { return germanRadio; }
    public CustomRadioButton getRbRound() { return noChangeRadio; }
    public RelativeLayout getRlDatePicker() { return germanLayout; }
    public RelativeLayout getRlTimePicker() { return noChangeLayout; }
    public SwitchButton getSwitchSameGender() { return cnicSwitch; }
    public SwitchButton getSwitchTimeRelaxation() { return addressSwitch; }
    public SwitchButton getSwitchTimeSmoking() { return phoneSwitch; }
    public CustomTextView getTvDate() { return cnicTitle; }
    public CustomTextView getTvTime() { return addressTitle; }

    /**
     * Inflates fragment_get_ride and looks its views up in the constructor's (alphabetical) order.
     */
    public static FragmentGetRideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout's own root, which
        // the NestedScrollView cast needs, while parent still supplies the layout params; with
        // true, inflate would return parent instead. A true attachToParent therefore needs a
        // non-null parent here.
        View root = inflater.inflate(R.layout.fragment_get_ride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The arguments go by position. ic_time, ic_time1, icon and rgTripType fill the parameters
        // that are not stored, but they are still looked up, so a layout without them still fails.
        // A view whose class differs from its parameter type throws ClassCastException here,
        // because find's generic cast is only checked at this call.
        return new FragmentGetRideBinding((NestedScrollView) root, find(root, R.id.btn_add_tag),
                find(root, R.id.btn_reset), find(root, R.id.btnSubmit), find(root, R.id.chip),
                find(root, R.id.etAddress), find(root, R.id.etRoute), find(root, R.id.ic_time),
                find(root, R.id.ic_time1), find(root, R.id.icon), find(root, R.id.rbOneWay),
                find(root, R.id.rbRound), find(root, R.id.rgTripType), find(root, R.id.rlDatePicker),
                find(root, R.id.rlTimePicker), find(root, R.id.switch_same_gender),
                find(root, R.id.switch_time_relaxation), find(root, R.id.switch_time_smoking),
                find(root, R.id.tvDate), find(root, R.id.tvTime));
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        // A missing ID is reported by its full resource name in package:type/entry form, so the
        // absent view can be located in the layout.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
