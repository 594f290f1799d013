/*
 * Pairs the order list's view and presenter roles: the presenter fetches pages of orders and calls
 * back into the view with the orders or with an error code and message.
 */
package com.zalnevo.c.ui.mine.comment;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MyOrderBean;

import java.util.List;

public interface OrderCommentContract
{
    interface OrderCommentView extends BaseView
    {
        void showOrders( List<MyOrderBean> orderBeen );

        void showMoreOrders( List<MyOrderBean> orderBeen );
        void showError( String code, String message );
    }
    interface OrderCommentPresenter extends Releasable
    {
        void loadOrders( int pageIndex, int orderType, int pageSize, boolean showLoading );

        void loadMoreOrders( int pageIndex, int orderType, int pageSize);
    }
}
