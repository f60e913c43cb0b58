/*
 * Shows a DashboardItem's name in the itemName view. setItem records the item and marks bit 0x1.
 * The constructor and invalidateAll mark bit 0x2. Each path then schedules a rebind.
 * executeBindings takes the bits under the lock and runs the single text update when either bit is
 * present, reading the name only if an item exists.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.DashboardItem;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class DashboardItemBindingImpl extends DashboardItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imgDashboardItem takes slot 2. Slots 0 and 1, the root layout and the name view, are
        // found without ids, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.imgDashboardItem, 2);
    }
    public long dirtyFlags = -1;
    public DashboardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // bindings holds the views found under root; index 0 is the root itself
    private DashboardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[0],
                (CustomTextView) bindings[1]);
        // Removes the layout tags from the two views that mapBindings located through them.
        this.itemLayout.setTag(null);
        this.itemName.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // The first pass always updates the text, because 0x2 falls inside the 0x3 mask below.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
                // Taking and resetting the flags together under the lock lets a setter that runs
                // during the update re-mark the binding for another pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
        DashboardItem item = this.item;
        java.lang.String itemItemName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setItem(null) gives flags 0x1, 1 & 3 is nonzero, the name stays null and
            // setText receives null.
            if (item != null) {
                // read item.itemName
                itemItemName = item.getItemName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, itemItemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(DashboardItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding with field id 5 before the
        // rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Assigns 0x2 rather than OR-ing it; that bit alone is enough for the 0x3 mask to redo the
     * text.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 2L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
