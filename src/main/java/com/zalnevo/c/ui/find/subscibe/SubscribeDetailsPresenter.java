/*
 * Drives a subscribe feed view through three models. On reloadList, the collect model decides
 * whether the view should show only subscribed content. The article model loads either a page of
 * columns or a page of column contents, and the follow model subscribes to a column. Both list
 * loaders wrap each result in a typed SubscibeBean row and hand the rows to show, which replaces
 * the list on refresh and appends otherwise. A successful subscribe asks the view to start again
 * from the first page, and release cancels the models' requests.
 */
package com.zalnevo.c.ui.find.subscibe;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.ArticleModel;
import com.zalnevo.app.model.CollectModel;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.IsCollectBean;
import com.zalnevo.c.model.data.entity.SubscibeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribe feed: a member with subscribed columns gets their contents, everyone else the
 * columns to subscribe to. Subscribing reloads the feed.
 */
public class SubscribeDetailsPresenter implements SubscibeContract.SubscibePresenter {

    /**
     * businessType of columns and column contents; attend type of a column.
     */
    private static final int COLUMN_BUSINESS_TYPE = 1;
    private static final int ATTEND_TYPE_COLUMN = 727;
    private static final int CONTENT_TYPE_ARTICLE = 602;

    private SubscibeContract.SubscibeView view;
    private ArticleModel articleModel;
    private CollectModel collectModel;
    private GastronomeModel attendModel;

    public SubscribeDetailsPresenter(SubscibeContract.SubscibeView view) {
        this.view = view;
        articleModel = new ArticleModel();
        collectModel = new CollectModel();
        attendModel = new GastronomeModel();
    }

    @Override
    public void reloadList() {
        // A logged-out user skips the status request and gets the not-subscribed mode directly.
        if (!ActivityNavigator.isLogin(view.getContext())) {
            view.setSubscribedOnly(false);
            return;
        }
        collectModel.loadCollectStatus(new ResultCallback<IsCollectBean>() {
            @Override
            public void onSuccess(IsCollectBean data) {
                // A null result, or any value other than 1, counts as not subscribed, as does the
                // failed request below.
                view.setSubscribedOnly(data != null && data.getIsCollect() == 1);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.setSubscribedOnly(false);
            }
        });
    }

    @Override
    public void subscribeColumn(int id) {
        // The loading view stays up until one of the two callbacks hides it.
        view.showLoadingView(true);
        // A raw callback is enough here because the follow result itself is never read.
        attendModel.follow(id, ATTEND_TYPE_COLUMN, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showLoadingView(false);
                // The feed is reloaded from its first page rather than patched in place.
                view.reloadFromFirstPage();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadRecommendList(int pageIndex, int pageSize, final boolean refresh) {
        articleModel.getColumnList(COLUMN_BUSINESS_TYPE, pageIndex, pageSize, new ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> columns) {
                // A null column list still reaches show as an empty list, so a refresh then clears
                // the view's rows.
                List<SubscibeBean> items = new ArrayList<>();
                if (columns != null) {
                    for (ColumnListBean column : columns) {
                        SubscibeBean item = new SubscibeBean();
                        item.setItemType(SubscibeBean.TYPE_COLUMN);
                        item.setColumnListBeen(column);
                        items.add(item);
                    }
                }
                show(items, refresh);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                // Errors leave the current rows untouched and only report the code and message.
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void loadSubscribedList(int pageIndex, int pageSize, final boolean refresh) {
        articleModel.getCookBooks(COLUMN_BUSINESS_TYPE, -1, pageIndex, pageSize, new ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> contents) {
                List<SubscibeBean> items = new ArrayList<>();
                if (contents != null) {
                    for (CookBookBean content : contents) {
                        SubscibeBean item = new SubscibeBean();
                        // For example, a content of type 602 becomes a TYPE_ARTICLE row, and one
                        // of any other type becomes a TYPE_RECIPE row.
                        item.setItemType(content.getType() == CONTENT_TYPE_ARTICLE
                                ? SubscibeBean.TYPE_ARTICLE : SubscibeBean.TYPE_RECIPE);
                        item.setCookBookBean(content);
                        items.add(item);
                    }
                }
                show(items, refresh);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showError(code, msg);
            }
        });
    }

    private void show(List<SubscibeBean> items, boolean refresh) {
        // Shared by both loaders: a refresh replaces the rows, and a later page appends to them.
        if (refresh) {
            view.showItems(items);
        } else {
            view.appendItems(items);
        }
    }

    @Override
    public void release() {
        // Calls cancelAll on every model that this presenter sends requests through.
        articleModel.cancelAll();
        collectModel.cancelAll();
        attendModel.cancelAll();
    }
}
