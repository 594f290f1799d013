/*
 * Declares the two sides of the growth value screen. The view receives pages, sorted levels and
 * step data; the presenter loads levels, first and later pages and the step loader, and is
 * Releasable so its requests can be cancelled.
 */
package com.zalnevo.c.ui.mine.growvalue;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GrowValueBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.List;

public interface GrowValueContract {
    interface  GrowValueContractView extends BaseView {
        /**
         * Replaces the shown list and header with a first page.
         */
        void showGrowValue(GrowValueBean growValueBean);

        void startLevelStepLoader(List<MemberCenterLevelBean> list);

        void showSteps(List<StepBean> stepBeans, String stepMessage);

        /**
         * Adds a later page below the rows already shown.
         */
        void appendGrowValue(GrowValueBean growValueBean);
    }

    interface  GrowValueContractPresenter extends Releasable {
        void loadMemberLevels();

        void loadGrowValue(int page, int pageSize);

        void startStepLoader(List<MemberCenterLevelBean> list, int growValue, int currentLevel);

        void loadMoreGrowValue(int page, int pageSize);

    }
}
