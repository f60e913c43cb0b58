/*
 * Concrete binding for a privacy-agreement screen. It resolves six view slots, passes the
 * checkbox, scroll view, two text views and a plain view to CheckBoxScrollBinding, and keeps the
 * RelativeLayout root from slot 0. It has no variables, so executeBindings only clears the dirty
 * flag set in the constructor or by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class PrivacyBinding extends CheckBoxScrollBinding {

    public static final SparseIntArray sViewsWithIds;

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nSFormText, 1);
        sViewsWithIds.put(R.id.tvPrivacyLink, 2);
        sViewsWithIds.put(R.id.cbAgreement, 3);
        sViewsWithIds.put(R.id.tvAgree, 4);
        sViewsWithIds.put(R.id.view, 5);
    }

    public PrivacyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PrivacyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is checkbox 3, scroll view 1, agree text 4, privacy-link text 2, view 5. It
        // must match the CheckBoxScrollBinding constructor's parameter order.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[3],
                (NestedScrollView) bindings[1],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[2],
                (View) bindings[5]);
        // Slot 0 is the layout root, and the layout must have a RelativeLayout at its root for
        // this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Uses 1 as the pending marker. Any nonzero value makes hasPendingBindings true.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flag.
        synchronized (this) {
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
        return false;
    }
    /**
     * Sets the same 1 marker as the constructor and schedules a new pass.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
