/*
 * Describes one share-activity batch. It holds display and share images, names, titles and
 * descriptions, draw count, winning rate, total amount, style and type codes, a validity flag, and
 * mini-program code and link fields. Every field sits behind a plain getter and setter, and no
 * value is derived from another.
 */
package com.zalnevo.c.model.data.entity;

public class ShareRedBagBean {

    private String batchBgImg;//批次背景图片
    private String createTime;//批次创建时间
    private int drawCount;//抽取次数
    /**
     * Held as a String, so test it with equals("Y") rather than ==, which would compare references
     * instead of text.
     */
    private String effectiveFlag;//有效标志[Y:有效,N:无效]
    private int id;//活动批次id
    private String name;//批次名称
    private String shareDesc;//分享描述
    private String shareFriendImg;//分享给好友图片
    private String shareFriendTitle;//分享给好友标题
    private String shareImg;//分享活动图片，用于分享图
    /**
     * An int code, while weixinShareCode below holds its codes as a String.
     */
    private int showStyleType;//显示样式类型[1:固定红利,2:随机红利]
    /**
     * A String, so it must be parsed before any arithmetic with other amounts.
     */
    private String totalPrice;//总金额
    private int type;//活动类型
    /**
     * A String even though its listed values are the digits 1 and 2, so compare against "1" or
     * "2", not the ints.
     */
    private String weixinShareCode;//微信分享码[1表示分享给好友,2表示分享到朋友圈]
    /**
     * setWinningRate stores any int without a range check.
     */
    private int winningRate;//中奖率
    private String xcxCodeUrl;//小程序二维码
    private String urlXcx;//链接地址

    /**
     * xcxCodeUrl and urlXcx are separate fields with separate accessors. Setting one leaves the
     * other unchanged.
     */
    public String getXcxCodeUrl() {
        return xcxCodeUrl;
    }

    public void setXcxCodeUrl(String xcxCodeUrl) {
        this.xcxCodeUrl = xcxCodeUrl;
    }

    public String getUrlXcx() {
        return urlXcx;
    }

    public void setUrlXcx(String urlXcx) {
        this.urlXcx = urlXcx;
    }

    public String getBatchBgImg() {
        return batchBgImg;
    }

    public void setBatchBgImg(String batchBgImg) {
        this.batchBgImg = batchBgImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public String getEffectiveFlag() {
        return effectiveFlag;
    }

    public void setEffectiveFlag(String effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareFriendImg() {
        return shareFriendImg;
    }

    public void setShareFriendImg(String shareFriendImg) {
        this.shareFriendImg = shareFriendImg;
    }

    public String getShareFriendTitle() {
        return shareFriendTitle;
    }

    public void setShareFriendTitle(String shareFriendTitle) {
        this.shareFriendTitle = shareFriendTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getShowStyleType() {
        return showStyleType;
    }

    public void setShowStyleType(int showStyleType) {
        this.showStyleType = showStyleType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeixinShareCode() {
        return weixinShareCode;
    }

    public void setWeixinShareCode(String weixinShareCode) {
        this.weixinShareCode = weixinShareCode;
    }

    public int getWinningRate() {
        return winningRate;
    }

    public void setWinningRate(int winningRate) {
        this.winningRate = winningRate;
    }
}
