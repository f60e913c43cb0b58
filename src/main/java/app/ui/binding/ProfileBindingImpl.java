/*
 * Concrete profile binding. It maps 30 view slots from the inflated layout into the superclass
 * fields. It tracks changes in a two-bit dirty mask: 0x1 means the UserDetails changed, and 0x2
 * means everything must be rebound. setUserDetails sets the first bit and requests a rebind.
 * executeBindings then takes and clears the mask under the lock. If either bit was set, it copies
 * each UserDetails getter into its text view, or nulls when no model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class ProfileBindingImpl extends ProfileBinding {

    /**
     * Lists only slots 19 to 29, which hold views with no bound expression. Slots 1 to 18 hold the
     * bound views; mapBindings finds those through their layout tags rather than this table. Slot
     * 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.rl_root, 19);
        VIEW_ID_MAP.put(R.id.profileImage, 20);
        VIEW_ID_MAP.put(R.id.tvInfoContainer, 21);
        VIEW_ID_MAP.put(R.id.linearLayout, 22);
        VIEW_ID_MAP.put(R.id.tvDateOgJoining, 23);
        VIEW_ID_MAP.put(R.id.guideline, 24);
        VIEW_ID_MAP.put(R.id.linear, 25);
        VIEW_ID_MAP.put(R.id.ll_mobile, 26);
        VIEW_ID_MAP.put(R.id.sp_marital_status, 27);
        VIEW_ID_MAP.put(R.id.sp_religion, 28);
        VIEW_ID_MAP.put(R.id.btnUpdate, 29);
    }

    // views
    public final LinearLayout mboundView0;
    /**
     * Starts with every bit set until the constructor assigns the initial value.
     */
    public long dirtyFlags = -1L;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses 30 slots, indexes 0 to 29, to cover the root, the 18 tagged views and the 11 ids in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, VIEW_ID_MAP));
    }

    private ProfileBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Each cast pairs a slot with a superclass parameter by position. For example, slot 29 is
        // btnUpdate, slot 13 is etMobile and slot 23 is tvDateOgJoining. Changing the order on
        // either side would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0,
                (CustomButton) bindings[29],
                (CustomEditText) bindings[13],
                (CustomEditText) bindings[11],
                (CustomEditText) bindings[16],
                (CustomEditText) bindings[12],
                (CustomEditText) bindings[14],
                (CustomEditText) bindings[15],
                (CustomEditText) bindings[10],
                (CustomEditText) bindings[18],
                (CustomEditText) bindings[17],
                (Guideline) bindings[24],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[26],
                (CircleImageView) bindings[20],
                (ConstraintLayout) bindings[19],
                (AppCompatSpinner) bindings[27],
                (AppCompatSpinner) bindings[28],
                (CustomTextView) bindings[9],
                (CustomTextView) bindings[23],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[1],
                (LinearLayout) bindings[21],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[8],
                (CustomTextView) bindings[5]
        );
        // Clears the tags that mapBindings used to locate the bound views. The root and every
        // bound label get the same treatment below.
        this.etMobile.setTag(null);
        this.etDob.setTag(null);
        this.etEmail.setTag(null);
        this.etCnic.setTag(null);
        this.etDomicileDistrict.setTag(null);
        this.etCountryName.setTag(null);
        this.etFatherName.setTag(null);
        this.etPermanentAddress.setTag(null);
        this.etResidenceAddress.setTag(null);
        // The root LinearLayout comes from slot 0 and is kept in its own field.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        tvContractEndDate.setTag(null);
        tvDesignation.setTag(null);
        tvDepartment.setTag(null);
        tvUserEmail.setTag(null);
        tvEmpCode.setTag(null);
        tvLevel.setTag(null);
        tvUserName.setTag(null);
        tvOfficeLocation.setTag(null);
        tvProject.setTag(null);
        // Stores this binding on the root view under the data-binding tag, so the library can find
        // it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 forces the first pass to rebind every field, even though no UserDetails has
            // been set yet.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 0x1 under the lock, then notifies observers of property id 12. requestRebind
     * schedules executeBindings rather than running it at once.
     */
    public void setUserDetails(UserDetails UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies the mask and zeroes it inside one lock. A setter that runs during the pass then
        // sets bits for the next pass instead of losing them.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so every view in this pass is filled from the same model even if a
        // new one is set meanwhile.
        UserDetails userDetails = mUserDetails;
        // Every value starts as null, so with no model each bound view receives null text.
        java.lang.String stringOfUserDetails = null;
        java.lang.String stringOfUserDetails9 = null;
        java.lang.String stringOfUserDetails2 = null;
        java.lang.String stringOfUserDetails5 = null;
        java.lang.String stringOfUserDetails11 = null;
        java.lang.String stringOfUserDetails3 = null;
        java.lang.String stringOfUserDetails7 = null;
        java.lang.String stringOfUserDetails10 = null;
        java.lang.String stringOfUserDetails1 = null;
        java.lang.String stringOfUserDetails4 = null;
        java.lang.String stringOfUserDetails8 = null;
        java.lang.String stringOfUserDetails6 = null;
        java.lang.String stringOfUserDetails13 = null;
        java.lang.String stringOfUserDetails15 = null;
        java.lang.String stringOfUserDetails14 = null;
        java.lang.String stringOfUserDetails12 = null;
        java.lang.String stringOfUserDetails16 = null;

        // Masks to the two known bits. For example, the constructor's 0x2 gives 0x2 & 0x3 = 2, and
        // a later setUserDetails gives 1; both are nonzero and rebind all fields. A mask of 0
        // skips the work.
        long dirtyFlagsFor0 = dirtyFlags & 0x3L;
        if (dirtyFlagsFor0 != 0) {
            // Without a model, the getters are skipped and the nulls stay in place.
            if (userDetails != null) {
                // read user.mobile
                stringOfUserDetails9 = userDetails.getMobile();
                // read user.dob
                stringOfUserDetails2 = userDetails.getDob();
                // read user.userEmail
                stringOfUserDetails5 = userDetails.getUserEmail();
                // read user.cnic
                stringOfUserDetails11 = userDetails.getCnic();
                // read user.domicileDistrict
                stringOfUserDetails3 = userDetails.getDomicileDistrict();
                // read user.countryName
                stringOfUserDetails7 = userDetails.getCountryName();
                // read user.fatherName
                stringOfUserDetails10 = userDetails.getFatherName();
                // read user.permanentAddress
                stringOfUserDetails1 = userDetails.getPermanentAddress();
                // read user.residenceAddress
                stringOfUserDetails4 = userDetails.getResidenceAddress();
                // read user.contractEndDate
                stringOfUserDetails8 = userDetails.getContractEndDate();
                // read user.department
                stringOfUserDetails6 = userDetails.getDepartment();
                // read user.userName
                stringOfUserDetails13 = userDetails.getUserName();
                // read user.officeLocation
                stringOfUserDetails15 = userDetails.getOfficeLocation();
                // read user.empCode
                stringOfUserDetails14 = userDetails.getEmpCode();
                // read user.level
                stringOfUserDetails12 = userDetails.getLevel();
                // read user.designation
                stringOfUserDetails = userDetails.getDesignation();
                // read user.project
                stringOfUserDetails16 = userDetails.getProject();
            }
        }
        // Writes all 18 views together. TextViewBindingAdapter.setText leaves a view alone when
        // its current text already equals the new value. The user email fills both etEmail and
        // tvUserEmail. tvDateOfJoining and the profile image are not written here.
        if (dirtyFlagsFor0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMobile, stringOfUserDetails9);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDob, stringOfUserDetails2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, stringOfUserDetails5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCnic, stringOfUserDetails11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDomicileDistrict, stringOfUserDetails3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCountryName, stringOfUserDetails7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFatherName, stringOfUserDetails10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPermanentAddress, stringOfUserDetails1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etResidenceAddress, stringOfUserDetails4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContractEndDate, stringOfUserDetails8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDepartment, stringOfUserDetails6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesignation, stringOfUserDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserEmail, stringOfUserDetails5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmpCode, stringOfUserDetails14);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, stringOfUserDetails12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, stringOfUserDetails13);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOfficeLocation, stringOfUserDetails15);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProject, stringOfUserDetails16);
        }
    }
    /**
     * Replaces the mask with the full-rebind bit. This still rebinds every field, because 0x2
     * passes the 0x3 check.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x2L; } requestRebind(); }
    /**
     * Accepts no variable id. The model can be set only by calling setUserDetails directly.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
