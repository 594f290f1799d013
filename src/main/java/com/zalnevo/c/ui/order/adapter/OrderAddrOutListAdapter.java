/*
 * Supplies address rows to a list widget much like the inner-list adapter, but with no selection
 * mark and no listener. Instead, tapping the edit icon opens the address pick screen directly.
 * Rows use the same item_order_addr layout and are reused through a ViewHolder kept in the view
 * tag. setAddrList does not notify the widget, so the caller refreshes it after changing the list.
 */
package com.zalnevo.c.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.app.ui.order.OrderAddrListActivity;

import java.util.List;

/**
 * 订单地址列表适配器
 */
public class OrderAddrOutListAdapter extends BaseAdapter {

    private List<AddressBean> addrList;
    /**
     * Cast to OrderAddrListActivity when the edit icon is tapped, so this adapter has to be built
     * with that activity as its context or the tap throws ClassCastException.
     */
    private Context context;

    public OrderAddrOutListAdapter(Context context) {
        this.context = context;
    }

    public void setAddrList(List<AddressBean> addrList) {
        this.addrList = addrList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getAddress still reads the list directly and needs
        // it set.
        return addrList == null ? 0 : addrList.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public AddressBean getAddress(int position) {
        return addrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_addr, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Reused rows keep their holder in the tag set when they were first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressBean address = getAddress(position);
        viewHolder.tvName.setText(address.getAddrName() + " " + address.getAddrPhone());
        // State 1020 selects the approved text and selected state; any other value resets both,
        // which matters for recycled rows.
        if (address.getCustomsDocState() == 1020) {
            viewHolder.tvApprove.setSelected(true);
            viewHolder.tvApprove.setText(R.string.already_appr);
        } else {
            viewHolder.tvApprove.setSelected(false);
            viewHolder.tvApprove.setText(R.string.not_appr);
        }

        viewHolder.tvAddr.setText(AddressUtils.getFullAddress(address));

        // A new listener is attached on each bind and captures this row's address, so a recycled
        // icon opens the right address.
        viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至地址编辑页
                ActivityNavigator.openAddressPick((OrderAddrListActivity) context, 14, 99, address, false);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_approve)
        TextView tvApprove;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
