/*
 * Concrete leave-balance row binding. The constructor collects five views, keeps the card at slot
 * 0 and passes the rest to BaseLeaveBalanceBinding. dirtyFlags uses bit 1 for a new LeaveBalance
 * and bit 2 for a full invalidation. setLeaveBalance sets bit 1 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock. If either bit was set, it
 * copies the name, quota and remaining strings into the three text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class LeaveBalanceBinding extends BaseLeaveBalanceBinding {

    public static final SparseIntArray sViewsWithIds;
    public final CardView cardView;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress indicator is found by id. Slots 1 to 3, the three texts, come from the
        // layout's binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.pb_leaves, 4);
    }

    public LeaveBalanceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: root card 0, leave name 1, remaining 2, quota 3 and progress indicator 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LeaveBalanceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here follows the base constructor: progress 4, remaining 2, quota 3, name 1.
        // Swapping two of the text slots would still compile but would show values in the wrong
        // views.
        super(bindingComponent, root, 0,
                (LinearProgressIndicator) bindings[4],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[1]);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.remainingText.setTag(null);
        this.quotaText.setTag(null);
        this.leaveNameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Bit 2 is the invalidate-all bit. It is enough on its own to make executeBindings
            // write the texts on the first pass, even before any LeaveBalance is set.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        String leaveName = null;
        String quota = null;
        String remaining = null;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LeaveBalance balance = this.leaveBalance;
        // Masks in both bits. For example, flags 2 (invalidateAll) or 1 (setLeaveBalance) both
        // give a nonzero value, while 0 (nothing pending) skips all work.
        long balanceChanged = dirtyFlags & 3L;
        // With a null balance the three strings stay null, so the block below clears the text
        // views instead of leaving old values.
        if (balanceChanged != 0L && balance != null) {
            leaveName = balance.getLeaveName();
            quota = balance.getQuota();
            remaining = balance.getRemaining();
        }

        // Texts are written only when a relevant bit was set, which avoids redundant setText calls
        // on unrelated rebinds.
        if (balanceChanged != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingText, remaining);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotaText, quota);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveNameText, leaveName);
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

    @Override
    public void setLeaveBalance(LeaveBalance leaveBalance) {
        this.leaveBalance = leaveBalance;
        synchronized (this) {
            // ORs the bit in rather than assigning, so a pending invalidate-all (bit 2) is not
            // lost.
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(6);
        // Schedules the pass that ends in executeBindings. Several quick setLeaveBalance calls
        // before it runs are merged, and only the last value is shown.
        super.requestRebind();
    }
    /**
     * Resets to bit 2 only, discarding bit 1. That is harmless because bit 2 alone passes the mask
     * in executeBindings.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
