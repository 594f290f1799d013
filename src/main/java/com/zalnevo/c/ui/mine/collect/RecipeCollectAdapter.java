/*
 * Supplies rows for a list of collected recipes, each filled from a CookBookBean. setData replaces
 * the backing list and appendData adds a page to it, and both tell the list to redraw. getView
 * reuses a row's ViewHolder through the view tag, loads the cover and the round author picture
 * with Glide, and writes the title, the first column entry, the first label name and three
 * counters. getBean reads straight from the list, so callers must keep positions below getCount.
 */
package com.zalnevo.c.ui.mine.collect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.AspectRatioUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecipeCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData is first called; getCount treats null as an empty list.
     */
    private List<CookBookBean> beans;

    public RecipeCollectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CookBookBean> data) {
        // Keeps the given list object itself, so later appendData calls add into that same list.
        beans = data;
        notifyDataSetChanged();
    }

    public void appendData(List<CookBookBean> list) {
        // When no list has been set yet, the appended items are dropped and no change is
        // signalled.
        if (beans != null) {
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    public CookBookBean getBean(int position) {
        // No bounds or null check: an index at or past getCount, or any call before setData,
        // throws.
        return beans.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different recipe once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row layout is inflated, a holder is bound and the holder is stored in
        // the tag. Recycled views skip the lookups by reading the holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recipe, null);
            holder = new RecipeCollectAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecipeCollectAdapter.ViewHolder) convertView.getTag();
        }

        CookBookBean bean = getBean(position);


        //图片比例1.8
        AspectRatioUtils.setRatio(holder.rivContentCover, 1.8f, DensityUtils2.dp2px(32.0f));
        // The second cover view gets the same 1.8 ratio and dp-converted 32 argument as the cover
        // above.
        AspectRatioUtils.setRatio(holder.ivCover, 1.8f, DensityUtils2.dp2px(32.0f));
        //加载图片
        Glide.with(DqgApplication.getAppContext())
                .load(bean.getImageCover())
                .transform(new RoundedCornerTransformation(DqgApplication.getAppContext())).into(holder.rivContentCover);
        //圆形加载
        Glide.with(DqgApplication.getAppContext())
                .load(bean.getPhoto())
                .transform(new CircleCropTransformation(DqgApplication.getAppContext())).into(holder.rivAuthor);
        //作者名称
        holder.tvAuthorName.setText(bean.getNickName());
        //内容具体内容
        if (bean.getColumnList() != null && !bean.getColumnList().isEmpty()) {
            // Only the first column entry is shown. A null or empty list clears the text, so a
            // recycled row does not keep the previous recipe's text.
            holder.tvContent.setText(bean.getColumnList().get(0));
        } else {
            holder.tvContent.setText("");
        }
        //内容标题
        holder.tvContentTitle.setText(bean.getTitle());
        //作者描述
        if (bean.getFoodieLabelList() != null && bean.getFoodieLabelList().size() > 0 && bean.getFoodieLabelList().get(0) != null) {
            // Each part of the check guards one step of the chain: a null list, an empty list, or
            // a null first label all lead to empty text.
            holder.tvAuthorDesc.setText(bean.getFoodieLabelList().get(0).getLabelName());
        } else {
            holder.tvAuthorDesc.setText("");
        }
        //作品数量
        holder.tvContentWorks.setText(bean.getWorks() + "");
        //收藏数量
        holder.tvContentCollect.setText(bean.getCollectNumber() + "");
        //浏览数量
        holder.tvContentBrowse.setText(bean.getReadNumber() + "");

        // The selected state of the collect counter follows isCollect: 0 is unselected and any
        // other value is selected.
        if (bean.getIsCollect() == 0)
            holder.tvContentCollect.setSelected(false);
        else
            holder.tvContentCollect.setSelected(true);

        return convertView;
    }

    /**
     * Holds the ten row views. ButterKnife.bind fills them in the constructor, so getView reaches
     * them without repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.riv_content_cover)
        RoundedImageView rivContentCover;
        @BindView(R.id.riv_author)
        RoundedImageView rivAuthor;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_author_desc)
        TextView tvAuthorDesc;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_content_title)
        TextView tvContentTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_content_works)
        TextView tvContentWorks;
        @BindView(R.id.tv_content_collect)
        TextView tvContentCollect;
        @BindView(R.id.tv_content_browse)
        TextView tvContentBrowse;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
