/*
 * Loads pages of score-exchange records from ScoreModel and pushes them to the view. After each
 * page it decides whether load-more stays enabled.
 */
package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.model.ScoreModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;

import java.util.List;

public class ScoreRecordPresenter implements ScoreRecordContract.Presenter {

    private ScoreRecordContract.View2 view;

    private ScoreModel recordModel;

    public ScoreRecordPresenter(ScoreRecordContract.View2 view) {
        this.view = view;
        recordModel = new ScoreModel();
    }

    @Override
    public void loadRecords(int page, int pageSize, final boolean refresh, final boolean append) {
        view.showLoadingView(true);
        recordModel.getScoreRecords(page, pageSize, new ResultCallback<List<ScoreRecordBean>>() {
            @Override
            public void onSuccess(List<ScoreRecordBean> data) {
                view.showLoadingView(false);
                // Refresh stays enabled in every case, and load-more is enabled only when the page
                // holds at least 10 records. For example, 10 records enable it, while 7 records or
                // an empty or null page disable it. The threshold stays at 10 whatever pageSize
                // was requested.
                if (null == data || 0 == data.size()) {
                    view.setLoadMoreEnabled(true, false);
                } else if (10 > data.size()) {
                    view.setLoadMoreEnabled(true, false);
                } else {
                    view.setLoadMoreEnabled(true, true);
                }
                // Null or empty data is still passed on, so the view receives it in either branch.
                if (append) {
                    view.appendRecords(data);
                } else {
                    view.showRecords(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                // An error only hides the loading view, leaving the list and the load-more state
                // untouched.
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void release() {
        recordModel.cancelAll();
    }
}
