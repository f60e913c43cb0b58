/*
 * Maps a leave row's views into 24 slots and binds three inputs to them: a details listener, a
 * summary listener and a PendingApprovedLeaves record. Each setter stores its value, ORs in one
 * dirty bit and requests a pass; executeBindings snapshots and clears the flags under the lock,
 * then touches only the views whose own bit or the full-rebind bit is set. The constructor starts
 * with just the full-rebind bit, so the first pass applies all three inputs even while they are
 * null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.managerLeaves.PendingApprovedLeaves;

public class ManagerLeaveItemBindingImpl extends ManagerLeaveItemBinding {

    /**
     * Ids start at slot 5; slots 1 to 4 have no entry here and, together with slot 0, are the five
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlSummaryView, 5);
        sViewsWithIds.put(R.id.ivProfilePic, 6);
        sViewsWithIds.put(R.id.llProfile, 7);
        sViewsWithIds.put(R.id.ivExpand, 8);
        sViewsWithIds.put(R.id.llDetailView, 9);
        sViewsWithIds.put(R.id.ivRequested, 10);
        sViewsWithIds.put(R.id.tvAppliedHeading, 11);
        sViewsWithIds.put(R.id.tvAppliedDate, 12);
        sViewsWithIds.put(R.id.tvAcceptReject, 13);
        sViewsWithIds.put(R.id.ivSubject, 14);
        sViewsWithIds.put(R.id.tvReasonHeading, 15);
        sViewsWithIds.put(R.id.tvReason, 16);
        sViewsWithIds.put(R.id.ivDetails, 17);
        sViewsWithIds.put(R.id.tvTypeHeading, 18);
        sViewsWithIds.put(R.id.tvTypeOfLeave, 19);
        sViewsWithIds.put(R.id.ivAttachment, 20);
        sViewsWithIds.put(R.id.tvAttachmentHeading, 21);
        sViewsWithIds.put(R.id.tvAttachment, 22);
        sViewsWithIds.put(R.id.llButtons, 23);
    }
    // Dirty flags: 0x1 summary listener, 0x2 leaves, 0x4 details listener, 0x8 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Root LinearLayout from slot 0, kept here because the super constructor has no parameter for
     * it.
     */
    public final android.widget.LinearLayout mboundView0;

    public ManagerLeaveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: index 0, the untabled slots 1 to 4 and ids 5 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ManagerLeaveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[3]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[13]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[12]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[11]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[22]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[21]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[2]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[1]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[16]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[15]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[18]
            , (pk.valletia.gov.pitbemployee.widgets.CustomTextView) bindings[19]
            );
        this.detailsButton.setTag(null);
        this.summaryButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summarySubtitle.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // With only 0x8 set, the first pass runs every branch, since 0x8 matches the 0xa,
                // 0xc and 0x9 masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter that runs mid-pass raises a
        // fresh bit and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener summaryClickListener = mSummaryClickListener;
        pk.valletia.gov.pitbemployee.model.managerLeaves.PendingApprovedLeaves leaves = mLeaves;
        android.view.View.OnClickListener detailsClickListener = mDetailsClickListener;
        java.lang.String leavesEmployeeName = null;
        java.lang.String leavesDesignation = null;

        // 0xa is the leaves bit 0x2 plus 0x8. Example: after only setLeaves the snapshot is 0x2;
        // 0x2 & 0xa is 0x2, so the record is read, while 0x2 & 0xc and 0x2 & 0x9 are 0 and both
        // listeners stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {


            // A null record leaves both strings null, and null is what gets written.
            if (leaves != null) {
                // read leaves.employeeName
                leavesEmployeeName = leaves.getEmployeeName();
                // read leaves.designation
                leavesDesignation = leaves.getDesignation();
            }
        }
        // 0xc is the details bit 0x4 plus 0x8; a null listener is passed on as is and removes any
        // earlier one.
        if ((dirtyFlags & 0xcL) != 0) {

            this.detailsButton.setOnClickListener(detailsClickListener);
        }
        // 0x9 is the summary bit 0x1 plus 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

            this.summaryButton.setOnClickListener(summaryClickListener);
        }
        // Same mask as the read above, so the texts are written only in a pass that has just
        // computed them.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.summarySubtitle, leavesDesignation);
            TextViewBindingAdapter.setText(this.attachmentText, leavesEmployeeName);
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

    @Override
    public void setDetailsClickListener(@Nullable View.OnClickListener detailsClickListener) {
        // Stores the value before raising bit 0x4, so the pass that the rebind request schedules
        // reads the new listener.
        this.mDetailsClickListener = detailsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLeaves(@Nullable PendingApprovedLeaves leaves) {
        this.mLeaves = leaves;
        synchronized(this) {
            // ORs rather than assigns, so bits that other setters raised since the last pass
            // survive.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSummaryClickListener(@Nullable View.OnClickListener summaryClickListener) {
        this.mSummaryClickListener = summaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Assigns 0x8 outright, discarding any single bits, since the full-rebind bit already makes
     * every branch run.
     */
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x8L; } requestRebind(); }
    /**
     * Returns false for every id, so the inputs can be set only through the typed setters or their
     * fields.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
