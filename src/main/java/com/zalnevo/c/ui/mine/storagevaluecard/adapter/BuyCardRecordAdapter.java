/*
 * Shows a purchase history of value cards with three view types: type 1 uses item_buy_card_record,
 * and types 2 and 3 share item_buy_card_record_binded. Type 1 rows show the denomination, the card
 * code, two tappable texts and a background image picked by denomination. Type 2 and 3 rows show
 * the denomination, the card code and a status image picked by the item's status. The item type
 * read by the multi-item base class picks the layout, and convertRecord switches on the same value
 * to fill it.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;

import java.util.List;

public class BuyCardRecordAdapter extends BaseMultiItemQuickAdapter<BuyCardHistoryBean, BaseViewHolder> {

    private Context context;

    public BuyCardRecordAdapter(Activity activity, List<BuyCardHistoryBean> data) {
        super(data);

        this.context = activity;

        // Each view type number must match what BuyCardHistoryBean.getItemType returns. Types 2
        // and 3 map to the same layout, so they share the same view ids.
        addItemType(1, R.layout.item_buy_card_record);
        addItemType(3, R.layout.item_buy_card_record_binded);
        addItemType(2, R.layout.item_buy_card_record_binded);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardHistoryBean item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, BuyCardHistoryBean item) {

        switch (item.getItemType()) {
            case 1:

                // tv_left and tv_right become child click targets, which the adapter's child click
                // listener tells apart by view id.
                helper.addOnClickListener(R.id.tv_left);
                helper.addOnClickListener(R.id.tv_right);

                helper.setText(R.id.tv_value, String.valueOf(item.getValueCardDenomination()));
                helper.setText(R.id.tv_card_num, item.getValueCardCode());

                // The denomination is matched as a string, and only the six listed values load a
                // background. Any other value, such as "50", loads nothing, and a recycled iv_bg
                // keeps its previous image.
                switch (item.getValueCardDenomination()) {
                    case "100":
                        Glide.with(context).load(R.drawable.ic_card_bg_100).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                    case "200":
                        Glide.with(context).load(R.drawable.ic_card_bg_200).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                    case "300":
                        Glide.with(context).load(R.drawable.ic_card_bg_300).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                    case "500":
                        Glide.with(context).load(R.drawable.ic_card_bg_500).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                    case "1000":
                        Glide.with(context).load(R.drawable.ic_card_bg_1000).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                    case "5000":
                        Glide.with(context).load(R.drawable.ic_card_bg_5000).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_bg));
                        break;
                }

                break;
            case 2:
            case 3:
                helper.setText(R.id.tv_value, String.valueOf(item.getValueCardDenomination()));
                helper.setText(R.id.tv_card_num, item.getValueCardCode());

                // Status, not item type, picks the image here: status 2 and status 3 each load
                // their own drawable, and any other status loads none.
                switch (item.getStatus()) {
                    case 2:
                        Glide.with(context).load(R.drawable.ic_value_card_yibangding).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_status));
                        break;
                    case 3:
                        Glide.with(context).load(R.drawable.ic_calue_card_yishixiao).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_status));
                        break;
                }

                break;
        }
    }
}
