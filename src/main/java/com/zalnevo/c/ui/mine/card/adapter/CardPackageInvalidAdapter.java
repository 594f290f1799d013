/*
 * Binds each CardInfoBean to a row of item_my_card_package_invalid that shows only the card icon
 * and name. It reuses the type codes from CardPackageAdapter but parses no dates or counts, so
 * rows bind even when those fields hold non-numeric text.
 */
package com.zalnevo.c.ui.mine.card.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.CardInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardPackageInvalidAdapter extends BaseQuickAdapter<CardInfoBean, BaseViewHolder> {

    public CardPackageInvalidAdapter() {
        super(R.layout.item_my_card_package_invalid, null);
    }


    @Override
    protected void convert(BaseViewHolder help, CardInfoBean item) {
        // BaseQuickAdapter calls convert for each bound position, and it delegates here so a
        // subclass can override bindCardInfo alone.
        bindCardInfo(help, item);
    }


    protected void bindCardInfo(BaseViewHolder holder, CardInfoBean item) {
        CircleImageView cover = (CircleImageView) holder.getView(R.id.iv_card_cover);
        // Because Glide is given the application context, these loads follow the application's
        // lifecycle rather than the hosting screen's.
        Glide.with(DqgApplication.getAppContext())
                .load(item.getCardIcon())
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(cover);
        holder.setText(R.id.tv_top,item.getCardName());
        if (item.getCardType() == CardPackageAdapter.TYPE_PERIOD) {
        } else if (item.getCardType() == CardPackageAdapter.TYPE_TIMES) {
        }
    }

}
