/*
 * Shows point-of-interest results as rows of title and address, with a current-location tag on the
 * first row only. setPois replaces the list and refreshes the rows, a null list shows no rows, and
 * getView reuses recycled rows through a holder cached in the row's tag.
 */
package com.zalnevo.c.ui.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.c.R;

import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PoiInfo> pois;

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    public PoiSearchAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPois(List<PoiInfo> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois == null ? 0 : pois.size();
    }

    public PoiInfo getPoi(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_addr_search, null);
            holder = new SearchItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.address_title);
            holder.messageView = (TextView) convertView.findViewById(R.id.address_message);
            holder.currentTag = (TextView) convertView.findViewById(R.id.tv_current_addr);
            convertView.setTag(holder);
        } else {
            holder = (SearchItemHolder) convertView.getTag();
        }

        // The tag's visibility is set in both branches because a row first used at position 0 may
        // be recycled for a later position; the title is set the same way in either branch.
        if (position == 0) { // 首条显示当前位置标记
            holder.currentTag.setVisibility(View.VISIBLE);
            holder.titleView.setText(pois.get(position).name);
        } else {
            holder.currentTag.setVisibility(View.GONE);
            holder.titleView.setText(pois.get(position).name);
        }
        // The address is set on every call, so a recycled row never keeps another point's address.
        holder.messageView.setText(pois.get(position).address);
        return convertView;
    }

    public class SearchItemHolder{
        TextView titleView;
        TextView currentTag;
        TextView messageView;
    }
}
