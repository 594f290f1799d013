/*
 * Implements the presenter contract with an empty release, so releasing it has no effect.
 */
package com.zalnevo.c.ui.find.foodmaterial;

public class FoodsMaterialPresenter implements FoodsMaterialContract.Presenter {


    @Override
    public void release() {

    }


}
