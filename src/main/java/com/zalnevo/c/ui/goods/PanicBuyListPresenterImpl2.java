/*
 * Presenter for the flash-sale list: loadPanicBuyList fetches page 1 with the fixed argument 40
 * and keeps the response, loadMoreGoods fetches later pages for a proId, and getShareMessage
 * builds a share from the kept response. Both loads share pageNo: the first resets it and the
 * second advances it. Both also send the listType from setListType.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.R;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

public class PanicBuyListPresenterImpl2 implements PanicBuyListContract2.PanicBuyListPresenter {
    private PanicBuyListContract2.PanicBuyListView view;
    private ActivityModel model;

    private int pageNo = 1;
    private String listType;
    /**
     * Holds the last successful first-page response. A failed reload keeps the previous one, which
     * getShareMessage still reads.
     */
    private PanicBuyBean panicBuyData;

    public PanicBuyListPresenterImpl2(PanicBuyListContract2.PanicBuyListView view) {
        this.view = view;
        model = new ActivityModel();
    }

    @Override
    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public void loadPanicBuyList(boolean showLoadingView) {
        if (showLoadingView) view.showLoadingView(true);
        // The reset means the next loadMoreGoods asks for page 2.
        pageNo = 1;
        // listType is passed as it stands and stays null unless setListType was called first.
        model.getPanicBuy(40, pageNo, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean data) {
                panicBuyData = data;
                view.showLoadingView(false);
                view.dismissRefresh();
                view.showPanicBuy(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.dismissRefresh();
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadMoreGoods(String proId) {
        // The page advances before the request and steps back if it fails. Example: page 2
        // fails, then the next call asks for page 2 again.
        pageNo++;
        final int requestedPage = pageNo;
        model.getPanicBuyGoods(40, pageNo, listType, proId, new ResultCallback<List<PanicBuyGoodsBean>>() {
            @Override
            public void onSuccess(List<PanicBuyGoodsBean> data) {
                view.dismissRefresh();
                view.showMoreGoods(data);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                // The step back applies only if no other call changed pageNo in the meantime.
                // Example: page 3 is in flight, loadPanicBuyList resets pageNo to 1, and then page
                // 3 fails; pageNo stays at 1.
                if (pageNo == requestedPage) pageNo--;
                view.dismissRefresh();
                view.showToast(msg);
            }
        });
    }

    @Override
    public ShareMessage getShareMessage() {
        // Returns null until a kept response has at least one goods item. The first item's cover
        // image becomes the share image, and the URL is the share_url_panic_goods_list resource
        // with ?formType=1 appended.
        ShareMessage message = null;
        if (panicBuyData != null && panicBuyData.getProGoodsList() != null && !panicBuyData.getProGoodsList().isEmpty()) {
            message = new ShareMessage();
            String url = view.getContext().getString(R.string.share_url_panic_goods_list) + "?formType=1";
            message.setUrl(url);
            message.setTitle("限时抢购");
            message.setDescription("全球好货，价莫错过。");
            message.setImageUrl(panicBuyData.getProGoodsList().get(0).getCoverImage());
        }
        return message;
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
