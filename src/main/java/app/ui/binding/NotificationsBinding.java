/*
 * Binds the notifications screen. mapBindings finds the header row, the show-all and mark-as-read
 * texts, the recycler list and the error text by id, the root RelativeLayout comes from slot 0,
 * and the views are passed to NotificationsBaseBinding. With no variables, the class only keeps a
 * dirty flag so the library knows whether executeBindings still has to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class NotificationsBinding extends NotificationsBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlHeads, 1);
        sViewsWithIds.put(R.id.tvShowAll, 2);
        sViewsWithIds.put(R.id.tvMarkAsRead, 3);
        sViewsWithIds.put(R.id.rvNotification, 4);
        sViewsWithIds.put(R.id.tvError, 5);
    }

    public final RelativeLayout root;

    public NotificationsBinding(androidx.databinding.DataBindingComponent ddb, View view) {
        // 6 slots: ids map to 1 through 5, and slot 0 holds the root.
        this(ddb, view, mapBindings(ddb, view, 6, null, sViewsWithIds));
    }

    private NotificationsBinding(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 4 (rvNotification) goes second and slot 2 (tvShowAll) goes last.
        super(ddb, view, 0
                , (RelativeLayout) objs[1]
                , (RecyclerView) objs[4]
                , (CustomTextView) objs[5]
                , (CustomTextView) objs[3]
                , (CustomTextView) objs[2]
        );
        this.root = (RelativeLayout) objs[0];
        this.root.setTag(null);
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

    /**
     * Field initializers run after super() returns, so this all-ones value is written first and
     * then replaced by 0x1L in the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
