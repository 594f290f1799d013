/*
 * Binds each CardInfoBean to a card-package row. The icon loads through Glide, with a default
 * drawable while loading and on error. The card name goes on top, and an overdue badge shows when
 * isOverdu equals 1. The bottom line depends on the card type: period cards show their validity
 * range, and times cards show their remaining uses or an unlimited label.
 */
package com.zalnevo.c.ui.mine.card.adapter;

import android.text.SpannableStringBuilder;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.c.model.data.entity.CardInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class CardPackageAdapter extends BaseQuickAdapter<CardInfoBean, BaseViewHolder> {

    /**
     * These card-type codes are compared against getCardType, and CardPackageInvalidAdapter reuses
     * them.
     */
    public static final int TYPE_PERIOD = 1708;
    public static final int TYPE_TIMES = 1709;

    public CardPackageAdapter() {
        super(R.layout.item_my_card_package, null);
    }


    @Override
    protected void convert(BaseViewHolder help, CardInfoBean item) {
        bindCardInfo(help, item);
    }


    protected void bindCardInfo(BaseViewHolder holder, CardInfoBean item) {
        CircleImageView cover = (CircleImageView) holder.getView(R.id.iv_card_cover);
        Glide.with(DqgApplication.getAppContext())
                .load(item.getCardIcon())
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(cover);
        holder.setText(R.id.tv_top, item.getCardName());
        // Both dates must be numeric strings of epoch milliseconds, or parseLong throws
        // NumberFormatException, even for card types that never display them.
        long start = Long.parseLong(item.getValidStartDate());
        long end = Long.parseLong(item.getValidEndDate());
        holder.setVisible(R.id.iv_over_time, item.getIsOverdu() == 1);
        // Any type other than these two leaves tv_bottom untouched.
        if (item.getCardType() == TYPE_PERIOD) {
            holder.setText(R.id.tv_bottom,
                    "有效期：" + formatDate(start) + " - " + formatDate(end));
        } else if (item.getCardType() == TYPE_TIMES) {
            // frequencyType 1 marks a counted card: surplusFrequency 5 gives "剩余次数：5" with the
            // count at size 20, and any other frequencyType shows "无限" at size 16.
            String times = item.getFrequencyType() == 1
                    ? String.valueOf(item.getSurplusFrequency()) : "无限";
            int size = item.getFrequencyType() == 1 ? 20 : 16;
            SpannableStringBuilder builder = new SpanUtils()
                    .append("剩余次数：")
                    .append(times)
                    .setFontSize(size, true)
                    .create();
            Log.e("test", builder.toString());
            holder.setText(R.id.tv_bottom, builder);
        }
    }

    /**
     * The long is read as epoch milliseconds in the default time zone, so 0 formats as 1970/01/01
     * under UTC. A new formatter is built on every call.
     */
    public static String formatDate(long date){
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

}
