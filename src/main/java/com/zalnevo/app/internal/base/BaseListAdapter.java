/*
 * ListView adapter base that holds a nullable item list and recycles row views through holders.
 * getView creates a holder with createViewHolder only when no recycled view is passed, and stores
 * it as the view's tag. On reuse it reads the holder back from the tag. In both cases it hands
 * filling to bindViewHolder.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * listview基础数据适配器
 *
 * @param <T> 数据Bean泛型
 */

public abstract class BaseListAdapter<T, VH extends BaseViewHolder2> extends BaseAdapter {
    protected List<T> items;
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;

    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.items = list;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public Context getContext2() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here: this throws if items is null or position is out of range,
        // while getCount keeps the ListView within range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = createViewHolder(parent);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            // The unchecked cast relies on the recycled view having been created by this method,
            // whose tag is always a holder of this adapter's type.
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH vh, int position);


}
