/*
 * Loads one page of goods, plus the category tree, from GoodsModel using a JSON body built from
 * the current filter state, then pushes the results to the view. loadData resets paging to page 1
 * and either rebuilds the whole list (header, sub-category row, goods) or replaces only the goods.
 * loadMore asks for the next page and appends it, and on failure it steps the page back. The
 * constructor registers on the default EventBus to keep the cart count current, so release must be
 * called to unregister and cancel pending requests.
 */
package com.zalnevo.app.ui.goods.remove;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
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

public class GoodsCateListPresenter implements GoodsCateContract.PresenterApi {

    /**
     * These are the view types for list rows. buildItems places types 1 and 2 at positions 0 and
     * 1, which matches the slots the adapter treats as header and category row.
     */
    public static final int TYPE_FIRST_CATEGORY = 1;
    public static final int TYPE_SUB_CATEGORY = 2;
    public static final int TYPE_GOODS = 3;

    /**
     * "0" stands for no category restriction. Both ids start at this value, and choosing a new
     * first category resets the second id to it.
     */
    public static final String ALL_CATE_ID = "0";
    public static final String ALL_SUB_CATE_ID = "0";

    private String firstCateId = "0";
    private String secondCateId = "0";

    /**
     * Holds the category tree from the last response that had a non-empty category list. It stays
     * null until such a load succeeds.
     */
    private List<GoodsCategoryBean> categories;
    private List<GoodsBean> goodsList;
    private GoodsCateContract.ViewApi view;
    private GoodsModel model;
    private boolean searchMode = false;

    public GoodsCateListPresenter(GoodsCateContract.ViewApi view) {
        this.view = view;
        model = new GoodsModel();
        EventBus.getDefault().register(this);
    }

    @Override
    public String getFirstCateId() {
        return firstCateId;
    }

    @Override
    public void setFirstCateId(String firstCateId) {
        this.firstCateId = firstCateId;
    }

    @Override
    public String getSecondCateId() {
        return secondCateId;
    }

    @Override
    public void setSecondCateId(String secondCateId) {
        this.secondCateId = secondCateId;
    }

    /**
     * Does nothing until categories have been loaded.
     */
    @Override
    public void onShowFilterPopup(View bindPoint) {
        if (categories != null) {
            view.showCategoryPopup(bindPoint, categories);
        }
    }

    /**
     * Expects categories to be loaded already. For a sub-category choice it finds the first
     * category matching firstCateId and takes its sub-category at position; if that is already
     * selected it returns without reloading. Otherwise it re-marks the selection flags, shows the
     * row, and reloads the goods only. For a top-level choice that differs from the current one,
     * it resets the sub-category to "0" and reloads the full list.
     */
    @Override
    public void onItemSelected(int sub, int position) {
        // 二级分类
        if (sub == TYPE_SUB_CATEGORY) {
            List<GoodsCategoryBean> subCategories = null;
            for (GoodsCategoryBean category : categories) {
                // 在一级菜单中查找子菜单
                if (category.getCateId().equals(firstCateId)) {
                    subCategories = category.getSubCategoryList();
                    String cateId = subCategories.get(position).getCateId();

                    if (!cateId.equals(secondCateId)) {
                        secondCateId = cateId;
                    } else {
                        return;
                    }
                }
            }
            // When no first category matches, subCategories stays null and the row is not
            // refreshed, but the goods are still reloaded with the new id.
            if (subCategories != null && subCategories.size() > 0) {
                for (int i = 0; i < subCategories.size(); i++) {
                    if (subCategories.get(i).getCateId().equals(secondCateId)) {
                        subCategories.get(i).setSelected(true);
                    } else {
                        subCategories.get(i).setSelected(false);
                    }
                }
                view.showSubCategories(subCategories);
            }

            loadData(false);
        } else {
            String cateId = categories.get(position).getCateId();
            if (!cateId.equals(firstCateId)) {
                firstCateId = cateId;
                secondCateId = GoodsCateListPresenter.ALL_SUB_CATE_ID;
                loadData(true);
            }
        }
    }

