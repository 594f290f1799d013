/*
 * Holds an order being reviewed: store details, int flags, time strings, free comment text, labels
 * and the goods in the order. Each GoodsListBean carries its own int comment value. That is the
 * only field in this tree with a setter, so a value can be set for each item separately.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CommentOrderInfoBean {

    private String storeId;
    private String storeName;
    private String storeIcon;
    /**
     * isB2C and isGlobal are int flags, not booleans. This class does not check their values.
     */
    private int isB2C;
    private int isGlobal;
    private int shippingType;
    private int offlineOrderType;
    /**
     * Times are kept as strings, and nothing is parsed here.
     */
    private String orderTime;
    private String deliveryTime;
    private String distributionIcon;
    private String commentText;
    /**
     * Both lists stay null unless filled from outside, so callers must check them before
     * iterating.
     */
    private List<LabelListBean> labelList;
    private List<GoodsListBean> goodsList;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public int getIsB2C() {
        return isB2C;
    }

    public int getIsGlobal() {
        return isGlobal;
    }

    public int getShippingType() {
        return shippingType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDistributionIcon() {
        return distributionIcon;
    }

    public String getCommentText() {
        return commentText;
    }

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class LabelListBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class GoodsListBean {

        private String skuId;
        private String goodsName;
        private int comment;

        public String getSkuId() {
            return skuId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getComment() {
            return comment;
        }

        /**
         * Changes only this goods entry's comment value. Other entries and the outer object are
         * not touched.
         */
        public void setComment(int comment) {
            this.comment = comment;
        }
    }
}
