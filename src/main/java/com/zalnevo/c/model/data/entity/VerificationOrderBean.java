/*
 * Result of an order verification: whether the order exists, plus a nested location part.
 */
package com.zalnevo.c.model.data.entity;

public class VerificationOrderBean {

    private boolean exist;
    private VerificationShopLocationBean verificationShopLocation;

    public boolean isExist() {
        return exist;
    }

    public VerificationShopLocationBean getVerificationShopLocation() {
        return verificationShopLocation;
    }

    /**
     * The nested part tells whether the current shop is the right one and carries an error message
     * and the shop, all read-only.
     */
    public static class VerificationShopLocationBean {

        private boolean currentShop;
        private String errMsg;
        private ShopBean shop;

        public boolean isCurrentShop() {
            return currentShop;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public ShopBean getShop() {
            return shop;
        }
    }
}
