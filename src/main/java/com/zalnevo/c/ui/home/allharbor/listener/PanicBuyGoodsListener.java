/*
 * Callback that receives a clicked view and its PanicBuyGoodsBean.
 */
package com.zalnevo.c.ui.home.allharbor.listener;

import android.view.View;

import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

public interface PanicBuyGoodsListener {

    void onClick(View view, PanicBuyGoodsBean bean);
}
