/*
 * Supplies MagicIndicator's CommonNavigator with one tab title view per string in a category list.
 * Each tab inflates indicator_store_index, shows its title and turns red with a visible underline
 * when selected, then grey with a hidden underline when deselected. Tapping a tab moves the
 * selection inside the indicator, and each selection is passed to an optional listener with its
 * index and title.
 */
package com.zalnevo.client.ui.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class StoreIndexTitleAdapter extends CommonNavigatorAdapter {

    private Context context;
    /**
     * Tab taps are sent straight to this indicator, so selection can change without any pager
     * attached.
     */
    private MagicIndicator indicator;
    private OnIndexSelectListener listener;
    /**
     * Stored as given and read on every getCount and selection, so later changes to the list show
     * up on the next navigator refresh.
     */
    private List<String> titles;

    public StoreIndexTitleAdapter(Context context, MagicIndicator indicator, List<String> list) {
        this.context = context;
        this.indicator = indicator;
        this.titles = list;
    }

    public void setOnIndexSelectListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    public interface OnIndexSelectListener {
        void onIndexSelected(int index, String title);
    }

    /**
     * Builds a new view for each index; the index and views captured here tie each callback to its
     * own tab.
     */
    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {

        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.indicator_store_index);

        final TextView tvCate = (TextView) titleView.findViewById(R.id.tv_cate);
        tvCate.setText(titles.get(index));

        final ImageView line = (ImageView) titleView.findViewById(R.id.iv_line);

        titleView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects this tab through the indicator, which then drives the onSelected and
                // onDeselected callbacks below.
                indicator.onPageSelected(index);
            }
        });

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Uses the adapter's stored context, not the method parameter of the same name, to
                // resolve the color.
                tvCate.setTextColor(ContextCompat.getColor(StoreIndexTitleAdapter.this.context, R.color.primary_red));
                line.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // Fires only on selection, not on deselection, and looks up the title at call
                    // time from the shared list.
                    listener.onIndexSelected(index, titles.get(index));
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvCate.setTextColor(ContextCompat.getColor(StoreIndexTitleAdapter.this.context, R.color.gray_light));
                // INVISIBLE rather than GONE keeps the underline's space, so the tab does not
                // change height between states.
                line.setVisibility(View.INVISIBLE);
            }

            // Swipe progress is ignored, so colors switch at once on selection instead of
            // blending.
            @Override
            public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {

            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No shared indicator is drawn; each tab marks itself with its own iv_line view.
        return null;
    }


}
