package com.zalnevo.c.ui.home.kexuan;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

public interface HomeContract {
  interface HomeView extends BaseView {
    void showItems(List<KeXuanItem> itemDataList);

    /**
     * The first flag is true for a loadMore result, the second decides whether load more is
     * enabled.
     */
    void onDataLoaded(boolean isLoadMore, boolean hasMore);

    void showError(String errorCode, String errorMsg);
  }

  interface HomePresenter extends Releasable {
    /**
     * The fragment passes true on first load and on retry, and false on pull refresh and on
     * events.
     */
    void loadData(boolean showLoading);

    void loadMore();
  }
}
