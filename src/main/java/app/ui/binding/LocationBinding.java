/*
 * Concrete location-row binding. It maps two view slots, passes the root LinearLayout (slot 0) as
 * container and the tv_location text (slot 1) to BaseLocationBinding, then tags the root and
 * requests a first pass. It has no variables, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class LocationBinding extends BaseLocationBinding {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is needed. With root slot 0, the mapBindings size is 2.
        sViewsWithIds.put(R.id.tv_location, 1);
    }

    public LocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be the layout's root and a LinearLayout, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (CustomTextView) bindings[1]);
        // Clears the root's layout tag before the data-binding tag is attached to the same view on
        // the next line.
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Nonzero means a rebind is pending, and requestRebind below schedules it.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No values are bound, so the pass only resets the flag that hasPendingBindings reads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
