package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class NotificationItemBinding extends RideItemBaseBinding {
    /**
     * Slots 1 to 7 are child views. Slot 0 is the root, passed as rlSummary. The 8 below is one
     * more than the highest slot, 7.
     */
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

    public NotificationItemBinding(d.k.e_2 ddb, View view) {
        this(ddb, view, k(ddb, view, 8, sViewsWithIds));
    }

    private NotificationItemBinding(d.k.e_2 ddb, View view, Object[] objs) {
        // Arguments follow the base parameter order, so slot numbers appear out of sequence.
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
        view.setTag(d.k.k.a.dataBinding, this);
        synchronized (this) {
            // Starts as 0x2 even though d() just clears everything. g() reports pending until the
            // first d() runs.
            mDirtyFlags = 0x2L;
        }
        o();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean l(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x2 in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
