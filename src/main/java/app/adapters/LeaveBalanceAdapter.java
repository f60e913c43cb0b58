/*
 * Shows each LeaveBalance as a row with a progress indicator of leave used against quota. Each
 * bind hands the balance to the data binding, sets the indicator's max and progress from the quota
 * and remaining strings, and paints the indicator in track_color. It then picks a track color by
 * testing the lowercase leave name, through AppUtils.matchesLowercaseResource, against six string
 * resources in a fixed order.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseLeaveBalanceBinding;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.leaveConfig.LeaveBalance;

public final class LeaveBalanceAdapter extends RecyclerView.Adapter<LeaveBalanceAdapter.LeaveBalanceViewHolder> {
    /**
     * Held by reference and must not be null; the adapter is not told when it changes.
     */
    public final List<LeaveBalance> items;



    public LeaveBalanceAdapter(List<LeaveBalance> itemsList) {
        this.items = itemsList;
    }

    @NonNull
    @Override
    public LeaveBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_leave_balance_rv, parent, false);
        return new LeaveBalanceViewHolder((BaseLeaveBalanceBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveBalanceViewHolder holder, int position) {
        LeaveBalance leaveBalance = items.get(position);
        holder.binding.setLeaveBalance(leaveBalance);
        // Applies the binding at once, before the progress values and colors below are set on the
        // same views.
        holder.binding.executePendingBindings();

        // A quota of "20" gives a max of 20, and a null quota gives 100. Non-numeric text throws
        // NumberFormatException, and nothing here catches it.
        holder.binding.pbLeaves.setMax(leaveBalance.getQuota()!=null ? Integer.parseInt(leaveBalance.getQuota()): 100);
         // Progress is the used amount, quota minus remaining: quota "20" and remaining "5" give
         // 15. Either value being null shows no progress, and non-numeric text throws
         // NumberFormatException.
        if (leaveBalance.getQuota() != null && leaveBalance.getRemaining() != null)
         holder.binding.pbLeaves.setProgress(Integer.parseInt(Objects.requireNonNull(leaveBalance.getQuota())) - Integer.parseInt(Objects.requireNonNull(leaveBalance.getRemaining())));
        else
            holder.binding.pbLeaves.setProgress(0);

        // Both indicator colors are track_color, so the filled part is drawn in one color.
        holder.binding.pbLeaves.setIndicatorColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.track_color), ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.track_color));

        // toLowerCase with no argument uses the device's default locale. A null name stays null
        // and is still passed to each check.
        String leaveName = leaveBalance.getLeaveName() != null ? leaveBalance.getLeaveName().toLowerCase() : null;
        // The checks run in order: casual or earned, hajj, umrah, medical, maternity, then leave
        // without pay. The first that returns true sets the track color. If none does, the track
        // keeps the color it already had.
        if (AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.casual_leave, "binding.pbLeaves.context\u2026ng(R.string.casual_leave)", "this as java.lang.String).toLowerCase()", leaveName) ||
                AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.earned_leave, "binding.pbLeaves.context\u2026ng(R.string.earned_leave)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.casual_earned_color));
        } else if (AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.hajj_leave, "binding.pbLeaves.context\u2026ring(R.string.hajj_leave)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.hajj_color));
        } else if (
                AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.umrah_leave, "binding.pbLeaves.context\u2026ing(R.string.umrah_leave)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.umrah_earned_color));
        } else if (AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.mediacal_leave, "binding.pbLeaves.context\u2026(R.string.mediacal_leave)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.medical_color));
        } else if (
                AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.maternity_leave, "binding.pbLeaves.context\u2026R.string.maternity_leave)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.maternity_color));
        } else if (AppUtils.matchesLowercaseResource(holder.binding.pbLeaves, R.string.leave_withput_pay, "binding.pbLeaves.context\u2026string.leave_withput_pay)", "this as java.lang.String).toLowerCase()", leaveName)
        ){
            holder.binding.pbLeaves.setTrackColor(ContextCompat.getColor(holder.binding.pbLeaves.getContext(), R.color.leave_without_pay_color));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, as it needs nothing from the adapter; it only holds the row's binding.
     */
    public static final class LeaveBalanceViewHolder extends RecyclerView.ViewHolder {
        public final BaseLeaveBalanceBinding binding;

        public LeaveBalanceViewHolder(BaseLeaveBalanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
