/*
 * Holds one item's root view in a public field.
 */
package com.zalnevo.shop.ui.goods.holder;

import android.view.View;

public class GoodsItemHolder {
    public View itemView;
}
