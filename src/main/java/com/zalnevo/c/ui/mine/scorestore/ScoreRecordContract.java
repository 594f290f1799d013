/*
 * Defines how the score-record screen and its presenter talk to each other. The presenter loads
 * one page of records and tells the view whether to replace or append them and whether more pages
 * can be loaded. Pending requests are released through Releasable.
 */
package com.zalnevo.c.ui.mine.scorestore;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;

import java.util.List;

public interface ScoreRecordContract {

    interface View2 extends BaseView {
        void showEmptyView();

        void showRecords(List<ScoreRecordBean> recordList);

        void setLoadMoreEnabled(boolean isRefreshEnable, boolean isLoadMoreEnable);

        void appendRecords(List<ScoreRecordBean> recordList);
    }

    interface Presenter extends Releasable {

        void loadRecords(int page, int pageSize, boolean refresh, boolean append);

    }

}
