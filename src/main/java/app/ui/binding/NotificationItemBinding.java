/*
 * Binds a notification list item. Seven child views are mapped by id into slots 1 to 7, slot 0 is
 * filled without an id entry, and all eight are passed to NotificationItemBaseBinding. No
 * variables are bound, so the binding only tracks whether a rebind is pending. Construction and
 * invalidateAll set bit 0x2 and request a rebind, and executeBindings clears the flags without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class NotificationItemBinding extends NotificationItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlSummaryView, 1);
        sViewsWithIds.put(R.id.ivProfilePic, 2);
        sViewsWithIds.put(R.id.llProfile, 3);
        sViewsWithIds.put(R.id.ivProfileIcon, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.tvDateTime, 6);
        sViewsWithIds.put(R.id.ivExpand, 7);
    }

    public NotificationItemBinding(androidx.databinding.DataBindingComponent ddb, View view) {
        // 8 slots are mapped indices 1 through 7 plus slot 0.
        this(ddb, view, mapBindings(ddb, view, 8, null, sViewsWithIds));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        super(ddb, view, 0
                , (ImageView) objs[7]
                , (ImageView) objs[4]
                , (CircleImageView) objs[2]
                , (RelativeLayout) objs[3]
                , (RelativeLayout) objs[0]
                , (RelativeLayout) objs[1]
                , (CustomTextView) objs[6]
                , (CustomTextView) objs[5]
        );
        this.rlSummary.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the only bit ever set here. executeBindings ignores which bits are set, so
            // any nonzero value simply makes hasPendingBindings return true until the next pass.
            mDirtyFlags = 0x2L;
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
        // Returning false tells the library that an observed field change needs no rebind; this
        // binding registers no observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
    /**
     * Rejects every variable id, so no variable reaches this binding through the generic setter.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
