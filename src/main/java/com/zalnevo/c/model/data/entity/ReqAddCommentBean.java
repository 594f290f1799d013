/*
 * Holds the values of one comment submission as plain fields with getters and setters, and copies
 * them to and from an Android Parcel so the object can be passed between components. writeToParcel
 * and the Parcel constructor walk the same fixed sequence of eighteen fields, with the three lists
 * placed among the scalars, and CREATOR rebuilds instances through that constructor. Goods entries
 * are the nested Serializable type, so inside the list they travel by Java serialization rather
 * than as Parcelables.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqAddCommentBean implements Parcelable {

    private String bizId;
    private int bizType;
    private int channel;
    private String contentInfo;
    private String distributionStar;
    private int storeId;
    private String storeStar;
    private int memberId;
    private String token;
    private int taskId;
    private String taskType;
    private int offlineOrderType;
    private String orderTime;
    private String shippingType;
    private String deliveryTime;
    /**
     * Elements are CommentGoodsInputListBean instances, and that class is Serializable, so
     * Parcel.writeList can carry them without a Parcelable implementation.
     */
    private List<CommentGoodsInputListBean> commentGoodsInputList;
    private List<String> commentImages;
    private List<String> commentLabels;

    /**
     * Leaves all three lists null. Only the Parcel constructor pre-fills them, so code that uses
     * this constructor must set any list it reads later.
     */
    public ReqAddCommentBean() {
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The Parcel constructor reads the same sequence, so
     * moving, adding or removing one write without the matching read shifts every later value, for
     * example an int read where a string was written. A null list is written as a negative length
     * and readList then adds nothing, so the rebuilt object has an empty list where this one had
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bizId);
        dest.writeInt(this.bizType);
        // commentImages sits between bizType and channel rather than beside the other lists, and
        // the read side keeps this same position.
        dest.writeList(this.commentImages);
        dest.writeInt(this.channel);
        dest.writeList(this.commentLabels);
        dest.writeString(this.contentInfo);
        dest.writeString(this.distributionStar);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeStar);
        dest.writeInt(this.memberId);
        dest.writeString(this.token);
        dest.writeInt(this.taskId);
        dest.writeString(this.taskType);
        dest.writeInt(this.offlineOrderType);
        dest.writeString(this.orderTime);
        dest.writeString(this.shippingType);
        dest.writeString(this.deliveryTime);
        // Each goods entry goes through Parcel's generic value writer, which stores a Serializable
        // object as serialized bytes. Any non-transient field added to the nested class must
        // therefore itself be serializable.
        dest.writeList(this.commentGoodsInputList);
    }

    /**
     * Called by CREATOR.createFromParcel to rebuild an instance from data written by
     * writeToParcel.
     */
    protected ReqAddCommentBean(Parcel in) {
        // readList appends into the list it is given and does not create one, so these lists must
        // exist before the reads below. They also end up empty rather than null when a null list
        // was written.
        this.commentGoodsInputList = new ArrayList<CommentGoodsInputListBean>();
        this.commentImages = new ArrayList<String>();
        this.commentLabels = new ArrayList<String>();
        // read in the same order as writeToParcel
        this.bizId = in.readString();
        this.bizType = in.readInt();
        // This class's loader is passed so the reader can resolve the classes of list elements.
        // Strings need none, but the nested goods class has to be found when its serialized
        // entries are restored.
        in.readList(this.commentImages, getClass().getClassLoader());
        this.channel = in.readInt();
        in.readList(this.commentLabels, getClass().getClassLoader());
        this.contentInfo = in.readString();
        this.distributionStar = in.readString();
        this.storeId = in.readInt();
        this.storeStar = in.readString();
        this.memberId = in.readInt();
        this.token = in.readString();
        this.taskId = in.readInt();
        this.taskType = in.readString();
        this.offlineOrderType = in.readInt();
        this.orderTime = in.readString();
        this.shippingType = in.readString();
        this.deliveryTime = in.readString();
        // This last read matches the last write, so anything appended to writeToParcel must be
        // read after this line.
        in.readList(this.commentGoodsInputList, getClass().getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel defers to the protected constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<ReqAddCommentBean> CREATOR = new Creator<ReqAddCommentBean>() {
        @Override
        public ReqAddCommentBean createFromParcel(Parcel source) {
            return new ReqAddCommentBean(source);
        }

        @Override
        public ReqAddCommentBean[] newArray(int size) {
            return new ReqAddCommentBean[size];
        }
    };

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }

    public String getDistributionStar() {
        return distributionStar;
    }

    public void setDistributionStar(String distributionStar) {
        this.distributionStar = distributionStar;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreStar() {
        return storeStar;
    }

    public void setStoreStar(String storeStar) {
        this.storeStar = storeStar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getOfflineOrderType() {
        return offlineOrderType;
    }

    public void setOfflineOrderType(int offlineOrderType) {
        this.offlineOrderType = offlineOrderType;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public List<CommentGoodsInputListBean> getCommentGoodsInputList() {
        return commentGoodsInputList;
    }

    public void setCommentGoodsInputList(List<CommentGoodsInputListBean> commentGoodsInputList) {
        this.commentGoodsInputList = commentGoodsInputList;
    }

    public List<String> getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(List<String> commentImages) {
        this.commentImages = commentImages;
    }

    public List<String> getCommentLabels() {
        return commentLabels;
    }

    public void setCommentLabels(List<String> commentLabels) {
        this.commentLabels = commentLabels;
    }

    /**
     * Three-field holder for one goods entry in commentGoodsInputList. It has only the implicit
     * no-argument constructor, so its fields start as 0 and null until set.
     */
    public static class CommentGoodsInputListBean implements Serializable {

        private int commentGoodsStatus;
        private String goodsName;
        private int skuId;

        public int getCommentGoodsStatus() {
            return commentGoodsStatus;
        }

        public void setCommentGoodsStatus(int commentGoodsStatus) {
            this.commentGoodsStatus = commentGoodsStatus;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }


}
