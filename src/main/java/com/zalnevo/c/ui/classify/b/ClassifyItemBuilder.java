/*
 * Flattens a ClassifyBean into the adapter's row list. The supermarket section comes first: a
 * title row, then one category row per market category. The food section follows: a title row,
 * then one store row per food category. A section whose list is null or empty adds no rows, title
 * included. Example: 2 market categories and 3 food categories give 1 + 2 + 1 + 3 = 7 items.
 */
package com.zalnevo.c.ui.classify.b;

import com.zalnevo.c.model.data.entity.ClassifyBean;
import com.zalnevo.c.model.data.entity.ClassifyCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.ui.classify.adapter.ClassifyAdapter;
import com.zalnevo.c.ui.classify.c.ClassifyItem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemBuilder {

    /**
     * 构建实体
     */
    public static List<ClassifyItem> buildItems(ClassifyBean bean) {
        List<ClassifyItem> classifyItems = new ArrayList<ClassifyItem>();

        List<ClassifyCategoryBean> marketCateList = bean.getMarketCateList();
        boolean haveMarketData = (marketCateList != null &&
                !marketCateList.isEmpty());
        if (haveMarketData) {
            // Title rows carry null data, because their holders ignore bind.
            classifyItems.add(new ClassifyItem(ClassifyAdapter.TypeConfig.SUPERMARKET_MODULE_TITLE.type,
                    null));
            for (int i = 0; i < marketCateList.size(); i++) {
                classifyItems.add(new ClassifyItem(ClassifyAdapter.TypeConfig.GOODS_CATEGORY_ITEM.type,
                        marketCateList.get(i)));
            }
        }

        List<ClassifyCategoryBean> foodsCateList = bean.getFoodsCateList();
        boolean haveStores = (foodsCateList != null && !foodsCateList.isEmpty());
        if (haveStores) {
            classifyItems.add(new ClassifyItem(ClassifyAdapter.TypeConfig.STORE_MODULE_TITLE.type,
                    null));
            for (ClassifyCategoryBean anotherStoreBean : foodsCateList) {
                // Each category is copied into a new StoreBean so that the StoreBean-typed
                // STORE_ITEM holder can bind it.
                StoreBean storeBean = new StoreBean();
                storeBean.setStoreIcon(anotherStoreBean.getCateCover());
                storeBean.setStoreId(anotherStoreBean.getCateId());
                storeBean.setStoreName(anotherStoreBean.getCateName());
                storeBean.setStoreType(63);

                classifyItems.add(new ClassifyItem(ClassifyAdapter.TypeConfig.STORE_ITEM.type, storeBean));
            }

        }
        return classifyItems;
    }
}
