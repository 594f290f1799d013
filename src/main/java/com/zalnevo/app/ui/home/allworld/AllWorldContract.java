package com.zalnevo.app.ui.home.allworld;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;

import java.util.List;

public interface AllWorldContract {

    interface AllWorldPresenter extends Releasable {
        /**
         * Called only when pull-up loading is enabled, that is, after setRefreshMode with
         * moreResult true.
         */
        void loadNextPage();

        /**
         * showLoading is true for the first load and for the error-page retry, and false for
         * pull-to-refresh and the countdown event.
         */
        void refresh(boolean showLoading);
    }


    interface AllWorldView extends BaseView {

        void showError(String code, String message);

        void showItems(List<AllWorldItem> homePageBeanList);

        /**
         * moreResult true enables pull-up loading. False shows the end-of-list tip instead.
         */
        void setRefreshMode(boolean isLoadMore, boolean moreResult);
    }
}
