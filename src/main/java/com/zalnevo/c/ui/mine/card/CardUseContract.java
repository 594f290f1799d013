/*
 * Contract for a card's paged use log. loadFirstPage answers with showFirstPage or
 * showFirstPageError, and loadMore answers with appendPage or showLoadMoreError. The separate
 * error callbacks let the view tell a failed first load from a failed next page.
 */
package com.zalnevo.c.ui.mine.card;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CardLogBean;

import java.util.List;

public interface CardUseContract {

    interface View2 extends BaseView {
        void showFirstPage(List<CardLogBean> logs);

        void showFirstPageError(String code, String msg);

        void appendPage(List<CardLogBean> logs);

        void showLoadMoreError(String code, String msg);
    }

    interface Presenter extends Releasable {
        void loadFirstPage(String cardCode, int page, int pageSize, boolean isShowLoading);

        void loadMore(int page, String cardCode, int pageSize);
    }
}
