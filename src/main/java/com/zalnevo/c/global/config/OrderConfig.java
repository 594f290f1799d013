/*
 * Maps numeric order codes to enum constants with Chinese display labels, and gives static helpers
 * that turn other numeric codes (pay type, shipping type, invoice type, return status, comment
 * status, store and offline order type) into labels, string resource ids or drawable ids. Lookups
 * compare against literal numbers, so a constant's status field and the switch cases in
 * getOrderConfig must be kept in step by hand. Helpers that take a Context call getString only
 * once a resource id has been chosen.
 */
package com.zalnevo.c.global.config;

import android.content.Context;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;

public enum OrderConfig {

    /**
     * ALL, WAIT_COMMENT, GOODS_ORDER and MEAL_ORDER have no case in getOrderConfig, so looking up
     * 0, 364, 56 or 55 yields UNKNOW_TYPE; they are used by comparing their status elsewhere, as
     * in getOrderListTitle.
     */
    ALL(0, "全部订单"),
    /**
     * 待付款
     */
    TO_BE_PAID(51, "待付款"),
    /**
     * 待配送
     */
    PENDING_DELIVERY(41, "待配送"),
    /**
     * 配送中
     */
    IN_DISTRIBUTION(42, "配送中"),
    /**
     * 待自提
     */
    WAIT_TAKE_BY_SELF(44, "待自提"),
    /**
     * 待取餐
     */
    TAKE_MEAL(45, "待取餐"),
    /**
     * 已完成
     */
    TRANSACTION_COMPLETED(46, "已完成"),

    WAIT_COMMENT(364, "待评价"),
    /**
     * 交易关闭
     */
    TRANSACTION_CLOSED(47, "交易关闭"),
    /**
     * 已取消
     */
    CANCLED(48, "已取消"),
    /**
     * 订单关闭
     */
    CLOSED(49, "订单关闭"),
    /**
     * 商品订单
     */
    GOODS_ORDER(56, "商品订单"),
    /**
     * 餐食订单
     */
    MEAL_ORDER(55, "餐食订单"),
    /**
     * 用户取消(已取消%_%)
     */
    CANCLE_BY_USER(115, "已取消"),
    /**
     * 商家已取消(已取消%_%)
     */
    CANCLE_BY_SELLER(116, "已取消"),
    /**
     * 拒收订单(已售后%_%)
     */
    REJECTION_ORDER(439, "已售后"),
    /**
     * 客服取消(已售后%_%)
     */
    CUSTOMER_SERVICE_ORDER(952, "已售后"),
    /**
     * 无类型
     */
    UNKNOW_TYPE(-1, "异常状态"),
    /**
     * 待上传身份证
     */
    IDENTITY_CARD(1, "待上传身份证"),
    /**
     * 待身份证审核
     */
    WAIT_FOR_VERIFICATION(2, "待身份证审核"),
    /**
     * 审核不通过
     */
    VALIDATE_AGAINST(3, "审核不通过"),
    /**
     * 组团中
     */
    IN_THE_GROUP(4, "组团中"),
    /**
     * 已送达
     */
    HAVE_REACHED(1088, "已送达"),
    /**
     * 已支付
     */
    HAS_PAID(53, "已支付");


    /**
     * Each constant is a single shared instance, so this field is read by every caller;
     * getOrderConfig never reads it and matches its own literal cases.
     */
    private int status;

    private String statusStr;

