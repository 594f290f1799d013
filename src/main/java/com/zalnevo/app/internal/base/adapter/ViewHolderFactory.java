/*
 * Creates a holder for one view type from a parent, an inflater and the ItemType's layout
 * resource.
 */
package com.zalnevo.app.internal.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/*
 * 视图绑定接口
 */

public interface ViewHolderFactory<VH extends MultiTypeViewHolder> {
    VH createViewHolder(ViewGroup parent,LayoutInflater inflater, @LayoutRes int res);
}
