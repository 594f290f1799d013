/*
 * Contract for the mine tab. The presenter fetches member info and recommendations and builds the
 * service grid, then passes each result to the view through its show methods. showRecommendEmpty
 * is called instead of showRecommend when there is nothing to show. The presenter is Releasable so
 * its pending requests can end with the screen.
 */
package com.zalnevo.c.ui.mine;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MineServiceItemBean;

import java.util.List;

public interface MineContract {

    interface MineView extends BaseView {
        void showMember(MemberBean member);

        void showServices(List<MineServiceItemBean> services);

        void showRecommend(List<HomeRecommendBean> recommends);

        void showRecommendEmpty();
    }

    interface MinePresenter extends Releasable {
        /**
         * showLoading only controls whether a loading view is shown while the request runs.
         */
        void fetchMember(boolean showLoading);

        void fetchRecommend(boolean showLoading);

        void loadServices();
    }
}
