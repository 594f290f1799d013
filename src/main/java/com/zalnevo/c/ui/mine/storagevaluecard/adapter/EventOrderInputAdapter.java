/*
 * Binds the rows of an order entry form in a list with several row types. The constructor maps six
 * type numbers to layouts, and convert hands every row to convertEntry, which picks a binder by
 * type. Types 1, 2 and 4 show a name and a value, type 5 does the same after adding a right arrow
 * when the row is enabled, and type 3 fills the invoice hint. Type 6 gets its layout and nothing
 * else. The context given to the constructor supplies colors, strings and drawables to every
 * binder.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.model.data.entity.EventOrderInputViewBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;

import java.util.List;

public class EventOrderInputAdapter extends BaseMultiItemQuickAdapter<EventOrderInputViewBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, EventOrderInputViewBean viewBean) {
        convertEntry(holder,viewBean);
    }

    public EventOrderInputAdapter(Context context, List<EventOrderInputViewBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_event_shop_name_view);
        // Types 2 and 5 share this layout; only the binder chosen in convertEntry tells them
        // apart.
        addItemType(2, R.layout.item_event_info_view);
        addItemType(3, R.layout.item_event_invoice_view);
        addItemType(4, R.layout.item_event_order_info_view);
        addItemType(5, R.layout.item_event_info_view);
        addItemType(6, R.layout.item_event_line_view);
    }

    protected void convertEntry(BaseViewHolder helper, EventOrderInputViewBean item) {
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 4:
                convertKeyValue(helper, item);
                break;
            case 5:
                convertEnableEntry(helper, item);
                break;
            case 3:
                convertInvoice(helper, item);
                break;
            // Type 6, the line layout, falls here and is left as inflated.
            default:
                break;
        }
    }

    private void convertInvoice(BaseViewHolder helper, EventOrderInputViewBean item) {
        TextView tv_isNeedTip = helper.getView(R.id.tv_is_need_tip);
        // The light color is set before the branches, and only the branch with a usable invoice
        // bean replaces it with the darker color.
        tv_isNeedTip.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
        // Support type 0 always shows the not-supported string with no arrow, whatever invoice
        // bean the row holds.
        if (item.getInvoiceSupportType() == 0) {
            tv_isNeedTip.setText(context.getString(R.string.store_not_support_invoice));
            tv_isNeedTip.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_gray);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            // Drawables are cleared first, so the -1 branch below ends with no arrow while the
            // other two branches set it again.
            tv_isNeedTip.setCompoundDrawables(null, null, null, null);
            InvoiceBean invoiceBean = item.getInvoiceBean();
            // A non-null invoice bean whose type is not 446 shows the text from
            // OrderConfig.getInvoiceType, with the arrow and the darker color; a null bean or type
            // 446 falls through to the branches below.
            if (null != invoiceBean && invoiceBean.getInvoiceType() != 446) {
                tv_isNeedTip.setCompoundDrawables(null, null, mDrawable, null);
                tv_isNeedTip.setTextColor(ContextCompat.getColor(context, R.color.text_color_ind_normal));
                tv_isNeedTip.setText(OrderConfig.getInvoiceType(context, invoiceBean));
            } else if (item.getInvoiceSupportType() == -1) {
                tv_isNeedTip.setText("暂不支持开具发票");
            } else {
                tv_isNeedTip.setCompoundDrawables(null, null, mDrawable, null);
                tv_isNeedTip.setText("不开发票");
            }

        }
    }

    private void convertKeyValue(BaseViewHolder helper, EventOrderInputViewBean value) {
        helper.setText(R.id.tv_entry_name, value.getEntryName());
        TextView tvValue = helper.getView(R.id.tv_entry_value);
        // A color of 0 means no color resource, so the plain value is shown. Otherwise the whole
        // value is wrapped in a span in that color: a value of "12.00" with a red resource comes
        // out fully red.
        if (value.getValueColor() != 0) {
            tvValue.setText(SpanUtils2.of(value.getEntryValue())
                    .setSubText(value.getEntryValue())
                    .setForegroundColor(ContextCompat.getColor(context, value.getValueColor()))
                    .build());
        } else {
            tvValue.setText(value.getEntryValue());
        }
    }

    private void convertEnableEntry(BaseViewHolder helper, EventOrderInputViewBean value) {
        TextView tvValue = helper.getView(R.id.tv_entry_value);
        // A disabled row gets no drawable set here, so the arrow is only ever added, never
        // removed, by this method.
        if (value.isEnable()) {
            Drawable bd = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_gray);
            bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
            tvValue.setCompoundDrawables(null, null, bd, null);
        }
        // The name and value are then bound the same way as for types 1, 2 and 4.
        convertKeyValue(helper, value);
    }
}
