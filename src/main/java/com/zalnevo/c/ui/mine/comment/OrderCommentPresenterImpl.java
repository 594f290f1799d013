/*
 * Fetches order pages through an OrderModel and pushes them to the view. A first load goes to
 * showOrders and a further page goes to showMoreOrders, while any failure produces a toast plus
 * showError. The model is created with the presenter, and release calls cancelAll on it.
 */
package com.zalnevo.c.ui.mine.comment;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MyOrderBean;

import java.util.List;

public class OrderCommentPresenterImpl implements OrderCommentContract.OrderCommentPresenter
{
    private OrderCommentContract.OrderCommentView view;
    private OrderModel              model;

    public OrderCommentPresenterImpl( OrderCommentContract.OrderCommentView view )
    {
        this.view = view;
        model = new OrderModel();
    }

    @Override
    public void loadOrders( int pageIndex, int orderType, int pageSize , final boolean showLoading )
    {
        if (showLoading)
        {
            view.showLoadingView( true );
        }

        // Arguments go to the model in a different order than this method receives them: type
        // first, then page index and size, then a fixed 0.
        model.getOrderList(orderType, pageIndex, pageSize, 0, new ResultCallback<List<MyOrderBean>>()
        {
            @Override
            public void onSuccess( List<MyOrderBean> result )
            {
                // The loader is hidden on success even when showLoading was false and it was never
                // shown.
                view.showLoadingView( false );
                view.showOrders( result );
            }

            @Override
            public void onError( String code, String message, Throwable e )
            {

                view.showLoadingView( false );
                ToastUtils.show(message);
                view.showError( code, message );

            }
        });
    }

    @Override
    public void loadMoreOrders( int pageIndex, int orderType, int pageSize )
    {
        // Unlike loadOrders, this never shows the loading view before the request, yet both
        // callbacks still hide it.
        model.getOrderList(orderType, pageIndex, pageSize, 0, new ResultCallback<List<MyOrderBean>>()
        {
            @Override
            public void onSuccess( List<MyOrderBean> result )
            {
                view.showLoadingView( false );
                view.showMoreOrders( result );
            }

            @Override
            public void onError( String code, String message, Throwable e )
            {

                // Errors hide the loading view and toast. showError on a later page keeps the list
                // already on screen.
                view.showLoadingView( false );
                ToastUtils.show(message);
                view.showError( code, message );
            }
        });
    }

    @Override
    public void release()
    {
        model.cancelAll();
    }
}
