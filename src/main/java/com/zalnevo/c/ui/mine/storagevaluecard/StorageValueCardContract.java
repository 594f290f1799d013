/*
 * Defines the calls between the value-card list view and StorageValueCardPresenter.
 * loadCards(shopId) ends in showCards on success or showEmptyState on error.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.c.ui.mine.storagevaluecard.model.BuyValueCardItem;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

import java.util.List;

public interface StorageValueCardContract {

    interface View2 extends BaseView {
        void showCards(List<BuyValueCardItem> cards);
        void showEmptyState();
    }

    interface Presenter extends Releasable {
        void loadCards(String shopId);
    }
}
