/*
 * Shows saved addresses in at most three rows, each with name, phone, a category icon, the full
 * address text and a check mark on the selected address. setAddresses replaces the list and
 * refreshes the rows, while setSelectedAddress only records which address to mark. Rows reuse
 * recycled views through a holder kept in the tag, so any view state that getView does not set
 * again stays as the row's previous use left it.
 */
package com.zalnevo.c.ui.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.AddressBean;

import java.util.List;

/**
 * 地址列表，最多展示3条
 */
public class AddrListAdapter extends BaseAdapter {

    private Context context;
    private List<AddressBean> records;
    /**
     * Matched to rows by address id; setting it does not refresh the list, so the mark moves only
     * on the next refresh.
     */
    private AddressBean selectedAddress;

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    public AddrListAdapter(Context context) {
        this.context = context;
    }

    public void setAddresses(List<AddressBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setSelectedAddress(AddressBean selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    @Override
    public int getCount() {
        // E.g. 5 addresses give 3 rows and 2 give 2, so only the first three in list order appear.
        return records == null ? 0 : (records.size() > 3 ? 3 : records.size());
    }

    public AddressBean getAddress(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_addr_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = getAddress(position);
        holder.tvName.setText(bean.getAddrName());
        holder.tvPhone.setText(bean.getAddrPhone());
        // Tag "0" hides the icon, and "1" and "2" pick the company or home image; any other value
        // leaves the icon as the reused row last showed it.
        if (String.valueOf("0").equals(bean.getAddrTag())) { // 没有标记
            holder.ivCate.setVisibility(View.GONE);
        } else if (String.valueOf("1").equals(bean.getAddrTag())) { // 公司
            holder.ivCate.setVisibility(View.VISIBLE);
            holder.ivCate.setBackgroundResource(R.drawable.ic_cate_company);
        } else if (String.valueOf("2").equals(bean.getAddrTag())) { // 家
            holder.ivCate.setVisibility(View.VISIBLE);
            holder.ivCate.setBackgroundResource(R.drawable.ic_cate_home);
        }
        // 地址
        holder.tvAddr.setText(AddressUtils.getFullAddress(bean));

        // Both branches set the visibility because a recycled row may still show the mark from
        // another address.
        if (selectedAddress != null && selectedAddress.getAddrId() == bean.getAddrId()) {
            holder.ivDefault.setVisibility(View.VISIBLE);
        } else {
            holder.ivDefault.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_top) ImageView ivTop;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_phone) TextView tvPhone;
        @BindView(R.id.iv_cate) ImageView ivCate;
        @BindView(R.id.tv_addr) TextView tvAddr;
        @BindView(R.id.iv_default) ImageView ivDefault;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
