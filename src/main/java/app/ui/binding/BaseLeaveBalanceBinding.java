/*
 * Abstract base for a leave-balance row binding. It keeps the progress indicator and three text
 * views passed in by a subclass constructor, plus the LeaveBalance last handed to setLeaveBalance.
 * The subclass supplies the views and implements the setter that fills the field and schedules a
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public abstract class BaseLeaveBalanceBinding extends ViewDataBinding {

    public final LinearProgressIndicator pbLeaves;
    public final CustomTextView remainingText;
    public final CustomTextView quotaText;
    public final CustomTextView leaveNameText;

    /**
     * Read by LeaveBalanceBinding.executeBindings when it rebinds. If it is null there, all three
     * texts are set to null.
     */
    public LeaveBalance leaveBalance;

    public BaseLeaveBalanceBinding(Object bindingComponent, View root, int localFieldCount, LinearProgressIndicator progressBar, CustomTextView remainingText, CustomTextView quotaText, CustomTextView leaveNameText) {
        super(bindingComponent, root, localFieldCount);
        this.pbLeaves = progressBar;
        this.remainingText = remainingText;
        this.quotaText = quotaText;
        this.leaveNameText = leaveNameText;
    }

    /**
     * Implementations must store the value in leaveBalance and mark it dirty, or executeBindings
     * will not refresh the texts.
     */
    public abstract void setLeaveBalance(LeaveBalance leaveBalance);
}
