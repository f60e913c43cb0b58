/*
 * Binds the leave home screen by mapping seven views and the LinearLayout root into an eight-slot
 * array. The views are passed to HomeLeaveBinding in the order its constructor expects. The layout
 * has no variables, so the single dirty bit only marks a pending first or forced pass, which
 * executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class HomeLeaveFragmentBinding extends HomeLeaveBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvWelcome, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.rl_leave_quota, 3);
    sViewsWithIds.put(R.id.tvLeaveQuota, 4);
    sViewsWithIds.put(R.id.rvLeaves, 5);
    sViewsWithIds.put(R.id.tvError, 6);
    sViewsWithIds.put(R.id.btnApplyLeave, 7);
  }

  public long mDirtyFlags;

  public final LinearLayout rootLayout;

  public HomeLeaveFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0 plus ids 1 to 7 from sViewsWithIds, so adding an id there means
    // raising this count to match.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private HomeLeaveFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomTextView) bindings[7], (RelativeLayout) bindings[3], (RecyclerView) bindings[5], (CustomTextView) bindings[6], (CustomTextView) bindings[4], (CustomTextView) bindings[2], (CustomTextView) bindings[1]);
    this.mDirtyFlags = -1;
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing this binding as the root's data binding tag lets the library return it for this view
    // later.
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
