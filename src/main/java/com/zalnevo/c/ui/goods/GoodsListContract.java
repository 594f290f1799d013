/*
 * Pairs a paged goods list screen with its presenter: the presenter loads or appends pages
 * filtered by a keyword, and the view shows the list, empty and error states, and the load-more
 * state.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsBean;

import java.util.List;

public interface GoodsListContract {


    interface View2 extends BaseView {

        void showGoodsList(List<GoodsBean> list);

        void showEmpty();

        void showError(String errorCode, String errorMsg);

        void showLoadMoreState(boolean loadMore, boolean enabled);
    }

    interface Presenter extends Releasable {

        void loadGoodsList(boolean isRefresh, boolean showLoading);
        String getKeyword();
        void setKeyword(String keyword);
    }
}
