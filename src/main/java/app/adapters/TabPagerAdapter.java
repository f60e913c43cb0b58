package app.adapters;

import d.p.d.l_2;

import i.m.b.g_2;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends d.p.d.f0 {
    /**
     * fragments and tabTitles are parallel lists. addFragment keeps them the same length, and c()
     * and e() rely on that.
     */
    public List<l_2> fragments = new ArrayList();
    public List<String> tabTitles = new ArrayList();

    public TabPagerAdapter(d.p.d.a0 fragmentManager) {
        super(fragmentManager, 1);
        g_2.c(fragmentManager);
    }

    public l_2 o(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public CharSequence e(int i) {
        return this.tabTitles.get(i);
    }

    public final void addFragment(l_2 fragment, String tabName) {
        g_2.e(fragment, "fragment");
        g_2.e(tabName, "tabName");
        this.fragments.add(fragment);
        this.tabTitles.add(tabName);
    }
}
