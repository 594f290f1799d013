/*
 * Pairs a view that shows a value card's consumption records with a releasable presenter that
 * loads them by card detail id.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ValueCardConsumeBean;

public interface CardConsumeContract {

    interface View2 extends BaseView {

        void showConsumeRecords(ValueCardConsumeBean result);

    }

    interface Presenter extends Releasable {

        void loadConsumeRecords(String cardDetailId);

    }

}
