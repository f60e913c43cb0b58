/*
 * Describes one leave row seen by a manager: final references to its views plus three inputs, a
 * details click listener, a summary click listener and a PendingApprovedLeaves record. The views
 * are fixed once by the constructor; the inputs sit in public fields that the abstract setters
 * fill, and ManagerLeaveItemBindingImpl decides how each one reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import pk.valletia.gov.pitbemployee.model.managerLeaves.PendingApprovedLeaves;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ManagerLeaveItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView attachmentText;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout llDetailView;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView detailsButton;

  /**
   * Assigning this public field directly skips setDetailsClickListener, so no dirty bit is raised
   * and the button keeps its old listener until some later pass covers it.
   */
  public View.OnClickListener mDetailsClickListener;

  /**
   * May be null; the implementation then writes null text to the views it fills from this record.
   */
  public PendingApprovedLeaves mLeaves;

  public View.OnClickListener mSummaryClickListener;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView typeText;

  @NonNull
  public final CustomTextView summarySubtitle;

  @NonNull
  public final CustomTextView summaryButton;

  /**
   * Most parameters are CustomTextView, so only argument position ties each field to its view.
   */
  public ManagerLeaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView detailsButton, CustomTextView summaryButton, ImageView attachmentImage, ImageView ivDetails,
      ImageView iconImage, CircleImageView profileImage, ImageView requestedImage, ImageView subjectImage,
      LinearLayout buttonsLayout, LinearLayout detailLayout, LinearLayout profileLayout,
      RelativeLayout summaryLayout, CustomTextView statusText, CustomTextView dateText,
      CustomTextView appliedHeading, CustomTextView attachmentText, CustomTextView attachmentHeading,
      CustomTextView summarySubtitle, CustomTextView nameText, CustomTextView reasonText,
      CustomTextView reasonHeading, CustomTextView typeHeading, CustomTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentText = attachmentText;
    this.buttonsLayout = buttonsLayout;
    this.llDetailView = detailLayout;
    this.profileLayout = profileLayout;
    this.summaryLayout = summaryLayout;
    this.dateText = dateText;
    this.iconImage = iconImage;
    // headingText is filled from the parameter named reasonText.
    this.headingText = reasonText;
    this.statusText = statusText;
    this.detailsButton = detailsButton;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.typeText = typeText;
    this.summarySubtitle = summarySubtitle;
    this.summaryButton = summaryButton;
  }

  /**
   * In ManagerLeaveItemBindingImpl this stores the listener, raises dirty bit 0x4 and requests a
   * pass that attaches it to detailsButton.
   */
  public abstract void setDetailsClickListener(@Nullable View.OnClickListener detailsClickListener);

  public abstract void setLeaves(@Nullable PendingApprovedLeaves leaves);

  public abstract void setSummaryClickListener(@Nullable View.OnClickListener summaryClickListener);
}
