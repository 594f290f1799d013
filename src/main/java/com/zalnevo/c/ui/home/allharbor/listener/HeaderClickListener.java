/*
 * Callback that receives the clicked header view.
 */
package com.zalnevo.c.ui.home.allharbor.listener;

import android.view.View;

public interface HeaderClickListener {

    /**
     * 点击事件
     *
     * @param view
     */
    void onClick(View view);
}
