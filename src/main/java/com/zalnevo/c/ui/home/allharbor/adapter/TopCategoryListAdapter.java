/*
 * Shows recommended categories as cells of a fixed width, a quarter of the screen each. Every
 * position uses the same holder type. bindViewHolder passes the parent AllHarborAdapter, the
 * position and the HomeRecommendBean to the holder. The holder runs the base bindData first and
 * then loads the category image and sets its title.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.holder.BaseHolder;

/**
 * @desc 分类adpter
 */
public class TopCategoryListAdapter extends BaseRecyclerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private AllHarborAdapter harborAdapter;

    public TopCategoryListAdapter(AllHarborAdapter harborAdapter, Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.harborAdapter = harborAdapter;

    }

    /**
     * viewType is ignored, since the list has only one kind of cell.
     */
    public BaseViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_categroy, parent, false);
        return new TopCategoryListAdapter.TopCategoryHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        super.bindViewHolder(holder, position);
        if (holder instanceof TopCategoryListAdapter.TopCategoryHolder) {
            TopCategoryListAdapter.TopCategoryHolder categoryHolder = (TopCategoryListAdapter.TopCategoryHolder) holder;
            // The cast assumes every entry in items is a HomeRecommendBean.
            HomeRecommendBean bean = (HomeRecommendBean) items.get(position);
            categoryHolder.bindData(harborAdapter, position, bean);
        }
    }

    /**
     * Only delegates to the superclass; no extra cleanup happens on detach.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    static class TopCategoryHolder extends BaseHolder<HomeRecommendBean> {

        @BindView(R.id.iv_category)
        ImageView ivCategory;
        @BindView(R.id.tv_name)
        TextView tvName;

        public TopCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The width is set once when the holder is created; inflating with a parent and
            // attachToRoot false gives the item view layout params, so the width can be written
            // directly.
            adjustWidth();
        }

        @Override
        public void bindData(AllHarborAdapter harborAdapter, int position, HomeRecommendBean bean) {
            super.bindData(harborAdapter, position, bean);
            // ic_default shows both while the image loads and when the load fails.
            Glide.with(context)
                    .load(bean.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(ivCategory);
            tvName.setText(bean.getRecommendTitle());
        }

        // Four categories fit across the screen
        private void adjustWidth() {
            // Integer division drops the remainder. Example: a width of 1080 px gives 270 px
            // cells, and 1081 px also gives 270 px, leaving 1 px unused.
            int width = ScreenUtils.getScreenWidth() / 4;
            itemView.getLayoutParams().width = width;
            itemView.requestLayout();
        }
    }

}
