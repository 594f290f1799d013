/*
 * Declares the two sides of the VIP screen's presenter pattern. View2 lists the callbacks the
 * presenter makes with loaded data or errors. Presenter lists the requests the view can make, plus
 * release from Releasable to cancel pending work. Most load methods have both a matching show
 * callback and an error callback on View2, while loadLevels has only a show callback.
 */
package com.zalnevo.c.ui.vip;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;
import com.zalnevo.c.model.data.entity.MemberTaskBean;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.List;

public interface VipContract {
    interface View2 extends BaseView {

        void showMemberInfo(MemberBean bean);

        void showMallGoods(MemberMallWrapBean memberGoodsList);

        void showTasks(List<MemberTaskBean> tasks);

        void showEquityList(MembereQuityListBean memberReQuityListBean);

        /**
         * success is true on success, with null code and msg. On failure it is false, and code
         * and msg carry the error.
         */
        void onGrowthSubmitted(boolean success, String code, String msg);

        void showMemberError(String code, String msg);

        void showMallError();

        void showTasksError();

        void showLevels(List<MemberCenterLevelBean> levels);

        /**
         * Receives the step list and message built from the level data passed to openLevelDetail.
         */
        void showLevelSteps(List<StepBean> steps, String msg);

        void showEquityError();
    }

    interface Presenter extends Releasable {

        void loadMall();

        void loadTasks(int levelId, int page, int count);

        void loadEquityList(int page, int count);

        /**
         * Makes no request: it turns mall groups into one flat list of header, goods and footer
         * items, with span size 2 for headers and footers and 1 for goods.
         */
        List<GroupingVipMallBean> buildMallItems(MemberMallWrapBean data);

        void loadLevels();

        void loadMemberInfo();

        void submitGrowth(int taskId, int taskType);

        /**
         * curProgress and curLevel travel with the level list to build the step data.
         */
        void openLevelDetail(List<MemberCenterLevelBean> levels, int curProgress, int curLevel);

    }
}
