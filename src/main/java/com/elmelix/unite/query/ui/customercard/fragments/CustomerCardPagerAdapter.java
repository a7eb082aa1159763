/*
 * Serves a fixed list of fragments to a ViewPager. Position n is the n-th fragment of the list
 * passed in, and the page count is the list's size.
 */
package com.elmelix.unite.query.ui.customercard.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elmelix.unite.query.ui.widgets.FragmentTitle;

import java.util.List;

/**
 * Pages of the customer card screen; each page's tab title is its FragmentTitle.
 */
public class CustomerCardPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public CustomerCardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 makes List.get throw.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        // A fragment that does not implement FragmentTitle gets a null title.
        return fragment instanceof FragmentTitle ? ((FragmentTitle) fragment).getTitle() : null;
    }
}
