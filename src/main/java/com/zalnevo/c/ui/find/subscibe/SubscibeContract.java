/*
 * Pairs the subscribe list screen with its presenter. The view shows or appends SubscibeBean
 * pages, switches between subscribed-only and recommended modes, and reports errors. The presenter
 * loads either list by page index and page size, reloads, and subscribes to a column by id.
 */
package com.zalnevo.c.ui.find.subscibe;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.SubscibeBean;

import java.util.List;

public interface SubscibeContract {
    interface SubscibeView extends BaseView {
        void setSubscribedOnly(boolean sub);

        void appendItems(List<SubscibeBean> item);


        void showItems(List<SubscibeBean> item);

        void reloadFromFirstPage();

        void showError(String code, String message);
    }

    interface SubscibePresenter extends Releasable {

        void reloadList();

        void subscribeColumn(int id);

        void loadRecommendList(int pageIndex, int pageSize, boolean refresh);

        void loadSubscribedList(int pageIndex, int pageSize, boolean refresh);
    }
}
