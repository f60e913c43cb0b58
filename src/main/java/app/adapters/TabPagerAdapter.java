/*
 * Feeds a FragmentPagerAdapter from fragments and tab titles appended in pairs by addFragment, so
 * position i gives the i-th fragment and its title.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and tabTitles are parallel lists. addFragment keeps them the same length, and
     * getCount() and getPageTitle() rely on that.
     */
    public List<Fragment> fragments = new ArrayList();
    public List<String> tabTitles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page's fragment is
        // resumed, and the others stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNull(fragmentManager);
    }

    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.tabTitles.get(i);
    }

    /**
     * Appends to both lists together. This method does not notify the pager, so calls made after
     * the adapter is attached need the caller to call notifyDataSetChanged.
     */
    public final void addFragment(Fragment fragment, String tabName) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(tabName, "tabName");
        this.fragments.add(fragment);
        this.tabTitles.add(tabName);
    }
}
