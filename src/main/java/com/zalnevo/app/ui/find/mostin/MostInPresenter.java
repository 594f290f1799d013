/*
 * Loads the MostInBean list through its own ArticleModel and passes either the list or the error
 * code and message to the view. Both outcomes hide the loading view first, though loadMostIn
 * itself never switches it on. release cancels the model's pending requests.
 */
package com.zalnevo.app.ui.find.mostin;

import com.zalnevo.app.model.ArticleModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MostInBean;

import java.util.List;

public class MostInPresenter implements MostInContract.Presenter {
    private MostInContract.View2 view;
    private ArticleModel articleRepository;

    public MostInPresenter(MostInContract.View2 view) {
        this.view = view;
        articleRepository = new ArticleModel();
    }

    @Override
    public void loadMostIn() {
        articleRepository.getMostInList( new ResultCallback<List<MostInBean>>() {
            @Override
            public void onSuccess(List<MostInBean> mostIns) {
                view.showLoadingView(false);
                view.showMostIn(mostIns);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showErrorMessage(code, msg);
            }
        });
    }

    @Override
    public void release() {
        articleRepository.cancelAll();
    }
}
