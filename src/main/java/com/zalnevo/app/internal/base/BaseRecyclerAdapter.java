/*
 * RecyclerView adapter base that holds a nullable item list and an optional item click listener.
 * onBindViewHolder casts the holder to VH and calls bindViewHolder. By default, bindViewHolder
 * only attaches the click listener with the bound position and view type; subclasses override it
 * to fill views and call super to keep clicks. setItems and addItems trigger a full refresh, while
 * setItemsWithoutNotify leaves notifying to the caller.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView数据适配器基类
 *
 * @param <T> 数据bean泛型
 */

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder3> extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Set only by the single-argument constructor.
     */
    protected LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VH) holder, position);
    }

    public Context getContext3() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void bindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        // The listener is attached at bind time, so a listener set later reaches only holders
        // bound afterwards.
        bindClickListener(holder, position, type);
    }

    private void bindClickListener(VH holder, final int position, final int type) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {
                    // Reports the position and type captured at bind time, not the holder's
                    // current adapter position.
                    itemClickListener.onItemClick(itemView, position, type);
                }
            });
        }
    }

    protected List<T> items;

    public OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener2 itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Appends into the current list object, so a list passed to setItems is modified and must
        // allow additions. A null argument makes addAll throw.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemsWithoutNotify(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is laid out before items are set.
        return items == null ? 0 : items.size();
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, int position, int type);
    }


}
