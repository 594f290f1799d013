package com.zalnevo.c.ui.find.foodmaterial.listener;

import com.zalnevo.c.model.data.entity.FoodsMaterialBean;

import java.util.List;

/**
 * Receives the full material list together with the number of goods selected in it.
 */
public interface FoodsMaterialSelectListener {
    void onSelected(List<FoodsMaterialBean> materialTabBeans, int selectedCount);
}
