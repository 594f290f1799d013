/*
 * Base for view holder factories, with an inflate helper that uses the parent for layout params
 * but leaves attaching to the RecyclerView.
 */
package com.zalnevo.app.internal.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * 基类视图绑定接口
 */

public abstract class BaseViewBinder implements ViewHolderFactory {
    public View inflate(ViewGroup parent, LayoutInflater inflater, @LayoutRes int res) {
        return inflater.inflate(res, parent, false);
    }
}
