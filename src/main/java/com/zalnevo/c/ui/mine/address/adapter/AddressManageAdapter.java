/*
 * Shows the saved addresses in a RecyclerView and forwards row taps to an AddressListener. The
 * owner supplies the list and the listener through setters. Each row is inflated from item_addr
 * into an AddressHolder. Binding writes the name and phone, the full address and the approval
 * label, then attaches the set-default, edit and delete handlers.
 */
package com.zalnevo.c.ui.mine.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.ui.mine.address.listener.AddressListener;

import java.util.List;

/**
 * 地址管理适配器
 */

public class AddressManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<AddressBean> addresses;

    private AddressListener listener;

    public AddressManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference without copying it or notifying the RecyclerView, so rows
     * change only on the next notify or layout pass.
     */
    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
    }

    /**
     * The listener may stay null; every click handler checks for it and then does nothing.
     */
    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new AddressHolder(context, inflater.inflate(R.layout.item_addr, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The address and the position are read once here and captured by the three handlers
        // below, so a tap reports the values from the last bind of this holder.
        final AddressBean address = addresses.get(position);

        AddressHolder addressHolder = (AddressHolder) holder;
        // Name and phone are shown together only when the name is non-empty; e.g. name "X" and
        // phone "123" give "X 123", while an empty name blanks the whole line, phone included.
        if (!TextUtils.isEmpty(address.getAddrName())) {
            addressHolder.tv_name.setText(address.getAddrName()+" "+address.getAddrPhone());
        } else {
            addressHolder.tv_name.setText("");
        }

        addressHolder.tv_addr.setText(AddressUtils.getFullAddress(address));
        // The selected state holds the approval result: it is true only when the customs document
        // state equals 1020, and the label text below is chosen from that state.
        addressHolder.tv_approve.setSelected(address.getCustomsDocState() == 1020);
        if(addressHolder.tv_approve.isSelected()){
            addressHolder.tv_approve.setText("已认证");
        }else {
            addressHolder.tv_approve.setText("未认证");
        }
        // Handlers are replaced on every bind, so a recycled holder never keeps a previous row's
        // address.
        addressHolder.ll_set_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setDefault(position, address);
                }
            }
        });
        addressHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.edit(position, address);
                }
            }
        });

        addressHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete(position, address);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setAddresses is called, counts as zero rows, so onBindViewHolder is
        // never reached without data.
        return addresses != null ? addresses.size() : 0;
    }

    public static class AddressHolder extends RecyclerView.ViewHolder {
        private Context context;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_approve)
        TextView tv_approve;
        @BindView(R.id.tv_addr)
        TextView tv_addr;
        @BindView(R.id.tv_normal)
        TextView tv_normal;
        @BindView(R.id.ll_set_normal)
        LinearLayout ll_set_normal;
        @BindView(R.id.iv_edit)
        View iv_edit;
        @BindView(R.id.iv_delete)
        View iv_delete;


        public AddressHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }
    }

}
