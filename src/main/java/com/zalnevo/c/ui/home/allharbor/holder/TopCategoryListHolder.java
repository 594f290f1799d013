/*
 * Builds a paged category grid. bindData splits a list of HomeRecommendBean into pages of eight,
 * each a four-column RecyclerView placed in the ViewPager, and adds one IndicatorView per page to
 * llIndicator. The listener set in the constructor keeps the selected indicator in step with the
 * visible page. Each page's TopCategoryListAdapter reports clicks to the outer AllHarborAdapter's
 * listener with a position counted across all pages.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.PagerBaseAdapter;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.TopCategoryListAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;

import java.util.ArrayList;
import java.util.List;

public class TopCategoryListHolder extends BaseHolder<ItemData> {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    private SensorManager sensorManager;
    private int[] bannerColors;


    public TopCategoryListHolder(View itemView) {
        super(itemView);
        // Fills viewPager and llIndicator from itemView; it must run before the listener below
        // touches viewPager.
        ButterKnife.bind(this, itemView);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on llIndicator holding only IndicatorView children, which setupIndicators
                // ensures; exactly the child at the new page index is marked selected.
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    IndicatorView view = (IndicatorView) llIndicator.getChildAt(i);
                    if (i == position) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Color.parseColor throws IllegalArgumentException for an entry that is not a valid color
        // string, so one bad resource entry fails holder construction.
        String[] colors = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            bannerColors[i] = Color.parseColor(colors[i]);
        }

    }

    /**
     * Rebuilds the pager on each bind; data that is not a List leaves the pager with an empty
     * adapter and the indicators from the previous bind unchanged.
     */
    @Override
    public void bindData(AllHarborAdapter adapter, int position, ItemData itemData) {
        super.bindData(adapter, position, itemData);
        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getContext());
        viewPager.setAdapter(pagerBaseAdapter);
        RecyclerView mListView;
        if (itemData.getData() != null && itemData.getData() instanceof List) {
            List<HomeRecommendBean> topList = (List<HomeRecommendBean>) itemData.getData();
            List<View> pagerList = new ArrayList<>();
            // Height follows the row count: up to four items fit one grid row (110dp), and
            // anything more gets room for two rows (212dp), since a page holds at most eight.
            if (topList.size() <= 4) {
                viewPager.getLayoutParams().height = DensityUtils2.dp2px(110f);
                viewPager.requestLayout();
            } else {
                viewPager.getLayoutParams().height = DensityUtils2.dp2px(212f);
                viewPager.requestLayout();

            }
            // pageRecommndList is the page currently being filled; index counts pages and becomes
            // each RecyclerView's tag, which the click listener uses to turn a page-local position
            // into an overall one.
            List<HomeRecommendBean> pageRecommndList = null;
            int index = 0;
            for (int i = 0; i < topList.size(); i++) {
                // A new page starts at every multiple of eight; for 10 items, i = 0 and i = 8 open
                // pages 0 and 1, so items 0 to 7 land on page 0 and items 8 and 9 on page 1.
                if (i % 8 == 0) {
                    pageRecommndList = new ArrayList<>();
                    // The list is handed to the page before its items are appended below, so the
                    // page's contents depend on setItems keeping this same list instance.
                    mListView = createPage(adapter, position, pageRecommndList);
                    mListView.setTag(index);
                    pagerList.add(mListView);
                    index++;
                }
                if (pageRecommndList != null) {
                    pageRecommndList.add(topList.get(i));
                }
            }
            pagerBaseAdapter.setViews(pagerList);
            // Page count by ceiling division: 10 items give (9 / 8) + 1 = 2; an empty list gives
            // (-1 / 8) + 1 = 1 because Java division truncates toward zero, so the single
            // indicator is hidden.
            setupIndicators(llIndicator, ((topList.size() - 1) / 8) + 1);
            viewPager.requestLayout();

        }

    }

    /**
     * Creates one page: a RecyclerView as wide as the screen, with a four-column vertical grid,
     * spacing decoration and its own TopCategoryListAdapter loaded with the page's items.
     */
    private RecyclerView createPage(final AllHarborAdapter adapter, final int position, List<HomeRecommendBean> pageRecommndList) {
        final RecyclerView recyclerView = new RecyclerView(itemView.getContext());
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = 100;
        recyclerView.setLayoutParams(params);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());

        TopCategoryListAdapter mAdapter = (TopCategoryListAdapter) recyclerView.getAdapter();
        if (mAdapter == null){
            mAdapter = new TopCategoryListAdapter(adapter, context);
            recyclerView.setAdapter(mAdapter);
        }
        mAdapter.setItems(pageRecommndList);
        setItemClickListener(adapter, position, pageRecommndList, mAdapter, recyclerView);

        return recyclerView;
    }

    /**
     * Turns a click inside one page into the outer list's item-child callback: the child position
     * is made global from the page tag, and innerPos is passed through unchanged.
     */
    private void setItemClickListener(final AllHarborAdapter adapter, final int position, final List<HomeRecommendBean> pageRecommndList, TopCategoryListAdapter mAdapter, final RecyclerView recyclerView) {
        mAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int pagePos, int innerPos) {
                int pos = pagePos;
                if (recyclerView.getTag() != null && recyclerView.getTag() instanceof Integer) {
                    // Eight items per page: a click on pagePos 3 of the page tagged 1 reports pos
                    // 8 * 1 + 3 = 11.
                    pos = 8 * (int) recyclerView.getTag() + pagePos;
                }
                if (adapter.getItemListener() != null) {
                    adapter.getItemListener().onItemChildClick(
                            recyclerView,
                            view,
                            position,
                            pos,
                            adapter.getItemViewType(position), innerPos);
                }
            }
        });
    }

    /**
     * Replaces all indicators with itemCount new IndicatorViews, gray when idle and primary red
     * when selected, with the first one selected to match page 0 of the newly set adapter.
     */
    private void setupIndicators(LinearLayout llIndicator, int itemCount) {
        llIndicator.removeAllViews();
        int color = ContextCompat.getColor(context, R.color.primary_red);
        int grayColor = ContextCompat.getColor(context, R.color.gray_hint);
        // A single page needs no indicator, so the row is hidden but still holds one view.
        if (itemCount == 1) {
            llIndicator.setVisibility(View.GONE);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < itemCount; i++) {
            IndicatorView view = new IndicatorView(context);
            view.setIndicatorColors(grayColor, color);
            if (i == 0) {
                view.setSelected(true);
            }

            llIndicator.addView(view);
        }
    }


    private static class RecyclerPagerAdapter extends PagerBaseAdapter<RecyclerView> {

        public RecyclerPagerAdapter(Context mContext) {
            super(mContext);
        }

        public RecyclerPagerAdapter(Context mContext, List<RecyclerView> mViewList) {
            super(mContext, mViewList);
        }

    }

    /**
     * Logs the first value of every sensor event, which is the x axis for an accelerometer, at
     * error level; accuracy changes are ignored.
     */
    private class ShakeListener implements SensorEventListener {
        private int shakeThreshold = 10;

        @Override
        public void onSensorChanged(SensorEvent event) {
            Log.e("--------msh---", "x=" + event.values[0]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }


    }

    /**
     * Adds vertical spacing in the four-column grid: the first row gets 20dp above and 8dp below,
     * and later rows get 20dp below only.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildLayoutPosition(view);
            setOffsets(outRect, pos);
        }

        private void setOffsets(Rect outRect, int pos) {
            // pos / 4 is the row index for four columns; position 5 gives row 1, so it gets only
            // the bottom offset.
            if (pos / 4 == 0) {
                outRect.set(0, DensityUtils2.dp2px(20f), 0, DensityUtils2.dp2px(8f));
            } else {
                outRect.set(0, 0, 0, DensityUtils2.dp2px(20f));
            }
        }
    }

    /**
     * Snap helper that aligns the target item's start edge with the list's padded start and, for
     * LinearLayoutManager, picks the target from the first visible item.
     */
    private static class PageSnapHelper extends LinearSnapHelper {

        private OrientationHelper verticalHelper;
        private OrientationHelper horizontalHelper;


        /**
         * 计算目标view对齐到起始位置所需的滚动距离
         */
        @Nullable
        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
            // out[0] is the horizontal and out[1] the vertical scroll distance; an axis the layout
            // manager cannot scroll stays 0.
            int[] out = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
            } else {
                out[0] = 0;
            }
            if (layoutManager.canScrollVertically()) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
            } else {
                out[1] = 0;
            }
            return out;
        }

        /**
         * Pixels from the item's decorated start to the padded start; an item starting at -180
         * with no padding needs a -180 scroll.
         */
        private int distanceToStart(View targetView, OrientationHelper helper) {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }

        /**
         * 找到需要不滚动的view
         */
        @Nullable
        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof LinearLayoutManager) {//如果传过来的layoutmanger是我们认识的LinearLayoutManger
                if (layoutManager.canScrollHorizontally()) {//如果是横向滚动
                    return findEdgeSnapView(layoutManager, getHorizontalHelper(layoutManager));
                } else {
                    return findEdgeSnapView(layoutManager, getVerticalHelper(layoutManager));
                }
            }
            return super.findSnapView(layoutManager);
        }

        /**
         * findSnapView的具体实现
         *
         * @param layoutManager 具体的layoutmanager
         * @param helper        可以确定水平或者垂直的OrientationHelper
         * @return 需要不滚动的view
         */
        private View findEdgeSnapView(RecyclerView.LayoutManager layoutManager,
                                      OrientationHelper helper) {
            if (layoutManager instanceof LinearLayoutManager) {
                //找到当前第一个可见item
                int firstChildPosition = ((LinearLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
                boolean islastchild = false;
                // When the last item is already fully visible the helper returns null, so no snap
                // happens at the end of the list.
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    islastchild = true;
                }
                if (firstChildPosition == RecyclerView.NO_POSITION || islastchild) {//如果屏幕无视图或者是最后一张的时候
                    return null;
                }
                View child = layoutManager.findViewByPosition(firstChildPosition);
                // If less than half of the first visible item remains on screen, e.g. a 300px item
                // whose end is at 120px, the next item becomes the target; otherwise the first
                // item is.
                if (helper.getDecoratedEnd(child)
                        < helper.getDecoratedMeasurement(child) / 2//如果第一张可见的view剩余在屏幕的宽度小于view宽度一半时，则下一张需不滚动
                        || helper.getDecoratedEnd(child) <= 0
                        ) {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        return layoutManager.findViewByPosition(firstChildPosition + 1);
                    }
                } else {
                    return child;
                }
            } else {
                return super.findSnapView(layoutManager);
            }
        }


        /**
         * Helpers are created lazily from the first layout manager passed in and then reused, so
         * one instance assumes a single layout manager.
         */
        private OrientationHelper getHorizontalHelper(
                @NonNull RecyclerView.LayoutManager layoutManager) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }

        private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return verticalHelper;
        }


    }

}
