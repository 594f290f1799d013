/*
 * Lists the usage log entries for one card, with each row showing the card's name, the time of use
 * and the number of uses deducted. setCardInfo must run before any row binds, because bindLog
 * reads the card without a null check.
 */
package com.zalnevo.c.ui.mine.card.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.CardLogBean;

import java.text.SimpleDateFormat;

public class CardUseDetailAdapter extends BaseQuickAdapter<CardLogBean, BaseViewHolder> {

    /**
     * Every row shares this one card, and replacing it only affects rows bound afterwards.
     */
    private CardInfoBean cardInfo;

    public CardUseDetailAdapter() {
        super(R.layout.item_my_card_use_detail, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, CardLogBean item) {
        bindLog(helper, item);
    }


    public void setCardInfo(CardInfoBean info) {
        cardInfo = info;
    }

    protected void bindLog(BaseViewHolder holder, CardLogBean log) {
        holder.setText(R.id.tv_top, cardInfo.getCardName());
        holder.setText(R.id.tv_second, formatDate(Long.parseLong(log.getUseDate())));
        // For example, deductingTimes 2 shows as "-2".
        holder.setText(R.id.tv_right, "-"+log.getDeductingTimes());
    }


    private String formatDate(long date) {
        // Reads the long as epoch milliseconds in the same way as CardPackageAdapter.formatDate,
        // but keeps the time down to the second.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
    }


}
