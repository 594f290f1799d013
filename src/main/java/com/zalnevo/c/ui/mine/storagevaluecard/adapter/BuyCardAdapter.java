/*
 * Lists purchasable cards in item_buy_card rows, with name, cover image, denomination and a
 * quantity counter. Taps on the counter and on the buy-now text are registered as child clicks, so
 * the adapter's child click listener receives them. The counter writes the chosen quantity back
 * into the bound BuyCardListBean as buyCount.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.BuyCardListBean;

import java.util.List;

public class BuyCardAdapter extends BaseQuickAdapter<BuyCardListBean, BaseViewHolder> {
    private Activity activity;

    public BuyCardAdapter(Activity activity, @Nullable List<BuyCardListBean> data) {
        super(R.layout.item_buy_card, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardListBean item) {
        convertCard(helper, item);
    }

    protected void convertCard(BaseViewHolder helper, final BuyCardListBean item) {
        // Registering both ids lets one child click listener on the adapter tell a counter tap
        // from a buy-now tap by view id.
        helper.addOnClickListener(R.id.btn_count).addOnClickListener(R.id.tv_buy_now);
        helper.setText(R.id.tv_sku_name, item.getSkuName());
        Glide.with(activity).load(item.getCoverImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into((ImageView) helper.getView(R.id.iv_card_cover));
        // Puts the yuan sign and a space before the denomination, so 50 shows as "¥ 50".
        helper.setText(R.id.tv_denomin, "¥ " + item.getDenomination());
        final ShopAddButton shopAddButton = helper.getView(R.id.btn_count);
        // Every bind shows 1 and resets the item's buyCount to match. The listener below keeps
        // buyCount in step with the counter afterwards.
        shopAddButton.setNum(1);
        item.setBuyCount(1);
        shopAddButton.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int newNum) {
                item.setBuyCount(newNum);
            }
        });
    }
}
