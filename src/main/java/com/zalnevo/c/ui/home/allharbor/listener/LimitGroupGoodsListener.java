/*
 * Callback that receives a clicked view and its LimitGroupGoodsBean.
 */
package com.zalnevo.c.ui.home.allharbor.listener;

import android.view.View;

import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;

public interface LimitGroupGoodsListener {

    void onClick(View view, LimitGroupGoodsBean bean);
}
