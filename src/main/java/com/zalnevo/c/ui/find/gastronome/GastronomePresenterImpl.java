/*
 * Connects the gastronome view to GastronomeModel. Page requests for members and articles come
 * back through callbacks that hide the loading view and then either replace or append the view's
 * data depending on the refresh flag. Follow and unfollow requests report success through
 * onAttentionChanged and failure only as a toast. release cancels every pending model request.
 */
package com.zalnevo.c.ui.find.gastronome;

import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomePBean;

import java.util.List;

public class GastronomePresenterImpl implements GastronomeContract.GastronomePresenter {
    private GastronomeContract.GastronomeView view;
    private GastronomeModel model;

    public GastronomePresenterImpl(GastronomeContract.GastronomeView view) {
        this.view = view;
        model = new GastronomeModel();
    }

    @Override
    public void release() {
        model.cancelAll();
    }

    @Override
    public void loadMembers(int page, int pageSize, final boolean refresh) {
        // The blocking loading view is shown only for a first page without refresh;
        // pull-to-refresh has its own header animation.
        if (!refresh && page == 1) {
            view.showLoadingView(true);
        }
        model.loadGastronomes(page, pageSize, new ResultCallback<List<GastronomePBean>>() {
            @Override
            public void onSuccess(List<GastronomePBean> members) {
                view.showLoadingView(false);
                if (refresh) {
                    view.showMembers(members);
                } else {
                    view.appendMembers(members);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                // Errors both show a toast and go to showError, where the view decides whether to
                // show its error page and steps the article page back.
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadArticles(int page, int pageSize, final boolean refresh) {
        if (!refresh && page == 1) {
            view.showLoadingView(true);
        }
        // The model's first two arguments are passed as fixed values; page and pageSize pass
        // through unchanged.
        model.loadArticles(1, -1, page, pageSize, new ResultCallback<List<ArticleBean>>() {
            @Override
            public void onSuccess(List<ArticleBean> articles) {
                view.showLoadingView(false);
                for (ArticleBean articleBean : articles) {
                    // Each article is tagged with itemType 1 for type 602 and 2 for any other
                    // type. The fragment uses this tag to open an article or a recipe detail.
                    if (articleBean.getType() == 602) {
                        articleBean.setItemType(1);
                    } else {
                        articleBean.setItemType(2);
                    }
                }
                if (refresh) {
                    view.showArticles(articles);
                } else {
                    view.appendArticles(articles);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void attentionMember(int memberId) {
        view.showLoadingView(true);
        // On success the view is told the member is now followed, which makes the fragment reload
        // both lists. Failures only show a toast and leave the lists as they are.
        model.follow(memberId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                view.onAttentionChanged(true);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelAttention(int memberId) {
        view.showLoadingView(true);
        model.unfollow(memberId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                // Mirrors attentionMember: on success the view reloads with the not-followed
                // message.
                view.onAttentionChanged(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }
}
