/*
 * Base holder for one view type; bind runs on each bind of a position with the adapter and the
 * item's converted data.
 */
package com.zalnevo.app.internal.base.adapter;

import android.view.View;

import com.zalnevo.app.internal.base.BaseViewHolder3;

/*
 * 多样型viewholder,数据绑定
 */

public abstract class MultiTypeViewHolder<MA extends MultiTypeAdapter,T> extends BaseViewHolder3 {

    public MultiTypeViewHolder(View itemView) {
        super(itemView);
    }


    public abstract void bind(MA adapter, T entity);
}
