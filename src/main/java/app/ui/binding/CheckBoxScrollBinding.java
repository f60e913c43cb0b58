/*
 * Base binding type that exposes two text views of a layout, taking the layout's views from a
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class CheckBoxScrollBinding extends ViewDataBinding {
    public final CustomTextView btnAccept;
    public final CustomTextView tvDisclosure;

    public CheckBoxScrollBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CheckBox checkBox, NestedScrollView dataScrollView,
        CustomTextView labelText, CustomTextView valueText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        // btnAccept receives the view passed as labelText and tvDisclosure the one passed as
        // valueText, so the fields follow argument position, not parameter names.
        this.btnAccept = labelText;
        this.tvDisclosure = valueText;
    }
}
