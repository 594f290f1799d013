/*
 * Binds each ShopBean to an item_home_shop row: name and address as text, and the cover image
 * loaded with Glide. The same default drawable shows while the image loads and if it fails.
 */
package com.zalnevo.c.ui.mine.shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.ShopBean;

public class ShopListAdapter extends BaseQuickAdapter {

    public ShopListAdapter() {
        super(R.layout.item_home_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as Object because the adapter extends raw BaseQuickAdapter, so each one is
        // cast to ShopBean here.
        bindItem(helper, (ShopBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ShopBean item) {

        helper.setText(R.id.tv_shop_name, item.getShopName());
        helper.setText(R.id.tv_shop_addr, item.getShopAddress());
        ImageView img = helper.getView(R.id.iv_shop);
        Glide.with(mContext).load(item.getShopCover()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default_details_big).error(R.drawable.ic_default_details_big).into(img);
    }
}
