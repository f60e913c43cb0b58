/*
 * Binds each Attendance to a data-bound row and colors two texts red after comparing the times in
 * it. onCreateViewHolder inflates attendance_rv_item and wraps its generated binding in a holder.
 * onBindViewHolder first resets dayText and timeInText to text_dark. It then parses time pairs in
 * the "hh:mm a" format: dayText turns red when getTimeIn falls after getActualTimeIn, and
 * timeInText turns red when getTimeOut falls before getActualTimeOut. Any parse or null failure in
 * a pair is caught, so that pair's text simply stays dark.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AttendanceItemBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.model.attendance.Attendance;

public final class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder. It must not be
     * null, since size() is called on it.
     */
    public List<Attendance> attendanceList;

    public AttendanceAdapter(List<Attendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast below needs attendance_rv_item to be a data binding layout whose generated
        // class is AttendanceItemBinding, or it throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attendance_rv_item, parent, false);
        return new AttendanceViewHolder((AttendanceItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
        Attendance attendance = attendanceList.get(position);
        holder.binding.setAttendance(attendance);
        // Both texts start from the layout's text_dark, so a recycled row keeps no earlier red.
        holder.binding.dayText.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.text_dark));
        holder.binding.timeInText.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.text_dark));
        try {
            // Both strings are parsed with the same pattern and no date, so both land on the same
            // day and only the time of day is compared. For example, "09:30 AM" against "09:15 AM"
            // is after, so dayText turns red; "09:00 AM" against "09:15 AM" is not, so it stays
            // dark. Text that does not match the pattern throws ParseException, which the catch
            // below swallows.
            String givenTimeString = String.valueOf(attendance.getTimeIn());
            // Define the date format
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            // Parse the given time string
            Date givenTime = sdf.parse(givenTimeString);
            // Parse the actual time in
            Date currentTime = sdf.parse(attendance.getActualTimeIn());
            // Compare the times
            if (Objects.requireNonNull(givenTime).after(currentTime)) {
                holder.binding.dayText.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.attandance_light_red));
            }
        } catch (Exception ignored) {
        }

        try {
            // The time-out pair works the same way with the test reversed. "05:00 PM" against an
            // actual "05:30 PM" is before, so timeInText, not dayText, is turned red.
            String givenTimeString = String.valueOf(attendance.getTimeOut());
            // Define the date format
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
            // Parse the given time string
            Date givenTime = sdf.parse(givenTimeString);
            // Parse the actual time out
            Date currentTime = sdf.parse(attendance.getActualTimeOut());
            // Compare the times


            if (Objects.requireNonNull(givenTime).before(currentTime)) {
                holder.binding.timeInText.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.attandance_light_red));
            }
        } catch (Exception ignored) {
        }

        // Color.parseColor throws IllegalArgumentException for text it can't read, and nothing
        // here catches it. When the value is null, this bind does not set the divider's
        // background.
        if (attendance.getBorderColor() != null) {
            holder.binding.dividerView.setBackgroundColor(Color.parseColor(attendance.getBorderColor()));
        }
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without looking
     * them up again.
     */
    public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public final AttendanceItemBinding binding;

        public AttendanceViewHolder(AttendanceItemBinding attendanceRvItemBinding) {
            super(attendanceRvItemBinding.getRoot());
            this.binding = attendanceRvItemBinding;
        }
    }
}
