/*
 * Replacement for the gongwen MarqueeView library (not served on Maven Central), written from the
 * app's callers: makes one marquee view per data item and reports taps on them; the MarqueeView
 * it is set on shows the views it makes.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();
    private OnItemClickListener<T, E> mOnItemClickListener;
    private MarqueeView mMarqueeView;

    public interface OnItemClickListener<V extends View, D> {
        void onItemClickListener(ViewHolder<V, D> holder);
    }

    /** A marquee view with the item and position it shows. */
    public static class ViewHolder<V extends View, D> {
        public V mView;
        public int position;
        public D data;

        public ViewHolder(V mView, D data, int position) {
            this.mView = mView;
            this.data = data;
            this.position = position;
        }
    }

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        for (int i = 0; i < datas.size(); i++) {
            final E data = datas.get(i);
            final T view = generateMarqueeItemView(data);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(new ViewHolder<>(view, data, position));
                    }
                }
            });
            mViews.add(view);
        }
        if (mMarqueeView != null) {
            mMarqueeView.showViews(mViews);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mOnItemClickListener = listener;
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
        marqueeView.showViews(mViews);
    }
}
