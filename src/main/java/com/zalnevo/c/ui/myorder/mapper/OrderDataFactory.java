/*
 * Turns order data into request objects and display models for the order screens. buildCancelOrder
 * and fillRefundBean copy fields from an OrderInfoBean into a cancel or refund request;
 * fillRefundBean also divides amounts by 100 to two decimals. buildDetailInfos produces the
 * ordered label/value rows of the price breakdown and colours discount rows red through
 * buildDiscountText. buildStepBean turns progress nodes into step states plus header and footer
 * text. Every method is static and the class holds no state.
 */
package com.zalnevo.c.ui.myorder.mapper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.InitiateRefundBean;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.zalnevo.c.model.data.entity.OrderDetailStepBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.OrderStateDiagramsBean;
import com.zalnevo.c.model.data.entity.RequestCancelOrderBean;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDataFactory {

    public static RequestCancelOrderBean buildCancelOrder(OrderInfoBean orderInfoBean) {
        RequestCancelOrderBean requestCancelOrderBean = new RequestCancelOrderBean();
        // Goods come only from the first store group, so getStoreGoodsList must not be empty. The
        // goods and shipping-type lists are copied into new ArrayLists, so edits to the request's
        // lists do not change the order's lists.
        requestCancelOrderBean.setGoods(new ArrayList<>(orderInfoBean.getStoreGoodsList().get(0).getGoodsList()));
        requestCancelOrderBean.setOrderId(orderInfoBean.getOrderId());
        requestCancelOrderBean.setOrderStoreId(orderInfoBean.getOrderStoreId());
        requestCancelOrderBean.setOrderStatus(orderInfoBean.getOrderStatus());
        requestCancelOrderBean.setUserName(orderInfoBean.getAddrName());
        requestCancelOrderBean.setUserPhone(orderInfoBean.getAddrMobile());
        requestCancelOrderBean.setIsB2C(orderInfoBean.getIsB2C());
        requestCancelOrderBean.setOfflineOrderType(orderInfoBean.getOfflineOrderType());
        requestCancelOrderBean.setShippingTypes(new ArrayList<>(orderInfoBean.getShippingTypes()));
        // Approval is true only when the address state equals 1020, and every request built here
        // gets type 1010.
        requestCancelOrderBean.setApproval(orderInfoBean.getAddrStete() == 1020);
        requestCancelOrderBean.setType(1010);
        requestCancelOrderBean.setWeightNoticeBean(orderInfoBean.getWeightNotice());
        return requestCancelOrderBean;
    }

    /**
     * Fills the caller's bean in place and returns that same instance.
     */
    public static InitiateRefundBean fillRefundBean(InitiateRefundBean bean, OrderInfoBean orderInfo) {
        bean.setUserAddress(orderInfo.getAddrFull());
        bean.setUserName(orderInfo.getAddrName());
        bean.setUserPhone(orderInfo.getAddrMobile());
        bean.setOrderId(orderInfo.getOrderId());
        bean.setStoreName(orderInfo.getShopName());
        bean.setOrderStoreId(orderInfo.getOrderStoreId());
        bean.setStoreAddr(orderInfo.getShopAddr());
        bean.setOrderGoodsCount(orderInfo.getAllOrderGoodsCount());

        bean.setIsB2C(orderInfo.getIsB2C());
        bean.setStorePhone(orderInfo.getProviderReturnTel());
        bean.setOfflineOrderType(orderInfo.getOfflineOrderType());
        bean.setOrderType(orderInfo.getOrderType());
        bean.setGoodsSence(orderInfo.getGoodsSence());
        bean.setWeightNoticeBean(orderInfo.getWeightNotice());

        // Starts at "0", so if the division throws IllegalAccessException the minimum stays 0.0.
        // Otherwise the amount is divided by 100 to two decimals; for example, "1999" becomes
        // "19.99".
        String sevenDaysLimitAmount = "0";
        try {
            sevenDaysLimitAmount = DecimalUtils.divideStrings(orderInfo.getSevenDaysLimitAmount(), "100", 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        bean.setMinDropInMoney(DecimalUtils.toDouble(sevenDaysLimitAmount));

        // Uses the same divide-by-100 conversion with a "0" fallback, but keeps the result as a
        // formatted price string rather than a double.
        String pickupChargeAmount = "0";
        try {
            pickupChargeAmount = DecimalUtils.divideStrings(orderInfo.getPickupChargeAmount(), "100", 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        bean.setPickupChargeAmount(PriceFormatter.formatPrice(pickupChargeAmount));

        return bean;
    }

    /**
     * Rows are added in code order: goods total, promotion, tax, member discount, discount,
     * coupon, value card, points, payment discount, packing fee, then the freight rows when
     * showFreight is true. Discount rows use red discount_money text; fee rows use money_head2.
     */
    public static List<OrderDetailInfoBean> buildDetailInfos(OrderInfoBean orderInfoBean, Context ctx,
            boolean showFreight) {
        ctx.getString(R.string.money_head2, "0");
        List<OrderDetailInfoBean> orderDetailInfoBeen = new ArrayList<>();

        // 1.商品总价
        orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.goods_money),
                ctx.getString(R.string.money_head2, PriceFormatter.formatPrice(orderInfoBean.getGoodsSaleAmountStr()))));
        // 2.优惠信息_优惠
        SpannableStringBuilder mPromotionsBuilder;
        // The promotion row is added even when the amount is zero.
        mPromotionsBuilder= buildDiscountText(ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(orderInfoBean.getPromotionAmountStr())), ctx);
        orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.promotions), mPromotionsBuilder));

        //4.税费
        if (OrderConfig.isGlobaChoose(orderInfoBean.getIsB2C())) {
            // Tax appears only when OrderConfig.isGlobaChoose accepts the isB2C value. It is added
            // before the member row, whatever the numbering in the comments says.
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.taxes),
                    ctx.getString(R.string.money_head2,
                            PriceFormatter.formatPrice(orderInfoBean.getGoodsTaxAmount()))));
        }

        // 3.会员优惠
        if (!StringUtils.isEmpty(orderInfoBean.getMemberPromotionAmountStr()) && !DecimalUtils
                .isGreaterOrEqual("0", orderInfoBean.getMemberPromotionAmountStr())) {
            // Added only when the string is non-empty and isGreaterOrEqual("0", amount) is false.
            // Unlike most rows, the raw amount string goes into discount_money without
            // PriceFormatter.
            SpannableStringBuilder mMemberBuilder = buildDiscountText(ctx.getString(R.string.discount_money,
                    orderInfoBean.getMemberPromotionAmountStr()), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.member_discount), mMemberBuilder));
        }

        // 5.满减优惠
        if (!StringUtils.isEmpty(orderInfoBean.getDiscountAmountStr()) && !DecimalUtils.isGreaterOrEqual("0", orderInfoBean.getDiscountAmountStr())) {
            // Uses the same guard and raw-string formatting as the member discount row.
            SpannableStringBuilder mDiscountBuilder = buildDiscountText(ctx.getString(R.string.discount_money, orderInfoBean.getDiscountAmountStr()), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.discount), mDiscountBuilder));
        }

        // 6.有优惠券
        if (!OrderConfig.isGlobaChoose(orderInfoBean.getIsB2C()) && !OrderConfig.isDeemedChoose(orderInfoBean.getIsB2C()) && orderInfoBean.getOfflineOrderType() != 1184) {
            // The coupon row is skipped for orders that isGlobaChoose or isDeemedChoose accepts
            // and for offline order type 1184. Otherwise it shows even at zero.
            SpannableStringBuilder mFeedbackBuilder = buildDiscountText(ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(orderInfoBean.getCouponAmountStr())), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.feedback_discount), mFeedbackBuilder));
        }

        // 7.增值卡
        if (orderInfoBean.getCardAmountStr() != 0) {
            // The value card, points, payment discount and packing fee amounts are numeric, and
            // each of their rows is added only when its amount is non-zero.
            SpannableStringBuilder mCardBuilder = buildDiscountText(ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(orderInfoBean.getCardAmountStr())), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.value_card), mCardBuilder));
        }

        // 8.积分
        if (orderInfoBean.getScoreAmountStr()!=0) {
            SpannableStringBuilder mScoreBuilder = buildDiscountText(ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(orderInfoBean.getScoreAmountStr())), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.score_convert), mScoreBuilder));
        }
        // 8.支付优惠
        if (orderInfoBean.getPayPromotionAmountStr() != 0) {
            SpannableStringBuilder mPayBuilder = buildDiscountText(ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(orderInfoBean.getPayPromotionAmountStr())), ctx);
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.pay_preferential), mPayBuilder));
        }

        // 9.包装费
        if (orderInfoBean.getPackAmountStr() != 0) {
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.packing_expense),
                    ctx.getString(R.string.money_head2, PriceFormatter.formatPrice(orderInfoBean.getPackAmountStr()))));
        }

        // 10.运费费用
        if (showFreight) {
            orderDetailInfoBeen.add(new OrderDetailInfoBean(ctx.getString(R.string.freight2),
                    ctx.getString(R.string.money_head2,
                            PriceFormatter.formatPrice(orderInfoBean.getShippingAmountStr()))));
            // When showFreight is true, shipping cost always shows. The freight discount row
            // additionally needs a proFreight string that is non-empty and not exactly "0".
            if (!StringUtils.isEmpty(orderInfoBean.getProFreight()) && !orderInfoBean.getProFreight().equals("0")) {
                SpannableStringBuilder mFreightBuilder = buildDiscountText(
                        ctx.getString(R.string.discount_money, PriceFormatter.formatPrice(StringUtils
                                .isEmpty(orderInfoBean.getProFreight()) ? "0" : orderInfoBean.getProFreight())), ctx);
                orderDetailInfoBeen
                        .add(new OrderDetailInfoBean(ctx.getString(R.string.freight_discount), mFreightBuilder));
            }
        }
        return orderDetailInfoBeen;
    }

    /**
     * The same string is passed as both the text and the sub-text before primary_red is applied.
     */
    private static SpannableStringBuilder buildDiscountText(String lastDiscountPrice, Context ctx) {
        return SpanUtils2.of(lastDiscountPrice).setSubText(lastDiscountPrice)
                .setForegroundColor(ContextCompat.getColor(ctx, R.color.primary_red)).build();
    }

    /**
     * A node gets state 1 when its nodeStatus is non-zero. The first node with status 0 gets -1
     * and sets the node before it to 0, and later status-0 nodes also get -1. If no node has
     * status 0, the last node gets 0. For example, statuses 1,1,0,0 give states 1,0,-1,-1, and
     * statuses 1,1,1 give 1,1,0.
     */
    public static OrderDetailStepBean buildStepBean(List<OrderStateDiagramsBean> datas) {
        OrderDetailStepBean orderDetailStepBean = new OrderDetailStepBean();
        List<StepBean> list = new ArrayList<>();
        String dataUp = "";
        String mDesc = "";
        //只要有一个未完成，就置为0
        boolean isAllFinish = false;
        if (null != datas) {
            for (int i = 0; i < datas.size(); i++) {
                OrderStateDiagramsBean orderBean = datas.get(i);
                StepBean stepBean = new StepBean();
                stepBean.setName(orderBean.getLineDownMsg());
                // Later nodes overwrite earlier ones, so the header text is the last non-empty
                // lineUpMsg.
                if (!StringUtils.isEmpty(datas.get(i).getLineUpMsg())) {
                    mDesc = datas.get(i).getLineUpMsg();
                }
                if (orderBean.getNodeStatus() == 0) { // 0:灰色，1:完成
                    if (!isAllFinish) {
                        //当前节点之前的变绿
                        stepBean.setState(-1);
                        // list gets one StepBean per node, in order, so index i - 1 is the
                        // previous node's step.
                        list.get(i - 1).setState(0);
                        isAllFinish = true;
                    } else {
                        //当前节点之后的不变色
                        stepBean.setState(-1);
                    }
                } else {
                    stepBean.setState(1);
                }
                list.add(stepBean);
                // The footer text is the last node's nodeDownMsg.
                if (i == datas.size() - 1) {
                    dataUp = datas.get(i).getNodeDownMsg();
                }
            }
            if (!isAllFinish) {
                //全部完成，最后一项变绿
                if (list.size() >= 1) {
                    list.get(list.size() - 1).setState(0);
                }
            }
        }
        // With a null list, the result has no steps and empty header and footer strings.
        orderDetailStepBean.setStepBeans(list);
        orderDetailStepBean.setLastNodeStr(dataUp);
        orderDetailStepBean.setUpLineMsg(mDesc);
        return orderDetailStepBean;
    }

}
