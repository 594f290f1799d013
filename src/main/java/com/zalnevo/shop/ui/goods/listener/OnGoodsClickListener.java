/*
 * Callback that receives a clicked view and the GoodsBean passed with it.
 */
package com.zalnevo.shop.ui.goods.listener;

import android.view.View;

import com.zalnevo.c.model.data.entity.GoodsBean;

public interface OnGoodsClickListener {

    void onGoodsClick(View view, GoodsBean goodsBean);
}
