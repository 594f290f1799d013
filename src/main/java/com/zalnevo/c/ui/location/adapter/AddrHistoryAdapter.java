/*
 * Lists saved address search records, one row per record showing its address text, with at most
 * five rows visible. setRecords replaces the backing list and refreshes the rows; getView reuses
 * recycled rows through a holder kept in the view's tag.
 */
package com.zalnevo.c.ui.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;

import java.util.List;

/**
 * 地址历史记录，最多展示5条
 */
public class AddrHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setRecords is called; getCount treats null as zero, while clearRecords and
     * getRecord need a list to have been set.
     */
    private List<AddrSearchRecordDbBean> records;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public AddrHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so clearRecords also empties the caller's list.
     */
    public void setRecords(List<AddrSearchRecordDbBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the rows at five: 8 records give 5 rows and 3 give 3, so only the first five in
        // list order appear.
        return records == null ? 0 : (records.size() > 5 ? 5 : records.size());
    }

    public AddrSearchRecordDbBean getRecord(int position) {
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
            convertView = View.inflate(context, R.layout.item_addr_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddrSearchRecordDbBean bean = getRecord(position);
        holder.tvAddr.setText(bean.getAddress());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_addr) TextView tvAddr;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
