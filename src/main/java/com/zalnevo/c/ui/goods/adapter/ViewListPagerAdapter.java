/*
 * Pages through a list of ready-made views, using each view itself as the page key. A view is
 * added to the container when its page is instantiated and removed when it is destroyed.
 * getItemPosition returns the view's current index, or POSITION_NONE once the view is no longer in
 * the list. After notifyDataSetChanged, the pager therefore keeps or moves the views that remain
 * and drops the removed ones.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List<View> views;

	public ViewListPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object){
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view must not already have a parent, because ViewGroup.addView throws for a child
		// that is attached elsewhere.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		int index = views.indexOf(object);
		if (index < 0) {
			return POSITION_NONE;
		} else {
			return index;
		}
	}
}
