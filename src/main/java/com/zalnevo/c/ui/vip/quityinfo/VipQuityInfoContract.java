/*
 * Pairs a view that shows one equity's VipActivityInfoBean with a presenter that loads it by id
 * and, as a Releasable, can be released.
 */
package com.zalnevo.c.ui.vip.quityinfo;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.VipActivityInfoBean;

public interface VipQuityInfoContract {

    interface VipQuityInfoView extends BaseView {
        void showEquityInfo(VipActivityInfoBean response);
    }

    interface VipQuityInfoPresenter extends Releasable {
        void loadEquityInfo(int equityId);
    }
}
