/*
 * A RecyclerView adapter for a list of stores. Each row shows the store logo, name with shop name,
 * star rating, tags, three service icons and a fixed number of goods slots. Rows are built from
 * item_store, and each direct child of the row's goods container becomes a ChildHolder slot.
 * Binding first resets every slot, then fills as many as the store has goods. Taps on a row or a
 * filled slot go to an optional OnStoreClickListener, which can be set or replaced at any time.
 */
package com.zalnevo.client.ui.store.adapter;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter reads this list by position on every bind and does not copy it, so changes made
     * to it by the caller only show after a notify call.
     */
    private List<StoreBean> storeList;

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; each click handler checks it at click time, so a listener set after binding
     * still receives clicks.
     */
    private OnStoreClickListener clickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view is safe before setItems has been called.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public List<StoreBean> getItems() {
        return storeList;
    }

    @Override
    public void setItems(List items) {
        // The raw List is stored unchecked as List<StoreBean>; a list holding any other element
        // type fails later, in bindStoreItem's get.
        storeList = items;
        // The whole data set is refreshed, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    /**
     * Row holder whose goodsHolders list is built once per inflated row, so its size is fixed by
     * the layout, not by the data.
     */
    static class ViewHolder extends BaseViewHolder3 {

        public List<ChildHolder> goodsHolders;

        @BindView(R.id.iv_icon_logo)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.tv_rating)
        TextView tvRating;
        @BindView(R.id.tv_type)
        TextView tvType;

        @BindView(R.id.iv_tag_1)
        ImageView ivTag1;
        @BindView(R.id.iv_tag_2)
        ImageView ivTag2;
        @BindView(R.id.iv_tag_3)
        ImageView ivTag3;

        @BindView(R.id.iv_new_user)
        ImageView ivNewUser;
        @BindView(R.id.tv_coupon_new)
        TextView tvCouponNew;
        @BindView(R.id.ll_new_user)
        LinearLayout llNewUser;

        @BindView(R.id.iv_coupon_common)
        ImageView ivCouponCommon;
        @BindView(R.id.tv_coupon_common)
        TextView tvCouponCommon;
        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;

        @BindView(R.id.ll_goods)
        LinearLayout llGoods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            goodsHolders = new ArrayList<>();
            // Each direct child of llGoods becomes one slot; with three children a store with five
            // goods still shows only three.
            for (int i = 0; i < llGoods.getChildCount(); i++) {
                View child = llGoods.getChildAt(i);
                goodsHolders.add(new ChildHolder(child));
            }
        }
    }

    /**
     * Not a RecyclerView holder; it only groups the four views of one goods slot inside a store
     * row.
     */
    static class ChildHolder {

        View itemView;

        public View getItemView() {
            return itemView;
        }

        public ChildHolder(View view) {
            this.itemView = view;
            // Binds against the slot view, so the ids are found only within this child and not
            // elsewhere in the row.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_goods_cover)
        ImageView ivGoodsCover;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_unit)
        TextView tvGoodsUnit;
    }

    /**
     * A tap on a row reports the store; a tap on a filled goods slot reports both the store and
     * that goods item.
     */
    public interface OnStoreClickListener {
        void onStoreClick(StoreBean item);

        void onGoodsClick(StoreBean store, GoodsBean goods);
    }

    public void setItemClickListener(OnStoreClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    public StoreAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_store, parent, false));
    }

    /**
     * Both bind entry points cast to ViewHolder, so they work only with holders made by
     * inflateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStoreItem((ViewHolder) holder, position);
    }

    @Override
    public void bindViewHolder(BaseViewHolder3 holder, int position) {
        bindStoreItem((ViewHolder) holder, position);
    }

    /**
     * Expects storeList to be non-null and position to be a valid index, which RecyclerView
     * ensures through getItemCount.
     */
    public void bindStoreItem(ViewHolder holder, int position) {

        final StoreBean store = storeList.get(position);
        // The listener is set again on each bind, so a recycled row reports the store it currently
        // shows.
        bindStoreClick(holder, store);

        // The store icon drawable serves as both placeholder and error image, so a row never shows
        // the previous store's logo while loading.
        Glide.with(context)
                .load(store.getStoreIcon())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_biz_icon)
                .placeholder(R.drawable.ic_biz_icon)
                .into(holder.ivIcon);

        // Each service flag shows or hides its own tag slot; GONE collapses a hidden slot, so the
        // remaining icons close up.
        if (store.isSupportPlace()) {
            holder.ivTag1.setVisibility(View.VISIBLE);
            holder.ivTag1.setImageResource(R.drawable.ic_dine_way_inner);
        } else {
            holder.ivTag1.setVisibility(View.GONE);
        }

        if (store.isSupportDelivery()) {
            holder.ivTag2.setVisibility(View.VISIBLE);
            holder.ivTag2.setImageResource(R.drawable.ic_dine_way_take);
        } else {
            holder.ivTag2.setVisibility(View.GONE);
        }

        if (store.isSupportTake()) {
            holder.ivTag3.setVisibility(View.VISIBLE);
            holder.ivTag3.setImageResource(R.drawable.ic_dine_way_delivery);
        } else {
            holder.ivTag3.setVisibility(View.GONE);
        }

        // Uses full-width parentheses; for example, store name A and shop name B give A（B）.
        holder.tvName.setText(store.getStoreName()
                + "（" + store.getShopName() + "）");

        holder.rbRating.setRating(store.getStar());

        // A zero star value is written as the literal （0）; any other value is appended as it
        // converts to a string.
        if (store.getStar() != 0) {
            holder.tvRating.setText("（" + store.getStar() + "）");
        } else {
            holder.tvRating.setText("（" + 0 + "）");
        }

        holder.tvType.setText(store.getTags());

        // Must run before the loop below; otherwise slots left over from a store with more goods
        // would keep its images and clicks.
        resetGoodsViews(holder);
        List<GoodsBean> goodsList = store.getGoodsList();
        if (goodsList == null || goodsList.isEmpty()) {
            holder.llGoods.setVisibility(View.GONE);
        } else {
            holder.llGoods.setVisibility(View.VISIBLE);
            // Stops at the smaller of goods count and slot count. With two goods and three slots,
            // the third slot stays INVISIBLE, so the row keeps its width.
            for (int i = 0; i < goodsList.size() && i < holder.goodsHolders.size(); i++) {
                GoodsBean goods = goodsList.get(i);
                ChildHolder childHolder = holder.goodsHolders.get(i);
                bindGoodsClick(store, goods, childHolder);
                bindGoodsView(goods, childHolder);
            }
        }

    }

    private void bindStoreClick(ViewHolder holder, final StoreBean store) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onStoreClick(store);
                }
            }
        });
    }

    private void bindGoodsView(GoodsBean goods, ChildHolder holder) {

        // Undoes the INVISIBLE state set by resetGoodsViews for this slot only.
        holder.itemView.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(goods.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .into(holder.ivGoodsCover);

        holder.tvGoodsName.setText(goods.getGoodsName());

        // Formats the sale price into the money_head2 string, then styles the money_head part at
        // the app_text_lsmall size.
        SpannableStringBuilder priceReal = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(goods.getSalePrice())))
                .setSubText(context.getString(R.string.money_head)).setTextSize((int) (context.getResources().getDimension(R.dimen.app_text_lsmall))).build();
        holder.tvGoodsPrice.setText(priceReal);
        holder.tvGoodsUnit.setText(GoodsUtils.getSalesUnitSuffix(goods));

    }

    private void bindGoodsClick(final StoreBean store, final GoodsBean goods, ChildHolder holder) {
        // Re-enables the slot that resetGoodsViews disabled, so the click listener below can fire.
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(store, goods);
                }
            }
        });
    }

    // Hides and disables every goods slot before the current store's goods are bound.
    private void resetGoodsViews(ViewHolder holder) {
        // Clearing the listener also drops the closure over the previous store's goods, so an
        // unfilled recycled slot cannot report a stale tap.
        for (ChildHolder childHolder : holder.goodsHolders) {
            childHolder.itemView.setEnabled(false);
            childHolder.itemView.setVisibility(View.INVISIBLE);
            childHolder.itemView.setOnClickListener(null);
        }
    }

}
