/*
 * Abstract binding for a forgot-password screen. It keeps the input field, button layout and
 * submit text view as fields and declares setViewModel, through which a subclass receives a
 * ForgotPassViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.viewmodel.ForgotPassViewModel;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ForgotPasswordBinding extends ViewDataBinding {
    public final CustomEditText inputField;
    public final LinearLayout buttonLayout;
    public final CustomTextView submitText;
    /**
     * Holds the model given to setViewModel. It is null until that call, and how its values reach
     * the views is left to the implementing subclass.
     */
    public ForgotPassViewModel viewModel;

    public ForgotPasswordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomEditText inputField, LinearLayout headerLayout,
        LinearLayout buttonLayout, CustomTextView submitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.buttonLayout = buttonLayout;
        this.submitText = submitText;
    }

    public abstract void setViewModel(ForgotPassViewModel viewModel);
}
