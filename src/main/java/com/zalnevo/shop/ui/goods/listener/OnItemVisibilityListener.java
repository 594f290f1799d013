/*
 * Callbacks for a reset and for individual views being shown or hidden.
 */
package com.zalnevo.shop.ui.goods.listener;

import android.view.View;

public interface OnItemVisibilityListener {
    void onReset();

    void onItemShown(View view);

    void onItemHidden(View view);
}
