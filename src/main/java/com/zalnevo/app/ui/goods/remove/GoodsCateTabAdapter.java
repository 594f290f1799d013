/*
 * Supplies MagicIndicator's CommonNavigator with one title view per category. Each view inflates
 * item_goods_category, loads the category icon with Glide and shows the name. Taps are forwarded
 * with the index and category to the registered OnCateTabClickListener. The navigator's selection
 * callbacks switch the text colour and the underline visibility. setCategories replaces the list
 * and notifies the navigator to rebuild its tabs.
 */
package com.zalnevo.app.ui.goods.remove;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GoodsCateTabAdapter extends CommonNavigatorAdapter {

    /**
     * This is the constructor's context, used for colour lookups in the selection callbacks, not
     * the context passed to getTitleView.
     */
    private Context context;
    private List<GoodsCategoryBean> categories;
    private MagicIndicator magicIndicator;
    private OnCateTabClickListener listener;

    public GoodsCateTabAdapter(Context context, MagicIndicator magicIndicator) {
        this.context = context;
        this.magicIndicator = magicIndicator;
    }

    public void setCategories(List<GoodsCategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnCateTabClickListener(OnCateTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With no list there are zero tabs, so the navigator shows nothing until setCategories is
        // called.
        return categories == null ? 0 : categories.size();
    }

    public GoodsCategoryBean getCategory(int index) {
        // Does no bounds check, so an index outside the current list throws.
        return categories.get(index);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView cpt = new CommonPagerTitleView(context);
        cpt.setContentView(R.layout.item_goods_category);

        final GoodsCategoryBean cate = getCategory(index);
        ImageView ivCate = (ImageView) cpt.findViewById(R.id.iv_cate);
        Glide.with(context)
                .load(cate.getCateIcon())
                .into(ivCate);
        final TextView tvCateName = (TextView) cpt.findViewById(R.id.tv_cate);
        tvCateName.setText(cate.getCateName());

        final ImageView ivLine = (ImageView) cpt.findViewById(R.id.iv_line);
        // 菜单点击
        cpt.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped when no listener is set. The category is read again at
                // click time, so it comes from the list current at that moment.
                if (listener != null) {
                    listener.onCateTabClick(index, getCategory(index));
                }
            }
        });

        // implements full custom color change
        cpt.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                tvCateName.setTextColor(ContextCompat.getColor(GoodsCateTabAdapter.this.context, R.color.primary_red));
                ivLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvCateName.setTextColor(ContextCompat.getColor(GoodsCateTabAdapter.this.context, R.color.gray_light));
                ivLine.setVisibility(View.INVISIBLE);
            }

            // Leave and enter progress is ignored, so the colours switch at once with no gradual
            // transition.
            @Override
            public void onLeave(int index, int totalCount, float leavingPercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enteringPercent, boolean leftToRight) {
            }
        });

        return cpt;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Receives the tapped tab's index and its category.
     */
    public interface OnCateTabClickListener {

        void onCateTabClick(int index, GoodsCategoryBean cate);
    }

}
