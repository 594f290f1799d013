/*
 * Declares two interfaces that add no members of their own: View2, which FindFragment implements,
 * and Presenter, which FindPresenter implements to pick up release from Releasable.
 */
package com.zalnevo.c.ui.find;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface FindContract {


    interface View2 extends BaseView {

    }


    interface Presenter extends Releasable {

    }

}
