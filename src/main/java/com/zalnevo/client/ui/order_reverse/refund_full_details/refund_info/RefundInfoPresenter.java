/*
 * Turns a refund-details record into display rows for the refund info screen, and builds and
 * submits the form for sending goods back by courier. The build methods return lists of
 * RefundInfoBean rows, each tagged with 1, 2 or 3 as its last constructor argument, in the order
 * they should be shown. Courier company data arrives asynchronously through loadLogisticsCompanies
 * into the reasons list, which getLogisticsCompanies exposes and buildReturnBody indexes by
 * position, so a successful load must come before building a body. Both network calls go through
 * the one RefundModel created here, switch the view's loading indicator on and off, and report
 * errors as toasts.
 */
package com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.model.data.entity.RefundInfoBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.ReturnInfoBody;

import java.util.ArrayList;
import java.util.List;

public class RefundInfoPresenter implements RefundInfoContract.Presenter {
    private RefundInfoContract.View2 view;
    /**
     * Created once in the constructor and used for every request, which is why release can cancel
     * all of them through it.
     */
    private RefundModel refundModel;
    /**
     * Courier companies from the server; null until the first successful load, and each later
     * success appends to it instead of replacing it.
     */
    private ArrayList<RefundResonBean> reasons;

    public RefundInfoPresenter(RefundInfoContract.View2 view) {
        this.view = view;
        refundModel = new RefundModel();
    }

    @Override
    public void release() {
        // Call when the view goes away, so that requests from loadLogisticsCompanies and submitReturnInfo
        // are cancelled.
        refundModel.cancelAll();
    }

    @Override
    public List<RefundInfoBean> buildRefundInfoList(RefundDetailsBean detailsBean) {
        int isNeedPickup = detailsBean.getIsNeedPickup();
        // Null for any pickup code outside the six handled by getPickupTypeName, and the
        // return-method row then carries a null value.
        String isNeedPickupText = getPickupTypeName(isNeedPickup);

        List<RefundInfoBean> result = new ArrayList();

        if (!detailsBean.getOrderType().equals("OVERSEAS_ELECTION")) {
            result.add(new RefundInfoBean("退货信息", null, 1));
        }

        if (!detailsBean.getOrderType().equals("OVERSEAS_ELECTION")
                && detailsBean.getShippingType() != 113
                && !detailsBean.isMealsOrder()) {
            result.add(new RefundInfoBean("退回方式", isNeedPickupText, 1));
        }

        String name = detailsBean.getUserName();
        // When the refund record has no contact name or phone, the logged-in member's nickname or
        // mobile is shown instead, read through the view's context.
        if (StringUtils.isEmpty(detailsBean.getUserName())) {
            name = DqgApplication.getLoginMember(view.getContext()).getNickName();
        }
        result.add(new RefundInfoBean("联系人", name, 1));

        String phone = detailsBean.getUserPhone();
        if (StringUtils.isEmpty(phone)) {
            phone = DqgApplication.getLoginMember(view.getContext()).getMobile();
        }
        result.add(new RefundInfoBean("联系电话", phone, 1));
        //上门  特殊地址
        if (isNeedPickup == 1135) {//上门取件
            String address = detailsBean.getAddrFull();
            result.add(new RefundInfoBean("取件地址", address, 1));
        } else if (!detailsBean.getOrderType().equals("OVERSEAS_ELECTION")
                && isNeedPickup == 1136
                && detailsBean.getShippingType() != 113) {
            String address = detailsBean.getAddrFull();
            result.add(new RefundInfoBean("【" + detailsBean.getShopName() + "】", address, 1));
        }
        return result;
    }

    @Override
    public List<RefundInfoBean> buildLogisticsRefundInfoList(RefundDetailsBean detailsBean) {
        List<RefundInfoBean> result = new ArrayList();
        //待收货提示
        result.add(new RefundInfoBean(null, null, 3));
        //标题
        result.add(new RefundInfoBean("回寄信息", null, 2));
        //收货人
        result.add(new RefundInfoBean("收货人     ", detailsBean.getReceiverName(), 2));
        //收货电话
        result.add(new RefundInfoBean("联系电话", detailsBean.getReceiverPhone(), 2));
        //收货地址
        result.add(new RefundInfoBean("收货地址", detailsBean.getReceiverAddress(), 2));
        return result;
    }

