/*
 * Supplies rows for a list of collected stores, each filled from a StoreCollectBean. setData
 * replaces the backing list and appendData adds to it, and both redraw the list. getView reuses
 * holders through the view tag and shows up to three service icons, one for each code found in the
 * bean's service list. It then loads the store image with Glide and writes the name, score and
 * type.
 */
package com.zalnevo.c.ui.mine.collect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.c.model.data.entity.StoreCollectBean;

import java.util.List;

public class StoreCollectAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData; getCount reports 0 until then.
     */
    private List<StoreCollectBean> beans;

    public StoreCollectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StoreCollectBean> data) {
        beans = data;
        notifyDataSetChanged();
    }

    public void appendData(List<StoreCollectBean> list) {
        // Items appended before any setData are dropped without notice.
        if (beans != null) {
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    public StoreCollectBean getBean(int position) {
        // Throws for positions at or past getCount, and for any call before setData.
        return beans.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store_collect, null);
            holder = new StoreCollectAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreCollectAdapter.ViewHolder) convertView.getTag();
        }

        StoreCollectBean bean = getBean(position);
        List<String> services = bean.getServices();
        // Each of the three codes controls its own icon, and every branch sets a visibility, so
        // recycled rows never keep icons from an earlier store. For example, a list holding only
        // "qu" shows just ivTag2, and a null or empty list hides all three.
        if (services != null && services.size() > 0) {
            // contains uses exact String equality, so a code that differs only in case does not
            // match.
            if (services.contains("song")) {
                holder.ivTag1.setVisibility(View.VISIBLE);
                holder.ivTag1.setImageResource(R.drawable.ic_dine_way_delivery);
            } else {
                holder.ivTag1.setVisibility(View.GONE);
            }
            if (services.contains("qu")) {
                holder.ivTag2.setVisibility(View.VISIBLE);
                holder.ivTag2.setImageResource(R.drawable.ic_dine_way_take);
            } else {
                holder.ivTag2.setVisibility(View.GONE);
            }
            if (services.contains("tang")) {
                holder.ivTag3.setVisibility(View.VISIBLE);
                holder.ivTag3.setImageResource(R.drawable.ic_dine_way_inner);
            } else {
                holder.ivTag3.setVisibility(View.GONE);
            }
        } else {
            holder.ivTag1.setVisibility(View.GONE);
            holder.ivTag2.setVisibility(View.GONE);
            holder.ivTag3.setVisibility(View.GONE);

        }

        // crossFade fades the loaded image in over whatever the recycled view showed before.
        Glide.with(context).load(bean.getStoreImage()).crossFade().into(holder.ivHead);
        holder.tvName.setText(bean.getStoreName());
        //星级
        holder.tvRating.setText(bean.getScore());
        // A null or empty score shows zero stars and the text "0.0". Otherwise NumberUtils.toFloat
        // converts the score for the bar and the text shows it unchanged; for example, "4.5" gives
        // 4.5 stars and the text "4.5".
        if (!TextUtils.isEmpty(bean.getScore())) {
            holder.rbRating.setRating(NumberUtils.toFloat(bean.getScore()));
            holder.tvRating.setText(bean.getScore());
        } else {
            holder.rbRating.setRating(0);
            holder.tvRating.setText("0.0");
        }
        holder.tvType.setText(bean.getStoreTypeName());

        return convertView;
    }

    /**
     * Holds the eight row views, filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.tv_rating)
        TextView tvRating;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_tag_1)
        ImageView ivTag1;
        @BindView(R.id.iv_tag_2)
        ImageView ivTag2;
        @BindView(R.id.iv_tag_3)
        ImageView ivTag3;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
