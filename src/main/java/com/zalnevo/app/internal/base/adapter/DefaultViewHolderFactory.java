/*
 * Factory whose holders only inflate the given layout; bind does nothing, so the item's data is
 * ignored and the layout shows as inflated.
 */
package com.zalnevo.app.internal.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * 默认的视图工厂，生成不绑定数据的 viewholder
 */

public class DefaultViewHolderFactory extends BaseViewBinder {
    @Override
    public MultiTypeViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater,@LayoutRes int res) {
        // Inflates without attaching, as BaseViewBinder.inflate does, and wraps the view in a
        // DefaultViewHolder.
        return new DefaultViewHolder(inflater.inflate(res,parent,false));
    }

    public static class DefaultViewHolder extends MultiTypeViewHolder{

        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(MultiTypeAdapter adapter, Object entity) {

        }
    }
}