    @Override
    public List<RefundInfoBean> buildLogisticsFreightInfoList(RefundDetailsBean detailsBean) {
        List<RefundInfoBean> result = new ArrayList<>();
        //退货信息
        result.add(new RefundInfoBean("退货信息", null, 1));
        //退货方式
        RefundDetailsBean.RefundLogisticsFreightOutput refundLogisticsFreightOutput = detailsBean.getRefundLogisticsFreightOutput();

        result.add(new RefundInfoBean("退货方式", "快递至第三方卖家", 1));
        //物流公司
        result.add(new RefundInfoBean("物流公司", refundLogisticsFreightOutput.getLogisticsCompanyName(), 1));
        //物流单号
        result.add(new RefundInfoBean("物流单号", refundLogisticsFreightOutput.getLogisticsOddNumber(), 1));
        //回寄运费
        result.add(new RefundInfoBean("回寄运费",
                view.getContext().getString(R.string.money_head2, PriceFormatter.format(refundLogisticsFreightOutput.getCustomerReturnFreight())),
                1));
        //商家修改
        if (!PriceFormatter.format(refundLogisticsFreightOutput.getCustomerReturnFreight()).equals(PriceFormatter.format(refundLogisticsFreightOutput.getSupplierReturnFreight())) &&
                DecimalUtils.toDouble(refundLogisticsFreightOutput.getSupplierReturnFreight()) > 0) {
            result.add(new RefundInfoBean("商家修改",
                    view.getContext().getString(R.string.money_head2, PriceFormatter.format(refundLogisticsFreightOutput.getSupplierReturnFreight())),
                    1));
        }
        //添加回寄信息
        result.addAll(buildLogisticsRefundInfoList(detailsBean));
        return result;
    }

    @Override
    public ReturnInfoBody buildReturnBody(int position, String oddNumber, String price, RefundDetailsBean refundInfo) {
        ReturnInfoBody body = new ReturnInfoBody();
        // 物流退货写死 1137
        body.setIsNeedPickup(1137);
        body.setCustomerReturnFreight(price);
        body.setLogisticsOddNumber(oddNumber);
        // position indexes the list filled by loadLogisticsCompanies, so that load must have succeeded
        // first and position must lie within it; before that, reasons is null.
        body.setLogisticsCompanyName(reasons.get(position).getText());

        // The name is copied with no fallback, whereas the phone falls back to the logged-in
        // member's mobile when the record has none.
        body.setMemberName(refundInfo.getUserName());
        if (!StringUtils.isEmpty(refundInfo.getUserPhone())) {
            body.setMemberPhone(refundInfo.getUserPhone());
        } else {
            body.setMemberPhone(DqgApplication.getLoginMember(view.getContext()).getMobile());
        }
        body.setReceiverAddress(refundInfo.getReceiverAddress());
        body.setReceiverName(refundInfo.getReceiverName());
        body.setReceiverPhone(refundInfo.getReceiverPhone());
        body.setRefundInfoId(refundInfo.getId());
        body.setSupplierId(refundInfo.getSupplierId());
        body.setSupplierName(refundInfo.getSupplierName());
        return body;
    }

