/*
 * Concrete binding for the letter status row. The public constructor maps the tagged views into a
 * 12-slot array, and the private one passes them to the parent in its parameter order and
 * registers this binding on the root. No variables are bound, so executeBindings only clears the
 * flags, setVariable rejects every id and onFieldChange never reports a change. The constructor
 * and invalidateAll set a nonzero flag and request a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;

/**
 * Letter status row binding with no bound expressions. The dirty flags only record whether the
 * first pass has run.
 */
public class LetterStatusItemBindingImpl extends LetterStatusItemBinding {

    /**
     * Slot numbers index the bindings array read in the private constructor. All are below the
     * array size of 12, and slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlSummaryView, 1);
        sViewsWithIds.put(R.id.llProfile, 2);
        sViewsWithIds.put(R.id.tvLetterType, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.llStatus, 5);
        sViewsWithIds.put(R.id.tvSupervisorStatus, 6);
        sViewsWithIds.put(R.id.tvHrStatus, 7);
        sViewsWithIds.put(R.id.ivExpand, 8);
        sViewsWithIds.put(R.id.llDetailView, 9);
        sViewsWithIds.put(R.id.tvDocument, 10);
        sViewsWithIds.put(R.id.tvDetails, 11);
    }
    /**
     * The -1 initializer is replaced by 0x2 in the constructor body, and only zero versus nonzero
     * is ever tested.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public LetterStatusItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: indices 1 to 11 come from sViewsWithIds, and 0 is the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LetterStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[11] (tvDetails) is passed as detailsHeading, which the parent stores as
        // detailsText. bindings[8] (ivExpand) becomes iconImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[4]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[11]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[10]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[7]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[3]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The cast at index 0 requires the layout root to be a LinearLayout.
        this.mboundView0.setTag(null);
        // Storing this under the dataBinding tag lets the data binding library find this binding
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so a pass only marks the binding as up to date.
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
        // The parent gets a local field count of 0, so no observable fields are watched and there
        // is never a change to report.
        return false;
    }
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
    /**
     * Returning false for every id means no layout variable can be set on this binding.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
