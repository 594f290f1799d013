/*
 * Read-only shop comment. It holds the store name and icon, store and delivery star counts,
 * delivery time, shipping type, an offline order type, the comment text and creation time, plus
 * lists of labels, images and per-goods entries.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class ShopCommentsBean {

    private String storeName;
    private String storeIcon;
    /**
     * The star ratings are ints here, while OrderCommentDetailBean holds its ratings as strings.
     */
    private int storeStar;
    private int distributionStar;
    private String distributeTime;
    /**
     * The shipping type is a string, even though offlineOrderType beside it is an int.
     */
    private String shippingType;
    private int offlineOrderType;
    private String contentInfo;
    private String createTime;
    private List<String> commentLabels;
    private List<String> imageList;
    private List<CommentGoodsInputListBean> commentGoodsInputList;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public int getStoreStar() {
        return storeStar;
    }

    public int getDistributionStar() {
        return distributionStar;
    }

    public String getDistributeTime() {
        return distributeTime;
    }

    public String getShippingType() {
        return shippingType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getCommentLabels() {
        return commentLabels;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<CommentGoodsInputListBean> getCommentGoodsInputList() {
        return commentGoodsInputList;
    }

    /**
     * One goods entry in a comment: its name and an int comment status, both read-only.
     */
    public static class CommentGoodsInputListBean {

        private String goodsName;
        private int commentGoodsStatus;

        public String getGoodsName() {
            return goodsName;
        }

        public int getCommentGoodsStatus() {
            return commentGoodsStatus;
        }
    }
}
