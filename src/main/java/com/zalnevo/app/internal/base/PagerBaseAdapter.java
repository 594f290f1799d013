/*
 * Pager adapter that pages through a list of ready-made views and uses each view itself as the
 * page key.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerBaseAdapter<T extends View> extends PagerAdapter {
    protected Context context;
    protected List<T> views;

    public PagerBaseAdapter(Context context) {
        this.context = context;
    }

    public PagerBaseAdapter(Context context, List<T> views) {
        this.context = context;
        this.views = views;
    }

    public List<T> getViews() {
        return views;
    }

    public Context getContext() {
        return context;
    }

    public void setViews(List<T> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages until setViews supplies data.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object key) {
        // Key and view are the same object, so an identity comparison matches a page to its view.
        return view == key;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The container must be a ViewPager. The view is inserted at index 0, and since a view can
        // have only one parent, the list must not repeat a view.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object key) {
        ((ViewPager) container).removeView(views.get(position));
    }

}
