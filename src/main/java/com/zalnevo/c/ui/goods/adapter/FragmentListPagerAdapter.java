/*
 * Supplies a ViewPager with pages from a list of fragments that the caller can swap at runtime.
 * setFragments first removes the old fragments from the FragmentManager and runs that removal at
 * once. It then installs the new list and notifies the pager. Because getItemPosition reports
 * every page as gone, the pager rebuilds all pages after a swap. A null list counts as zero pages.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public FragmentListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    public FragmentListPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            // Running the removal synchronously matters because FragmentPagerAdapter looks
            // fragments up by a position-based tag. A still-attached old fragment would be found
            // and reused instead of getItem being called for the new list.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and
        // re-create each page rather than keep any.
        return POSITION_NONE;
    }
}
