/*
 * Binds an alarm settings layout that carries no data variables. It locates fourteen views by id
 * plus the root and hands them to the SettingsBinding constructor. Construction marks the binding
 * dirty and schedules a rebind. executeBindings then only clears the single flag, because no view
 * here takes a value from a model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public class AlarmSettingsBindingImpl extends SettingsBinding  {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Ids fill slots 1 to 14
     * and the root takes slot 0, which is why 15 slots are requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_check_in, 1);
        sViewsWithIds.put(R.id.ll_check_in_detail, 2);
        sViewsWithIds.put(R.id.tv_check_in, 3);
        sViewsWithIds.put(R.id.tv_time_check_in, 4);
        sViewsWithIds.put(R.id.ll_check_in_switch, 5);
        sViewsWithIds.put(R.id.tv_days_check_in, 6);
        sViewsWithIds.put(R.id.switch_check_in_alarm, 7);
        sViewsWithIds.put(R.id.rl_check_out, 8);
        sViewsWithIds.put(R.id.ll_check_out_detail, 9);
        sViewsWithIds.put(R.id.tv_check_out, 10);
        sViewsWithIds.put(R.id.tv_time_check_out, 11);
        sViewsWithIds.put(R.id.ll_check_out_switch, 12);
        sViewsWithIds.put(R.id.tv_days_check_out, 13);
        sViewsWithIds.put(R.id.switch_check_out_alarm, 14);
    }
    public final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, but the constructor body replaces it with 1 before the
     * first rebind is requested.
     */
    public long dirtyFlags = -1;
    public AlarmSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    // bindings holds the views found under root; index 0 is the root itself
    private AlarmSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[5],
                (LinearLayout) bindings[9], (LinearLayout) bindings[12], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[8], (SwitchButton) bindings[7], (SwitchButton) bindings[14],
                (CustomTextView) bindings[3], (CustomTextView) bindings[10], (CustomTextView) bindings[6],
                (CustomTextView) bindings[13], (CustomTextView) bindings[4], (CustomTextView) bindings[11]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has located it.
        this.rootLayout.setTag(null);
        // Registers this object on the root under the data binding tag, so the library can return
        // this binding for that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Every read and write of dirtyFlags in this class happens inside synchronized(this), so
        // the flag stays consistent between setters, rebinds and hasPendingBindings.
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for later instead of running it at once.
        requestRebind();
    }
    @Override
    public void executeBindings(){
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings has run.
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
    /**
     * Marks the binding dirty again and schedules a rebind, which does nothing beyond clearing the
     * flag.
     */
    @Override public void invalidateAll() { synchronized(this) { dirtyFlags = 1L; } requestRebind(); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
