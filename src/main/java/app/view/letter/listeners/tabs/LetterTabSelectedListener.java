package app.view.letter.listeners.tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import app.binding.Ids;

import pk.valletia.gov.pitbemployee.view.letter.letter_request_list.LetterRequestListFragment;

/**
 * Only c changes the pager; a and b do nothing.
 */
public final class LetterTabSelectedListener implements TabLayout.d_2 {
    public final LetterRequestListFragment fragment;

    public LetterTabSelectedListener(LetterRequestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public void b(TabLayout.Tab tab) {
        // no-op
    }

    /**
     * Moves the pager to the page given by tab.d with smooth scrolling; a null tab throws before
     * the page changes.
     */
    @Override
    public void c(TabLayout.Tab tab) {
        ViewPager pager = (ViewPager) fragment.findCachedViewById(Ids.viewPager);
        Intrinsics.checkNotNull(tab);
        pager.setCurrentItem(tab.d, true);
    }
}
