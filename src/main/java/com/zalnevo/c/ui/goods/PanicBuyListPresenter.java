/*
 * Drives the panic-buy list screen by fetching the first result through ActivityModel on refresh
 * and further goods pages on loadMore, passing each result or error to the view. Each request
 * sends whatever setListType last stored, which may be null. refresh and loadMore share the page
 * counter. The last refresh result is kept so getShareMessage can decide whether there is anything
 * to share. release cancels the model's outstanding requests.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.R;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

public class PanicBuyListPresenter implements PanicBuyListContract3.Presenter {
    private PanicBuyListContract3.View2 view;
    private ActivityModel model;

    private String listType;
    private PanicBuyBean panicBuyBean;
    private int page = 1;

    public PanicBuyListPresenter(PanicBuyListContract3.View2 view) {
        this.view = view;

        model = new ActivityModel();
    }

    /**
     * 设置列表类型
     */
    @Override
    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public void refresh(boolean showLoading) {
        if (showLoading)
            view.showLoadingView(true);
        // Resetting to 1 makes the next loadMore ask for page 2.
        page = 1;
        model.getOtoPanicBuy(40, page, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean result) {
                // Only refresh updates this, not loadMore, so sharing depends on the first result
                // alone.
                panicBuyBean = result;

                view.showLoadingView(false);
                view.finishRefresh();
                view.showPanicBuy(result);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.finishRefresh();
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadMore(String proId) {
        // The page is advanced before the request and stepped back if the request fails.
        page++;
        model.getOtoPanicBuyGoods(40, page, listType, proId, new ResultCallback<List<PanicBuyGoodsBean>>() {
            @Override
            public void onSuccess(List<PanicBuyGoodsBean> result) {
                view.finishRefresh();
                view.showMoreGoods(result);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                page--;
                view.finishRefresh();
                view.showToast(msg);
            }
        });
    }

    @Override
    public ShareMessage getShareMessage() {
        ShareMessage message = null;
        // Returns null unless the last successful refresh held at least one goods item, so callers
        // must handle a null message.
        if (panicBuyBean != null
                && panicBuyBean.getProGoodsList() != null
                && !panicBuyBean.getProGoodsList().isEmpty()) {
            // 存在超值秒杀商品，才能分享

            message = new ShareMessage();
            message.setTitle("超值秒杀");
            message.setDescription("好食新空间，天天有惊喜");
            // Needs the view's context to resolve the share URL resource.
            message.setUrl(view.getContext().getString(R.string.share_url_o2o_panic_goods_list));
            message.setIconRes(R.mipmap.ic_launcher);
        }
        return message;
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
