/*
 * Pairs the view and presenter of a paged shop comment list: the presenter loads a page by index
 * and size, and the view gets the list or an error code and message.
 */
package com.zalnevo.c.ui.mine.comment;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;

import java.util.List;

public interface ShopCommentContract
{
    interface ShopCommentView extends BaseView
    {
        void showComments(List<ShopCommentsBean> commentsBeanList);

        void showError( String code, String message );
    }

    interface ShopCommentPresenter extends Releasable
    {
        void loadShopComments(int pageIndex, int pageSize);
    }
}
