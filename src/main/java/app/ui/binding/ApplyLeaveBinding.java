/*
 * Holds typed, final references to the views of a leave-application screen, so callers reach them
 * without looking each one up by id. A subclass locates the views and passes them to the
 * constructor, which runs once; after that every field stays fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.applandeo.materialcalendarview.CalendarView;

import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class ApplyLeaveBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView applyButton;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final RelativeLayout leaveQuotaLayout;

  @NonNull
  public final Spinner leaveTypeSpinner;

  @NonNull
  public final CustomTextView fileNameText;

  @NonNull
  public final CustomEditText reasonEdit;

  /**
   * Several parameters share a type, so the argument order in the subclass call alone decides
   * which view each field gets; a swapped pair would still compile but wire the wrong view.
   */
  public ApplyLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnApplyLeave, CalendarView calendarView, CustomEditText message,
      LinearLayout addFileLayout, LinearLayout attachmentLayout, RelativeLayout leaveQuotaLayout,
      Spinner leaveTypeSpinner, CustomTextView fileNameText, CustomTextView leaveQuota, CustomTextView reasonHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = btnApplyLeave;
    this.calendarView = calendarView;
    this.reasonEdit = message;
    // llAttachment takes attachmentLayout, not addFileLayout; both are LinearLayouts, so only the
    // argument position decides which one lands here.
    this.llAttachment = attachmentLayout;
    this.leaveQuotaLayout = leaveQuotaLayout;
    this.leaveTypeSpinner = leaveTypeSpinner;
    this.fileNameText = fileNameText;
  }
}
