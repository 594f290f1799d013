/*
 * Supplies address rows to a list widget from a list of AddressBean. Each row shows name and
 * phone, an approval label, the full address, and a check mark on the selected address. Callers
 * set the list and the selected id, and then the widget calls getCount and getView. Neither setter
 * calls notifyDataSetChanged, so the caller has to refresh the widget itself. Rows are inflated
 * once and reused through a ViewHolder kept in the view tag. Taps on the edit area go to the
 * OnAddressSelectListener along with that row's address.
 */
package com.zalnevo.c.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

/**
 * 订单地址列表适配器
 */
public class OrderAddrInnerListAdapter extends BaseAdapter {

    /**
     * Null until setAddrList is called; getCount then reports 0, but getAddress would throw a
     * NullPointerException.
     */
    private List<AddressBean> addrList;
    private Context context;
    /**
     * Compared with the string form of each address's addrId; a null or empty value marks no row.
     */
    private String selectedAddrId; // 当前选中的地址

    private OnAddressSelectListener listener; // 地址选择监听器

    public interface OnAddressSelectListener {
        void onSelect(AddressBean addressBean);
    }

    public OrderAddrInnerListAdapter(Context context) {
        this.context = context;
    }

    public void setAddrList(List<AddressBean> addrList) {
        this.addrList = addrList;
    }

    public void setSelectedAddrId(String addrId) {
        this.selectedAddrId = addrId;
    }

    @Override
    public int getCount() {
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
        // The position serves as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_addr, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressBean address = getAddress(position);
        viewHolder.tvName.setText(address.getAddrName() + " " + address.getAddrPhone());
        // Only state 1020 shows the approved text with the selected state. Both branches set the
        // text and the flag, because a reused row keeps the previous row's settings.
        if (address.getCustomsDocState() == 1020) {
            viewHolder.tvApprove.setSelected(true);
            viewHolder.tvApprove.setText(R.string.already_appr);
        } else {
            viewHolder.tvApprove.setSelected(false);
            viewHolder.tvApprove.setText(R.string.not_appr);
        }

        viewHolder.tvAddr.setText(AddressUtils.getFullAddress(address));

        // A fresh listener is attached on every bind and captures this row's address, so a reused
        // row never reports the address it showed before.
        viewHolder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        });

        // 显示选中状态
        if (!TextUtils.isEmpty(selectedAddrId) && selectedAddrId.equals(String.valueOf(address.getAddrId()))) {
            // Shown only when the texts match, e.g. addrId 42 against "42". Otherwise the mark is
            // GONE, which also clears a mark left on a recycled row.
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    public OnAddressSelectListener getListener() {
        return listener;
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills these annotated fields by view id when the holder is built.
     */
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
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
