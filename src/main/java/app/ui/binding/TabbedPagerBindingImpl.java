/*
 * Binding for a layout with a view pager, a tab layout and an error text under a RelativeLayout
 * root, with no bound variables or expressions. The constructors map the tagged views, pass the
 * three children to the parent, keep the root and register this binding on it. executeBindings
 * only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class TabbedPagerBindingImpl extends TabbedPagerBinding {
    /**
     * Slots 1 to 3 are the child views. Slot 0 is the root, held in this class. The 4 below is one
     * more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tvError, 3);
    }

    /**
     * The superclass takes only the three child views, so the root is stored here.
     */
    public final RelativeLayout root;

    public TabbedPagerBindingImpl(androidx.databinding.DataBindingComponent ddb, View view) {
        this(ddb, view, mapBindings(ddb, view, 4, null, sViewsWithIds));
    }

    private TabbedPagerBindingImpl(androidx.databinding.DataBindingComponent ddb, View view, Object[] objs) {
        // The parent takes TabLayout, CustomTextView and ViewPager, which are slots 2, 3 and 1.
        // Each cast must match its slot.
        super(ddb, view, 0
                , (TabLayout) objs[2]
                , (CustomTextView) objs[3]
                , (ViewPager) objs[1]
        );
        this.root = (RelativeLayout) objs[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // This nonzero value keeps hasPendingBindings true until the first executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This field is declared below the constructor, but its initializer runs right after super
     * returns and before the constructor body, so it does not overwrite the 0x1 set there.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
