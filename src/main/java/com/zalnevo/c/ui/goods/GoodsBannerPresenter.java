/*
 * Loads one category's goods and banners page by page and hands them to a View2. The setters only
 * store the category ids, price sort and delivery filters in fields, and buildRequestBody reads
 * those fields each time a request starts, so set them before calling loadGoods or loadNextPage.
 * loadGoods resets page to 1 and replaces the shown goods and banners, while loadNextPage moves
 * page forward and appends. Both requests go through one GoodsModel, and release cancels what it
 * still has pending.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCateListBean;
import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBannerPresenter implements GoodsBannerContract.Presenter {

    /**
     * Both defaults are "0", which is non-empty, so buildRequestBody still sends them; only a null
     * or empty id is left out of the body.
     */
    public final static String DEFAULT_FIRST_CATE_ID = "0";
    public final static String DEFAULT_SECOND_CATE_ID = "0";

    /**
     * Candidate values for priceSort; the field starts at 0, which matches neither constant and is
     * sent as the string "0".
     */
    public final static int SORT_ASC = 1;
    public final static int SORT_DESC = 2;


    private String firstCateId = DEFAULT_FIRST_CATE_ID;
    private String secondCateId = DEFAULT_SECOND_CATE_ID;
    private int priceSort = 0;
    private int delivery = 0;
    private int deliveryMethod = 0;
    /**
     * Page of the latest request, counted from 1; loadGoods sets it back to 1 and loadNextPage
     * moves it by one.
     */
    private int page = 1;
    private GoodsBannerContract.View2 view;
    private GoodsModel model;
    /**
     * Holds only the latest response's goods, so after loadNextPage it is that page alone, not the
     * accumulated list.
     */
    private List<GoodsBean> goodsList;
    private List<GoodsCateListBean.BannerListBean> bannerList;

    public GoodsBannerPresenter(GoodsBannerContract.View2 view) {
        this.view = view;
        this.model = new GoodsModel();
    }


    @Override
    public void setFirstCateId(String cateId) {
        this.firstCateId = cateId;
    }

    @Override
    public void setSecondCateId(String cateId) {
        secondCateId = cateId;
    }

    @Override
    public void loadGoods(boolean isFirstLoad) {
        // The loading view is raised only on a first load, but both callbacks lower it, so a
        // refresh reload only clears the refresh indicator.
        if(isFirstLoad){
            view.showLoadingView(true);
        }
        page = 1;
        buildRequestParams();
        model.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsCateListBean) {
                view.showLoadingView(false);
                goodsList = GoodsConverter.toGoodsBeanList(goodsCateListBean.getGoodsList());
                bannerList = goodsCateListBean.getBannerList();
                // The empty state is chosen only when both lists are empty; goods without banners,
                // or banners without goods, still go to showGoods and showBanners.
                if (goodsList.isEmpty() && bannerList.isEmpty()) {
                    view.showEmptyState(true);
                } else {
                    view.showEmptyState(false);
                    view.showGoods(goodsList);
                    view.showBanners(bannerList);
                }
                view.hideRefresh();

            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                view.hideRefresh();
                view.showLoadingView(false);
                view.showToast(errorMsg);
                view.showLoadError(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void loadNextPage() {
        // The page is decremented on error, so the next call asks for the page that failed again.
        page++;
        // page is raised before buildRequestBody runs, so the body carries the new number: right
        // after loadGoods the first call asks for page 2.
        model.loadGoodsCategories(buildRequestBody(), new ResultCallback<GoodsCateListBean>() {
            @Override
            public void onSuccess(GoodsCateListBean goodsCateListBean) {
                view.hideRefresh();
                view.showLoadingView(false);
                goodsList = GoodsConverter.toGoodsBeanList(goodsCateListBean.getGoodsList());
                view.appendGoods(goodsList);
            }

            @Override
            public void onError(String errorCode, String errorMsg, Throwable e) {
                page--;
                view.hideRefresh();
                view.showLoadingView(false);
                view.showToast(errorMsg);
            }
        });
    }


    /**
     * 使用OKHttp 请求时替换Params
     */
    @NonNull
    private RequestBody buildRequestBody() {
        // Every number is sent as a string; with priceSort 2 and page 1 the body holds sortList
        // with one entry {field "price", sort "2"}, page "1" and rows "40".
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
            object.put("rows", String.valueOf(40));
            if (!TextUtils.isEmpty(secondCateId)) {
                object.put("secondCateId", secondCateId);
            }
            // The shop id is looked up again for every request through the view's context.
            object.put("shopId", DqgApplication.getShopId(view.getContext()));
            object.put("sortList", sortList);
        } catch (JSONException e) {
            e.printStackTrace();
            // The JSONException is rethrown unchecked, so it surfaces from loadGoods or
            // loadNextPage itself and no request is sent.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                object.toString());
    }

    /**
     * Reads the filters from the view's getters instead of the presenter fields, and sends
     * priceSort as a flat key rather than a sortList.
     */
    @NonNull
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("delivery", String.valueOf(view.getDelivery()));
        params.put("deliveryMethod", String.valueOf(view.getDeliveryMethod()));
        if (!TextUtils.isEmpty(firstCateId)) {
            params.put("firstCateId", firstCateId);
        }
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(40));
        params.put("priceSort", String.valueOf(view.getPriceSort()));
        if (!TextUtils.isEmpty(secondCateId)) {
            params.put("secondCateId", secondCateId);
        }
        params.put("shopId", DqgApplication.getShopId(view.getContext()));

        return params;
    }


    @Override
    public int getPriceSort() {
        return priceSort;
    }

    /**
     * Stored only; the new order takes effect on the next loadGoods or loadNextPage.
     */
    @Override
    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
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

    @Override
    public void release() {
        model.cancelAll();
    }

}
