/*
 * Pairs a card package view with its presenter. The presenter side requests current or history
 * packages, and the view side receives a package through showPackage or showHistoryPackages or is
 * told to show its empty state.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CardPackageBean;

public interface CardPackageContract {

    interface View2 extends BaseView {
        void showPackage(CardPackageBean cardPackage);
        void showEmptyState();

        void showHistoryPackages(CardPackageBean cardPackage);
    }

    interface Presenter extends Releasable {
        void loadPackages();

        void loadHistoryPackages();

    }
}
