/*
 * Abstract profile-screen binding. It exposes the editable fields, read-only labels, spinners,
 * image and update button, and carries the UserDetails shown in them. The generated subclass
 * supplies the views and implements setUserDetails. That method stores the model in mUserDetails,
 * which the rebind pass then reads to fill the text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.model.UserDetails;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ProfileBinding extends ViewDataBinding {

    public final CustomButton btnUpdate;
    public final CustomEditText etMobile;
    public final CustomEditText etDob;
    public final CustomEditText etEmail;
    public final CustomEditText etCnic;
    public final CustomEditText etDomicileDistrict;
    public final CustomEditText etCountryName;
    public final CustomEditText etFatherName;
    public final CustomEditText etPermanentAddress;
    public final CustomEditText etResidenceAddress;
    public final CircleImageView profileImage;
    public final AppCompatSpinner spinnerMaritalStatus;
    public final AppCompatSpinner spinnerReligion;

    public final CustomTextView tvContractEndDate;
    public final CustomTextView tvDateOfJoining;
    public final CustomTextView tvDepartment;
    public final CustomTextView tvDesignation;
    public final CustomTextView tvUserEmail;
    public final CustomTextView tvEmpCode;
    public final CustomTextView tvLevel;
    public final CustomTextView tvUserName;
    public final CustomTextView tvOfficeLocation;
    public final CustomTextView tvProject;

    /**
     * The model currently bound. It is written by setUserDetails and read when the subclass
     * rebinds. A null value makes the bound views show empty text.
     */
    public UserDetails mUserDetails;

    /**
     * The guideline, the three LinearLayouts, the ConstraintLayout root and the info container are
     * taken in for position only and are not stored. The stored fields keep the parameter names,
     * except for the two spinners and tvDateOgJoining, which becomes tvDateOfJoining.
     */
    public ProfileBinding(
            Object component,
            View root,
            int index,
            CustomButton btnUpdate,
            CustomEditText etMobile,
            CustomEditText etDob,
            CustomEditText etEmail,
            CustomEditText etCnic,
            CustomEditText etDomicileDistrict,
            CustomEditText etCountryName,
            CustomEditText etFatherName,
            CustomEditText etPermanentAddress,
            CustomEditText etResidenceAddress,
            Guideline guideline,
            LinearLayout linear,
            LinearLayout linearLayout,
            LinearLayout llMobile,
            CircleImageView profileImage,
            ConstraintLayout rlRoot,
            AppCompatSpinner spMaritalStatus,
            AppCompatSpinner spReligion,
            CustomTextView tvContractEndDate,
            CustomTextView tvDateOgJoining,
            CustomTextView tvDepartment,
            CustomTextView tvDesignation,
            CustomTextView tvUserEmail,
            CustomTextView tvEmpCode,
            LinearLayout tvInfoContainer,
            CustomTextView tvLevel,
            CustomTextView tvUserName,
            CustomTextView tvOfficeLocation,
            CustomTextView tvProject
    ) {
        super(component, root, index);
        this.btnUpdate = btnUpdate;
        this.etMobile = etMobile;
        this.etDob = etDob;
        this.etEmail = etEmail;
        this.etCnic = etCnic;
        this.etDomicileDistrict = etDomicileDistrict;
        this.etCountryName = etCountryName;
        this.etFatherName = etFatherName;
        this.etPermanentAddress = etPermanentAddress;
        this.etResidenceAddress = etResidenceAddress;
        this.profileImage = profileImage;
        this.spinnerMaritalStatus = spMaritalStatus;
        this.spinnerReligion = spReligion;
        this.tvContractEndDate = tvContractEndDate;
        this.tvDateOfJoining = tvDateOgJoining;
        this.tvDepartment = tvDepartment;
        this.tvDesignation = tvDesignation;
        this.tvUserEmail = tvUserEmail;
        this.tvEmpCode = tvEmpCode;
        this.tvLevel = tvLevel;
        this.tvUserName = tvUserName;
        this.tvOfficeLocation = tvOfficeLocation;
        this.tvProject = tvProject;
    }
    
    /**
     * Implemented by the subclass to store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setUserDetails(UserDetails userDetails);

    /**
     * Returns whatever was last set. This is null until setUserDetails is called.
     */
    public UserDetails getUserDetails() {
        return mUserDetails;
    }
}
