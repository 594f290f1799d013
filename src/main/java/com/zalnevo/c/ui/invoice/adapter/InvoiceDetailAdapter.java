/*
 * Binds each order invoice record to a row that shows the invoice image through Glide and a
 * cancellation mark. The image is clickable through the adapter's child-click listener. The mark
 * appears whenever the record's invalid state is anything but 0. Visibility is set on every bind
 * in both branches, so recycled rows do not carry over another record's mark.
 */
package com.zalnevo.c.ui.invoice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;

import java.util.List;

public class InvoiceDetailAdapter extends BaseQuickAdapter {

    /**
     * Passed to Glide.with, so image loads follow the lifecycle of this context.
     */
    private Context context;

    public InvoiceDetailAdapter(Context context, @Nullable List<OrderInvoiceOutputListBean> datas) {
        super(R.layout.item_invoice_detail, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindInvoice(holder, (OrderInvoiceOutputListBean) item);
    }

    protected void bindInvoice(BaseViewHolder holder, OrderInvoiceOutputListBean data) {
        ImageView imageView = holder.getView(R.id.iv_invoice);
        // The same default drawable serves as placeholder and error image, so a slow, missing or
        // failed URL shows the default picture.
        Glide.with(context).load(data.getInvoiceUrl())
                .placeholder(R.drawable.ic_default_details_big)
                .error(R.drawable.ic_default_details_big)
                .into(imageView);

        holder.addOnClickListener(R.id.iv_invoice);
        // State 0 hides the mark with INVISIBLE, which keeps its space in the layout; every other
        // value shows it.
        if (data.getInvoiceInvalidState()==0){
            //0  否
            holder.getView(R.id.iv_cancellation).setVisibility(View.INVISIBLE);
        }else {
          //作废的发票
            holder.setVisible(R.id.iv_cancellation,true);
        }
    }
}