    @Override
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * EventBus delivers messages here because of the registration in the constructor. Only
     * CART_CHANGED is handled, by re-reading the cart count.
     */
    @Subscribe
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case CART_CHANGED:
                view.updateCartCount(CartManager.CART.getCartCount());
                break;
        }
    }

    @Override
    public void loadData(boolean isInit) {
        view.showLoadingView(true);
        // The page is reset before the body is built, so the request always asks for page 1.
        page = 1;
        model.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.showLoadingView(false);
                goodsList = GoodsConverter.toGoodsBeanList(data.getGoodsList());

                // A response with no categories keeps the previously loaded tree.
                if (data.getCateList() != null && !data.getCateList().isEmpty()) {
                    categories = data.getCateList();
                }
                view.updateCartCount(CartManager.CART.getCartCount());

                GoodsCategoryBean tmpCate = null;
                if (categories != null) {
                    for (GoodsCategoryBean category : categories) {
                        if (category.getCateId().equals(firstCateId)) {
                            tmpCate = category;
                            break;
                        }
                    }
                }

                // When firstCateId is not found, for example "0" or before any categories exist, a
                // placeholder category named "全部" ("all") with no sub-categories is shown instead.
                if (tmpCate == null) {
                    tmpCate = new GoodsCategoryBean();
                    tmpCate.setCateName("全部");
                }
                List<GoodsCategoryBean> subCategories = tmpCate.getSubCategoryList();

                // Only the first matching sub-category is flagged here. Other flags keep whatever
                // value they had.
                if (subCategories != null && subCategories.size() > 0) {
                    for (int i = 0; i < subCategories.size(); i++) {
                        if (subCategories.get(i).getCateId().equals(secondCateId)) {
                            subCategories.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                // Whether the empty page or the content is shown depends only on this first page
                // of goods.
                if (goodsList.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }

                // An initial load rebuilds the list including both header rows and passes the
                // goods count as the scroll argument. A reload replaces only the goods, so the
                // header rows are kept.
                if (isInit) {
                    view.showGoods(buildItems(tmpCate, subCategories, goodsList), goodsList.size());
                } else {
                    view.setGoods(buildGoodsItems(goodsList));
                }


            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.showLoadingView(false);
                view.showError(code, msg);
            }
        });
    }

    /**
     * The page number is 1-based and shared by loadData and loadMore through buildRequestBody.
     */
    private int page = 1;

    @Override
    public void loadMore() {
        // Incremented before the request so the body carries the next page. For example, after
        // loadData the first loadMore asks for page 2.
        page++;
        model.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean data) {
                view.finishLoadMore();
                // A null response or goods list appends nothing, but finishLoadMore has already
                // stopped the loading indicator.
                if (data != null && data.getGoodsList() != null) {
                    List<GoodsBean> goodsList = GoodsConverter.toGoodsBeanList(data.getGoodsList());
                    view.appendGoods(buildGoodsItems(goodsList));
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // Rolls the page back so the next loadMore asks for the same page again.
                page--;
                ToastUtils.show(msg);
                view.finishLoadMore();
            }
        });
    }

    private List<MultiTypeItem> buildItems(GoodsCategoryBean tmpCate, List<GoodsCategoryBean> subCategories, List<GoodsBean> goodsList) {
        List<MultiTypeItem> items = new ArrayList<>();
        items.add(new MultiTypeItem(TYPE_FIRST_CATEGORY, tmpCate));
        items.add(new MultiTypeItem(TYPE_SUB_CATEGORY, subCategories));

        List<MultiTypeItem> goodsItems = buildGoodsItems(goodsList);
        if (goodsItems.size() > 0) {
            items.addAll(goodsItems);
        }

        return items;
    }

    /**
     * Wraps each goods bean as a TYPE_GOODS row. Null or empty input gives an empty list.
     */
    public List<MultiTypeItem> buildGoodsItems(List<GoodsBean> goodsList) {
        List<MultiTypeItem> items = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (GoodsBean goods : goodsList) {
                items.add(new MultiTypeItem(TYPE_GOODS, goods));
            }
        }
        return items;
    }

    private String currentSearchText() {
        return view.getSearchText();
    }

    private int priceSort = 0;

    @Override
    public int getPriceSort() {
        return priceSort;
    }

    @Override
    public void setPriceSort(int sort) {
        // Changing the sort reloads page 1 but keeps the header rows.
        priceSort = sort;
        loadData(false);
    }

    private int delivery = 0;

    @Override
    public int getDelivery() {
        return delivery;
    }

    @Override
    public void setDelivery(int delivery) {
        // Only stores the value, which takes effect on the next request. The same holds for
        // deliveryMethod.
        this.delivery = delivery;
    }

    private int deliveryMethod = 0;

    @Override
    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    @Override
    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    /**
     * Serialises the current filters into a JSON body. The numbers are sent as strings and the
     * price sort goes in sortList. For example, priceSort -1 gives sortList
     * [{"field":"price","sort":"-1"}] with "page":"1" and "rows":"10".
     */
    private
    @NonNull
    RequestBody buildRequestBody() {
        JSONObject json = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jobj = new JSONObject();
            jobj.put("field", "price");
            jobj.put("sort", getPriceSort() + "");
            jsonArray.put(jobj);

            json.put("delivery", delivery + "");
            json.put("deliveryMethod", deliveryMethod + "");
            // An empty id is left out, but "0" is not empty, so the all-categories value is still
            // sent.
            if (!TextUtils.isEmpty(firstCateId)) {
                json.put("firstCateId", firstCateId);
            }
            // The search text is sent only in search mode and only when non-empty.
            if (searchMode && !TextUtils.isEmpty(currentSearchText())) {
                json.put("goodsName", currentSearchText());
            }
            json.put("page", String.valueOf(page));
            json.put("rows", String.valueOf(10));

            if (!TextUtils.isEmpty(secondCateId)) {
                json.put("secondCateId", secondCateId);
            }

            json.put("shopId", currentShopId());
            json.put("sortList", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
            // The checked JSONException is rethrown as an unchecked exception, so a failure here
            // aborts the load call.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(MEDIA_TYPE_JSON, json.toString());
    }

    /**
     * Holds the same filters as buildRequestBody as a flat string map, with priceSort as a plain
     * key instead of a sortList entry.
     */
    private
    @NonNull
    HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", delivery + "");
        params.put("deliveryMethod", deliveryMethod + "");

        if (!TextUtils.isEmpty(firstCateId)) {
            params.put("firstCateId", firstCateId);
        }
        if (searchMode && !TextUtils.isEmpty(currentSearchText())) {
            params.put("goodsName", currentSearchText());
        }

        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
        params.put("priceSort", getPriceSort() + "");


        if (!TextUtils.isEmpty(secondCateId)) {
            params.put("secondCateId", secondCateId);
        }

        params.put("shopId", currentShopId());

        return params;
    }

    private String currentShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        model.cancelAll();
    }
}
