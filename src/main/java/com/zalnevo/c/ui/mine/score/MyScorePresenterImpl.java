/*
 * Both load methods make the same getMyScore call and differ only in which view method receives
 * the page, so the view decides whether to replace or append. An error from either shows only a
 * toast with the server message.
 */
package com.zalnevo.c.ui.mine.score;

import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MyScoreBean;

/**
 * Pages of the member's points from MemberModel2: the first page replaces, later pages append.
 */
public class MyScorePresenterImpl implements MyScoreContract.ScorePresenter {

    private MyScoreContract.ScoreView view;
    private MemberModel2 model;

    public MyScorePresenterImpl(MyScoreContract.ScoreView view) {
        this.view = view;
        model = new MemberModel2();
    }

    @Override
    public void loadMyScore(int pageNumber, int pageSize) {
        model.getMyScore(pageNumber, pageSize, new ResultCallback<MyScoreBean>() {
            @Override
            public void onSuccess(MyScoreBean data) {
                view.showMyScore(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadMoreScore(int pageNumber, int pageSize) {
        model.getMyScore(pageNumber, pageSize, new ResultCallback<MyScoreBean>() {
            @Override
            public void onSuccess(MyScoreBean data) {
                view.showMoreScore(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    /**
     * Called through Releasable by whatever holds the presenter; asks the model to cancel its
     * outstanding requests.
     */
    @Override
    public void release() {
        model.cancelAll();
    }
}
