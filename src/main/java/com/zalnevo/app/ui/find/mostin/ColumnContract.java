package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

public interface ColumnContract {
    /**
     * Subscribe and unsubscribe results carry the row's subscribe button and position back, so
     * the view can update that one row.
     */
    interface View2 extends BaseView {
        void showColumns(List<ColumnListBean> data);
        void showErrorMessage(String code, String msg);
        void showSubscribed(TextView subscribeButton, int position);
        void showUnsubscribed(TextView subscribeButton, int position);
    }
    /**
     * Implementations forward each call to a model and report back through View2.
     */
    interface Presenter extends Releasable{
        void loadColumns(int businessType,int pageNo,int pageLen);
        void subscribeColumn(int position, TextView subscribeButton,int id);
        void unsubscribeColumn(int position, TextView subscribeButton,int id);
    }
}
