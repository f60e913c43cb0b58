/*
 * Abstract base for a card layout that shows one Attendance record. It keeps the views a subclass
 * binds and leaves setAttendance to that subclass, which copies the record into those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.model.attendance.Attendance;

public abstract class AttendanceItemBinding extends ViewDataBinding {
  /**
   * Holds the last record given to setAttendance, which the subclass reads when bindings run. It
   * may be null.
   */
  public Attendance mAttendance;

  public final TextView dayText;

  public final TextView timeInText;

  public final TextView timeOutText;

  public final TextView titleText;

  public final View dividerView;

  public AttendanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardDay, TextView dayText, TextView timeInText, LinearLayout timeInOutLayout,
      TextView timeOutText, TextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.timeInText = timeInText;
    this.timeOutText = timeOutText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  public abstract void setAttendance(Attendance attendance);
}
