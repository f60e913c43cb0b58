/*
 * Abstract binding for the feedback form. It exposes the message input, the file-attach layout,
 * the subject spinner, the send text view and the file-name text view. The static inflate inflates
 * the fragment_feedback layout through the data-binding runtime, and the result is cast to this
 * type, so the object that layout produces must be a FeedbackBinding such as FeedbackFormBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class FeedbackBinding extends ViewDataBinding {

    public final CustomEditText message;
    public final LinearLayout selectFile;
    public final Spinner subjectSpinner;
    public final CustomTextView send;
    public final CustomTextView fileNameText;

    /**
     * Uses the default binding component. The cast throws ClassCastException if the binding
     * created for fragment_feedback does not extend this class.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FeedbackBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_feedback, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parameter order must match the call in FeedbackFormBinding. addFileButton and messageHeading
     * are accepted but not kept.
     */
    public FeedbackBinding(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              CustomTextView titleText,
                              CustomEditText messageInput,
                              LinearLayout addFileButton,
                              LinearLayout attachmentLayout,
                              Spinner subjectSpinner,
                              CustomTextView fileNameText,
                              CustomTextView messageHeading) {
        super(bindingComponent, root, localFieldCount);
        // The send field is filled from the titleText parameter. FeedbackFormBinding passes
        // bindings[7] here, the view mapped from btnApplyLetter.
        this.send = titleText;
        this.message = messageInput;
        this.selectFile = attachmentLayout;
        this.subjectSpinner = subjectSpinner;
        this.fileNameText = fileNameText;
    }
}
