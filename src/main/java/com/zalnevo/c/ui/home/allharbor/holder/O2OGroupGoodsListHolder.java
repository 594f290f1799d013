/*
 * Binds one home-page section to a horizontal, paging carousel of group-buy goods whose pages
 * shrink as they move away from the centre. bindData reads a HomeSectionBean from the item, loads
 * its title image, and parses its JSON content into a list of LimitGroupGoodsBean. The first bind
 * on a pager view creates the O2OGroupAdapter, the layout manager and the scroll and layout
 * listeners. Later binds reuse that adapter and only swap in new data. Item clicks and the "more"
 * button go to listeners held by the outer AllHarborAdapter, and each is checked for null when
 * clicked.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.adapter.O2OGroupAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

/**
 * O2O拼团商品横向翻页列表
 */

public class O2OGroupGoodsListHolder extends BaseHolder<ItemData> {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_scramble_title)
    RelativeLayout rlScrambleTitle;
    @BindView(R.id.viewpager)
    RecyclerViewPager recyclerViewPager;

    /**
     * ButterKnife.bind fills the annotated view fields from itemView, so they are set before
     * bindData runs.
     */
    public O2OGroupGoodsListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, ItemData item) {
        // When the item carries no data, nothing is bound, not even the title or the more button.
        // The cast below assumes the data is a HomeSectionBean.
        if (item.getData() != null) {
            final HomeSectionBean sectionBean = (HomeSectionBean) item.getData();
            Glide.with(getContext()).load(sectionBean.getSectionTitleimg()).into(ivTitle);
            // An empty or null content string leaves the carousel with whatever data it held from
            // an earlier bind.
            if (!TextUtils.isEmpty(sectionBean.getContentJson())) {
                O2OGroupAdapter groupAdapter = null;
                final List<LimitGroupGoodsBean> groupGoodsBeen = GsonProvider.createGson()
                        .fromJson(sectionBean.getContentJson(), new TypeToken<List<LimitGroupGoodsBean>>() {
                        }.getType());

                // Setup runs only while the pager has no adapter, so a recycled holder that is
                // bound many times adds its listeners only once per pager view.
                if (recyclerViewPager.getAdapter() == null) {
                    //使用RecyclerViewPager步骤1.初始化Adapter
                    final O2OGroupAdapter newAdapter = new O2OGroupAdapter(getContext());
                    //使用RecyclerViewPager步骤2.使用LinearLayoutManager
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewPager.setLayoutManager(linearLayoutManager);
                    //使用RecyclerViewPager步骤3.设置Adapter
                    recyclerViewPager.setAdapter(newAdapter);
                    recyclerViewPager.setHasFixedSize(true);
                    recyclerViewPager.setLongClickable(true);
                    recyclerViewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            //停止滑动时选中第一个完全可见的页面
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                // When scrolling stops, the first fully visible page becomes the
                                // only selected item, and a full refresh redraws every page. The
                                // refresh is skipped when that page is already selected.
                                int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                                if (position != RecyclerView.NO_POSITION) {
                                    if (!newAdapter.getData().get(position).isSelected()) {
                                        for (int i = 0; i < newAdapter.getData().size(); i++) {
                                            if (i == position) {
                                                newAdapter.getData().get(i).setSelected(true);
                                            } else {
                                                newAdapter.getData().get(i).setSelected(false);
                                            }
                                        }
                                        newAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            //滑动的时候计算每个页面的缩放比例
                            final int childrenCount = recyclerViewPager.getChildCount();
                            // Padding is the gap on each side of a centred page. With a 1000 px
                            // pager and 800 px pages it is 100, so a page whose left edge is at
                            // 100 is centred.
                            int width = recyclerViewPager.getChildAt(0).getWidth();
                            final int padding = (recyclerViewPager.getWidth() - width) / 2;
                            for (int i = 0; i < childrenCount; i++) {
                                View v = recyclerView.getChildAt(i);
                                float radio = 1;
                                //如果v的左边小于padding处
                                if (v.getLeft() <= padding) {
                                    if (v.getLeft() >= padding - v.getWidth()) {
                                        radio = (padding - v.getLeft()) * 1.0f / v.getWidth();
                                    }
                                    v.setScaleY(1 - (radio) * 0.1f);
                                    v.setScaleX(1 - (radio) * 0.1f);
                                } else {
                                    // For a page right of centre, radio is the part of its width
                                    // lying left of the line at pager width minus padding. With
                                    // the numbers above, left edge 500 gives (900-500)/800 = 0.5
                                    // and scale 0.95, while 900 or more gives 0 and scale 0.9.
                                    radio = 0;
                                    //如果v的左边小于整个长度减去padding
                                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                                        radio = (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth();
                                    }
                                    v.setScaleY(0.9f + radio * 0.1f);
                                    v.setScaleX(0.9f + radio * 0.1f);

                                }
                            }

                        }
                    });


                    // After each layout of the pager, the neighbouring pages are set to 0.9 so
                    // they look smaller than the centred one without waiting for a scroll.
                    recyclerViewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            //缩小两侧的页面
                            if (recyclerViewPager.getChildCount() < 3) {
                                if (recyclerViewPager.getChildAt(1) != null) {
                                    if (recyclerViewPager.getCurrentPosition() == 0) {
                                        View neighbour = recyclerViewPager.getChildAt(1);
                                        neighbour.setScaleY(0.9f);
                                        neighbour.setScaleX(0.9f);
                                    } else {
                                        View neighbour = recyclerViewPager.getChildAt(0);
                                        neighbour.setScaleY(0.9f);
                                        neighbour.setScaleX(0.9f);
                                    }
                                }

                            } else {
                                if (recyclerViewPager.getChildAt(0) != null) {
                                    View leftPage = recyclerViewPager.getChildAt(0);
                                    leftPage.setScaleY(0.9f);
                                    leftPage.setScaleX(0.9f);
                                }
                                if (recyclerViewPager.getChildAt(2) != null) {
                                    View rightPage = recyclerViewPager.getChildAt(2);
                                    rightPage.setScaleY(0.9f);
                                    rightPage.setScaleX(0.9f);
                                }
                            }

                        }
                    });
                    groupAdapter = newAdapter;
                } else {
                    groupAdapter = (O2OGroupAdapter) recyclerViewPager.getAdapter();
                }
                // The click listener is set on every bind and replaces the previous one, so clicks
                // reach the listener of the adapter passed to this bind.
                groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        LimitGroupGoodsBean groupGoodsBean = (LimitGroupGoodsBean) baseQuickAdapter.getItem(position);
                        if (adapter.getLimitGroupListener() != null) {
                            adapter.getLimitGroupListener().onClick(view, groupGoodsBean);
                        }
                    }
                });
                // The first page shown is the second item when there are two or more. A list of 3
                // selects and scrolls to index 1, a list of 1 to index 0, and an empty list
                // selects nothing and scrolls to 0.
                int defuleIndex=0;
                if(groupGoodsBeen.size()>1){
                    defuleIndex=1;
                }
                if (!groupGoodsBeen.isEmpty()) {
                    groupGoodsBeen.get(defuleIndex).setSelected(true);
                }
                groupAdapter.setNewData(groupGoodsBeen);
                recyclerViewPager.scrollToPosition(defuleIndex);
            }
            // The more button passes only the clicked view, with no section data, to the outer
            // adapter's view click listener.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //极速闪购更多
                    if (adapter.getViewClickListener() != null) {
                        adapter.getViewClickListener().onClick(v);
                    }
                }
            });

        }
    }
}
