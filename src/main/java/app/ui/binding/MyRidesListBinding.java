/*
 * Binds the my-rides layout by mapping a root LinearLayout, an error text view and a recycler
 * list, then handing the last two to MyRidesFragmentBinding. It declares no variables or
 * observable fields, so its binding work is only dirty-flag bookkeeping. Construction and
 * invalidateAll set bit 0x1 and request a rebind, and executeBindings clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class MyRidesListBinding extends MyRidesFragmentBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvError, 1);
        sViewsWithIds.put(R.id.rv_my_ride_list, 2);
    }

    public final LinearLayout root;

    public MyRidesListBinding(androidx.databinding.DataBindingComponent ddb, View view) {
        // 3 slots are the highest mapped index, 2, plus one.
        this(ddb, view, mapBindings(ddb, view, 3, null, sViewsWithIds));
    }

    private MyRidesListBinding(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        super(ddb, view, 0
                , (RecyclerView) objs[2]
                , (CustomTextView) objs[1]
        );
        this.root = (LinearLayout) objs[0];
        this.root.setTag(null);
        // Stores this binding on the view under the library's dataBinding key, where
        // DataBindingUtil.getBinding looks it up.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
