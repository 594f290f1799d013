/*
 * Feeds a RecyclerView with at most six rows built from HomeCookBookBean items: positions 0 to 4
 * are recipe cards, and a sixth row, if present, is a plain white "more" row. onCreateViewHolder
 * and onBindViewHolder only forward to createItemHolder and bindViewHolder. Those pick the layout
 * by view type and, for recipe rows, load a rotating background and fill text and cover from the
 * item at that position. The item list comes from BaseRecyclerAdapter as items and is read by
 * position, so recipe positions must hold HomeCookBookBean objects.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.HomeCookBookBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 菜谱
 */

public class KitchenRecipeListAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private static final int TYPE_RECIPE = 1;
    private static final int TYPE_MORE = 2;
    /**
     * Background drawables cycled by position; bindViewHolder indexes them with position modulo
     * their count.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.bg_home_kitchen_recipe_1
            , R.drawable.bg_home_kitchen_recipe_2
            , R.drawable.bg_home_kitchen_recipe_3
            , R.drawable.bg_home_kitchen_recipe_4};

    public KitchenRecipeListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Inflates the layout for the given view type and wraps it in the matching holder. Any type
     * other than TYPE_RECIPE or TYPE_MORE falls through the switch and returns null. The elapsed
     * time since start is only logged.
     */
    public BaseViewHolder3 createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder3 holder = null;
        long start = System.currentTimeMillis();
        switch (viewType) {
            case TYPE_RECIPE:
                View recipe = inflater.inflate(R.layout.item_home_kitchen_recipe, parent, false);
                Logger.d("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - start));
                holder = new InnerItemHolder(recipe, context);
                break;
            case TYPE_MORE:
                View more = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                // The more row's background is set to white here in code rather than taken from
                // the layout.
                more.setBackgroundColor(Color.WHITE);
                Logger.d("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - start));
                holder = new MoreItemHolder(more);
                break;
        }
        return holder;
    }

    static class MoreItemHolder extends BaseViewHolder3 {
        public MoreItemHolder(View moreView) {
            super(moreView);
        }
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        long start = System.currentTimeMillis();
        if (holder instanceof InnerItemHolder) {
            InnerItemHolder itemHolder = (InnerItemHolder) holder;
            // The background cycles through the four drawables: position 0 uses the first, 3 the
            // fourth, and 4 the first again.
            Glide.with(itemHolder.itemView.getContext())
                    .load(backgroundResIds[position % backgroundResIds.length])
                    .into(itemHolder.ivBackground);
            // The item is cast without a check, so a non-HomeCookBookBean item at a recipe
            // position throws ClassCastException.
            itemHolder.fillData((HomeCookBookBean) items.get(position));
        }
        Logger.d("KitchenRecipeListAdapter onBindViewHolder cost time =" + (System.currentTimeMillis() - start));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six: with 10 items only positions 0 to 5 show, and with 3 items
        // all 3 show and no more row appears.
        return super.getItemCount() <= 6 ? super.getItemCount() : 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Position, not item content, decides the type: positions 0 to 4 are recipes, and position
        // 5, the last one the cap allows, is the more row even though an item exists there.
        if (position < 5) return TYPE_RECIPE;
        return TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }

    /**
     * Holds one recipe card. Its view fields are filled by ButterKnife.bind in the constructor, so
     * they are null before that call.
     */
    static class InnerItemHolder extends BaseViewHolder3 {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_cook_time)
        TextView tvCookTime;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.iv_background)
        ImageView ivBackground;

        private Context context;
        public InnerItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context=context;

        }

        /**
         * Loads the cover with ic_default as both placeholder and error image, caching the source
         * image on disk. It then sets four texts: the first column name stacked vertically as
         * title, the bean title as content, the introduce text in tvCookTime, and the formatted
         * cooking time in tvLabel.
         */
        public void fillData(final HomeCookBookBean bean) {
            Glide.with(itemView.getContext())
                    .load(bean.getImageCover())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .into(ivCover);
            tvTitle.setText(toVerticalText(getFirstColumn(bean)));
            tvContent.setText(bean.getTitle());
            tvCookTime.setText(bean.getIntroduce());
            tvLabel.setText(formatCookingTime(bean.getCookingTime()));
        }

        /**
         * Returns the first entry of the column list, or an empty string when the list is null or
         * empty.
         */
        private String getFirstColumn(HomeCookBookBean bean) {
            return bean.getColumnList() == null
                    || bean.getColumnList().isEmpty() ? "" : bean.getColumnList().get(0);
        }

        private String getFirstLabelName(List<CookBookBean.FoodieLabelListBean> foodieLabelList) {
            return foodieLabelList == null || foodieLabelList.isEmpty() ? "" :
                    foodieLabelList.get(0).getLabelName();
        }

        /**
         * A null cooking time gives an empty label; otherwise its name follows the fixed prefix
         * 制作时间 (cooking time).
         */
        private String formatCookingTime(HomeCookBookBean.CookingTime cookingTime) {
            return cookingTime == null ? "" : "制作时间" + cookingTime.getName();
        }

        /**
         * Puts a line break between each pair of characters so the text reads top to bottom: ABC
         * becomes A, newline, B, newline, C. Null or empty input is returned unchanged.
         */
        private String toVerticalText(String srcStr) {
            if (!TextUtils.isEmpty(srcStr)) {
                char[] charArray = srcStr.toCharArray();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < charArray.length; i++) {
                    if (i != 0) builder.append("\n");
                    builder.append(charArray[i]);
                }
                srcStr = builder.toString();
            }
            return srcStr;
        }

        private String formatMaterials(CookBookDetailBean.MaterialBean materialBean) {
            if (materialBean == null
                    || isListEmpty(materialBean.getMaster())
                    && isListEmpty(materialBean.getAuxiliary())) {
                return "";
            }
            StringBuilder builder = new StringBuilder("配料：");
            if (!isListEmpty(materialBean.getMaster())) {
                for (int i = 0; i < materialBean.getMaster().size(); i++) {
                    if (i != 0) builder.append("，");
                    builder.append(materialBean.getMaster().get(i).getName());
                }
            }
            if (!isListEmpty(materialBean.getAuxiliary())) {
                for (int i = 0; i < materialBean.getAuxiliary().size(); i++) {
                    if (!isListEmpty(materialBean.getMaster()) && i != 0) builder.append("，");
                    builder.append(materialBean.getAuxiliary().get(i).getName());
                }
            }
            return builder.toString();
        }

        private boolean isListEmpty(List list) {
            return list == null || list.isEmpty();
        }
    }
}
