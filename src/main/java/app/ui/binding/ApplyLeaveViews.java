package app.ui.binding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.suke.widget.SwitchButton;

import pk.valletia.gov.pitbemployee.widgets.CustomAutoCompleteTextView;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomRadioButton;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Plain holder for the leave application screen's views, with no binding logic. Its root is a
 * NestedScrollView.
 */
public final class ApplyLeaveViews {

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
    public ApplyLeaveViews(NestedScrollView viewRoot, CustomButton submitButton,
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
}
