/*
 * Declares two interfaces that add no members of their own: View2 on BaseView and Presenter on
 * Releasable, which FoodsMaterialPresenter implements.
 */
package com.zalnevo.c.ui.find.foodmaterial;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;

public interface FoodsMaterialContract {


    interface View2 extends BaseView {

    }


    interface Presenter extends Releasable {

    }

}
