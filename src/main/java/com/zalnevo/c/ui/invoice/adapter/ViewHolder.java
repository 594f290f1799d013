/*
 * Row holder that binds its single text view through ButterKnife as soon as it is constructed.
 */
package com.zalnevo.c.ui.invoice.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseViewHolder2;

class ViewHolder extends BaseViewHolder2 {

    @BindView(R.id.tv)
    TextView tv;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding here means the field is usable right after construction; ButterKnife fails at
        // this point if the layout lacks it.
        ButterKnife.bind(this, itemView);
    }

}
