/*
 * Keeps a ViewPager in step with the TabLayout of the leave request list: selecting a tab looks up
 * the pager by Ids.viewPager in the fragment's cached views and moves it to that page.
 */
package app.leave.list;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.binding.Ids;

import pk.valletia.gov.pitbemployee.view.leave.leave_request_list.LeaveRequestFragment;

public final class LeaveTabListener implements TabLayout.OnTabSelectedListener {
    public final LeaveRequestFragment leaveRequestFragment;

    // Moves the pager to the tab's position.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ViewPager pager = (ViewPager) leaveRequestFragment.findCachedViewById(Ids.viewPager);
        // The tab position is used directly as the page index, so tab order must match page order;
        // true makes the move a smooth scroll.
        pager.setCurrentItem(tab.getPosition(), true);
    }

    public LeaveTabListener(LeaveRequestFragment fragment) {
        leaveRequestFragment = fragment;
    }

    /**
     * Unselect and reselect are ignored, so tapping the current tab again does not change the
     * page.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
