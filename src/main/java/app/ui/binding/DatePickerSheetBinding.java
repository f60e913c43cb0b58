/*
 * Inflates the date-picker bottom sheet and gathers its root, the calendar, and the cancel and OK
 * text views into one immutable holder. inflate looks up each child in turn. It either returns a
 * filled binding or throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.applandeo.materialcalendarview.CalendarView;

import pk.valletia.gov.pitbemployee.R;
import pk.valletia.gov.pitbemployee.widgets.CustomTextView;

public final class DatePickerSheetBinding {
    public final LinearLayout root;

    public LinearLayout getRoot() {
        return root;
    }

    public final CalendarView calendarView;

    public final CustomTextView tvCancel;

    public final CustomTextView tvOk;

    public DatePickerSheetBinding(LinearLayout root, CalendarView calendarView, CustomTextView tvCancel, CustomTextView tvOk) {
        this.root = root;
        this.calendarView = calendarView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    public static DatePickerSheetBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.bottomsheet_date_picker, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.calendarView;
        CalendarView calendarView = rootView.findViewById(R.id.calendarView);
        if (calendarView != null) {
            // Each id update comes before its lookup. If calendarView and tvCancel resolve but
            // tvOk is null, id is R.id.tvOk when control reaches the throw, so the message names
            // tvOk.
            id = R.id.tvCancel;
            CustomTextView tvCancel = rootView.findViewById(R.id.tvCancel);
            if (tvCancel != null) {
                id = R.id.tvOk;
                CustomTextView tvOk = rootView.findViewById(R.id.tvOk);
                if (tvOk != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException here.
                    return new DatePickerSheetBinding((LinearLayout) rootView, calendarView, tvCancel, tvOk);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
