/*
 * Feeds a ViewPager with GoodsListFragment pages and lets the caller replace the whole list.
 * setFragments removes the old fragments synchronously, installs the new list and raises idOffset.
 * This shifts the item ids that FragmentPagerAdapter uses to tag and look up fragments. Together
 * with getItemPosition returning POSITION_NONE, this makes the pager ask getItem for fresh pages.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.zalnevo.c.ui.goods.GoodsListFragment;

import java.util.List;

public class GoodsListPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<GoodsListFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * idOffset is the base added to each position in getItemId. It only ever grows.
     */
    private int idOffset = 0;


    public GoodsListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }
    public GoodsListPagerAdapter(Context context, FragmentManager fm, List<GoodsListFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    public void setFragments(List<GoodsListFragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        // getCount() already reflects the new list here. For example, with an offset of 0 and a
        // new list of 3, the offset becomes 4 and the ids become 4, 5 and 6.
        idOffset += getCount() + 1;
        this.notifyDataSetChanged();
    }

    public GoodsListFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public long getItemId(int position) {
        // The id is idOffset plus position. A changed id gives a new fragment tag, so the adapter
        // does not pick up a fragment built for an earlier list.
        return idOffset + position;
    }
}
