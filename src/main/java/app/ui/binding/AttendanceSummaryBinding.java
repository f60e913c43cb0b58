/*
 * Abstract base that holds the ten views of an attendance summary layout as final public fields,
 * set once in the constructor so callers reach the views without lookups. It defines no bindings
 * of its own; AttendanceFragmentBinding supplies the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class AttendanceSummaryBinding extends ViewDataBinding {
  public final CustomTextView titleView;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public final RecyclerView recyclerView;

  public final CustomTextView primaryText;

  public final CustomTextView secondaryText;

  public final CustomTextView tertiaryText;

  public final CustomTextView detailText;

  public final CustomTextView headingText;

  public final CustomTextView footerText;

  /**
   * Each view argument is stored in the field of the same name, so the caller decides which layout
   * view goes into which parameter. _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  public AttendanceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleView, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
      RecyclerView recyclerView, CustomTextView primaryText, CustomTextView secondaryText,
      CustomTextView tertiaryText, CustomTextView detailText, CustomTextView headingText,
      CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.detailText = detailText;
    this.headingText = headingText;
    this.footerText = footerText;
  }
}
