package com.zalnevo.c.ui.goods;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface PanicBuyStatusContract2 {
    interface View2 extends BaseView {
        /**
         * Both flags are passed through as-is from the panic-buy result for the requested list type.
         */
        void showStatus(boolean hasBeginAtOnce, boolean hasOngoingAtOnce);

        void showError(String code, String msg);
    }

    interface Presenter extends Releasable {
        void loadPanicStatus(String listType);
    }
}
