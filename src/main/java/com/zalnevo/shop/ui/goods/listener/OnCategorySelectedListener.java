package com.zalnevo.shop.ui.goods.listener;

import com.zalnevo.c.model.data.entity.GoodsCategoryBean;

public interface OnCategorySelectedListener {
    /**
     *
     * @param position 选中的位置
     * @param categoryBean 选中的对象
     */
    void onCategorySelected(int position, GoodsCategoryBean categoryBean);
}
