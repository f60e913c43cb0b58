/*
 * Abstract binding for the ride details layout. The constructor receives every view of that layout
 * from a subclass and keeps nineteen of them as public fields. The subclass decides where the
 * three click listeners are attached. inflate builds fragment_ride_details with the default
 * binding component and returns the binding the library creates for it, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.utility.DividerView;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class RideDetailsBinding extends ViewDataBinding {
    public final RelativeLayout containerLayout;
    public final CustomTextView headerText;
    public final RelativeLayout footerLayout;
    public final CircleImageView profileImage;
    public final LinearLayout buttonsLayout;
    public final CustomTextView additionalInfo;
    public final CustomTextView dateRange;
    public final CustomTextView dropText;
    public final CustomTextView dropLocation;
    public final CustomTextView gender;
    public final CustomTextView pickText;
    public final CustomTextView pickLocation;
    public final CustomTextView profileDesignation;
    public final CustomTextView profileName;
    public final CustomTextView seatsAvailable;
    public final CustomTextView smoking;
    public final CustomTextView timeRelaxation;
    public final CustomTextView tripType;
    public final CustomTextView vehicleType;
    /**
     * Listener the subclass attaches to containerLayout during executeBindings.
     */
    public View.OnClickListener profileClickListener;
    /**
     * Listener the subclass attaches to headerText.
     */
    public View.OnClickListener detailsClickListener;
    /**
     * Listener the subclass attaches to footerLayout.
     */
    public View.OnClickListener actionClickListener;

    /**
     * Views arrive purely by position, and many share the CustomTextView type. A subclass that
     * swaps two of them would bind the wrong view without any cast error, so its argument order
     * must match this list exactly. The heading views, icons, divider, circles and profileLayout
     * are taken but not kept as fields.
     */
    public RideDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout containerLayout, CustomTextView headerText,
        RelativeLayout footerLayout, CustomTextView circleOne, CustomTextView circleTwo,
        DividerView divider, ImageView emailIcon, CircleImageView profileImage,
        ImageView whatsappIcon, LinearLayout buttonsLayout, LinearLayout profileLayout,
        CustomTextView additionalInfo, CustomTextView dateRange, CustomTextView dateRangeHeading,
        CustomTextView dropText, CustomTextView dropHeading, CustomTextView dropLocation,
        CustomTextView dropOff, CustomTextView gender, CustomTextView genderHeading,
        CustomTextView pickText, CustomTextView pickHeading, CustomTextView pickLocation,
        CustomTextView pickUp, CustomTextView profileDesignation, CustomTextView profileName,
        CustomTextView seatsAvailable, CustomTextView seatsAvailableHeading,
        CustomTextView smoking, CustomTextView smokingHeading, CustomTextView timeRelaxation,
        CustomTextView timeRelaxationHeading, CustomTextView tripType,
        CustomTextView tripTypeHeading, CustomTextView vehicleType,
        CustomTextView vehicleTypeHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.profileImage = profileImage;
        this.buttonsLayout = buttonsLayout;
        this.additionalInfo = additionalInfo;
        this.dateRange = dateRange;
        this.dropText = dropText;
        this.dropLocation = dropLocation;
        this.gender = gender;
        this.pickText = pickText;
        this.pickLocation = pickLocation;
        this.profileDesignation = profileDesignation;
        this.profileName = profileName;
        this.seatsAvailable = seatsAvailable;
        this.smoking = smoking;
        this.timeRelaxation = timeRelaxation;
        this.tripType = tripType;
        this.vehicleType = vehicleType;
    }

    /**
     * Each setter stores its listener, marks its own dirty bit and schedules a rebind in the
     * subclass. The listener reaches its view only when that rebind runs.
     */
    public abstract void setProfileClickListener(View.OnClickListener profileClickListener);
    public abstract void setDetailsClickListener(View.OnClickListener detailsClickListener);
    public abstract void setActionClickListener(View.OnClickListener actionClickListener);

    /**
     * Inflates fragment_ride_details and returns its binding. As with LayoutInflater, attachToRoot
     * true adds the new tree to root. The cast assumes the binding the library creates for that
     * layout is a RideDetailsBinding.
     */
    public static RideDetailsBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return (RideDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ride_details, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
