/*
 * Binds an available-ride summary item. Sixteen views are located by id into slots 1 to 16, and
 * slot 0, which has no id entry, fills a LinearLayout. All seventeen are passed in the order
 * AvailableRideItemBinding's constructor expects. The binding holds no variables, so its own work
 * is a dirty-flag cycle: the constructor and invalidateAll set 0x1L and request a rebind,
 * hasPendingBindings reports any nonzero flag, and executeBindings resets the flag to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class RideSummaryBinding extends AvailableRideItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlSummaryView, 1);
        sViewsWithIds.put(R.id.ivProfilePic, 2);
        sViewsWithIds.put(R.id.llProfile, 3);
        sViewsWithIds.put(R.id.tvProfileName, 4);
        sViewsWithIds.put(R.id.tvProfileDesignation, 5);
        sViewsWithIds.put(R.id.ll_seats, 6);
        sViewsWithIds.put(R.id.rv_seats, 7);
        sViewsWithIds.put(R.id.tv_available_rides_counts, 8);
        sViewsWithIds.put(R.id.llDetailView, 9);
        sViewsWithIds.put(R.id.rl_time_location, 10);
        sViewsWithIds.put(R.id.circle_one, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.circle_two, 13);
        sViewsWithIds.put(R.id.tv_pick_location, 14);
        sViewsWithIds.put(R.id.tv_drop_location, 15);
        sViewsWithIds.put(R.id.btnDetails, 16);
    }

    public RideSummaryBinding(androidx.databinding.DataBindingComponent ddb, View view) {
        // 17 slots are the highest mapped index, 16, plus one.
        this(ddb, view, mapBindings(ddb, view, 17, null, sViewsWithIds));
    }

    private RideSummaryBinding(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        // Arguments follow the parent constructor's parameter order rather than slot order. Slot
        // 16 (btnDetails) comes first and slot 4 (tvProfileName) comes last.
        super(ddb, view, 0
                , (CustomTextView) objs[16]
                , (View) objs[11]
                , (View) objs[13]
                , (DividerView) objs[12]
                , (CircleImageView) objs[2]
                , (RelativeLayout) objs[9]
                , (LinearLayout) objs[3]
                , (LinearLayout) objs[0]
                , (LinearLayout) objs[6]
                , (RelativeLayout) objs[1]
                , (RelativeLayout) objs[10]
                , (RecyclerView) objs[7]
                , (CustomTextView) objs[8]
                , (CustomTextView) objs[15]
                , (CustomTextView) objs[14]
                , (CustomTextView) objs[5]
                , (CustomTextView) objs[4]
        );
        this.layoutContainer.setTag(null);
        // Registers the binding on the view under the library's dataBinding tag key so it can be
        // retrieved from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is changed. Clearing the flags is what makes hasPendingBindings turn false after
        // a scheduled rebind runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    /**
     * Returns false for every id, so no variable can be set through the generic setter.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
