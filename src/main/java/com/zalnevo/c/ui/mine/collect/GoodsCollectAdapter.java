/*
 * Feeds a list of favourited goods to a list widget and draws each row with an image, a title, a
 * formatted price with unit and, when it differs, a struck-through original price. setBeans stores
 * the given list reference itself, and appendBeans adds to that same list in place. Rows are
 * recycled through a ViewHolder kept in each row view's tag.
 */
package com.zalnevo.c.ui.mine.collect;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;

import java.util.List;

public class GoodsCollectAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsCollectBean> beans;

    public GoodsCollectAdapter(Context context) {
        this.context = context;
    }

    public void setBeans(List<GoodsCollectBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setBeans has supplied a list, so the first page has to arrive through
     * setBeans.
     */
    public void appendBeans(List<GoodsCollectBean> beans) {
        if (this.beans != null) {
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Indexes the list directly, so it throws when no list is set or the position is out of range;
     * getCount returns 0 in the null case so the framework has no rows to ask for.
     */
    public GoodsCollectBean getBean(int pos) {
        return beans.get(pos);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_standard)
        TextView tvStard;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder bound once; a recycled row reuses the holder stored
        // in its tag, so both branches leave holder set.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsCollectBean bean = getBean(position);
        Glide.with(context).load(bean.getGoodsImage()).crossFade().into(holder.ivGoods);

        // Prefers the short title and falls back to the full goods name when the short title is
        // null or empty.
        if (!TextUtils.isEmpty(bean.getShortTitle())) {
            holder.tvName.setText(bean.getShortTitle());
        } else {
            holder.tvName.setText(bean.getGoodsName());
        }
        // Empty text is set explicitly so a recycled row does not keep the previous item's unit; a
        // unit of "kg" shows as "/kg".
        if (TextUtils.isEmpty(bean.getGoodsUnit())) {
            holder.tvUnit.setText("");
        } else {
            holder.tvUnit.setText("/" + bean.getGoodsUnit());
        }

        // The formatted price inserted into money_head2 is the main text, and money_head is passed
        // as sub-text with the app_text_lsmall dimension as its size.
        SpannableStringBuilder sb = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(bean.getPriceStr())))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int)context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        holder.tvPrice.setText(sb);

        TextView tvStard = holder.tvStard;
        // The original price shows only when it is positive and differs from priceStr parsed as a
        // float. For example, primePrice 12.0 with priceStr "9.9" shows money_head plus the
        // formatted 12.0, struck through, while a primePrice of 0 hides it. INVISIBLE keeps the
        // row's layout space.
        if (bean.getPrimePrice() > 0 && NumberUtils.toFloat(bean.getPriceStr()) != bean.getPrimePrice()) {
            tvStard.setVisibility(View.VISIBLE);
            tvStard.setText(context.getString(R.string.money_head) +PriceFormatter.format(bean.getPrimePrice()));
            tvStard.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvStard.getPaint().setAntiAlias(true);
        } else {
            tvStard.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
