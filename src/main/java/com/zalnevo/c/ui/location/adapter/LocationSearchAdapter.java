/*
 * Shows point-of-interest search results as rows of name and address, reusing recycled rows
 * through a holder that caches both text views in the row's tag. setPois replaces the list and
 * refreshes the rows; a null list shows no rows.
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

public class LocationSearchAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> pois;

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    public LocationSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the list without notifying, because nothing observes the adapter yet during
     * construction.
     */
    public LocationSearchAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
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
        ItemHolder holder;
        if (convertView == null) {
            // Views are looked up only when a row is first inflated; a recycled row reuses its
            // cached holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_search, null);
            holder = new ItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.home_location_search_pop_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.home_location_search_pop_address);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Name and address are set on every call, so a recycled row never keeps another point's
        // text.
        holder.nameView.setText(pois.get(position).name);
        holder.addressView.setText(pois.get(position).address);
        return convertView;
    }

    class ItemHolder{
        TextView nameView;
        TextView addressView;
    }
}
