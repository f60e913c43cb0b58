/*
 * Abstract binding for a letter status row: a subclass constructor supplies the row's views, and
 * they are kept as public final fields so callers reach each view without lookups. Only the
 * binding component, root and local field count go on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Holds the views of one letter status row. Several fields are renamed from their parameters:
 * ivExpand is iconImage, llDetailView is detailLayout and detailsHeading is detailsText.
 */
public abstract class LetterStatusItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final CustomTextView letterTypeText;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final CustomTextView supervisorStatusText;

  @NonNull
  public final CustomTextView hrStatusText;

  @NonNull
  public final CustomTextView documentText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CustomTextView detailsText;

  /**
   * Four LinearLayout and six CustomTextView arguments run in sequence. Order is the only check,
   * since a swap still compiles. profileLayout and statusLayout are not kept.
   */
  public LetterStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivExpand,
      LinearLayout llDetailView, LinearLayout profileLayout, LinearLayout statusLayout, LinearLayout summaryLayout,
      CustomTextView dateText, CustomTextView detailsHeading, CustomTextView documentText,
      CustomTextView hrStatusText, CustomTextView letterTypeText, CustomTextView supervisorStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = ivExpand;
    this.profileLayout = llDetailView;
    this.statusLayout = summaryLayout;
    // The six text views arrive in alphabetical order of parameter name, from dateText to
    // supervisorStatusText, and each is stored under the field of the same name except
    // detailsHeading.
    this.letterTypeText = letterTypeText;
    this.dateText = dateText;
    this.supervisorStatusText = supervisorStatusText;
    this.hrStatusText = hrStatusText;
    this.documentText = documentText;
    this.detailsText = detailsHeading;
  }
}
