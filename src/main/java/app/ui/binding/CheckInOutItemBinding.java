/*
 * Binds one attendance record into a check-in/out list item. setAttendance stores the record, sets
 * bit 1 and requests a rebind. Construction and invalidateAll set bit 2 so a first or forced pass
 * also runs. executeBindings snapshots and clears the bits under the lock, then copies the
 * record's four strings into the four text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.attendance.Attendance;

public class CheckInOutItemBinding extends AttendanceItemBinding {
  /**
   * Maps the three views with no bound text to slots 5 to 7. Slots 1 to 4 hold the text views,
   * whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_line, 5);
    sViewsWithIds.put(R.id.card_view_day, 6);
    sViewsWithIds.put(R.id.layout_check_in_out, 7);
  }

  // Dirty bits: 1 attendance, 2 full rebind.
  public long mDirtyFlags;

  public final ConstraintLayout rootLayout;

  public CheckInOutItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CheckInOutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[5]);
    this.mDirtyFlags = -1;
    this.dayText.setTag(null);
    this.timeInText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeOutText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying then zeroing the flags under the lock means a setAttendance that lands during this
    // pass sets a fresh bit and gets its own rebind rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Attendance attendance = mAttendance;
    java.lang.String attendanceTimeIn = null;
    java.lang.String attendanceDay = null;
    java.lang.String attendanceTitle = null;
    java.lang.String attendanceTimeOut = null;

    // The 0x3 mask covers both bits: flags 0x2 after invalidateAll and 0x1 after setAttendance
    // both pass. With a null record the four strings stay null, and null is what the views
    // receive.
    if ((dirtyFlags & 0x3L) != 0) {
      if (attendance != null) {
        // read attendance.timeIn
        attendanceTimeIn = attendance.getTimeIn();
        // read attendance.day
        attendanceDay = attendance.getDay();
        // read attendance.title
        attendanceTitle = attendance.getTitle();
        // read attendance.timeOut
        attendanceTimeOut = attendance.getTimeOut();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, attendanceTimeIn);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeInText, attendanceTimeOut);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeOutText, attendanceTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, attendanceDay);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setAttendance(Attendance Attendance) {
    this.mAttendance = Attendance;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told of the change first. The views change only later, when the requested
    // executeBindings runs.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
