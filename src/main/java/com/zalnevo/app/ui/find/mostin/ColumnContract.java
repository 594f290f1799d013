package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

public interface ColumnContract {
    /**
     * Like and unlike results carry the row's count TextView and position back, so the view can
     * update that one row.
     */
    interface View2 extends BaseView {
        void showColumns(List<ColumnListBean> data);
        void showErrorMessage(String code, String msg);
        void showLikeState(TextView articleCount, int position);
        void showUnlikeState(TextView articleCount, int position);
    }
    /**
     * Implementations forward each call to a model and report back through View2.
     */
    interface Presenter extends Releasable{
        void loadColumns(int businessType,int pageNo,int pageLen);
        void likeColumn(int position, TextView articleCount,int id);
        void unlikeColumn(int position, TextView articleCount,int id);
    }
}
