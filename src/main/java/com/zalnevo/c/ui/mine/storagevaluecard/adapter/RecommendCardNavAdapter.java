/*
 * Builds the price tabs of a MagicIndicator navigator from a list of card recommendations. Each
 * tab shows the sale price parsed from its recommendation's extend JSON. setRecommendList stores
 * the list and asks the navigator to rebuild, and getCount reports zero until a list is set.
 * Tapping a tab scrolls the RecyclerViewPager to the page with the same index, and the selection
 * listener restyles the price and the underline. getIndicator returns null, so each tab's own line
 * is what marks the current one.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class RecommendCardNavAdapter extends CommonNavigatorAdapter {

    private Context context;
    private MagicIndicator indicator;
    private RecyclerViewPager pager;
    private List<BuyCardRecommendBean.SectionOutputBean.RecommendListBean> recommendList;

    public RecommendCardNavAdapter(Context context, MagicIndicator indicator, RecyclerViewPager pager) {
        this.context = context;
        this.indicator = indicator;
        this.pager = pager;
    }

    public void setRecommendList(List<BuyCardRecommendBean.SectionOutputBean.RecommendListBean> recommendList) {
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs, so the navigator can be attached before any data arrives.
        return recommendList == null ? 0 : recommendList.size();
    }

    public BuyCardRecommendBean.SectionOutputBean.RecommendListBean getRecommendAt(int index) {
        // There is no bounds check, so index must lie within the list last passed to
        // setRecommendList.
        return recommendList.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_card_price_category);

        BuyCardRecommendBean.SectionOutputBean.RecommendListBean recommend = getRecommendAt(index);
        // The extend JSON is parsed again each time a title view is built, and only its sale price
        // is used.
        GoodsBean goodsBean = GsonProvider.createGson().fromJson(recommend.getExtendJson(), GoodsBean.class);

        final TextView tv_price = titleView.findViewById(R.id.tv_price);
        // String concatenation puts the yuan sign before the price, so a sale price of 50 shows as
        // ￥50.
        tv_price.setText("￥" + goodsBean.getSalePrice());
        final ImageView ivLine = titleView.findViewById(R.id.iv_line);

        // The listener sits on the rl_content child rather than on the whole title view.
        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index is used directly as the page position, so the pager's pages must
                // follow the same order as recommendList.
                pager.smoothScrollToPosition(index);
            }
        });

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // onSelected shows the dark price and the line. onDeselected turns the price gray and hides the line with
            // INVISIBLE, so the tab keeps its height.
            @Override
            public void onSelected(int index, int totalCount) {
                // The adapter's own context is named explicitly because the context parameter of
                // getTitleView has the same name.
                tv_price.setTextColor(ContextCompat.getColor(RecommendCardNavAdapter.this.context, R.color.gray_dark));
                ivLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tv_price.setTextColor(ContextCompat.getColor(RecommendCardNavAdapter.this.context, R.color.gray_light));
                ivLine.setVisibility(View.INVISIBLE);
            }

            // onLeave and onEnter are left empty, so the style changes at once on selection rather
            // than fading during a scroll.
            @Override
            public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
