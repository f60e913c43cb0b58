/*
 * Inflates the reminder layout and looks up its time pickers, day labels and update button once,
 * keeping them in final fields. inflate is the only way in: the constructor is private and runs
 * only after the view exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomButton;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

/**
 * Plain holder for the views of fragment_reminder.
 */
public final class FragmentReminderBinding {
    public final View root;
    public final NumberPicker pickerAmPm;
    public final NumberPicker pickerHour;
    public final NumberPicker pickerMinutes;
    public final CustomButton btnUpdateReminder;
    public final CustomTextView tvMonday;
    public final CustomTextView tvTuesday;
    public final CustomTextView tvWednesday;
    public final CustomTextView tvThursday;
    public final CustomTextView tvFriday;
    public final CustomTextView tvSaturday;
    public final CustomTextView tvSunday;
    public final CustomTextView tvSelectedDays;

    /**
     * findViewById gives null for an id not found under root, so a missing view shows up later as
     * a null field, not as an error here.
     */
    private FragmentReminderBinding(View root) {
        this.root = root;
        pickerAmPm = root.findViewById(R.id.picker_am_pm);
        pickerHour = root.findViewById(R.id.picker_hour);
        pickerMinutes = root.findViewById(R.id.picker_minutes);
        btnUpdateReminder = root.findViewById(R.id.btn_update_reminder);
        tvMonday = root.findViewById(R.id.tv_monday);
        tvTuesday = root.findViewById(R.id.tv_tuesday);
        tvWednesday = root.findViewById(R.id.tv_wednesday);
        tvThursday = root.findViewById(R.id.tv_thursday);
        tvFriday = root.findViewById(R.id.tv_friday);
        tvSaturday = root.findViewById(R.id.tv_saturday);
        tvSunday = root.findViewById(R.id.tv_sunday);
        tvSelectedDays = root.findViewById(R.id.tv_selected_days);
    }

    public static FragmentReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params,
        // while the call still returns this layout's own root.
        View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; adding here matches inflating
            // with attach set, but root still points at the new view rather than the parent.
            parent.addView(root);
        }
        return new FragmentReminderBinding(root);
    }
}
