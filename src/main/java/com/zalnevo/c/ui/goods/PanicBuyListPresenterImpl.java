/*
 * Drives a panic-buy list for one list type through an ActivityModel. refresh fetches page 1 with
 * 40 rows, loadMore fetches the next page after a given promotion id, and both report to the view.
 * Two pieces of state carry across calls: the current page number and the last refreshed result,
 * which getShareMessage reads. setListType should come before the first refresh, since every
 * request sends the stored list type, which is null until set.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.c.R;
import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

public class PanicBuyListPresenterImpl implements PanicBuyListContract.PanicBuyListPresenter {

    private ActivityModel repository;
    private PanicBuyListContract.PanicBuyListView view;

    public PanicBuyListPresenterImpl(PanicBuyListContract.PanicBuyListView view){
        this.view=view;
        repository=new ActivityModel();
    }
    private String listType;

    @Override
    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Last successful first page; a later failed refresh leaves the earlier one in place.
     */
    private PanicBuyBean panicBuyData;
    @Override
    public void refresh(boolean showLoadingView) {
        if (showLoadingView){
            view.showLoadingView(true);
        }
        // Resetting here means a refresh after several loadMore calls asks for page 1 again, and
        // the next loadMore asks for page 2.
        pageNo = 1;

        repository.getKxPanicBuy(40, pageNo, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean result) {
                panicBuyData=result;
                view.showLoadingView(false);
                view.finishRefresh();
                view.showPanicBuy(result);
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showLoadingView(false);
                view.finishRefresh();
                view.showToast(error);
                view.showError(code,error);
            }
        });
    }

    private int pageNo=1;
    @Override
    public void loadMore(String baseProId) {
        // The page is raised before the request: after a refresh pageNo is 1, so the first
        // loadMore asks for page 2.
        pageNo++;
        repository.getKxPanicBuyGoods(40, pageNo, listType,baseProId,new ResultCallback<List<PanicBuyGoodsBean>>() {
            @Override
            public void onSuccess(List<PanicBuyGoodsBean> goodsBeanList) {
                view.finishRefresh();
                view.appendGoods(goodsBeanList);
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                // A failed page is asked for again next time; the shown list stays unchanged.
                pageNo--;
                view.finishRefresh();
                view.showToast(error);
            }
        });
    }

    @Override
    public ShareMessage getShareMessage() {
        ShareMessage message=null;
        // Returns null until a refresh has produced a non-empty goods list; the first item's cover
        // image becomes the share image.
        if (panicBuyData!=null&&panicBuyData.getProGoodsList()!=null&&!panicBuyData.getProGoodsList().isEmpty()){
            message=new ShareMessage();
            message.setUrl(view.getContext().getString(R.string.share_url_panic_goods_list)+"?formType=2");
            message.setTitle("限时购");

            message.setDescription("限时限量，先到先得");
            message.setImageUrl(panicBuyData.getProGoodsList().get(0).getCoverImage());
        }
        return message;
    }

    @Override
    public void release() {
        repository.cancelAll();
    }
}
