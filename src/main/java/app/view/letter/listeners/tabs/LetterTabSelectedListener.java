package app.view.letter.listeners.tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import app.binding.Ids;

import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListFragment;

/**
 * Only onTabSelected changes the pager; the other two do nothing.
 */
public final class LetterTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final LetterRequestListFragment fragment;

    public LetterTabSelectedListener(LetterRequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }

    /**
     * Moves the pager to the page given by the tab's position with smooth scrolling; a null tab throws before
     * the page changes.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ViewPager pager = (ViewPager) fragment.findCachedViewById(Ids.viewPager);
        Intrinsics.checkNotNull(tab);
        pager.setCurrentItem(tab.getPosition(), true);
    }
}
