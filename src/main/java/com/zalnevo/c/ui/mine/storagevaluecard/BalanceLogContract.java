package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MyBalanceLogBean;

import java.util.List;

/**
 * Contract for the paged balance log: the presenter loads one page and the view receives that
 * page's entries, or onLoadFailed when the load fails.
 */
public interface BalanceLogContract {
    interface BalanceLogView extends BaseView {
        void onBalanceLogsLoaded(List<MyBalanceLogBean> logs);

        void onLoadFailed();
    }

    interface BalanceLogPresenter extends Releasable {
        void loadBalanceLogs(int page, int pageSize);
    }
}