    OrderConfig(int status, String statusStr) {
        this.status = status;
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing the status here alters what every comparison against this constant's getStatus sees
     * app-wide, but not what getOrderConfig returns.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Switches on the raw code rather than scanning values(), so only the listed codes resolve;
     * any other value, including 0 and 364, falls to UNKNOW_TYPE (code -1). Example: 115 returns
     * CANCLE_BY_USER, whose label matches CANCLED's.
     */
    public static OrderConfig getOrderConfig(int status) {
        OrderConfig orderConfig;
        switch (status) {
            case 1:
                orderConfig = IDENTITY_CARD;
                break;
            case 2:
                orderConfig = WAIT_FOR_VERIFICATION;
                break;
            case 3:
                orderConfig = VALIDATE_AGAINST;
                break;
            case 4:
                orderConfig = IN_THE_GROUP;
                break;
            case 41:
                orderConfig = PENDING_DELIVERY;
                break;
            case 42:
                orderConfig = IN_DISTRIBUTION;
                break;
            case 44:
                orderConfig = WAIT_TAKE_BY_SELF;
                break;
            case 45:
                orderConfig = TAKE_MEAL;
                break;
            case 46:
                orderConfig = TRANSACTION_COMPLETED;
                break;
            case 47:
                orderConfig = TRANSACTION_CLOSED;
                break;
            case 48:
                orderConfig = CANCLED;
                break;
            case 49:
                orderConfig = CLOSED;
                break;
            case 51:
                orderConfig = TO_BE_PAID;
                break;

            case 53:
                orderConfig = HAS_PAID;
                break;

            case 115:
                orderConfig = CANCLE_BY_USER;
                break;
            case 116:
                orderConfig = CANCLE_BY_SELLER;
                break;
            case 439:
                orderConfig = REJECTION_ORDER;
                break;
            case 952:
                orderConfig = CUSTOMER_SERVICE_ORDER;
                break;
            case 1088:
                orderConfig = HAVE_REACHED;
                break;
            default:
                orderConfig = UNKNOW_TYPE;
                break;
        }
        return orderConfig;
    }

    /**
     * Picks a string resource id for a status tip, or -1 when no tip applies; the checks run in
     * order and the first match wins. Example: offline type 1122, shipping types containing 113
     * and an empty meal number return the paid text; with a meal number that check fails, the next
     * passes on 113, and the status checks decide. The bean must be non-null since it is read at
     * once.
     */
    public static int showTimeView(OrderInfoBean orderInfoBean) {
        int orderStatus = orderInfoBean.getOrderStatus();
        int offlineOrderType = orderInfoBean.getOfflineOrderType();

        if (orderStatus == TO_BE_PAID.getStatus()) {
            return R.string.tips_wait_to_pay;
        } else if (offlineOrderType == 1122 && orderInfoBean.getShippingTypes().contains(113) && StringUtils.isEmpty(orderInfoBean.getMealNo())) {
            return R.string.order_pay_sucess;
        } else if (offlineOrderType <= 0 || offlineOrderType == 1182 || orderInfoBean.getShippingTypes().contains(113)) {
            if (orderStatus == OrderConfig.CLOSED.getStatus() || orderStatus == OrderConfig.TRANSACTION_CLOSED.getStatus()) {
                return R.string.tips_order_closed;
            } else if (orderStatus == OrderConfig.CANCLED.getStatus()
                    || orderStatus == OrderConfig.CANCLE_BY_USER.getStatus()
                    || orderStatus == OrderConfig.CANCLE_BY_SELLER.getStatus()) {
                return R.string.tips_order_cancle;
            }

            // Only card flag 1 or 1479 can still return the paid text here, and only when
            // payStatus equals HAS_PAID's code 53; every other order in this branch gets -1.
            if (orderInfoBean.getIsCardFlag() == 1 || orderInfoBean.getIsCardFlag() == 1479) {
                if (orderInfoBean.getPayStatus() == OrderConfig.HAS_PAID.getStatus()) {
                    return R.string.order_pay_sucess;
                } else {
                    return -1;
                }
            }
            return -1;
        }

        // Any other offline type, such as 1184 or 1122 without shipping type 113, reaches the paid
        // text whatever the order status.
        return R.string.order_pay_sucess;
    }

    /**
     * Returns true for every comment status except 364, the code of WAIT_COMMENT.
     */
    public static boolean evalutedOrder(int commentStatus) {
        return commentStatus != 364;
    }

    /**
     * Unrecognised codes share the label of 498, so the result cannot tell an unknown code from
     * that one.
     */
    public static String getOrderPayType(int payStatus) {
        String type;
        switch (payStatus) {
            case 33:
                type = "支付宝支付";
                break;
            case 34:
                type = "微信支付";
                break;
            case 403:
                type = "POS支付";
                break;
            case 496:
                type = "积分兑换";
                break;
            case 497:
                type = "好食卡支付";
                break;
            case 498:
                type = "混合支付";
                break;
            case 499:
                type = "余额支付";
                break;
            case 1317:
                type = "现金支付";
                break;
            default:
                type = "混合支付";
                break;
        }
        return type;
    }

    public static boolean isQuicknessType(int orderType) {
        return orderType == 80;
    }

    /**
     * 55 is the same code as MEAL_ORDER's status.
     */
    public static boolean isFoodsOrder(int orderType) {
        return orderType == 55;
    }

    /**
     * Code 170 and any unlisted code both yield the failed-review label; only 441 to 443 have
     * their own labels.
     */
    public static String getReturnOrderStatsStr(int status) {
        String returnStatus;
        switch (status) {
            case 441:
                returnStatus = "待审核";
                break;
            case 442:
                returnStatus = "退款中";
                break;
            case 443:
                returnStatus = "已退款";
                break;
            case 170:
            default:
                returnStatus = "审核不通过";
                break;
        }
        return returnStatus;
    }

    /**
     * Returns a drawable id for the order list icon, or -1 for none. Completed orders with card
     * flag 1 or 2 return -1 first; flag 1709 gets the event icon and skips the rest. Otherwise
     * shippingType picks a base icon, and for store type 1122 or 1123 an offline type of 1122,
     * 1182 or 1184 replaces it. Example: shippingType 111, store 1122, offline 1184 gives
     * ic_offline_tuiguang; shippingType 999 with no override stays -1.
     */
    public static int getOrderTipsIC(int shippingType, MyOrderBean orderBean) {
        int ic = -1;
        if (orderBean.getOrderStatus() == TRANSACTION_COMPLETED.getStatus() && (orderBean.getIsCardFlag() == 1 || orderBean.getIsCardFlag() == 2)) {
            return ic;
        }

        if (orderBean.getIsCardFlag() == 1709) {
            ic = R.drawable.ic_event_tip;
        } else {
            switch (shippingType) {
                case 110:
                case 112:
                case 540:
                    ic = R.drawable.ic_order_list_distribution;
                    break;
                case 111:
                    ic = R.drawable.ic_order_list_pick_up;
                    break;
                case 113:
                    ic = R.drawable.ic_order_list_place_eat;
                    break;
            }

            if (orderBean.getStoreType() == 1123 ||
                    orderBean.getStoreType() == 1122) {
                switch (orderBean.getOfflineOrderType()) {
                    case 1122:
                        ic = R.drawable.ic_offline_mendian;
                        break;
                    case 1182:
                        ic = R.drawable.ic_offline_shandain;
                        break;
                    case 1184:
                        ic = R.drawable.ic_offline_tuiguang;
                        break;
                }
            }
        }
        return ic;
    }

    /**
     * 999 is also the value getOrderListTitle treats as the group order filter.
     */
    public static boolean isGroupOrder(int saleType) {
        return saleType == 999 || saleType == 1821;
    }

    public static boolean isGlobaChoose(int globaChoose) {
        return globaChoose == 1037;
    }

    public static boolean isDeemedChoose(int deemedChoose) {
        return deemedChoose == 1634;
    }

    /**
     * Unlike getDiningValue, 112 and 113 fall to the unknown label here, while 1022 to 1024 join
     * 540 as third-party delivery.
     */
    public static String getDistributionValue(int shippingType) {
        String distributionValue;
        switch (shippingType) {
            case 540:
            case 1022:
            case 1023:
            case 1024:
                distributionValue = "第三方快递";
                break;
            case 110:
                distributionValue = "送货上门";
                break;
            case 111:
                distributionValue = "到店自提";
                break;
            default:
                distributionValue = "未知";
                break;
        }
        return distributionValue;
    }

    public static String getDiningValue(int shippingType) {
        String diningValue;
        switch (shippingType) {
            case 540:
                diningValue = "第三方快递";
                break;
            case 110:
                diningValue = "送货上门";
                break;
            case 111:
                diningValue = "到店自提";
                break;
            case 112:
                diningValue = "外卖";
                break;
            case 113:
                diningValue = "堂食";
                break;
            default:
                diningValue = "未知";
                break;
        }
        return diningValue;
    }

    /**
     * Maps an invoice type code 0 to 6 to a localised string, or null for any other code without
     * touching the context. For 0 and 5, an invoiceAbleOrNot of 0 replaces the normal text with
     * the store-does-not-support message. Example: type 5 with invoiceAbleOrNot 1 gives
     * repair_invoice.
     */
    public static String getInvoiceType(Context context, int type, int invoiceAbleOrNot) {
        int stringResId;
        switch (type) {
            case 0:
                stringResId = invoiceAbleOrNot == 0 ? R.string.store_not_support_invoice :
                        R.string.no_invoice2;
                break;
            case 1:
                stringResId = R.string.page_invoice_personal;
                break;
            case 2:
                stringResId = R.string.page_invoice_company;
                break;
            case 3:
                stringResId = R.string.electronic_invoice_personal;
                break;
            case 4:
                stringResId = R.string.electronic_invoice_company;
                break;
            case 5:
                stringResId = invoiceAbleOrNot == 0 ? R.string.store_not_support_invoice :
                        R.string.repair_invoice;
                break;
            case 6:
                stringResId = R.string.invalid_invoice;
                break;
            default:
                stringResId = -1;
                break;
        }

        return stringResId == -1 ? null : context.getString(stringResId);
    }

    /**
     * True for exactly six reason codes; any other value, including 0, returns false.
     */
    public static boolean is7Reason(int reason) {
        return reason == 1125 ||
                reason == 1349 ||
                reason == 568 ||
                reason == 1300 ||
                reason == 1236 ||
                reason == 1664;
    }

    /**
     * Uses invoice type codes 446 to 448 instead of 0 to 6; for 447 and 448 a paper-or-electronic
     * value of 1356 selects the electronic text and any other value the paper text. Unlisted types
     * return null.
     */
    public static String getInvoiceType(Context context, InvoiceBean invoiceBean) {
        int stringResId;
        switch (invoiceBean.getInvoiceType()) {
            case 446:
                stringResId = R.string.no_invoice2;
                break;
            case 447:
                stringResId = invoiceBean.getInvoicePaperOrElectronic() == 1356 ?
                        R.string.electronic_invoice_personal : R.string.page_invoice_personal;
                break;
            case 448:
                stringResId = invoiceBean.getInvoicePaperOrElectronic() == 1356 ?
                        R.string.electronic_invoice_company : R.string.page_invoice_company;
                break;
            default:
                stringResId = -1;
                break;
        }

        return stringResId == -1 ? null : context.getString(stringResId);
    }

    /**
     * Checks run in order against the constants' current status values, then the literals 999 and
     * 2; 0 and any unmatched code both give the my_order title. The literal 2 here selects the
     * offline list, although getOrderConfig maps 2 to WAIT_FOR_VERIFICATION.
     */
    public static String getOrderListTitle(Context context, int orderStatus) {
        int stringResId;
        if (orderStatus == ALL.getStatus()) {
            stringResId = R.string.my_order;
        } else if (orderStatus == CANCLED.getStatus()) {
            stringResId = R.string.cancled_order;
        } else if (orderStatus == TRANSACTION_COMPLETED.getStatus()) {
            stringResId = R.string.completed_order;
        } else if (orderStatus == WAIT_COMMENT.getStatus()) {
            stringResId = R.string.comment_order;
        } else if (orderStatus == CUSTOMER_SERVICE_ORDER.getStatus()) {
            stringResId = R.string.customer_service_order;
        } else if (orderStatus == 999) {
            stringResId = R.string.group_order;
        } else if (orderStatus == 2) {
            stringResId = R.string.offline_order;
        } else {
            stringResId = R.string.my_order;
        }

        return context.getString(stringResId);
    }
}
