/*
 * Shows each invoice content type as a tappable text item whose selected state mirrors the bean's
 * select flag, with taps reported through the adapter's child-click listener.
 */
package com.zalnevo.c.ui.invoice.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.InvoiceTypeBean;

import java.util.List;

public class InvoiceContentAdapter extends BaseQuickAdapter {

    public InvoiceContentAdapter(@Nullable List datas) {
        super(R.layout.item_invoice_content, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The cast requires every item in the list to be an InvoiceTypeBean.
        bindContent(holder, (InvoiceTypeBean) item);
    }

    protected void bindContent(BaseViewHolder holder, InvoiceTypeBean typeBean) {
        holder.setText(R.id.tv_content, typeBean.getName());
        // Registering the child click lets the adapter's item-child listener receive taps on the
        // text. The selected state is set on every bind, so reused rows never keep an earlier
        // item's state.
        holder.addOnClickListener(R.id.tv_content);
        ((TextView) holder.getView(R.id.tv_content)).setSelected(typeBean.isSelect());
    }
}
