/*
 * Defines the model-view-presenter contract for a column detail screen. Presenter requests paged
 * cookbooks, column details, and follow or unfollow actions, and View2 receives the results.
 */
package com.zalnevo.c.ui.find.subscibe.subscibe_details;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;

import java.util.List;

public interface SubscibeDetailsContract {
    interface Presenter extends Releasable {
        /**
         * When show is true the page replaces the list through showItems; when it is false it is
         * appended through appendItems.
         */
        void loadCookBooks(int columnId, int pageNo, int pageSize, boolean show);

        void subscribe(int columnId);

        void unsubscribe(int columnId);

        void loadColumn(int columnId);
    }

    interface View2 extends BaseView{

        void showItems(List<CookBookBean> cookBookBeanList);

        void appendItems(List<CookBookBean> cookBookBeanList);

        void showSubscribed(boolean isSubscribed);

        /**
         * Called after a follow or unfollow request succeeds, with the new state.
         */
        void updateSubscribeState(boolean subscribed);

        void showColumn(ColumnListBean bean);

        void showError();
    }

}
