/*
 * View holder for the time-picker bottom sheet. inflate builds the layout, then looks up each
 * required view in turn. It throws with the resource name of the first view it cannot find. If all
 * are found, it returns a holder with the root, the three number pickers and the cancel and OK
 * labels.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public final class TimePickerBinding {
  public final LinearLayout root;

  /**
   * Returns the inflated root layout.
   */
  public LinearLayout getRoot() {
    return root;
  }
  
  public final NumberPicker pickerAmPm;
  
  public final NumberPicker pickerHour;
  
  public final NumberPicker pickerMinutes;
  
  public final CustomTextView tvCancel;
  
  public final CustomTextView tvOk;

  /**
   * The container LinearLayout is checked during inflate but is not stored.
   */
  public TimePickerBinding(LinearLayout rootView, LinearLayout container,
      NumberPicker pickerAmPm, NumberPicker pickerHour, NumberPicker pickerMinutes,
      CustomTextView tvCancel, CustomTextView tvOk) {
    this.root = rootView;
    this.pickerAmPm = pickerAmPm;
    this.pickerHour = pickerHour;
    this.pickerMinutes = pickerMinutes;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  public static TimePickerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the sheet's root
    // goes.
    View rootView = inflater.inflate(R.layout.bottomsheet_time_picker, null, false);
    int id;
    // Each step sets id before its lookup. A break out of this block therefore leaves id pointing
    // at the view that was missing. The checks run in order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.ll_bottom_sheet_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.picker_am_pm;
      NumberPicker pickerAmPm = rootView.findViewById(id);
      if (pickerAmPm == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minutes;
      NumberPicker pickerMinutes = rootView.findViewById(id);
      if (pickerMinutes == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CustomTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      CustomTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root type in the layout would throw
      // ClassCastException here.
      return new TimePickerBinding((LinearLayout) rootView, container, pickerAmPm, pickerHour,
          pickerMinutes, tvCancel, tvOk);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
