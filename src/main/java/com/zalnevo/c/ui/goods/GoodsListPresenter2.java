/*
 * Backs a two-level category goods screen. loadGoods posts the current category ids, price sort
 * and delivery filters, and keeps the category tree from any response that carries one. It then
 * works out the current first-level category and subcategory, and on a first load hands all of it
 * to showCategoryGoods. onItemSelected changes the ids and reloads, and bindCategoryView reuses
 * the stored tree for a menu. The constructor registers with the default EventBus so cart changes
 * update the cart count. release unregisters it and cancels GoodsModel requests, and must be
 * called or the bus keeps a reference to the presenter.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;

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

/**
 * <p>商品分类列表的presenter
 */
public class GoodsListPresenter2 implements GoodsListContract2.Presenter {

    /**
     * Row types for MultiTypeItem; onItemSelected compares its type argument only with
     * TYPE_SUBCATEGORY.
     */
    public final static int TYPE_CATEGORY = 0x1;
    public final static int TYPE_SUBCATEGORY = 0x2;
    public final static int TYPE_GOODS = 0x3;
    public final static String DEFAULT_FIRST_CATE_ID = "0";
    public final static String DEFAULT_SECOND_CATE_ID = "0";

    /**
     * The default "0" is sent as is until a selection replaces it with an id taken from
     * categoryList.
     */
    private String firstCateId = DEFAULT_FIRST_CATE_ID;
    private String secondCateId = DEFAULT_SECOND_CATE_ID;
    private int priceSort = 0;
    private int delivery = 0;
    private int deliveryMethod = 0;
    /**
     * Set to 1 by every loadGoods; nothing in this presenter moves it forward.
     */
    private int page = 1;
    private GoodsListContract2.View2 view;
    private GoodsModel model;
    /**
     * 一级分类列表
     */
    private List<GoodsCategoryBean> categoryList;
    /**
     * 当前页面展示的商品列表
     */
    private List<GoodsBean> goodsList;

