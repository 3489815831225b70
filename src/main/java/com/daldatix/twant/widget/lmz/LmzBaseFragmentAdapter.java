/*
 * Feeds a list of fragments to a FragmentStatePagerAdapter and serves each page from that list by
 * position. The page count is the list size, or zero when the list is null.
 */
package com.daldatix.twant.widget.lmz;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public abstract class LmzBaseFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    protected List<T> fragments;

    public LmzBaseFragmentAdapter(FragmentManager fm, List<T> fs) {
        super(fm);
        this.fragments = fs;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end returns null instead of throwing. For example, position 2 with a
        // two-item list gives null.
        return (fragments != null && position < fragments.size()) ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
