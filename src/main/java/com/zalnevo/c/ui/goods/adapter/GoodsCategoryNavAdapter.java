/*
 * Builds one tab per goods category for a MagicIndicator common navigator. Each tab loads the
 * category icon with Glide, shows the category name and, when tapped, moves the bound ViewPager to
 * its own position. The navigator reports selection changes through each tab's change listener,
 * which recolours the name, shows or hides the underline image and sends a tracking event with the
 * category id. setCategories replaces the list and asks the navigator to rebuild its tabs. A null
 * list yields no tabs.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.statistics.tracking.BiTracker;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GoodsCategoryNavAdapter extends CommonNavigatorAdapter {
    private Context context;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<GoodsCategoryBean> categories;

    public GoodsCategoryNavAdapter(Context context , MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public void setCategories(List<GoodsCategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    public GoodsCategoryBean getCategory(int position) {
        // There is no bounds or null check, so a position outside 0 to getCount() - 1, or a null
        // list, throws.
        return categories.get(position);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_goods_category);
        final GoodsCategoryBean category = getCategory(position);
        ImageView iconView = (ImageView) titleView.findViewById(R.id.iv_cate);
        // Both the placeholder and the error image are ic_default, so a slow, missing or failing
        // icon URL still leaves a visible icon.
        Glide.with(context)
                .load(category.getCateIcon())
                .asBitmap()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(iconView);

        final TextView nameView = (TextView) titleView.findViewById(R.id.tv_cate);
        nameView.setText(category.getCateName());
        final ImageView lineView = (ImageView) titleView.findViewById(R.id.iv_line);

        // The tap target is the rl_content container inside the tab, and the captured final
        // position decides which page opens.
        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // The colour is resolved with the adapter's stored context, not the context
                // parameter passed to getTitleView.
                nameView.setTextColor(ContextCompat.getColor(GoodsCategoryNavAdapter.this.context, R.color.primary_red));
                lineView.setVisibility(View.VISIBLE);
                // The event is sent each time this tab becomes selected, stamped with the current
                // wall-clock time in milliseconds.
                BiTracker.trackEvent("",category.getCateId(), System.currentTimeMillis());
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                nameView.setTextColor(ContextCompat.getColor(GoodsCategoryNavAdapter.this.context, R.color.gray_light));
                // INVISIBLE rather than GONE keeps the line's space, so the tab's size does not
                // change between states.
                lineView.setVisibility(View.INVISIBLE);
            }

            // onLeave and onEnter are empty, so during a swipe the tab switches look only on full
            // selection or deselection, with no gradual change.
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
        // A null indicator means the navigator draws no sliding indicator. Selection shows only
        // through each tab's own line image and text colour.
        return null;
    }
}
