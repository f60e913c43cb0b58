/*
 * Binds the attendance screen layout by mapping ten views plus the FrameLayout root into an
 * eleven-slot array and passing the ten views to AttendanceSummaryBinding by slot. The layout has
 * no variables, so the one dirty bit only marks that a first or forced pass is pending.
 * Construction and invalidateAll set that bit and call requestRebind. executeBindings then clears
 * it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class AttendanceFragmentBinding extends AttendanceSummaryBinding {
  /**
   * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root, so
   * the ids take slots 1 to 10.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvTotalPresent, 1);
    sViewsWithIds.put(R.id.tvTotalAbsent, 2);
    sViewsWithIds.put(R.id.tvLateArrivals, 3);
    sViewsWithIds.put(R.id.time_loss, 4);
    sViewsWithIds.put(R.id.tv_month_name, 5);
    sViewsWithIds.put(R.id.previous_month, 6);
    sViewsWithIds.put(R.id.next_month, 7);
    sViewsWithIds.put(R.id.tv_error, 8);
    sViewsWithIds.put(R.id.recycler_view_attandeance, 9);
    sViewsWithIds.put(R.id.btnMarkAttendance, 10);
  }

  public long mDirtyFlags;

  public final FrameLayout rootLayout;

  public AttendanceFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // The count 11 is one root slot plus the ten ids in sViewsWithIds, so adding an id to the map
    // means raising this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private AttendanceFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomTextView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (RecyclerView) bindings[9], (CustomTextView) bindings[4], (CustomTextView) bindings[8], (CustomTextView) bindings[3], (CustomTextView) bindings[5], (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
    this.mDirtyFlags = -1;
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tagging the root with this binding lets the data binding library find the binding again from
    // the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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

  @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
