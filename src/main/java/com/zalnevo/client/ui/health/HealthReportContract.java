/*
 * Pairs the report screen's view callbacks with its presenter, which loads the data, handles entry
 * taps by position, and is a Releasable itself.
 */
package com.zalnevo.client.ui.health;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.HealthReportBean;

public interface HealthReportContract {

    interface HealthReportView extends BaseView {
        /**
         * @param report null when the member has no BMI history
         */
        void showReport(HealthReportBean report);

        void showError(String code, String message);
    }

    interface HealthReportPresenter extends Releasable {
        void loadData();

        void onItemClick(int position);
    }
}
