/*
 * Describes one letter row seen by a manager: final references to its views plus a details
 * listener, a summary listener and a PendingApprovedLetters record held in public fields. The
 * views are fixed by the constructor, while the three values are left to abstract setters;
 * getLetters hands back the stored record.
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

import pk.valletia.gov.pitbemployee.model.managerLetter.PendingApprovedLetters;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ManagerLetterItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView attachmentText;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout llDetailView;

  public final LinearLayout profileLayout;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView reasonText;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView detailsButton;

  /**
   * Setting this field directly skips whatever update a subclass's setDetailsClickListener
   * performs.
   */
  public View.OnClickListener mDetailsClickListener;

  /**
   * Read back by getLetters; null until setLetters or a direct write gives it a value.
   */
  public PendingApprovedLetters mLetters;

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
   * Most parameters are CustomTextView, so only their position ties each to a field; typeText
   * comes before typeHeading here, the reverse of the order in ManagerLeaveItemBinding.
   */
  public ManagerLetterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView detailsButton, CustomTextView summaryButton, ImageView attachmentImage, ImageView ivDetails,
      ImageView iconImage, CircleImageView profileImage, ImageView ivStatus, ImageView subjectImage,
      LinearLayout buttonsLayout, LinearLayout detailLayout, LinearLayout profileLayout,
      RelativeLayout summaryLayout, CustomTextView statusText, CustomTextView dateText,
      CustomTextView appliedHeading, CustomTextView attachmentText, CustomTextView attachmentHeading,
      CustomTextView summarySubtitle, CustomTextView nameText, CustomTextView reasonText,
      CustomTextView reasonHeading, CustomTextView typeText, CustomTextView typeHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentText = attachmentText;
    this.buttonsLayout = buttonsLayout;
    this.llDetailView = detailLayout;
    this.profileLayout = profileLayout;
    this.summaryLayout = summaryLayout;
    this.dateText = dateText;
    this.iconImage = iconImage;
    // reasonText keeps its own name here, whereas ManagerLeaveItemBinding stores the same
    // parameter as headingText.
    this.reasonText = reasonText;
    this.statusText = statusText;
    this.detailsButton = detailsButton;
    this.profileImage = profileImage;
    this.nameText = nameText;
    this.typeText = typeText;
    this.summarySubtitle = summarySubtitle;
    this.summaryButton = summaryButton;
  }

  public abstract void setDetailsClickListener(@Nullable View.OnClickListener detailsClickListener);

  /**
   * Returns the field itself, not a copy, so changes made to the record are shared with the
   * binding.
   */
  public PendingApprovedLetters getLetters() { return mLetters; }

  public abstract void setLetters(@Nullable PendingApprovedLetters letters);

  public abstract void setSummaryClickListener(@Nullable View.OnClickListener summaryClickListener);
}
