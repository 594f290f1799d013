/*
 * Pages through coupon goods for one code and template, 40 per page, filtered by the current
 * keyword. A refresh restarts at page 1 and replaces the list, while a load-more advances the page
 * first and appends, so a refresh must have succeeded before any load-more. When a load-more page
 * comes back empty or fails, the page counter steps back, so the next attempt asks for the same
 * page again.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.GoodsModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.CouponGoodsListWrapperBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;

import java.util.List;

public class GoodsListPresenter implements GoodsListContract.Presenter {

    private GoodsListContract.View2 view;

    private GoodsModel goodsModel;
    private String keyword;
    private int templateId, pageNo = 1, pageSize = 40, codeId;
    /**
     * Created by a refresh and grown by load-more; the view receives this same list each time.
     */
    private List<GoodsBean> goodsList;


    public GoodsListPresenter(GoodsListContract.View2 view, int codeId, int templateId) {
        this.view = view;
        this.codeId = codeId;
        this.templateId = templateId;
        goodsModel = new GoodsModel();
    }

    @Override
    public void release() {
        goodsModel.cancelAll();
    }

    @Override
    public void loadGoodsList(final boolean isRefresh, boolean showLoading) {
        view.showLoadingView(showLoading);

        // pageNo changes before the request is sent; an empty or failed load-more undoes the
        // increment.
        if (isRefresh) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The keyword is read at request time, so setKeyword followed by a refresh applies it.
        goodsModel.loadCouponGoods(codeId, templateId, getKeyword(), pageNo, pageSize, new ResultCallback<CouponGoodsListWrapperBean>() {
            @Override
            public void onSuccess(CouponGoodsListWrapperBean bean) {
                view.showLoadingView(false);
                List<GoodsStoreBean> goodsStoreList = null;
                if (bean != null && bean.getGoodsList() != null) {
                    goodsStoreList = bean.getGoodsList();
                }
                // Example: a refresh returning 40 items leaves load-more enabled, 15 disables it,
                // and none shows the empty view and skips showGoodsList.
                if (isRefresh) {
                    goodsList = GoodsConverter.toGoodsBeanList(goodsStoreList);
                    if (goodsList == null || goodsList.size() == 0) {
                        view.showEmpty();
                        view.showLoadMoreState(false, false);

                        return;
                    } else if (goodsList.size() < pageSize) {
                        view.showLoadMoreState(false, false);
                    } else {
                        view.showLoadMoreState(false, true);
                    }
                } else {
                    if (goodsStoreList != null && !goodsStoreList.isEmpty()) {
                        goodsList.addAll(GoodsConverter.toGoodsBeanList(goodsStoreList));
                    }
                    // Example: an empty page 3 drops pageNo back to 2 and disables load-more; 15
                    // items disable it; 40 keep it enabled.
                    if (goodsStoreList == null || goodsStoreList.size() == 0) {
                        pageNo--;
                        view.showLoadMoreState(true, false);
                    } else if (goodsStoreList.size() < pageSize) {
                        view.showLoadMoreState(true, false);
                    } else {
                        view.showLoadMoreState(true, true);
                    }
                }
                view.showGoodsList(goodsList);
            }

            @Override
            public void onError(String errorCode, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showLoadingView(false);
                // The first flag is false even for a failed load-more.
                view.showLoadMoreState(false, !isRefresh);
                view.showToast(message);
                if (!isRefresh) {
                    pageNo--;
                } else {
                    view.showError(errorCode, message);
                }
            }
        });
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
