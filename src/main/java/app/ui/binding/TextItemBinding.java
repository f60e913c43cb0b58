/*
 * Abstract binding for a single text row. It holds the text view and the string to show. The
 * subclass implements setText, which triggers the rebind that copies mText into the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class TextItemBinding extends ViewDataBinding {

    public final CustomTextView textView;

    /**
     * The string last passed to setText. It is null until set, and null shows empty text.
     */
    public String mText;


    public TextItemBinding(
            Object component,
            View root,
            int index,
            CustomTextView tvText
    ) {
        super(component, root, index);

        this.textView = tvText;

    }

    /**
     * Implemented by the subclass to store the text, mark it dirty and schedule a rebind.
     */
    public abstract void setText(String text);

}
