/*
 * Keeps a row of dot indicators in step with a ViewPager. The constructor appends one ImageView
 * per page to the given container and marks the first as selected. onPageSelected then redraws
 * every dot, so only the dot for the current page shows the selected drawable. Scroll events are
 * ignored.
 */
package com.zalnevo.c.ui.vip;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnevo.c.R;

import java.util.ArrayList;
import java.util.List;

public class VipIndicatorPageListener implements ViewPager.OnPageChangeListener {

    private int pageCount;
    private Context context;
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    /**
     * Index i holds the dot for page i, in the order the dots were added to the container.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();

    public VipIndicatorPageListener(Context context, ViewPager viewPager, LinearLayout indicatorContainer, int pageCount) {
        this.context = context;
        this.viewPager = viewPager;
        this.indicatorContainer = indicatorContainer;
        this.pageCount = pageCount;

        // Dots are appended, so any children already in the container stay ahead of them; with
        // pageCount zero nothing is added.
        for (int i = 0; i < pageCount; i++) {
            ImageView indicatorView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the gap is 10 px on each side whatever the
            // screen density.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            if (i == 0) {
                indicatorView.setImageResource(R.drawable.ic_vip_activity_indicator_selected);
            } else {
                indicatorView.setImageResource(R.drawable.ic_vip_activity_indicator_def);
            }
            indicatorContainer.addView(indicatorView,layoutParams);
            indicatorViews.add(indicatorView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageCount; i++) {
            // The modulo wraps positions past the last page; for example, with 3 pages, position 4
            // selects dot 1. With pageCount zero the loop body never runs, so no division by zero
            // occurs.
            if (position % pageCount == i) {
                indicatorViews.get(i).setImageResource(R.drawable.ic_vip_activity_indicator_selected);
            } else {
                indicatorViews.get(i).setImageResource(R.drawable.ic_vip_activity_indicator_def);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
