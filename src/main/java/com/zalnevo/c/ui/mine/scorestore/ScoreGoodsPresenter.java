/*
 * Drives the score-goods screen. loadGoods asks ScoreModel for the goods of the shop id given at
 * construction and passes the list, or a failure, to the view, with the loading indicator switched
 * on around the request. loadMember passes member info, or its error message as a toast, to the
 * view only when a member model is present. release cancels outstanding requests on the goods
 * model.
 */
package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.model.ScoreModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;

import java.util.List;

public class ScoreGoodsPresenter implements ScoreGoodsContract.Presenter {

    private ScoreGoodsContract.View2 view;

    private String shopId;

    private ScoreModel goodsModel;

    private MemberModel2 memberModel;

    /**
     * Holds the last list loaded successfully; it is replaced whole on each success and left
     * unchanged on error.
     */
    private List<ScoreGoodsBean> goodsList;

    public ScoreGoodsPresenter(ScoreGoodsContract.View2 view, String shopId) {
        this.view = view;
        this.shopId = shopId;
        goodsModel = new ScoreModel();
    }

    @Override
    public void loadGoods() {
        view.showLoadingView(true);
        // The loading view is switched off in both callbacks, so the spinner started above is
        // always stopped whatever the outcome.
        goodsModel.getScoreGoods(shopId, new ResultCallback<List<ScoreGoodsBean>>() {
            @Override
            public void onSuccess(List<ScoreGoodsBean> data) {
                goodsList = data;
                view.showLoadingView(false);
                view.showGoods(data);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                view.showLoadFailure();
            }
        });

    }

    @Override
    public void loadMember() {
        if (memberModel != null) {
            memberModel.getMemberInfo(new ResultCallback<MemberBean>() {
                @Override
                public void onSuccess(MemberBean data) {
                    view.showMember(data);
                }

                @Override
                public void onError(String code, String msg, Throwable throwable) {
                    view.showToast(msg);
                }
            });
        }
    }

    @Override
    public void onGoodsClick(ScoreGoodsBean goods) {

    }

    @Override
    public void onConvertClick(ScoreGoodsBean goods) {

    }

    @Override
    public void release() {
        goodsModel.cancelAll();
    }
}
