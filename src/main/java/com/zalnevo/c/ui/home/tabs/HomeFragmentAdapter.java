/*
 * Serves a replaceable list of fragments to a ViewPager and lets a caller push extra data into one
 * live page. setFragments clears the old fragments out of the FragmentManager before swapping the
 * list. getItem and getCount read that list. instantiateItem records each page's tag so that
 * updateFragmentData can later find the fragment by position.
 */
package com.zalnevo.c.ui.home.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.c.ui.order_reverse.refund_full_details.RefundFullDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Holds the tag for each page position. Only instantiateItem fills it, and only when the
     * context is a RefundFullDetailsActivity, so updateFragmentData needs that page instantiated
     * first.
     */
    private List<String> tags;

    public HomeFragmentAdapter(Context context, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
        this.fragmentManager = supportFragmentManager;
    }

    public HomeFragmentAdapter(Context context, FragmentManager supportFragmentManager, List<Fragment> fragments) {
        super(supportFragmentManager);
        this.context = context;
        this.fragmentManager = supportFragmentManager;
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // 先从FragmentManager中移除旧的Fragment
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removals now, so that when notifyDataSetChanged rebuilds the pages, the
            // base adapter cannot find and reattach an old fragment under the same tag.
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be set on a pager before
        // setFragments.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 生成与FragmentPagerAdapter相同格式的Fragment tag
     */
    private String makeFragmentTag(int containerId, int id) {
        // With container id 10 and item id 2, this gives android:switcher:10:2, the tag under
        // which findFragmentByTag can reach the page.
        return "android:switcher:" + containerId + ":" + id;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (context instanceof RefundFullDetailsActivity) {
            if (tags == null) {
                tags = new ArrayList<>(fragments.size());
            }
            // Pads with nulls so that set works for any position: position 3 on a list of size 1
            // grows the list to 4 entries.
            while (tags.size() <= position) {
                tags.add(null);
            }
            // getItemId is not overridden, so the id used in the tag is the position itself.
            tags.set(position, makeFragmentTag(container.getId(), (int) getItemId(position)));
        }
        return super.instantiateItem(container, position);
    }

    /**
     * 刷新标记对应下标位置的Fragment中的Data数据
     */
    public void updateFragmentData(int position, Object data) {
        Fragment fragment = fragmentManager.findFragmentByTag(tags.get(position));
        if (fragment != null) {
            if(fragment instanceof BaseLazyFragment ){
                ((BaseLazyFragment)fragment).onExtraData(data);
            }
            // Refreshes only when a fragment exists for the tag. A page that is not a
            // BaseLazyFragment gets no data but still triggers the refresh.
            notifyDataSetChanged();
        }
    }

}
