/*
 * Abstract base binding that receives an item's views from a subclass constructor. It keeps the
 * profile layout, the two summary layouts, the date/time text and the message text as public final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Base for items with summary layouts, a date/time line and a message. In NotificationItemBinding,
 * rlSummary is the item's root view.
 */
public abstract class NotificationItemBaseBinding extends ViewDataBinding {
    public final RelativeLayout llProfile;
    public final RelativeLayout rlSummary;
    public final RelativeLayout rlSummaryView;
    public final CustomTextView tvDateTime;
    public final CustomTextView tvMessage;

    /**
     * Three RelativeLayout and two CustomTextView arguments share types, so only their order ties
     * each view to its field, and a swapped pair still compiles.
     */
    public NotificationItemBaseBinding(Object component, View view, int localFieldCount
            , ImageView ivExpand
            , ImageView ivProfileIcon
            , CircleImageView ivProfilePic
            , RelativeLayout llProfile
            , RelativeLayout rlSummary
            , RelativeLayout rlSummaryView
            , CustomTextView tvDateTime
            , CustomTextView tvMessage
    ) {
        // super must run first, and it gets only the component, root and local field count.
        super(component, view, localFieldCount);
        this.llProfile = llProfile;
        this.rlSummary = rlSummary;
        this.rlSummaryView = rlSummaryView;
        this.tvDateTime = tvDateTime;
        this.tvMessage = tvMessage;
    }
}
