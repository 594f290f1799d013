/*
 * Holds the result of scanning a code: the scanned barcode and its code type, the matched goods, a
 * jump type and URL to follow, and whether login is required first.
 */
package com.zalnevo.c.model.data.entity;

public class ScanGoodsBean {
    private String barCode;
    private int codeType;
    private GoodsStoreBean goods;
    private int jumpType;
    private String jumpUrl;
    private boolean needLogin; //是否需要登录

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    /**
     * getGoodsDetail/setGoodsDetail and getGoods/setGoods read and write the same goods field. A
     * value set through one pair is returned by the other, and the last write wins.
     */
    public GoodsStoreBean getGoodsDetail() {
        return goods;
    }

    public void setGoodsDetail(GoodsStoreBean goods) {
        this.goods = goods;
    }

    public GoodsStoreBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsStoreBean goods) {
        this.goods = goods;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    /**
     * Defaults to false, so a result with no login flag set is treated as not needing login.
     */
    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }


}
