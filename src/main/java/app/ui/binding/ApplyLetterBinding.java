/*
 * Holds final references to the views of a letter-application screen, handed in once by a subclass
 * constructor that has already located them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ApplyLetterBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView applyButton;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final Spinner subjectSpinner;

  @NonNull
  public final CustomTextView fileNameText;

  @NonNull
  public final CustomEditText messageEdit;

  /**
   * Because several parameters share a type, the caller's argument order alone decides which view
   * each field receives.
   */
  public ApplyLetterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnApplyLetter, CustomEditText etYourMessage, LinearLayout addFileLayout,
      LinearLayout attachmentLayout, Spinner subjectSpinner, CustomTextView fileNameText, CustomTextView messageHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = btnApplyLetter;
    this.messageEdit = etYourMessage;
    // attachmentLayout is the second LinearLayout argument, not addFileLayout.
    this.attachmentLayout = attachmentLayout;
    this.subjectSpinner = subjectSpinner;
    this.fileNameText = fileNameText;
  }
}
