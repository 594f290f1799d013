/*
 * Contract for a list screen: the presenter loads MostInBean items on request, and the view
 * receives the list or an error code and message.
 */
package com.zalnevo.app.ui.find.mostin;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.MostInBean;

import java.util.List;

public interface MostInContract {
    interface View2 extends BaseView {
        void showMostIn(List<MostInBean> data);
        void showErrorMessage(String code, String msg);
    }
    interface Presenter extends Releasable{
        void loadMostIn();
    }
}
