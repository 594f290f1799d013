/*
 * Defines the member info screen contract: the presenter loads the member's profile, optionally
 * behind a loading indicator, plus the member's order counts, and hands each to the view's
 * matching show method.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.OrderCountBean;

public interface MemberInfoContract {

    interface MemberInfoView extends BaseView {
        void showMemberInfo(MemberBean memberBean);

        void showOrderCount(OrderCountBean orderCount);
    }

    interface MemberInfoPresenter extends Releasable {

        void loadOrderCount();

        void loadMemberInfo(boolean showLoadingView);
    }
}
