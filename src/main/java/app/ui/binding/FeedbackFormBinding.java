/*
 * Concrete feedback-form binding. It resolves the layout's views by id into an eight-slot array
 * and passes them to FeedbackBinding in its parameter order. It keeps the scroll view at slot 0
 * and tags the root so the binding can be found from it. It declares no variables, so
 * executeBindings only clears the dirty flag. hasPendingBindings stays true from construction or
 * invalidateAll until that pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class FeedbackFormBinding extends FeedbackBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is left for the root, which is why the
     * ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    public final NestedScrollView scrollView;
    /**
     * Any nonzero value means a rebind is pending. The constructor overwrites the initial -1 with
     * 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spSubject, 1);
        sViewsWithIds.put(R.id.llAttachment, 2);
        sViewsWithIds.put(R.id.llAddFile, 3);
        sViewsWithIds.put(R.id.tvFileName, 4);
        sViewsWithIds.put(R.id.tvMessageHeading, 5);
        sViewsWithIds.put(R.id.etYourMessage, 6);
        sViewsWithIds.put(R.id.btnApplyLetter, 7);
    }

    public FeedbackFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 8 must equal the highest slot used in sViewsWithIds plus one. With slots 1
        // through 7 plus root slot 0, the array has 8 entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FeedbackFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[7],
                (CustomEditText) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[2],
                (Spinner) bindings[1],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[5]);
        // Slot 0 holds the layout's root, which is cast to NestedScrollView, so the layout must
        // have that type at its root.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view under the data-binding tag, so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Marks the bindings dirty so hasPendingBindings reports true until the pass scheduled
            // by requestRebind runs.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables are bound, so the pass has nothing to apply. It only clears the flag,
            // which makes hasPendingBindings return false.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
