/*
 * Pairs the member-mall view with its presenter. loadGoods answers with showGoods or
 * showRefreshError, and loadMore answers with showMoreGoods or showLoadMoreError. toGroupingGoods
 * turns a response into the grouped rows the adapter shows. The presenter is Releasable so its
 * requests can be released with the screen.
 */
package com.zalnevo.c.ui.vip.vip_mall;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;

import java.util.List;

public interface VipMallContract {

    interface VipMallView extends BaseView {
        void showGoods(MemberMallWrapBean goods);

        void showMoreGoods(MemberMallWrapBean goods);

        void showRefreshError(String code, String message, Throwable e);

        void showLoadMoreError(String code, String message, Throwable e);
    }

    interface VipMallPresenter extends Releasable {
        void loadGoods(int levelCode, int pageNo, int pageSize);

        void loadMore(int levelCode, int pageNo, int pageSize);

        List<GroupingVipMallBean> toGroupingGoods(MemberMallWrapBean goods);
    }
}
