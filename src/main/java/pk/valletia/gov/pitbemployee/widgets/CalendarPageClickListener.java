package pk.valletia.gov.pitbemployee.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.extensions.CalendarViewPager;

import com.applandeo.materialcalendarview.R;

/**
 * A [View.OnClickListener] implementation to go to previous or next calendar pages.
 *
 * @property direction 0 for the previous page, 1 for the next page.
 * @property calendarView CalendarView instance.
 */
public final class CalendarPageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(@NonNull View view) {
        ViewPager calendarViewPager;
        switch (direction) {
            case 0:
                calendarViewPager = (CalendarViewPager) calendarView._$_findCachedViewById(R.id.calendarViewPager);
                // ViewPager clamps the index, so on the first page this stays put rather than
                // failing.
                calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() - 1);
                return;
            case 1:
                calendarViewPager = (CalendarViewPager) calendarView._$_findCachedViewById(R.id.calendarViewPager);
                // Past the last page the index clamps to the last one.
                calendarViewPager.setCurrentItem(calendarViewPager.getCurrentItem() + 1);
                return;
            default:
                // Reached only on click, for a direction other than 0 or 1.
                throw (RuntimeException) null;
        }
    }

    /**
     * Neither argument is checked here.
     */
    public CalendarPageClickListener(int direction, @NonNull CalendarView calendarView) {
        this.direction = direction;
        this.calendarView = calendarView;
    }

    public final int direction;
    public final CalendarView calendarView;
}
