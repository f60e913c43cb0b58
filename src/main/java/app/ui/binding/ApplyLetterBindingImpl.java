/*
 * Locates the letter screen's views in an inflated tree, passes them to ApplyLetterBinding and
 * tags the root view with itself. No variables or observable fields exist, so the dirty flag only
 * signals that a pass is pending and each pass just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;

public class ApplyLetterBindingImpl extends ApplyLetterBinding {

    /**
     * Ids map to slots 1 to 7; slot 0 is left for the scroll view read after the super call.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spSubject, 1);
        sViewsWithIds.put(R.id.llAttachment, 2);
        sViewsWithIds.put(R.id.llAddFile, 3);
        sViewsWithIds.put(R.id.tvFileName, 4);
        sViewsWithIds.put(R.id.tvMessageHeading, 5);
        sViewsWithIds.put(R.id.etYourMessage, 6);
        sViewsWithIds.put(R.id.btnApplyLetter, 7);
    }
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ApplyLetterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover index 0 and the seven ids above, so bindings[7] is the last valid read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ApplyLetterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[7]
            , (pk.valletia.gov.pitbemployee.widgets.CustomEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[1]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[4]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registering under the dataBinding key lets DataBindingUtil.getBinding return this object
        // for the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The flag is a long, and Java does not make long writes atomic, so every access goes
        // through this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
     * Repeats the constructor's step: set 0x1, then schedule a pass, so hasPendingBindings reports
     * true until it runs.
     */
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
