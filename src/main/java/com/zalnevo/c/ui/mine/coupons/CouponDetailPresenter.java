/*
 * Loads one coupon, identified by a code id and a template id, through CouponModel and hands it to
 * the view. On a click it opens the screen that the coupon's forward type selects. The coupon
 * fetched by loadCoupon is kept in a field that onCouponClick reads, so clicks before a successful
 * load do nothing. release cancels the model's outstanding requests.
 */
package com.zalnevo.c.ui.mine.coupons;

import android.app.Activity;
import android.content.Intent;

import com.zalnevo.app.model.CouponModel;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.ui.goods.CouponsGoodsListActivity;
import com.zalnevo.c.ui.web.WebActivity;

public class CouponDetailPresenter implements CouponDetailContract.Presenter {
    private CouponDetailContract.View2 view;
    /**
     * Null until loadCoupon succeeds; a failed load leaves any earlier value in place.
     */
    private CouponBean coupon;
    private CouponModel model;
    private int codeId;
    private int templateId;

    public CouponDetailPresenter(CouponDetailContract.View2 view, int codeId, int templateId) {
        this.view = view;
        this.codeId = codeId;
        this.templateId = templateId;
        model = new CouponModel();
    }

    @Override
    public void loadCoupon() {
        // Loading is shown here and hidden in both callbacks, so either outcome clears the
        // indicator.
        view.showLoadingView(true);
        model.getCouponItem(codeId, templateId, new ResultCallback<CouponBean>() {
            @Override
            public void onSuccess(CouponBean couponBean) {
                view.showLoadingView(false);
                coupon = couponBean;
                view.showCoupon(coupon);
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showLoadingView(false);
                view.showError(code, message);
            }
        });
    }

    @Override
    public void onCouponClick() {
        if (coupon != null) {
            switch (coupon.getForwardType()) {
                case 1://tab
                    MainActivity.start(view.getContext(), 0);
                    view.finish();
                    break;
                case 2://单品
                    // Types 2 and 5 make the same call and differ only in the integer argument, 0
                    // here and 380 below. The goods id becomes a string by concatenation, and the
                    // cast needs the view's context to be an Activity.
                    ActivityNavigator.openCommonGoodsWithStats((Activity) view.getContext(), coupon.getSingleGoods() + "", "",0, DqgApplication.getShopId(view.getContext()), false);
                    break;
                case 3://列表
                    Intent intent = new Intent(view.getContext(), CouponsGoodsListActivity.class);
                    // The list screen gets both ids under these extra keys rather than the coupon
                    // object itself.
                    intent.putExtra("coupon_code_id", coupon.getCodeId());
                    intent.putExtra("coupon_template_id", coupon.getTemplateId());
                    view.getContext().startActivity(intent);
                    break;
                case 4://H5
                    // An empty forward URL falls back to the same main-tab behaviour as type 1
                    // instead of opening an empty page.
                    if (StringUtils.isEmpty((CharSequence) coupon.getForwardUrl())) {
                        MainActivity.start(view.getContext(), 0);
                        view.finish();
                    }else {
                        WebActivity.start(view.getContext(), "", coupon.getForwardUrl());
                    }
                    break;
                case 5:
                    ActivityNavigator.openCommonGoodsWithStats((Activity) view.getContext(), coupon.getSingleGoods() + "", "", 380, DqgApplication.getShopId(view.getContext()), false);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void release() {
        model.cancelAll();
    }


}
