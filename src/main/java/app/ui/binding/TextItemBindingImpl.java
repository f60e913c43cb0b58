/*
 * Concrete text-row binding. A two-bit mask tracks changes: 0x1 is set by setText, and 0x2 is set
 * on creation or invalidation. The rebind pass copies mText into the text view whenever either bit
 * was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class TextItemBindingImpl extends TextItemBinding {

    // views
    public final RelativeLayout mboundView0;
    public long dirtyFlags = -1L;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes no id table. With two slots, the root goes to slot 0, and the text view at slot 1
        // is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[1]
        );

        this.mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        // Clears the binding tag that mapBindings used to locate the text view.
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The full-rebind bit, so the first pass writes the text view even before setText is
            // called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Marks bit 0x1, notifies property id 11 and schedules a pass. Several calls before the pass
     * coalesce, and only the last text is shown.
     */
    public void setText(java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask under the lock, so a setText during the pass leaves its bit
        // for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = mText;

        // For example, setText("Hi") before the first pass makes the mask 0x2 | 0x1 = 0x3, and one
        // pass writes "Hi". A mask of 0 skips the write.
        long dirtyFlagsFor0 = dirtyFlags & 0x3L;
        if (dirtyFlagsFor0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    /**
     * Replaces any pending bits with 0x2, which still passes the 0x3 check and rewrites the text.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x2L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
