/*
 * Shows a caller-supplied list of fragments in a ViewPager, indexed by page position. Being a
 * state pager adapter, it may destroy off-screen fragments and keep only their saved state.
 */
package com.zalnevo.c.ui.vip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0 to size-1, or List.get throws.
        return fragments.get(position);
    }
}
