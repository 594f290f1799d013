/*
 * Pager adapter that serves a list of TabItem entries, where each page's fragment and title come
 * from the TabItem at the same position. The list is kept by reference, so changes to it show up
 * in later calls.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalnevo.app.internal.base.tab.TabItem;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * BaseTabAdapter
 *
 */
public class BaseTabAdapter extends FragmentPagerAdapter {

    protected Context context;

    protected List<TabItem> tabs;


    public BaseTabAdapter(FragmentManager fm, Context context, List<TabItem> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment the TabItem already holds rather than creating one; the list must
        // be non-null here.
        return tabs.get(position).getFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Logger.d((Object) ("BaseTabAdapter ---  destroyItem position=" + position));
    }

    @Override
    public int getCount() {
        // A null tab list yields zero pages.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }


}
