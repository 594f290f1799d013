/*
 * Pairs the scanner screen's two sides: the presenter looks up a scanned code, and the view shows
 * goods or a message, or restarts scanning.
 */
package com.zalnevo.c.ui.codescaner;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;

public interface ScannerContract {
    interface Presenter extends Releasable {
        void searchGoods(String barCode);
    }

    interface  View2 extends BaseView {
        void showGoodsDetail(ScanGoodsBean bean);

        void restartScan();

        void showMessageDialog(String message);
    }
}
