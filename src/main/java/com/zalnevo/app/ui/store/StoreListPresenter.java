/*
 * Loads the stores for the selected category together with the category list, and shows them on a
 * StoreListContract view. categoryId is the shared state: setCategoryId and selectCategory change
 * it, buildParams sends it, and a successful response may replace it with the first category's id.
 * A successful refresh must fill categories before selectCategory or showLoadedCategories is used,
 * because both read that field. setPriceSort and selectCategory reload at once; the other setters
 * only store their value.
 */
package com.zalnevo.app.ui.store;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.StoreModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.data.entity.StoreListBean;

import java.util.HashMap;
import java.util.List;

public class StoreListPresenter implements StoreListContract.Presenter{

    private List<GoodsCategoryBean> categories;
    private List<StoreBean> stores;
    private StoreModel storeModel;
    private int priceSort;
    private boolean nameFilterEnabled = false;
    private StoreListContract.View2 view;
    private int delivery = 0;
    private int deliveryMethod = 0;

    public StoreListPresenter(StoreListContract.View2 view) {
        this.view = view;
        storeModel = new StoreModel();
    }


    @Override
    public void setNameFilterEnabled(boolean nameFilterEnabled) {
        this.nameFilterEnabled = nameFilterEnabled;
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
                        categories = storeListBean.getCateList();
                        // A response without categories is treated as an error, even if it holds
                        // stores, and is reported with code "0" and a fixed message.
                        if (categories == null || categories.isEmpty()) {
                            view.showLoadingView(false);
                            view.showError("0", "数据异常");
                        } else {
                            stores = storeListBean.getStoreList();
                            GoodsCategoryBean category = null;
                            // Scans for the category whose id equals categoryId. The loop never
                            // stops early, so with duplicate ids the last match wins, and a null
                            // categoryId matches nothing.
                            for (int i = 0; i < categories.size(); i++) {
                                GoodsCategoryBean tempCategory = categories.get(i);
                                if (tempCategory.getCateId().equals(categoryId)) {
                                    category = tempCategory;
                                }
                            }
                            // Falls back to the first category and stores its id for later
                            // requests. For example, categoryId "7" with categories ["3","5"]
                            // becomes "3". This happens even when the store list turns out empty.
                            if (category == null) {
                                category = categories.get(0);
                                categoryId = category.getCateId();
                            }
                            if (stores == null || stores.isEmpty()) {
                                view.showEmpty();
                            } else {
                                view.showStores(stores, category);
                            }
                            view.showLoadingView(false);
                        }
                    }

                    @Override
                    public void onError(String code, String desc, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showError(code, desc);
                        view.showToast(desc);
                    }
                });
    }

    @NonNull
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", getDelivery() + "");
        params.put("deliveryMethod", getDeliveryMethod() + "");
        if (nameFilterEnabled && !TextUtils.isEmpty(getKeyword())) {
            params.put("goodsName", getKeyword());
        }
        params.put("priceSort", getPriceSort() + "");
        params.put("shopId", getShopId());
        // Left out until a category id is known, for example before the first response.
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("storeCateId", categoryId);
        }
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
        storeModel.cancelAll();
    }

    @Override
    public void setCategoryId(String val) {
        categoryId = val;
        // Id "1" is stored as "0"; any other value, including null, is kept as given.
        if ("1".equals(categoryId))
            categoryId = "0";
    }

    /**
     * Selected category id, sent as storeCateId. It stays null until setCategoryId is called or a
     * response picks the first category.
     */
    private String categoryId;

    @Override
    public void selectCategory(int position) {
        // Reloads only when a different category is chosen. categoryId must be non-null and
        // categories must be loaded, because both are dereferenced here.
        if (!categoryId.equals(categories.get(position).getCateId())) {
            categoryId = categories.get(position).getCateId();
            refresh();
        }
    }

    @Override
    public void showLoadedCategories() {
        view.showCategories(categories);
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
    public void setDelivery(int val) {
        delivery = val;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    @Override
    public void setDeliveryMethod(int val) {
        deliveryMethod = val;
    }
}
