/*
 * Shows score-store goods in a RecyclerView through the project's BaseRecyclerAdapter. Each row is
 * inflated from item_score_store and its views are bound by ButterKnife in ViewHolder.
 * bindViewHolder fills a row from items at its position and routes taps on the convert button to
 * the OnConvertClickListener set through setItemClickListener.
 */
package com.zalnevo.c.ui.mine.scorestore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;

public class ScoreStoreListAdapter extends BaseRecyclerAdapter<ScoreGoodsBean, ScoreStoreListAdapter.ViewHolder> {

    /**
     * May stay null, in which case convert taps are ignored.
     */
    private OnConvertClickListener clickListener;
    private Context context;

    public ScoreStoreListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public OnConvertClickListener getClickListener() {
        return clickListener;
    }

    public void setItemClickListener(OnConvertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, so the RecyclerView adds it itself while the
        // parent's layout params still apply.
        View v = inflater.inflate(R.layout.item_score_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        // The base class binding runs first; items is then read at the same position.
        super.bindViewHolder(holder, position);
        final ScoreGoodsBean goods = items.get(position);

        // Glide loads through the adapter's context, and the default drawable covers both loading
        // and errors.
        Glide.with(context)
                .load(goods.getCoverImage())
                .asBitmap()
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivCover);

        if (!TextUtils.isEmpty(goods.getGoodsName())) {
            holder.tvGoodsName.setText(goods.getGoodsName());
        }
        if (!TextUtils.isEmpty(goods.getSalePrice())) {
            holder.tvGrade.setText(goods.getSalePrice() + "积分");
        }

        // Stock above zero shows the exchange text and marks the button selected; zero or negative
        // stock shows the stock-out text and clears the selection.
        if (goods.getGoodsStock() > 0) {
            holder.tvConvert.setText(R.string.immediately_convert);
            holder.tvConvert.setSelected(true);
        } else {
            holder.tvConvert.setText(R.string.stockout_moment);
            holder.tvConvert.setSelected(false);
        }

        // A new listener is set on each bind so that it captures this row's goods. The listener
        // field is read at click time, so a listener set after binding still receives taps.
        // Out-of-stock goods are reported too.
        holder.tvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onConvertClick(holder.tvConvert, goods);
                }
            }
        });

    }

    /**
     * Its views are filled by ButterKnife in the constructor, so they are ready before the first
     * bind.
     */
    static class ViewHolder extends BaseViewHolder3 {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_convert)
        TextView tvConvert;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, (itemView));
        }
    }

}
