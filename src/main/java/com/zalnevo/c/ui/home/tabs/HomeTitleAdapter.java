/*
 * Builds the tab title views for a MagicIndicator navigator bound to a ViewPager, one view for
 * each title given to setTitles. Each view has a label, an icon picked by comparing the title with
 * string resources, and an underline. getIndicator returns null, so each title's underline marks
 * the selection instead. Tapping a title jumps the pager to that page, and the selection callbacks
 * toggle the label's selected state and the underline.
 */
package com.zalnevo.c.ui.home.tabs;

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

public class HomeTitleAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> titles;
    private ViewPager viewPager;
    private MagicIndicator indicator;

    public HomeTitleAdapter(Context context, MagicIndicator indicator, ViewPager viewPager) {
        this.context = context;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    /**
     * Stores the list itself and asks the navigator to rebuild its title views.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    /**
     * Needs a non-null list from setTitles, and position must index into that list.
     */
    public String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.item_home_indicator);

        String title = getTitle(position);
        final TextView titleText = (TextView) titleView.findViewById(R.id.tv_cate);
        titleText.setText(title);
        ImageView iconView = (ImageView) titleView.findViewById(R.id.iv_icon);

        // Titles are matched by their displayed text, so the icon follows the string resource and
        // not the tab position.
        if (title.equals(context.getString(R.string.home_title_market))) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_tag_one_hour_11);
        } else if (title.equals(context.getString(R.string.home_title_selected))) {
            // For this title the drawable is loaded, but the icon stays gone.
            iconView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_tag_home_title_kexuan);
        } else {
            iconView.setVisibility(View.GONE);
        }

        final ImageView lineView = (ImageView) titleView.findViewById(R.id.iv_line);
        // The click is on the content area. Passing false skips the smooth scroll, so the pager
        // switches straight to the page.
        titleView.findViewById(R.id.rl_content).setOnClickListener(v -> viewPager.setCurrentItem(position, false));

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                titleText.setSelected(true);
                lineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleText.setSelected(false);
                // INVISIBLE keeps the line's layout space, so a title keeps its size when the
                // selection moves away.
                lineView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean isLeftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean isLeftToRight) {

            }
        });
        return titleView;
    }

}
