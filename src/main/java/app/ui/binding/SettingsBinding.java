/*
 * Binding for the settings screen. It keeps the two sections, their two switches and four labels.
 * inflate creates it from the settings layout through ViewDataBinding, so callers get a ready
 * subclass instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class SettingsBinding extends ViewDataBinding {
    public final RelativeLayout rlPrimarySection;
    public final RelativeLayout rlSecondarySection;
    public final SwitchButton switchFirst;
    public final SwitchButton switchSecond;
    public final CustomTextView tvFirstLabel;
    public final CustomTextView tvSecondLabel;
    public final CustomTextView tvThirdLabel;
    public final CustomTextView tvFourthLabel;

    /**
     * Inflates the settings layout with the default binding component. The cast relies on data
     * binding producing a SettingsBinding subclass for that layout. With attachToParent true, the
     * root is added to parent; otherwise parent is used only for layout parameters.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.settings_fragment, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The container and header layouts and the primary and secondary labels are positional only;
     * just the sections, switches and four numbered labels are stored.
     */
    public SettingsBinding(
            Object component,
            View root,
            int index,
            LinearLayout llPrimaryContainer,
            LinearLayout llPrimarySectionHeader,
            LinearLayout llSecondaryContainer,
            LinearLayout llSecondarySectionHeader,
            RelativeLayout rlPrimarySection,
            RelativeLayout rlSecondarySection,
            SwitchButton switchFirst,
            SwitchButton switchSecond,
            CustomTextView tvPrimaryLabel,
            CustomTextView tvSecondaryLabel,
            CustomTextView tvFirstLabel,
            CustomTextView tvSecondLabel,
            CustomTextView tvThirdLabel,
            CustomTextView tvFourthLabel
    ) {
        super(component, root, index);
        this.rlPrimarySection = rlPrimarySection;
        this.rlSecondarySection = rlSecondarySection;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.tvFirstLabel = tvFirstLabel;
        this.tvSecondLabel = tvSecondLabel;
        this.tvThirdLabel = tvThirdLabel;
        this.tvFourthLabel = tvFourthLabel;
    }
}
