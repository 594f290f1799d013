/*
 * Attaches each wrapper's store to the goods object it holds, for one item or a whole list. The
 * store is set on the object returned by getGoods, and that same object is returned. Each list
 * method builds a new ArrayList and fills it in input order.
 */
package com.zalnevo.c.model.convert;

import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsConverter {

    public static GoodsBean toGoodsBean(GoodsStoreBean goodsStoreBean) {
        GoodsBean goodsBean = goodsStoreBean.getGoods();
        goodsBean.setStore(goodsStoreBean.getStore());
        return goodsBean;
    }

    public static GoodsDetailsBean toGoodsDetailsBean(GoodsDetailsStoreBean detailsStoreBean) {
        GoodsDetailsBean detailsBean = detailsStoreBean.getGoods();
        detailsBean.setStore(detailsStoreBean.getStore());
        return detailsBean;
    }

    public static List<GoodsBean> toGoodsBeanList(List<GoodsStoreBean> goodsStoreBeanList) {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        // A null or empty input gives an empty list instead of throwing.
        if (goodsStoreBeanList != null && goodsStoreBeanList.size() > 0) {
            for (GoodsStoreBean goodsStoreBean : goodsStoreBeanList) {
                goodsBeanList.add(toGoodsBean(goodsStoreBean));
            }
        }
        return goodsBeanList;
    }

    public static List<GoodsDetailsBean> toGoodsDetailsBeanList(List<GoodsDetailsStoreBean> goodsDetailsStoreBeanList) {
        List<GoodsDetailsBean> goodsDetailsBeanList = new ArrayList<>();
        // Unlike toGoodsBeanList, the input is iterated with no null check, so callers must pass a
        // non-null list.
        for (GoodsDetailsStoreBean goodsDetailsStoreBean : goodsDetailsStoreBeanList) {
            goodsDetailsBeanList.add(toGoodsDetailsBean(goodsDetailsStoreBean));
        }
        return goodsDetailsBeanList;
    }
}
