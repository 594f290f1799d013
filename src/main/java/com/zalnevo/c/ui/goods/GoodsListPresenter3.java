/*
 * Loads a page of goods for the current shop and search keyword, and puts an "all" entry at the
 * head of the returned category list. It keeps the cart badge up to date through EventBus. Each
 * load builds its request body from the filter and sort fields. setPriceSort reloads at once,
 * while the delivery setters take effect only at the next load. The constructor registers with
 * EventBus, and release unregisters and cancels model requests, so release must run before the
 * presenter is dropped.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.manager.CartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListPresenter3 implements GoodsPagingContract.Presenter {

    private GoodsModel model;

    private GoodsPagingContract.View2 view;

    private List<GoodsBean> goodsList;
    /**
     * Null until a load returns a non-empty category list; after that it holds the last such list,
     * with the 全部 entry prepended.
     */
    private List<GoodsCategoryBean> categoryList;

    /**
     * Filter and sort values are sent as text in the request body and stay 0 unless a setter
     * changes them.
     */
    private int delivery = 0;
    private int deliveryMethod = 0;
    private int priceSort = 0;
    private int pageNumber = 1;

    private boolean filterByName = true;


    public GoodsListPresenter3(GoodsPagingContract.View2 view) {

        this.view = view;
        this.model = new GoodsModel();

        EventBus.getDefault().register(this);
    }

    /**
     * Called when an EventMsg is posted; only CART_CHANGED is handled, which refreshes the cart
     * count, and other types are ignored.
     */
    @Subscribe
    public void onEvent(EventMsg msgEvent) {
        switch (msgEvent.type) {
            case CART_CHANGED:
                view.showCartCount(CartManager.CART.getCartCount());
                break;
        }
    }

    @Override
    public void loadGoods() {
        loadGoodsList(true);
    }

    public void loadGoodsList(boolean refresh) {

        view.showLoadingView(true);

        buildGoodsListParams();

        RequestBody body = buildGoodsListBody();
        // The loading view is hidden in both callbacks; only the error path also calls
        // hideRefresh.
        model.loadGoodsCategories(body, new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsCateList) {
                // goodsList is replaced, not appended to, on each success.
                goodsList = GoodsConverter.toGoodsBeanList(goodsCateList.getGoodsList());

                // 在分类列表首位插入“全部”分类
                if (goodsCateList.getCateList() != null && !goodsCateList.getCateList().isEmpty()) {
                    // The server's list is kept and changed in place: [A, B] becomes [全部, A, B],
                    // where 全部 has cateId "0" and one sub-category, also 全部 with id "0". A null or
                    // empty list leaves categoryList unchanged.
                    categoryList = goodsCateList.getCateList();
                    GoodsCategoryBean tempCategory = new GoodsCategoryBean();
                    tempCategory.setCateId("0");
                    tempCategory.setCateName("全部");
                    List<GoodsCategoryBean> tempList = new ArrayList<>();
                    GoodsCategoryBean tempSubCategory = new GoodsCategoryBean();
                    tempSubCategory.setCateId("0");
                    tempSubCategory.setCateName("全部");
                    tempList.add(tempSubCategory);
                    tempCategory.setSubCategoryList(tempList);
                    categoryList.add(0, tempCategory);
                }

                view.showGoods(goodsList);
                view.showCartCount(CartManager.CART.getCartCount());
                view.showLoadingView(false);

            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                view.showToast(errorMessage);
                view.showLoadingView(false);
                view.hideRefresh();
            }
        });
    }

    private String getKeyword() {
        return view.getKeyword();
    }

    @Override
    public int getPriceSort() {
        return priceSort;
    }

    @Override
    public void setPriceSort(int priceSort) {
        // Changing the sort reloads at once, while setDelivery and setDeliveryMethod only store
        // the value for the next load.
        this.priceSort = priceSort;
        this.loadGoodsList(false);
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
    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    @NonNull
    private RequestBody buildGoodsListBody() {
        // With the default fields and keyword "tea", the body is
        // {"delivery":"0","deliveryMethod":"0","goodsName":"tea","page":"1","rows":"40","sortList":[{"field":"price","sort":"0"}]}
        // plus shopId. Numbers are sent as strings, and goodsName is left out when the keyword is
        // empty.
        JSONObject bodyStringJson = new JSONObject();

        try {
            JSONArray sortListJson = new JSONArray();
            JSONObject sortJson = new JSONObject();
            sortJson.put("field", "price");
            sortJson.put("sort", "" + getPriceSort());
            sortListJson.put(sortJson);

            bodyStringJson.put("delivery", "" + delivery);
            bodyStringJson.put("deliveryMethod", "" + deliveryMethod);
            if (filterByName && !TextUtils.isEmpty(getKeyword()))
                bodyStringJson.put("goodsName", getKeyword());
            bodyStringJson.put("page", "" + pageNumber);
            bodyStringJson.put("rows", "40");
            bodyStringJson.put("shopId", getShopId());
            bodyStringJson.put("sortList", sortListJson);


        } catch (JSONException e) {
            e.printStackTrace();
            // The checked JSONException is rethrown as an unchecked IllegalArgumentException, so
            // the load stops before any request is sent.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBody.create(MediaType.get("application/json; charset=utf-8"), bodyStringJson.toString());
    }

    @NonNull
    private HashMap<String, String> buildGoodsListParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("delivery", "" + delivery);
        params.put("deliveryMethod", "" + deliveryMethod);

        if (filterByName && !TextUtils.isEmpty(getKeyword()))
            params.put("goodsName", getKeyword());

        params.put("page", "" + pageNumber);
        params.put("rows", "40");

        params.put("priceSort", "" + getPriceSort());
        params.put("shopId", getShopId());

        return params;
    }

    private String getShopId() {
        // The shop id is read from the application on each call, so a change of shop applies to
        // the next load.
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void release() {
        // Ends the EventBus subscription made in the constructor, then cancels pending model
        // requests.
        EventBus.getDefault().unregister(this);
        model.cancelAll();
    }
}
