/*
 * Wires three click listeners onto the ride details views. Each typed setter stores its listener,
 * sets its own dirty bit, notifies property callbacks and schedules a rebind. executeBindings then
 * takes the accumulated bits under the lock and reattaches only the listeners whose bit, or the
 * initial-bind bit 0x8, is set. No model is bound, so view texts are never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class RideDetailsBindingImpl extends RideDetailsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-three ids fill slots 4 to 36. Slots 0 to 3 (scrollView, headerText,
        // containerLayout and footerLayout) are found without ids, so 37 slots are requested in
        // total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfilePic, 4);
        sViewsWithIds.put(R.id.llProfile, 5);
        sViewsWithIds.put(R.id.tvProfileName, 6);
        sViewsWithIds.put(R.id.tvProfileDesignation, 7);
        sViewsWithIds.put(R.id.circle_one, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.circle_two, 10);
        sViewsWithIds.put(R.id.tv_pick_up, 11);
        sViewsWithIds.put(R.id.tv_pick_location, 12);
        sViewsWithIds.put(R.id.tv_drop_off, 13);
        sViewsWithIds.put(R.id.tv_drop_location, 14);
        sViewsWithIds.put(R.id.tv_trip_type_heading, 15);
        sViewsWithIds.put(R.id.tv_trip_type, 16);
        sViewsWithIds.put(R.id.tv_vehicle_type_heading, 17);
        sViewsWithIds.put(R.id.tv_vehicle_type, 18);
        sViewsWithIds.put(R.id.tv_seats_available_heading, 19);
        sViewsWithIds.put(R.id.tv_seats_available, 20);
        sViewsWithIds.put(R.id.tv_date_range_heading, 21);
        sViewsWithIds.put(R.id.tv_date_range, 22);
        sViewsWithIds.put(R.id.tv_pick_heading, 23);
        sViewsWithIds.put(R.id.tv_pick, 24);
        sViewsWithIds.put(R.id.tv_drop_heading, 25);
        sViewsWithIds.put(R.id.tv_drop, 26);
        sViewsWithIds.put(R.id.tv_time_relaxation_heading, 27);
        sViewsWithIds.put(R.id.tv_time_relaxaion, 28);
        sViewsWithIds.put(R.id.tv_smoking_heading, 29);
        sViewsWithIds.put(R.id.tv_smoking, 30);
        sViewsWithIds.put(R.id.tv_gender_heading, 31);
        sViewsWithIds.put(R.id.tv_gender, 32);
        sViewsWithIds.put(R.id.tv_additional_info, 33);
        sViewsWithIds.put(R.id.llButtons, 34);
        sViewsWithIds.put(R.id.iv_email_icon, 35);
        sViewsWithIds.put(R.id.iv_whatsapp_icon, 36);
    }
    public final ScrollView scrollView;
    public long dirtyFlags = -1;
    public RideDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    // bindings holds the views found under root; index 0 is the root itself
    private RideDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments pick slots by position against the superclass parameters. For example,
        // profileImage gets slot 4 (ivProfilePic), dropText gets slot 26 (tv_drop), dropLocation
        // gets slot 14 (tv_drop_location) and timeRelaxation gets slot 28 (tv_time_relaxaion).
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (CustomTextView) bindings[1],
                (RelativeLayout) bindings[3], (CustomTextView) bindings[8], (CustomTextView) bindings[10],
                (DividerView) bindings[9], (ImageView) bindings[35], (CircleImageView) bindings[4],
                (ImageView) bindings[36], (LinearLayout) bindings[34], (LinearLayout) bindings[5],
                (CustomTextView) bindings[33], (CustomTextView) bindings[22], (CustomTextView) bindings[21],
                (CustomTextView) bindings[26], (CustomTextView) bindings[25], (CustomTextView) bindings[14],
                (CustomTextView) bindings[13], (CustomTextView) bindings[32], (CustomTextView) bindings[31],
                (CustomTextView) bindings[24], (CustomTextView) bindings[23], (CustomTextView) bindings[12],
                (CustomTextView) bindings[11], (CustomTextView) bindings[7], (CustomTextView) bindings[6],
                (CustomTextView) bindings[20], (CustomTextView) bindings[19], (CustomTextView) bindings[30],
                (CustomTextView) bindings[29], (CustomTextView) bindings[28], (CustomTextView) bindings[27],
                (CustomTextView) bindings[16], (CustomTextView) bindings[15], (CustomTextView) bindings[18],
                (CustomTextView) bindings[17]);
        // Clears the tags on the four views located without ids, once mapBindings has used them to
        // find those views.
        this.containerLayout.setTag(null);
        this.headerText.setTag(null);
        this.footerLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 alone makes the first executeBindings attach all three listeners, including null
            // ones, because each mask below contains that bit.
            dirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
                // Taking and zeroing the flags in one locked step lets a setter that runs during
                // the view updates set its bit again for the next pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener profileClickListener = this.profileClickListener;
        android.view.View.OnClickListener detailsClickListener = this.detailsClickListener;
        android.view.View.OnClickListener actionClickListener = this.actionClickListener;
        // bit 0x1: profile listener, 0x2: details listener, 0x4: action listener, 0x8: initial bind
        if ((dirtyFlags & 0x9L) != 0) {
            this.containerLayout.setOnClickListener(profileClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerText.setOnClickListener(detailsClickListener);
        }
        // 0xc passes for the action bit 0x4 or the initial bit. A null listener is passed on as it
        // is, which removes any earlier listener from footerLayout.
        if ((dirtyFlags & 0xcL) != 0) {
            this.footerLayout.setOnClickListener(actionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the superclass is 0, so no observable field is tracked
        // and this method returns false every time.
        return false;
    }
    @Override
    public void setProfileClickListener(android.view.View.OnClickListener ProfileClickListener) {
        this.profileClickListener = ProfileClickListener;
        synchronized(this) {
            // OR keeps bits from other setters that have not been bound yet, so several listener
            // changes made before a rebind are applied in one pass.
            dirtyFlags |= 0x1L;
        }
        // Property-change callbacks on this binding hear field id 4 before the rebind is
        // requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setDetailsClickListener(android.view.View.OnClickListener DetailsClickListener) {
        this.detailsClickListener = DetailsClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Same sequence as the profile setter, with bit 0x2 and field id 10.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(android.view.View.OnClickListener ActionClickListener) {
        this.actionClickListener = ActionClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Same sequence again, with bit 0x4 and field id 13.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Overwrites the flags with 0x8 rather than OR-ing it in. That bit alone reattaches all three
     * listeners on the next pass, so no pending bit is lost in effect.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 8L; } requestRebind(); }
    /**
     * Returns false for every id, so a listener handed in through this generic path is not stored.
     * Use the typed setters instead.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
