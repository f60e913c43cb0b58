/*
 * Concrete leave-summary row binding. It resolves thirteen view slots by id, keeps the root linear
 * layout at slot 0 and passes the other twelve to BaseLeaveSummaryBinding in that constructor's
 * parameter order. There are no variables, so executeBindings only clears the dirty flag set by
 * the constructor or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class LeaveSummaryBinding extends BaseLeaveSummaryBinding {

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indices read in the private constructor below. Renumbering one
        // entry means updating both that index and the size 13 passed to mapBindings.
        sViewsWithIds.put(R.id.rlSummaryView, 1);
        sViewsWithIds.put(R.id.llProfile, 2);
        sViewsWithIds.put(R.id.tvLeaveType, 3);
        sViewsWithIds.put(R.id.tvDateRange, 4);
        sViewsWithIds.put(R.id.llStatus, 5);
        sViewsWithIds.put(R.id.tvSupervisorStatus, 6);
        sViewsWithIds.put(R.id.tvHrStatus, 7);
        sViewsWithIds.put(R.id.ivExpand, 8);
        sViewsWithIds.put(R.id.llDetailView, 9);
        sViewsWithIds.put(R.id.tvNoLeaves, 10);
        sViewsWithIds.put(R.id.tvDocument, 11);
        sViewsWithIds.put(R.id.tvReason, 12);
    }

    public LeaveSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: root 0 plus ids 1 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private LeaveSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are matched to base parameters by position, not by id. For example, bindings[6]
        // (tvSupervisorStatus) is passed as reasonText, and bindings[3] (tvLeaveType) as
        // supervisorStatusText, so each base field refers to the view at that position.
        super(bindingComponent, root, 0,
                (ImageView) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[11],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[10],
                (CustomTextView) bindings[12],
                (CustomTextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Any nonzero value marks a pending rebind. 2 follows the same invalidate-all
            // convention as invalidateAll below.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flag that hasPendingBindings reads.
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
     * Sets the flag back to nonzero and schedules a pass, so hasPendingBindings is true until that
     * pass runs.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
