/*
 * Binds the completed-items list layout. It maps the search input, search icon, list and error
 * text, plus the FrameLayout root, into a five-slot array and passes the four views to
 * CompletedSearchBinding by slot. There are no layout variables, so executeBindings only clears
 * the flag that construction and invalidateAll set. setVariable accepts no variable id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomEditText;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class CompletedListBinding extends CompletedSearchBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_search, 1);
    sViewsWithIds.put(R.id.iv_search_action, 2);
    sViewsWithIds.put(R.id.rvListCompleted, 3);
    sViewsWithIds.put(R.id.tvError, 4);
  }

  public long mDirtyFlags;

  public final FrameLayout rootLayout;

  public CompletedListBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four mapped ids at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CompletedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomEditText) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[3], (CustomTextView) bindings[4]);
    // -1 is overwritten under the lock once the views are set up, leaving only bit 0x1 for the
    // first pass.
    this.mDirtyFlags = -1;
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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
