/*
 * Assembles a value-card purchase request. It holds member identity and token, shop, channel,
 * payment type and amount, card scene, invoice settings, and a nested VirtualGoodsInfoBean
 * describing the card item. Both classes have only setters, so their values are read only through
 * serialization or reflection. Callers fill the outer object and attach the nested one with
 * setVirtualGoodsInfo. If that call is skipped, the item stays null.
 */
package com.zalnevo.c.model.data.entity;

public class CardGoodsInfoBean {

    private String memberId;
    private String token;
    /**
     * shopId is an Integer so it can stay null. The int fields default to 0 when not set.
     */
    private Integer shopId;
    private int channel;
    private int payType;
    /**
     * payAmount is held as a string. This class does no numeric check or rounding on it.
     */
    private String payAmount;
    private int valueCardScene;
    private int invoiceType;
    private int invoiceContentType;
    /**
     * The invoice fields are plain ints and strings. No combination of them is checked here.
     */
    private int invoicePaperOrElectronic;
    private String invoiceTitle;
    private String invoiceNo;
    private VirtualGoodsInfoBean virtualGoodsInfo;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setValueCardScene(int valueCardScene) {
        this.valueCardScene = valueCardScene;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        this.invoiceContentType = invoiceContentType;
    }

    public void setInvoicePaperOrElectronic(int invoicePaperOrElectronic) {
        this.invoicePaperOrElectronic = invoicePaperOrElectronic;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setVirtualGoodsInfo(VirtualGoodsInfoBean virtualGoodsInfo) {
        this.virtualGoodsInfo = virtualGoodsInfo;
    }

    public static class VirtualGoodsInfoBean {

        /**
         * goodsId and goodsSkuId are nullable Integers. num, packAmount, proId and proType are
         * ints that default to 0.
         */
        private Integer goodsId;
        private Integer goodsSkuId;
        private int num;
        private int packAmount;
        private int proId;
        private int proType;

        public void setGoodsId(Integer goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSkuId(Integer goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPackAmount(int packAmount) {
            this.packAmount = packAmount;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }
    }
}
