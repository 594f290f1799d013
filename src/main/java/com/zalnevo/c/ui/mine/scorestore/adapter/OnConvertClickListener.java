/*
 * Callback for the convert button of a goods row; it receives the tapped view and that row's
 * goods.
 */
package com.zalnevo.c.ui.mine.scorestore.adapter;

import android.view.View;

import com.zalnevo.c.model.data.entity.ScoreGoodsBean;

public interface OnConvertClickListener {
    void onConvertClick(View view, ScoreGoodsBean goods);
}
