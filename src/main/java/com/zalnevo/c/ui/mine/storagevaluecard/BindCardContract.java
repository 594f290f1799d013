/*
 * Contract for binding a card: the view has only BaseView's calls, and the presenter takes the
 * password before the number.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface BindCardContract {
    interface BindCardView extends BaseView {

    }

    interface BindCardPresenter extends Releasable {
        void bindCard(String cardPwd, String cardNumber);
    }

}
