/*
 * Implements the presenter contract with an empty release, so releasing it has no effect.
 */
package com.zalnevo.c.ui.find;

public class FindPresenter implements FindContract.Presenter {


    @Override
    public void release() {

    }


}
