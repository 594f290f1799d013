/*
 * Defines the panic-buy tab contract: the presenter loads one list type, and the view receives two
 * badge flags or an error code and message.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface PanicBuyTabContract {

    interface PanicBuyTabView extends BaseView {
        void showError(String code, String error);

        void showTabBadges(boolean hasBeginAtOnce, boolean hasOngoingAtOnce);
    }

    interface PanicBuyTabPresenter extends Releasable {

        void loadTab(String listType);
    }
}
