/*
 * Loads a page of shop comments from a CommentModel that is created with the presenter and hands
 * the result or the error to the view. release calls cancelAll on that model.
 */
package com.zalnevo.c.ui.mine.comment;

import com.zalnevo.app.model.CommentModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;

import java.util.List;

public class ShopCommentPresenterImpl implements ShopCommentContract.ShopCommentPresenter
{
    private ShopCommentContract.ShopCommentView view;
    private CommentModel                 model;

    public ShopCommentPresenterImpl( ShopCommentContract.ShopCommentView view )
    {
        this.view = view;
        model = new CommentModel();
    }

    @Override
    public void loadShopComments( int pageIndex, int pageSize )
    {
        // No loading view is shown here, and both callbacks only hide it.
        model.loadShopComments(pageIndex, pageSize, new ResultCallback<List<ShopCommentsBean>>()
        {
            @Override
            public void onSuccess( List<ShopCommentsBean> result )
            {
                view.showLoadingView( false );
                view.showComments( result );
            }

            @Override
            public void onError( String code, String message, Throwable e )
            {
                view.showLoadingView( false );
                // The error message is toasted through the view rather than through ToastUtils,
                // then passed on with its code.
                view.showToast( message );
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
