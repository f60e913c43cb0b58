/*
 * Abstract base for the leave home layout that keeps three views as final public fields: the
 * title, the leave quota container and the leave list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class HomeLeaveBinding extends ViewDataBinding {
  public final CustomTextView titleView;

  public final RelativeLayout leaveQuotaLayout;

  public final RecyclerView leaveRecyclerView;

  /**
   * Views are taken by position, so a subclass must pass them in this parameter order.
   */
  public HomeLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleView, RelativeLayout leaveQuotaLayout, RecyclerView leaveRecyclerView,
      CustomTextView detailText, CustomTextView primaryText, CustomTextView secondaryText,
      CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.leaveQuotaLayout = leaveQuotaLayout;
    this.leaveRecyclerView = leaveRecyclerView;
  }
}
