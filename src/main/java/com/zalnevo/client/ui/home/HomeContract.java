/*
 * Pairs the home screen's view, which shows the current address or a location failure, with a
 * presenter that locates the user, loads the nearby shop and opens the location picker.
 */
package com.zalnevo.client.ui.home;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;

public interface HomeContract {

    interface View2 extends BaseView {
        void showAddress(AddrSearchRecordDbBean searchRecord);

        void showLocationError();
    }

    interface Presenter extends Releasable {
        void startLocating();

        void loadShop(boolean isNeedShowProgress);

        void openLocationPage();
    }

}
