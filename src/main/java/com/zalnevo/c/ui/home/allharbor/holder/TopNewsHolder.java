/*
 * Shows a scrolling news strip: a MarqueeView fed by a TopNewsFactory that turns each
 * HomeRecommendBean into a title-and-description view, over a background image loaded with Glide.
 * bindData reads optional text colors from the section's JSON string into the factory, then gives
 * it the recommend list and starts flipping. It also re-registers the click listener with the
 * current position and logs how long the bind took.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ColorUtils;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.gongwen.marqueen.MarqueeView;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNewsHolder extends BaseHolder<ItemData> {
    @BindView(R.id.mv_top_news)
    MarqueeView mvTopNews;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;


    private TopNewsFactory factory;

    public TopNewsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One factory per holder, kept across binds, so the colors and click listener set in
        // bindData persist until the next bind overwrites them.
        factory = new TopNewsFactory(context);
        mvTopNews.setMarqueeFactory(factory);

    }

    @Override
    public void bindData(final AllHarborAdapter adapter, final int position, final ItemData item) {
        super.bindData(adapter, position, item);
        long start = System.currentTimeMillis();
        if (item.getData() != null && item.getData() instanceof HomeSectionBean) {
            HomeSectionBean homeSectionBean = (HomeSectionBean) item.getData();
            // With an empty or missing extend JSON, the factory keeps the colors from an earlier
            // bind on this holder.
            if (!TextUtils.isEmpty(homeSectionBean.getExtendJson())) {
                try {

                    JSONObject extendJson = new JSONObject(homeSectionBean.getExtendJson());
                    int titleColor = ColorUtils.parseColor(extendJson.optString("titleColor"));
                    int subTitleColor = ColorUtils.parseColor(extendJson.optString("subTitleColor"));
                    // Colors are stored before setData so that item views built from the new data
                    // can read them.
                    factory.setTitleColor(titleColor);
                    factory.setDescColor(subTitleColor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            List<HomeRecommendBean> recommendList = homeSectionBean.getRecommendList();
            // A null or empty list leaves the marquee's earlier items and flipping state as they
            // were.
            if (recommendList != null && recommendList.size() > 0) {
                factory.setData(recommendList);
                mvTopNews.startFlipping();
            }
            Glide.with(itemView.getContext()).load(homeSectionBean.getSectionBgimg())
                    .into(ivTopBg);

        }
        // Registered on every bind so that the position captured by the listener matches the
        // holder's current one.
        setItemClickListener(adapter, position);
        long end = System.currentTimeMillis();
        Logger.d((Object) ("TopNewsHolder onBind cost time =" + (end - start)));
    }

    private void setItemClickListener(final AllHarborAdapter adapter, final int position) {
        factory.setOnItemClickListener(new com.gongwen.marqueen.MarqueeFactory.OnItemClickListener<View, HomeRecommendBean>() {
            @Override
            public void onItemClickListener(com.gongwen.marqueen.MarqueeFactory.ViewHolder<View, HomeRecommendBean> markerView) {
                if (adapter.getItemListener() != null) {
                    // Reports the holder's view as parent and the marquee's current view as the
                    // clicked child, with markerView.position as the child index; -1 marks that
                    // there is no inner position.
                    adapter.getItemListener().onItemChildClick(
                            TopNewsHolder.this.itemView,
                            TopNewsHolder.this.mvTopNews.getCurrentView(),
                            position,
                            markerView.position,
                            adapter.getItemViewType(position), -1);
                }
            }
        });

    }

    /**
     * Builds marquee item views by inflating item_home_top_news and filling title and description;
     * a titleColor or descColor of 0 keeps the layout's own color.
     */
    public static class TopNewsFactory extends com.gongwen.marqueen.MarqueeFactory<View, HomeRecommendBean> {
        private LayoutInflater inflater;
        private int titleColor;
        private int descColor;


        public TopNewsFactory(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public void setDescColor(int descColor) {
            this.descColor = descColor;
        }

        @Override
        public View generateMarqueeItemView(HomeRecommendBean data) {
            View view = inflater.inflate(R.layout.item_home_top_news, null);
            ViewHolder holder = new ViewHolder(view);

            holder.tvTitle.setText(data.getRecommendTitle());
            if (titleColor != 0) {
                holder.tvTitle.setTextColor(titleColor);
            }
            if (descColor != 0) {
                holder.tvDesc.setTextColor(descColor);
            }
            holder.tvDesc.setText(data.getDescrible());
            return view;
        }

        /**
         * Holds the two text views of one inflated item; ButterKnife.bind fills them in the
         * constructor.
         */
        public static class ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_desc)
            TextView tvDesc;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
