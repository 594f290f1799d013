/*
 * Adapts a list of stored search records into rows that each show the record's content text and a
 * delete icon. setData and clearData change the inherited items list and redraw every row. The
 * listener is only kept and returned here; no shown code in this class calls it.
 */
package com.zalnevo.c.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseListAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder2;
import com.zalnevo.c.model.data.db.SearchRecordDbBean;

import java.util.List;

public class SearchRecordAdapter extends BaseListAdapter<SearchRecordDbBean, SearchRecordAdapter.ViewHolder> {

    private OnItemDeleteListener listener;

    public SearchRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up on the next redraw.
     */
    public void setData(List<SearchRecordDbBean> result) {
        this.items = result;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, which is the same object passed to setData, so the caller's list
     * is emptied too; if setData was given null this throws.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(View.inflate(context, R.layout.item_search_record,null));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Items are read as SearchRecordDbBean, so the list passed to setData must hold only that
        // type.
        holder.tvContent.setText(getItems().get(position).getContent());
    }

    public OnItemDeleteListener getListener() {
        return listener;
    }

    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the position of the row whose record should be deleted.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int pos);
    }
}