    public GoodsListPresenter2(GoodsListContract2.View2 view) {
        this.view = view;
        this.model = new GoodsModel();
        // Pairs with the unregister in release; without this onEvent never receives CART_CHANGED.
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFirstCateId() {
        return firstCateId;
    }

    @Override
    public void setFirstCateId(String firstCategoryId) {
        this.firstCateId = firstCategoryId;
    }

    @Override
    public String getSecondCateId() {
        return secondCateId;
    }

    @Override
    public void setSecondCateId(String secondCategoryId) {
        this.secondCateId = secondCategoryId;
    }

    @Override
    public void bindCategoryView(View v) {
        // Does nothing until a load has returned categories, so the menu stays unfilled before
        // then.
        if (categoryList != null) {
            view.showCategories(v, categoryList);
        }
    }

    @Override
    public void onItemSelected(int type, int position) {

        // Needs categoryList from an earlier load; position indexes the subcategories of the
        // category whose id equals firstCateId.
        if (type == TYPE_SUBCATEGORY) {
            List<GoodsCategoryBean> subCategoryList = null;
            for (GoodsCategoryBean bean : categoryList) {
                if (bean.getCateId().equals(firstCateId)) {
                    subCategoryList = bean.getSubCategoryList();
                    String secondCategoryId = subCategoryList.get(position).getCateId();
                    if (secondCategoryId.equals(secondCateId)) {
                        //点击二级分类选中项
                        return;
                    }
                    //切换选中二级分类
                    secondCateId = secondCategoryId;
                }
            }
            // Flags exactly the new second id as selected and clears the rest, so the flags agree
            // with secondCateId before the reload.
            if (subCategoryList != null && subCategoryList.size() > 0) {
                for (int i = 0; i < subCategoryList.size(); i++) {
                    if (subCategoryList.get(i).getCateId().equals(secondCateId)) {
                        subCategoryList.get(i).setSelected(true);
                    } else {
                        subCategoryList.get(i).setSelected(false);
                    }
                }
            }
            // With true, the goods are requested again and showCategoryGoods is called.
            loadGoods(true);
        } else {
            // Any type other than TYPE_SUBCATEGORY lands here.
            String cateId = categoryList.get(position).getCateId();
            if (cateId.equals(firstCateId)) {
                //点击一级分类选中项
                return;
            }
            //加载二级分类
            firstCateId = cateId;
            // Reset so the old category's subcategory id is not sent along with the new first id.
            secondCateId = DEFAULT_SECOND_CATE_ID;
            loadGoods(true);
        }
    }

    /**
     * 监听更新购物车的事件
     */
    @Subscribe
    public void onEvent(EventMsg event) {
        // Only CART_CHANGED is handled and other event types are ignored; under EventBus's default
        // mode this runs on the thread that posted the event.
        switch (event.type) {
            case CART_CHANGED:
                view.showCartCount(CartManager.CART.getCartCount());
                break;
        }
    }

    @Override
    public void loadGoods(boolean isFirstLoad) {
        // Raised on every load, whether or not isFirstLoad is set.
        view.showLoadingView(true);
        page = 1;
        model.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsListResponse) {
                view.showLoadingView(false);
                goodsList = GoodsConverter.toGoodsBeanList(goodsListResponse.getGoodsList());

                // A missing or empty cateList leaves the earlier tree in place, so a filtered
                // reload can still find the current category.
                if (goodsListResponse.getCateList() != null && !goodsListResponse.getCateList().isEmpty()) {
                    categoryList = goodsListResponse.getCateList();
                }
                view.showCartCount(CartManager.CART.getCartCount());

                //当前一级分类及二级分类选择的数据
                GoodsCategoryBean currentCategory = null;
                // Stays 0 when no subcategory id equals secondCateId.
                int currentPosition = 0;

                // Falls back to the first category when no id equals firstCateId.
                if (categoryList != null && categoryList.size() > 0) {
                    for (GoodsCategoryBean bean : categoryList) {
                        if (bean.getCateId().equals(firstCateId)) {
                            currentCategory = bean;
                            break;
                        }
                    }
                    if (currentCategory == null) {
                        currentCategory = categoryList.get(0);
                    }
                }
                // With no categories at all, a placeholder that has only a name is used, and its
                // subcategory list is whatever a new GoodsCategoryBean holds.
                if (currentCategory == null) {
                    currentCategory = new GoodsCategoryBean();
                    currentCategory.setCateName("全部");
                }
                List<GoodsCategoryBean> subCategoryList = currentCategory.getSubCategoryList();

                if (subCategoryList != null && subCategoryList.size() > 0) {
                    for (int i = 0; i < subCategoryList.size(); i++) {
                        // Only the first match is flagged; other flags keep whatever earlier calls
                        // set.
                        if (subCategoryList.get(i).getCateId().equals(secondCateId)) {
                            subCategoryList.get(i).setSelected(true);
                            currentPosition = i;
                            break;
                        }
                    }
                }

                if (goodsList.isEmpty()) {
                }

                // With isFirstLoad false, the fields and cart count are updated, but the view is
                // not given the new goods.
                if (isFirstLoad) {
                    view.showCategoryGoods(currentCategory, subCategoryList, goodsList, currentPosition);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.showToast(errorMsg);
                view.showLoadingView(false);
                view.showError(errorCode, errorMsg);
            }
        });

    }

    /**
     * 构建一级分类内容列表
     */
    private List<MultiTypeItem> buildCategoryItems(GoodsCategoryBean category, List<GoodsCategoryBean> subCategoryList, List<GoodsBean> news) {
        // Rows come in a fixed order: the category, then the whole subcategory list as one row,
        // then one TYPE_GOODS row per goods item.
        List<MultiTypeItem> items = new ArrayList<>();
        items.add(new MultiTypeItem(TYPE_CATEGORY, category));
        items.add(new MultiTypeItem(TYPE_SUBCATEGORY, subCategoryList));

        List<MultiTypeItem> newsItems = toGoodsItems(news);
        if (newsItems.size() > 0) {
            items.addAll(newsItems);
        }

        return items;
    }

    /**
     * Returns a new list, which is empty for a null or empty input; each goods item becomes one
     * TYPE_GOODS row.
     */
    public List<MultiTypeItem> toGoodsItems(List<GoodsBean> list) {
        List<MultiTypeItem> items = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (GoodsBean item : list) {
                items.add(new MultiTypeItem(TYPE_GOODS, item));
            }
        }
        return items;
    }


    @Override
    public int getPriceSort() {
        return priceSort;
    }

    @Override
    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
        // A new sort asks the view to refresh rather than reloading here; the delivery setters
        // only store their value.
        view.refreshGoodsList();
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
    private HashMap<String, String> buildRequestParams() {
        // Reads the presenter fields with rows "10", the same values as buildRequestBody but as a
        // flat map without sortList.
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", delivery + "");
        params.put("deliveryMethod", deliveryMethod + "");
        if (!TextUtils.isEmpty(firstCateId)) {
            params.put("firstCateId", firstCateId);
        }
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        if (!TextUtils.isEmpty(secondCateId)) {
            params.put("secondCateId", secondCateId);
        }
        params.put("shopId", getShopId());
        return params;
    }

    /**
     * 使用OKHttp 请求时替换Params
     */
    @NonNull
    private RequestBody buildRequestBody() {
        // Sends delivery, deliveryMethod, page, rows "10", shopId and a one-entry sortList on
        // price; with priceSort 1 that entry is {field "price", sort "1"}. The category ids are
        // left out only when null or empty.
        JSONObject object = new JSONObject();
        try {
            JSONArray sortList = new JSONArray();
            JSONObject sort = new JSONObject();
            sort.put("field", "price");
            sort.put("sort", getPriceSort() + "");
            sortList.put(sort);
            object.put("delivery", delivery + "");
            object.put("deliveryMethod", deliveryMethod + "");
            if (!TextUtils.isEmpty(firstCateId)) {
                object.put("firstCateId", firstCateId);
            }
            object.put("page", String.valueOf(page));
            object.put("rows", String.valueOf(10));
            if (!TextUtils.isEmpty(secondCateId)) {
                object.put("secondCateId", secondCateId);
            }
            object.put("shopId", getShopId());
            object.put("sortList", sortList);
        } catch (JSONException e) {
            e.printStackTrace();
            // Turned into an unchecked exception thrown from loadGoods itself before any request
            // is made.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                object.toString());
    }

    private String getShopId() {
        // Read through view.getContext() on each call, so every request uses the application's
        // current shop id.
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void release() {
        // After this the presenter receives no more events, and its pending GoodsModel requests
        // are cancelled.
        EventBus.getDefault().unregister(this);
        model.cancelAll();
    }
}
