/*
 * Builds text tabs with an underline for a MagicIndicator common navigator from a list of titles.
 * Tapping a tab moves the bound ViewPager to its position. On selection the title's selected state
 * turns on and the line image becomes visible, and on deselection both are reversed. setItems
 * swaps the titles and triggers a rebuild, and a null list yields zero tabs. No separate indicator
 * is drawn.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevo.c.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PanicTabAdapter extends CommonNavigatorAdapter {
    private Context context;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<String> items;

    public PanicTabAdapter(Context context , MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public String getTitle(int position) {
        // There is no null or range check, so a position that is not below getCount(), or a null
        // list, throws.
        return items.get(position);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_panic_indicator);
        final String title = getTitle(position);
        final TextView titleText = (TextView) titleView.findViewById(R.id.tv_cate);
        titleText.setText(title);
        final ImageView lineView = (ImageView) titleView.findViewById(R.id.iv_line);

        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final position captured at build time decides the page, regardless of which
                // tab is currently selected.
                viewPager.setCurrentItem(position);
            }
        });
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The selected state lets any state-dependent text colour in item_panic_indicator
                // change. Unlike GoodsCategoryNavAdapter, no colour is set in code.
                titleText.setSelected(true);
                lineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setSelected(false);
                // INVISIBLE keeps the line's layout space, so the tab does not shift size between
                // selected and unselected.
                lineView.setVisibility(View.INVISIBLE);
            }

            // Empty handlers mean no gradual change while swiping between tabs.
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
        // A null indicator means selection shows only through each tab's text state and line.
        return null;
    }
}
