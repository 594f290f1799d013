/*
 * Declares the callbacks between a paged column list screen and its presenter: the presenter loads
 * pages and changes follow state, and the view receives the list or a follow-changed signal.
 */
package com.zalnevo.c.ui.mine.attention;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

public interface ColumnContract {
    interface View2 extends BaseView {
        void showColumns(List<ColumnListBean> columnListBeans);
        void onFollowChanged();
    }

    interface Presenter extends Releasable {
        void loadColumns(int page, int pageSize);
        void followColumn(int columnId, int followType);
    }
}
