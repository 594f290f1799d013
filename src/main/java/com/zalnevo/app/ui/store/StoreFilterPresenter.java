/*
 * Loads a filtered list of stores and shows them on a StoreFilterContract view. The filter state
 * lives in three int fields. setPriceSort stores its value and reloads at once, but setDelivery
 * and setDeliveryMethod only store theirs, so a refresh call is needed before they take effect.
 * Each refresh builds new request parameters and reads the keyword and shop id from the view at
 * that moment.
 */
package com.zalnevo.app.ui.store;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.StoreModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.data.entity.StoreListBean;

import java.util.HashMap;
import java.util.List;

public class StoreFilterPresenter implements StoreFilterContract.Presenter {

    private List<StoreBean> stores;
    private StoreModel storeModel;
    private int priceSort;
    /**
     * Starts true and has no setter here, so the view's keyword is sent whenever it is not empty.
     */
    private boolean nameFilterEnabled = true;
    private StoreFilterContract.View2 view;
    private int delivery = 0;
    private int deliveryMethod = 0;

    public StoreFilterPresenter(StoreFilterContract.View2 view) {
        this.view = view;
        storeModel = new StoreModel();
    }



    public void reload() {
        refresh();
    }

    @Override
    public void refresh() {
        view.showLoadingView(true);
        storeModel.loadStoreList(buildParams(),
                new ResultCallback<StoreListBean>() {
                    @Override
                    public void onSuccess(StoreListBean storeListBean) {
                        stores = storeListBean.getStoreList();
                        // The category argument is always null here, because this presenter tracks
                        // no selected category.
                        view.showStores(stores, null);
                        view.showLoadingView(false);
                    }

                    @Override
                    public void onError(String code, String desc, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showToast(desc);
                        view.showEmpty();
                    }
                });
    }
    @NonNull
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // goodsName is left out, not sent blank, when the keyword is null or empty. The other four
        // keys are always present, and the ints are sent as decimal strings such as "0".
        if (nameFilterEnabled && !TextUtils.isEmpty(getKeyword())) {
            params.put("goodsName", getKeyword());
        }
        params.put("delivery", getDelivery() + "");
        params.put("deliveryMethod", getDeliveryMethod() + "");
        params.put("priceSort", getPriceSort() + "");
        params.put("shopId", getShopId());
        return params;
    }

    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    private String getKeyword() {
        return view.getKeyword();
    }

    @Override
    public void release() {
        // Cancels the model's pending store requests; the view should call this when it goes away.
        storeModel.cancelAll();
    }

    @Override
    public int getPriceSort() {
        return priceSort;
    }

    @Override
    public void setPriceSort(int sort) {
        this.priceSort = sort;
        refresh();
    }

    @Override
    public int getDelivery() {
        return delivery;
    }

    @Override
    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    @Override
    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
