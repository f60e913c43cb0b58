/*
 * Binds a trip-details layout. Twenty-five views are mapped by id into slots 2 to 26, slots 0 and
 * 1 are filled by mapBindings without id entries, and all of them are passed to RideItemBinding.
 * Its one bound value is an item click listener. setItemClickListener stores the listener and
 * marks bit 0x1, while construction and invalidateAll mark bit 0x2. executeBindings takes and
 * clears the flags, then sets the listener on iconView whenever either bit was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class TripDetailsBinding extends RideItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.circle_one, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.circle_two, 4);
        sViewsWithIds.put(R.id.tv_pick_up, 5);
        sViewsWithIds.put(R.id.tv_pick_location, 6);
        sViewsWithIds.put(R.id.tv_drop_off, 7);
        sViewsWithIds.put(R.id.tv_drop_location, 8);
        sViewsWithIds.put(R.id.tv_trip_type_heading, 9);
        sViewsWithIds.put(R.id.tv_trip_type, 10);
        sViewsWithIds.put(R.id.tv_vehicle_type_heading, 11);
        sViewsWithIds.put(R.id.tv_vehicle_type, 12);
        sViewsWithIds.put(R.id.tv_seats_available_heading, 13);
        sViewsWithIds.put(R.id.tv_seats_available, 14);
        sViewsWithIds.put(R.id.tv_date_range_heading, 15);
        sViewsWithIds.put(R.id.tv_date_range, 16);
        sViewsWithIds.put(R.id.tv_pick_time_heading, 17);
        sViewsWithIds.put(R.id.tv_pick_time, 18);
        sViewsWithIds.put(R.id.tv_drop_time_heading, 19);
        sViewsWithIds.put(R.id.tv_drop_time, 20);
        sViewsWithIds.put(R.id.tv_time_relaxation_heading, 21);
        sViewsWithIds.put(R.id.tv_time_relaxaion, 22);
        sViewsWithIds.put(R.id.tv_smoking_heading, 23);
        sViewsWithIds.put(R.id.tv_smoking, 24);
        sViewsWithIds.put(R.id.tv_gender_heading, 25);
        sViewsWithIds.put(R.id.tv_gender, 26);
    }

    public TripDetailsBinding(androidx.databinding.DataBindingComponent ddb, View view) {
        // 27 slots are the highest mapped index, 26, plus one.
        this(ddb, view, mapBindings(ddb, view, 27, null, sViewsWithIds));
    }

    private TripDetailsBinding(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        super(ddb, view, 0
                , (ImageView) objs[1]
                , (CustomTextView) objs[2]
                , (CustomTextView) objs[4]
                , (DividerView) objs[3]
                , (LinearLayout) objs[0]
                , (CustomTextView) objs[16]
                , (CustomTextView) objs[15]
                , (CustomTextView) objs[8]
                , (CustomTextView) objs[7]
                , (CustomTextView) objs[20]
                , (CustomTextView) objs[19]
                , (CustomTextView) objs[26]
                , (CustomTextView) objs[25]
                , (CustomTextView) objs[6]
                , (CustomTextView) objs[18]
                , (CustomTextView) objs[17]
                , (CustomTextView) objs[5]
                , (CustomTextView) objs[14]
                , (CustomTextView) objs[13]
                , (CustomTextView) objs[24]
                , (CustomTextView) objs[23]
                , (CustomTextView) objs[22]
                , (CustomTextView) objs[21]
                , (CustomTextView) objs[10]
                , (CustomTextView) objs[9]
                , (CustomTextView) objs[12]
                , (CustomTextView) objs[11]
        );
        this.iconView.setTag(null);
        this.layoutContainer.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2L marks a full rebind as pending, so the first executeBindings applies whatever
            // mItemClickListener holds at that moment.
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
        return false;
    }

    @Override
    public void setItemClickListener(android.view.View.OnClickListener ItemClickListener) {
        // The listener is stored before the flag is raised, so the rebind scheduled below reads
        // the new value.
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // ORs the bit in rather than assigning it, so a pending 0x2 full rebind is kept
            // alongside the listener bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the property change before scheduling the rebind that applies the
        // listener to the view.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setItemClickListener call that
            // lands during this method therefore sets a new bit that the next pass picks up,
            // instead of the bit being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClickListener = this.mItemClickListener;
        // Mask 0x3 covers both bits. After construction the flags are 0x2 and 0x2 & 0x3 = 2; after
        // a lone setItemClickListener they are 0x1. At 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Starts as all ones, but field initializers run after super() returns, so the constructor
     * body replaces the value with 0x2L before any rebind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemClickListener
        flag 1 (0x2L): null
    flag mapping end*/
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
    /**
     * No variable id is accepted here, so the listener can only arrive through
     * setItemClickListener.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