    @Override
    public void submitReturnInfo(ReturnInfoBody body) {
        view.showLoadingView(true);
        refundModel.submitReturnInfo(body, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                view.showLoadingView(false);
                view.onLogisticsUploaded();
            }

            @Override
            public void onError(String error_no, String error_msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(error_msg);
            }
        });
    }

    @Override
    public void loadLogisticsCompanies() {
        view.showLoadingView(true);
        refundModel.getLogisticsCompanies(new ResultCallback<List<RefundResonBean>>() {
            @Override
            public void onSuccess(List<RefundResonBean> respData) {
                view.showLoadingView(false);
                if (reasons == null) {
                    reasons = new ArrayList<>();
                }
                reasons.addAll(respData);
                // Marking the first company selected gives a default at position 0. After a second
                // load that first entry is still the old one, since the new data is appended.
                if (!reasons.isEmpty()) {
                    reasons.get(0).setSelect(true);
                }
            }

            @Override
            public void onError(String error_no, String error_msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(error_msg);
            }
        });
    }

    @Override
    public ArrayList<RefundResonBean> getLogisticsCompanies() {
        // Returns the live list held here, not a copy; it is null until the first successful
        // loadLogisticsCompanies.
        return reasons;
    }

    private String getPickupTypeName(int isNeedPickup) {
        //1137：物流发货，1136：送货至门店，1135：上门取件，1191：退款不退货，1188：异常批次订单，1167：客户未签收货物
        String isNeedPickupText = null;
        if (isNeedPickup == 1137) {
            isNeedPickupText = "物流发货";
        } else if (isNeedPickup == 1136) {
            isNeedPickupText = "送货至门店";
        } else if (isNeedPickup == 1135) {
            isNeedPickupText = "上门取件";
        } else if (isNeedPickup == 1191) {
            isNeedPickupText = "退款不退货";
        } else if (isNeedPickup == 1188) {
            isNeedPickupText = "异常批次订单";
        } else if (isNeedPickup == 1167) {
            isNeedPickupText = "客户未签收货物";
        }
        return isNeedPickupText;
    }

    /**
     * 原因翻译
     *
     * @param code 原因编码
     */
    @Override
    @Deprecated
    public String getRefundReasonText(int code) {
        // Unknown codes give an empty string, not null. Some codes share a label: 568 and 1300
        // both give 其他, and 1235 and 1349 both give 不想买了.
        String reason = "";
        switch (code) {
            case 560:
                reason = "取消订单";
                break;

            case 564:
                reason = "选错商品";
                break;
            case 566:
                reason = "客户拒收";
                break;
            case 568://其他
                reason = "其他";
                break;

            case 1231:
                reason = "操作有误(商品，地址等选错)";
                break;
            case 1230:
                reason = "订单不能按预计时间发送";
                break;
            case 1232:
                reason = "重复下单/误下单";
                break;
            case 1233:
                reason = "其他渠道价格更低";
                break;
            case 1234:
                reason = "该产品地球港降价了";
                break;
            case 1235:
                reason = "不想买了";
                break;
            case 1236:
                reason = "其他原因";
                break;

            case 1300:
                reason = "其他";
                break;

            case 1468:
                reason = "配送时间选错";
                break;
            case 1469:
                reason = "收货信息填写错误";
                break;

            case 1348:
                reason = "配送员服务问题";
                break;
            case 1345:
                reason = "商品不新鲜";
                break;
            case 1346:
                reason = "餐食有异物";
                break;
            case 1349:
                reason = "不想买了";
                break;
            case 1344:
                reason = "商品变质";
                break;
            case 1347:
                reason = "超时未送达";
                break;
            case 1343:
                reason = "商品过期";
                break;

            case 1374:
                reason = "机器故障";
                break;
            case 1373:
                reason = "库存不足";
                break;
            case 1372:
                reason = "超时未出酒";
                break;

            case 1544:
                reason = "整单缺";
                break;
            case 1545:
                reason = "操作错误";
                break;
            case 1546:
                reason = "服务不满意";
                break;

            case 1299:
                reason = "发错货";
                break;
            case 1298:
                reason = "颜色/款式/图案/尺码等描述不符";
                break;
            case 1297:
                reason = "包裹少件/破损/空包";
                break;
            case 1296:
                reason = "快递一直未到";
                break;
            case 1131:
                reason = "仓内丢失";
                break;
            case 1130:
                reason = "缺货出";
                break;
            case 1129:
                reason = "商品破损/污渍";
                break;
            case 1128:
                reason = "商品质量问题";
                break;
            case 1127:
                reason = "商品错发/漏发";
                break;
            case 1126:
                reason = "商品与实际描述不符合";
                break;

            case 1125:
                reason = "7天无理由";
                break;

            case 1295:
                reason = "买卖家协商一致";
                break;


        }

        return reason;
    }

    @Override
    public List<OrderInfoGoodsListBean> buildGoodsList(List<RefundDetailsBean.DetailOutputListBean> list) {
        // Builds one goods bean per detail entry, in the same order; an empty list gives an empty
        // result, and list must be non-null.
        List<OrderInfoGoodsListBean> goodsList = new ArrayList<>();
        for (RefundDetailsBean.DetailOutputListBean bean : list) {
            OrderInfoGoodsListBean goodsListBean = new OrderInfoGoodsListBean();
            goodsListBean.setGoodsId(bean.getGoodsId());//商品ID
            goodsListBean.setGoodsImage(bean.getGoodsImage());//商品图片
            // The goods type is filled from the gift flag of the detail entry.
            goodsListBean.setGoodsType(bean.getIsGift());//商品标记
            goodsListBean.setGoodsNum(bean.getGoodsNum());//商品数量
            goodsListBean.setGoodsName(bean.getGoodsName());//商品名
            goodsListBean.setGoodsSkuname(bean.getGoodsSkuName());//商品规格
            goodsListBean.setGoodsSkuId(bean.getGoodsSkuId());//商品规格ID
            goodsListBean.setGoodsUnit(bean.getGoodsUnit());
            goodsListBean.setGoodsSpec(bean.getGoodsSpec());//商品规格单位

            goodsListBean.setReturnCount(bean.getRefundGoodsCount());//退货数量
            goodsListBean.setOrderItemId(bean.getOrderItemId());

            goodsListBean.setWeight(bean.getWeight());
            goodsListBean.setWeightStr(bean.getWeightStr());
            goodsListBean.setPricingMethod(bean.getPricingMethod());
            goodsListBean.setGoodsOriginAmountStr(bean.getGoodsOriginAmount());
            goodsListBean.setGoodsOriginPriceStr(bean.getGoodsOriginPrice());
            //商品均摊后的实际零售价
            goodsListBean.setGoodsPriceStr(bean.getPromotionPrice());
            goodsListBean.setGoodsAmountStr(bean.getGoodsAmountStr());
            //会员专属商品会员价
            goodsListBean.setMemberPriceStr(bean.getMemberPriceStr());
            // The boolean member flag is stored as 1 for true and 0 for false.
            goodsListBean.setIsMember(bean.isMember() ? 1 : 0);
            goodsList.add(goodsListBean);
        }

        return goodsList;
    }

}
