/*
 * Defines the flash-sale status contract: the presenter loads status for a list type, and the view
 * gets two flags or an error.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface PanicBuyStatusContract {
    interface PanicBuyStatusView extends BaseView {
        void showStatus(boolean hasBeginAtOnce, boolean hasOngoingAtOnce);

        void showError(String code, String msg);
    }

    interface PanicBuyStatusPresenter extends Releasable {
        void loadStatus(String listType);
    }
}
