package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 * Read-only detail of an order comment: the text, the store and delivery star ratings as strings,
 * a list of image strings and one goods entry per item.
 */
public class OrderCommentDetailBean {

    private String contentInfo;
    private String storeStar;
    private String distributionStar;
    private List<String> commentImages;
    /**
     * Typed with the nested bean from ReqAddCommentBean, so both classes share one shape for goods
     * entries.
     */
    private List<ReqAddCommentBean.CommentGoodsInputListBean> commentGoodsInputList;

    public String getContentInfo() {
        return contentInfo;
    }

    public String getStoreStar() {
        return storeStar;
    }

    public String getDistributionStar() {
        return distributionStar;
    }

    public List<String> getCommentImages() {
        return commentImages;
    }

    public List<ReqAddCommentBean.CommentGoodsInputListBean> getCommentGoodsInputList() {
        return commentGoodsInputList;
    }
}
