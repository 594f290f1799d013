/*
 * Looks up a scanned code and decides where the app goes next. searchGoods reads the last known
 * location, shows the loading view and calls GoodsModel.scanGoods; a success goes to handleJump,
 * which picks a screen by jumpType, and an error shows its message through the view. When a result
 * needs a login, the user is sent to log in and the code is kept in pendingBarCode, so a LOGIN
 * event on EventBus repeats the search. The instance stays registered with EventBus from
 * construction until release.
 */
package com.zalnevo.c.ui.codescaner;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScannerPresenter implements ScannerContract.Presenter {

    private ScannerContract.View2 view;
    private GoodsModel repository;

    public ScannerPresenter(ScannerContract.View2 view) {
        this.view = view;
        this.repository = new GoodsModel();
        EventBus.getDefault().register(this);
    }

    @Override
    public void searchGoods(final String barCode) {
        // The location is optional: with no fix both coordinates stay empty strings, otherwise
        // they hold the doubles as text, e.g. 116.4 becomes "116.4".
        BDLocation position = DqgApplication.getLocation(view.getContext());
        String lng = "";
        String lat = "";
        if (position != null) {
            lng = position.getLongitude() + "";
            lat = position.getLatitude() + "";
        }
        view.showLoadingView(true);
        repository.scanGoods(barCode, 0, lng, lat, new ResultCallback<ScanGoodsBean>() {
            @Override
            public void onSuccess(ScanGoodsBean bean) {
                // A null bean passes through handleJump with no effect, and the loader is still
                // hidden.
                handleJump(bean, barCode);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                // The message goes to the view's dialog, whose confirm button restarts spotting.
                view.showMessageDialog(message);
                view.showLoadingView(false);
            }
        });
    }

    /**
     * Set only when a result needs login and the user is logged out; cleared whenever a result is
     * handled past that check.
     */
    private String pendingBarCode;

    private void handleJump(ScanGoodsBean bean, String barCode) {
        if (bean != null) {
            // Login is enforced only when the result asks for it; the code is saved so that the
            // LOGIN event can search again.
            if (bean.isNeedLogin() && !DqgApplication.isLoggedIn(view.getContext())) {
                ActivityNavigator.toLogin((Activity) view.getContext());
                this.pendingBarCode = barCode;
            } else {
                // Type 3 with an empty URL matches none of the branches below, so nothing opens.
                if (bean.getJumpType() == 3 && !TextUtils.isEmpty(bean.getJumpUrl())) {
                    WebActivity.start(view.getContext(), "", bean.getJumpUrl());
                } else if (bean.getJumpType() == 2) {
                    openOrderConfirm(bean, barCode);
                } else if (bean.getJumpType() == 0) {
                    openGoodsDetail(bean);
                } else if (bean.getJumpType() == 4) {
                    // Types 4 and 5 close the scanner after navigating; types 0, 2, 3 and 6 leave
                    // it open.
                    CouponsActivity.start(view.getContext(), true);
                    view.finish();
                } else if (bean.getJumpType() == 5) {
                    openOrderConfirmNoRemark(bean, barCode);
                    view.finish();
                } else if (bean.getJumpType() == 6) {//健康检测页
                    if(!StringUtils.isEmpty((CharSequence) bean.getBarCode())) {
                       // replaceFirst treats the second character as a regex and changes its first
                       // occurrence to "0", which may sit at index 0, e.g. "1123" gives "0123".
                       bean.setBarCode(bean.getBarCode().replaceFirst( String.valueOf(bean.getBarCode().charAt(1)), "0"));
                       ActivityNavigator.openHealthDetail((Activity) view.getContext(),bean.getBarCode(),(HealthBimBean) null);
                    }
                }else if(bean.getJumpType() == 9){
                    // Type 9 only closes the scanner; an unmatched type does nothing beyond
                    // clearing pendingBarCode.
                    view.finish();
                }

                // Runs for every type, so an older code saved at a login prompt is not searched
                // again.
                pendingBarCode = null;
            }
        }
    }

    private void openGoodsDetail(ScanGoodsBean bean) {
        boolean isSpecial = bean.getGoodsDetail().getGoods().getProType() == 999;
        ActivityNavigator.openCommonGoodsWithStats((Activity) view.getContext(), bean.getGoodsDetail().getGoods().getGoodsId(),
                bean.getGoodsDetail().getStore().getStoreId(), bean.getGoodsDetail().getStore().getStoreType(),
                "" + bean.getGoodsDetail().getStore().getShopId(), isSpecial, bean.getGoodsDetail().getGoods().getSkuId());
    }

    private void openOrderConfirm(ScanGoodsBean bean, String barcode) {
        //构造订单结构
        GoodsBean goodsBean = bean.getGoodsDetail().getGoods();
        // The store comes from bean.getGoods(), not from getGoodsDetail(); if it is null, one is
        // built from the goods' own store fields.
        goodsBean.setStore(bean.getGoods().getStore());
        if (goodsBean.getStore() == null) {
            StoreBean storeBean = new StoreBean();
            storeBean.setStoreId("" + goodsBean.getStoreId());
            storeBean.setStoreType(goodsBean.getStoreType());
            storeBean.setStoreName(goodsBean.getStoreName());
            goodsBean.setStore(storeBean);
        }

        // The order holds one store carrying a single cart item converted from the goods.
        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBeans.add(orderStoreBean);
        orderStoreBean.setStoreId("" + goodsBean.getStoreId());
        orderStoreBean.setStoreType(goodsBean.getStoreType());
        orderStoreBean.setShopId(goodsBean.getShopId());

        ArrayList<CartGoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(CartItemAssembler.toCartGoodsFromGoods(goodsBean));
        orderStoreBean.setGoodsList(goodsBeans);

        ActivityNavigator.openFlashPayOrderInputType5((Activity) view.getContext(), orderStoreBeans, barcode, "");
    }
    /**
     * Builds the same one-store, one-item order as openOrderConfirm, but sends it to a different
     * screen; handleJump then closes the scanner.
     */
    private void openOrderConfirmNoRemark(ScanGoodsBean bean, String barcode) {
        //构造订单结构
        GoodsBean goodsBean = bean.getGoodsDetail().getGoods();
        goodsBean.setStore(bean.getGoods().getStore());
        if (goodsBean.getStore() == null) {
            StoreBean storeBean = new StoreBean();
            storeBean.setStoreId("" + goodsBean.getStoreId());
            storeBean.setStoreType(goodsBean.getStoreType());
            storeBean.setStoreName(goodsBean.getStoreName());
            goodsBean.setStore(storeBean);
        }

        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
        OrderStoreBean orderStoreBean = new OrderStoreBean();
        orderStoreBeans.add(orderStoreBean);
        orderStoreBean.setStoreId("" + goodsBean.getStoreId());
        orderStoreBean.setStoreType(goodsBean.getStoreType());
        orderStoreBean.setShopId(goodsBean.getShopId());

        ArrayList<CartGoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(CartItemAssembler.toCartGoodsFromGoods(goodsBean));
        orderStoreBean.setGoodsList(goodsBeans);

        ActivityNavigator.openPhotoPrintWithGoods((Activity) view.getContext(), orderStoreBeans, barcode);
    }

    @Subscribe
    public void onEvent(EventMsg eventMsg) {
        // Only LOGIN is acted on, and only while a code is pending.
        switch (eventMsg.type) {
            case LOGIN:
                if (pendingBarCode != null) {
                    // The repeat search reads the location afresh and goes back through
                    // handleJump, which clears pendingBarCode unless login is still missing.
                    searchGoods(pendingBarCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Cancels the repository's calls, then unregisters so that LOGIN events stop arriving.
        this.repository.cancelAll();
        EventBus.getDefault().unregister(this);
    }
}
