/*
 * Declares the two sides of the classify screen: a presenter that loads data for a shop id and
 * tracks shop changes, and a view that shows results.
 */
package com.zalnevo.c.ui.classify;

import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.c.ui.classify.c.ClassifyItem;

import java.util.List;

public interface ClassifyContract {

    public interface Presenter extends Releasable {

        void loadData(String shopId,boolean isNeedShowLoading);

        /**
         * Tells the view whether a reload is due because the shop has changed since the last load.
         */
        boolean isShopChanged();
    }

    public interface View2 extends BaseView {

        void refreshComplete();

        void showList(List<ClassifyItem> items);

        void showError(String errorCode,String message);
    }
}
