/*
 * Two contracts for the main page: HomeView, which MainActivity implements, receives version and
 * dialog results; PromotionView, which HomePresenter implements, issues the requests and extends
 * Releasable so the activity can release it.
 */
package com.zalnevo.c;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GrayModuleBean;
import com.zalnevo.c.model.data.entity.VerisonBean;

public interface PageContracts {
    interface HomeView extends BaseView {
        void onVersionChecked(VerisonBean verisonBean);
        void showPromotion(GrayModuleBean bean);
        void showNewerCoupon();
    }

    interface PromotionView extends Releasable {
        void loadVersion(int clientType,int versionCode);
        void recordPromotionShown();
        void loadPromotion();
    }
}
