/*
 * Finds the leave screen's views in an inflated tree, passes them to ApplyLeaveBinding and
 * registers itself on the root view. The layout has no variables or observable fields, so a
 * binding pass does nothing but clear the dirty flag, which only records that a pass is still
 * owed. The constructor marks the binding dirty and requests a rebind, and invalidateAll does the
 * same later.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;

public class ApplyLeaveBindingImpl extends ApplyLeaveBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 has no entry here
     * and is read below as the scroll view root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.calendarView, 1);
        sViewsWithIds.put(R.id.rlLeaveQuota, 2);
        sViewsWithIds.put(R.id.tvLeaveQuota, 3);
        sViewsWithIds.put(R.id.spLeaveType, 4);
        sViewsWithIds.put(R.id.llAttachment, 5);
        sViewsWithIds.put(R.id.llAddFile, 6);
        sViewsWithIds.put(R.id.tvFileName, 7);
        sViewsWithIds.put(R.id.tvReasonHeading, 8);
        sViewsWithIds.put(R.id.etReason, 9);
        sViewsWithIds.put(R.id.btnApplyLeave, 10);
    }
    /**
     * Starts at -1, but the constructor overwrites it with 0x1 before any pass runs, so after
     * construction it holds only 0x1 or 0.
     */
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ApplyLeaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 slots, index 0 plus the ten ids registered above, so the highest index read,
        // bindings[10], stays in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ApplyLeaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[10]
            , (com.applandeo.materialcalendarview.CalendarView) bindings[1]
            , (pk.valletia.gov.pitbemployee.widgets.CustomEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[7]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[3]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the dataBinding key, which is how
        // DataBindingUtil.getBinding finds it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Java does not guarantee that writes to a long are atomic, so this flag is set under the
        // same lock that hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than running one now; until it runs, hasPendingBindings reports
        // true.
        requestRebind();
    }

    /**
     * With nothing bound in this layout, the pass only resets the flag to 0.
     */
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

    /**
     * Returns false because no observable field is registered; the super call passes a count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    /**
     * Rejects every variable id, since this binding declares none.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
