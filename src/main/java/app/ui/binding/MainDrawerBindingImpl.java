/*
 * Concrete drawer binding that locates its views through mapBindings, which fills an array of
 * slots from the id table. Each slot is cast into the superclass fields. The layout has no binding
 * variables, so a rebind only clears the dirty flag. It never writes to a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import pk.valletia.gov.pitbemployee.R;

public class MainDrawerBindingImpl extends MainDrawerBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root
     * DrawerLayout, which mapBindings places itself.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.content, 1);
        VIEW_ID_MAP.put(R.id.appBarLayout, 2);
        VIEW_ID_MAP.put(R.id.toolbar, 3);
        VIEW_ID_MAP.put(R.id.ivNotification, 4);
        VIEW_ID_MAP.put(R.id.tvBadgeCount, 5);
        VIEW_ID_MAP.put(R.id.nav_view, 6);
        VIEW_ID_MAP.put(R.id.tvNavLogout, 7);
    }

    public long dirtyFlags = -1L;

    public MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the root at index 0 plus the seven ids at indexes 1 to 7 in the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private MainDrawerBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Each cast pairs a slot with a superclass parameter by position. For example, slot 1
        // becomes the CoordinatorLayout passed as coordinatorLayout. Reordering either list would
        // cast the wrong view.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[2],
                (CoordinatorLayout) bindings[1],
                (DrawerLayout) bindings[0],
                (FrameLayout) bindings[4],
                (NavigationView) bindings[6],
                (Toolbar) bindings[3],
                (TextView) bindings[5],
                (LinearLayout) bindings[7]
        );

        this.drawerLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag, so the library can
        // later look the binding up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks the binding dirty so that the first requested rebind runs executeBindings
            // once.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void executeBindings() {
        // Nothing is bound, so clearing the flag is all a pass has to do. After this,
        // hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * Restores the initial dirty bit and schedules a rebind pass.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 0x1L; } requestRebind(); }
    /**
     * The layout declares no variables, so every variable id is reported as unhandled.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
