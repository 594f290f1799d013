/*
 * Shows a bottom-anchored popup that lists redemption goods in a RecyclerView. Each row can be
 * selected and given a quantity of 0 or 1. The popup keeps no selection state of its own. Row
 * taps, select toggles and quantity changes go to the listeners set on the window, which read the
 * window's fields at click time. The caller changes the CartGoodsBean items and then calls
 * `refresh()`, which rebinds the rows and recomputes the "selected count / limit" line.
 * `setGoodsList` installs the list and caps the panel at half the screen height once it has been
 * measured.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.internal.base.BasePopupWindow;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;

import java.util.List;

public class RedemptionPopupWindow extends BasePopupWindow {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in the constructor and never replaced. Every method that reads the items, including
     * `updateBuyNumText`, depends on it being non-null.
     */
    private GoodsAdapter adapter;
    private View contentView;
    /**
     * This is the upper bound shown in the count line. It is used only for display here; nothing
     * in this class stops selections beyond it.
     */
    private int redemptionLimit;
    OnEnsureListener ensureListener;
    OnSelectListener selectListener;
    OnGoodsClickListener itemClickListener;
    OnNumChangeListener numChangeListener;

    /**
     * Returns the limit last passed to `setRedemptionLimit`, or 0 if it was never set.
     */
    public int getRedemptionLimit() {
        return redemptionLimit;
    }

    /**
     * Redraws the count line at once, so the new limit shows without a separate `refresh()`.
     */
    public void setRedemptionLimit(int redemptionLimit) {
        this.redemptionLimit = redemptionLimit;
        updateBuyNumText();
    }

    /**
     * Delegates to the adapter, which owns the flag used when rows are bound.
     */
    public boolean isEditMode() {
        return adapter.isEditMode();
    }

    /**
     * Only the adapter flag and the title change here. Rows already on screen show the new mode
     * only after they are rebound, for example through `refresh()`.
     */
    public void setEditMode(boolean editMode) {
        this.adapter.setEditMode(editMode);
        if(!editMode){
            tvTitle.setText("查看换购");
        }else{
            tvTitle.setText("立即换购");
        }
    }

    public RedemptionPopupWindow(Context context) {
        super(context);
        initContainer(context);
    }

    /**
     * Binds the popup's own views through ButterKnife first, because every later step uses
     * `rvList`, `tvEnsure` or `tvTitle`. It then wires the list, layout and listeners.
     */
    private void initContainer(Context context) {
        contentView = View.inflate(context, R.layout.layout_increase_purchase, null);
        ButterKnife.bind(this, contentView);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ListGapDecoration());
        adapter = new GoodsAdapter(context, this);
        rvList.setAdapter(adapter);
        // Bottom gravity with full width and wrapped height makes the panel sit at the screen
        // bottom. `limitHeight` later overwrites the height on these same params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView);
        // A transparent, non-null background drawable is set on the window, so no default frame is
        // drawn around the panel.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 避免点击透过
            }
        });
        // Uses the bottom pop animation style for showing and hiding the window.
        setAnimationStyle(R.style.Animation_Bottom_Pop);
        // The ensure listener is notified before `dismiss()`, so it can still read the window's
        // state while the popup is showing.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ensureListener != null) {
                    ensureListener.onEnsure(RedemptionPopupWindow.this);
                }
                dismiss();
            }
        });
        // The position is resolved against the adapter's current items at click time. The items
        // should therefore not change between binding and the click.
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View item, int position, int id) {
                if(itemClickListener!=null){
                    CartGoodsBean bean = adapter.getItems().get(position);
                    itemClickListener.onItemClick(bean);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on `fl_close` here through the binding class; the popup simply
     * closes without notifying the ensure listener.
     */
    @OnClick(R.id.fl_close)
    public void onClick() {
        dismiss();
    }

    /**
     * This is the refresh path after the caller has edited item selection or quantities. All rows
     * rebind, and the count is summed again.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        updateBuyNumText();
    }

    public void setTitle(String text) {
        this.tvTitle.setText(text);
    }

    /**
     * Sums `getBuyNum()` over selected items only. A null or empty list gives 0. For example,
     * three items with buy numbers 1, 1 and 1, of which two are selected, and a limit of 3, pass
     * (2, 3) to the `redemption_num_desc` format string.
     */
    private void updateBuyNumText() {
        int buyNum = 0;
        if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            for (CartGoodsBean goodsBean : adapter.getItems()) {
                if (goodsBean.isSelected()) {
                    buyNum += goodsBean.getBuyNum();
                }
            }
        }
        // The context comes from the content view, which exists from the constructor on, so this
        // is valid as soon as the window is constructed.
        String content = this.getContentView().getContext().getString(R.string.redemption_num_desc, buyNum, redemptionLimit);
        this.tvBuyNum.setText(content);
    }

    /**
     * The order matters: items first, so the count and the height check both see the new list.
     */
    public void setGoodsList(List<CartGoodsBean> goodsList) {
        adapter.setItems(goodsList);
        updateBuyNumText();
        adjustHeight();
    }

    /**
     * A measured height of 0 means the panel has not been laid out yet. The check is then posted
     * to the view's queue to run after layout, instead of comparing against 0 now.
     */
    private void adjustHeight() {
        if (contentView.getMeasuredHeight() == 0) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    limitHeight();
                }
            });
        } else {
            limitHeight();
        }
    }

    /**
     * Caps the panel at half the screen height. For example, on a 1920 px screen a panel measured
     * at 1200 px gets height 960. A panel of 800 px is left alone. The layout request applies the
     * new height.
     */
    private void limitHeight() {
        if (contentView.getMeasuredHeight() > ScreenUtils.getScreenHeight() / 2) {
            contentView.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
            contentView.invalidate();
            contentView.requestLayout();
        }
    }

    public OnEnsureListener getEnsureListener() {
        return ensureListener;
    }

    public void setEnsureListener(OnEnsureListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    public OnSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public OnGoodsClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnGoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnNumChangeListener getNumChangeListener() {
        return numChangeListener;
    }

    public void setNumChangeListener(OnNumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * Holds the views of one redemption row, filled by ButterKnife in the constructor through
     * `RedemptionPopupWindow$ViewHolder_ViewBinding`.
     */
    static class ViewHolder extends BaseViewHolder3 {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_expired_tag)
        TextView tvExpiredTag;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.btn_shop)
        ShopAddButton btnShop;
        @BindView(R.id.tv_explain)
        TextView tvExplain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds CartGoodsBean items to rows and forwards row events to the owning window's listeners.
     */
    static class GoodsAdapter extends BaseRecyclerAdapter<CartGoodsBean, RedemptionPopupWindow.ViewHolder> {
        private boolean editMode;
        /**
         * The back-reference to the window is read at click time. Listeners set on the window
         * after binding therefore still receive events.
         */
        RedemptionPopupWindow owner;

        public GoodsAdapter(Context context, RedemptionPopupWindow owner) {
            super(context);
            this.owner = owner;
        }

        @Override
        public RedemptionPopupWindow.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemption_goods, parent, false);
            return new RedemptionPopupWindow.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final RedemptionPopupWindow.ViewHolder holder = (RedemptionPopupWindow.ViewHolder) viewHolder;
            // The base adapter binds first, which is presumably where the item click listener set
            // on the adapter gets hooked up.
            super.onBindViewHolder(holder, position);
            final CartGoodsBean bean = items.get(position);
            holder.tvName.setText(bean.getShortTitle());
            holder.tvDesc.setText(bean.getGoodsTag());
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(bean.getGoodsCover())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_default)
                    .into(holder.ivCover);

            // Builds the add-on price text from `money_head2`, formatted with `getAddPrice()`,
            // plus a `money_head` sub-text sized to `app_text_xlsmall`.
            SpannableStringBuilder priceBuilder = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(bean.getAddPrice())))
                    .setSubText(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_xlsmall)).build();
            holder.tvPrice.setText(priceBuilder);
            //单位
            holder.tvPriceUnit.setText(GoodsUtils.getSaleUnitSuffix(bean));
            //规格
            if (!TextUtils.isEmpty(bean.getSpecDesc())) {
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText(bean.getSpecDesc());
            } else {
                // INVISIBLE rather than GONE keeps the spec line's space, so rows without a spec
                // keep the same layout as rows with one.
                holder.tvUnit.setVisibility(View.INVISIBLE);
            }
            // A row is actionable only in edit mode, with stock above 0 and `canBuy` equal to 1.
            // In every other case the selector and button are disabled, and the selector is shown
            // unselected whatever the bean's stored flag is.
            if (editMode && bean.getGoodsStock() > 0 && bean.getCanBuy() == 1) {
                holder.btnShop.setEnabled(true);
                holder.ivSelect.setEnabled(true);
                holder.ivSelect.setSelected(bean.isSelected());
            } else {
                holder.btnShop.setEnabled(false);
                holder.ivSelect.setEnabled(false);
                holder.ivSelect.setSelected(false);
            }
            holder.btnShop.setStock(1);// 换购池的商品只允许选择1件
            holder.btnShop.setNum(bean.getBuyNum());
            // With a stock of 1 and a minimum of 0, the quantity button can only move between 0
            // and 1.
            holder.btnShop.setMinNum(0);
            // When `canBuy` is anything other than 1, the quantity button is removed entirely and
            // a text explaining why the item is unavailable takes its place.
            if (bean.getCanBuy() != 1) {
                holder.tvExplain.setVisibility(View.VISIBLE);
                holder.btnShop.setVisibility(View.GONE);
                holder.tvExplain.setText(getUnsupportedText(bean));
            } else {
                holder.tvExplain.setVisibility(View.GONE);
                holder.btnShop.setVisibility(View.VISIBLE);
            }
            // Sends the opposite of the selector's current state, but does not toggle it. The row
            // changes only when the listener updates the bean and the window is refreshed.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (owner.selectListener != null) {
                        owner.selectListener.onSelectChange(bean, !holder.ivSelect.isSelected());
                    }
                }
            });
            // Reports each new quantity together with the bean bound at this position. The bean
            // itself is not updated here.
            holder.btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
                @Override
                public void onNumChanged(int mCurrentNum) {
                    if (owner.getNumChangeListener() != null) {
                        owner.getNumChangeListener().onNumChange(bean, mCurrentNum);
                    }
                }
            });
        }

        /**
         * Picks the reason text from the delivery settings held by `CartDeliveryManager`. For
         * goods type 63, the food delivery mode is used: 1 gives "takeaway not supported", 0 gives
         * "dine-in not supported", and any other value gives "self-pickup not supported". For all
         * other goods, the market delivery mode is used: 0 gives "self-pickup not supported", and
         * any other value gives "delivery not supported".
         */
        private String getUnsupportedText(CartGoodsBean bean) {
            if (bean.getGoodsType() == 63) {
                if (CartDeliveryManager.MANAGER.getFoodsDelivery() == 1) {
                    return "不支持外卖";
                } else if (CartDeliveryManager.MANAGER.getFoodsDelivery() == 0) {
                    return "不支持堂食";
                } else {
                    return "不支持自提";
                }
            } else {
                if (CartDeliveryManager.MANAGER.getMarketDelivery() == 0) {
                    return "不支持自提";
                } else {
                    return "不支持送货";
                }
            }
        }

        /**
         * A disabled row turns its name, spec and price texts to `gray_hint`. An enabled row
         * restores dark gray for the name, light gray for the spec and primary red for both price
         * texts.
         */
        private void applyEnabledState(RedemptionPopupWindow.ViewHolder holder, boolean enabled) {
            if (!enabled) {
                holder.itemView.setEnabled(false);
                int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_hint);
                holder.tvName.setTextColor(color);
                holder.tvUnit.setTextColor(color);
                holder.tvPrice.setTextColor(color);
                holder.tvPriceUnit.setTextColor(color);
            } else {
                holder.itemView.setEnabled(true);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.primary_red));
                holder.tvPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.primary_red));
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }

    /**
     * Receives the bean and its new quantity, which is 0 or 1 given the limits set on the button.
     */
    public interface OnNumChangeListener {
        void onNumChange(CartGoodsBean bean, int num);
    }

    /**
     * Receives the bean and the state it should switch to. The listener is responsible for storing
     * that state and refreshing.
     */
    public interface OnSelectListener {
        void onSelectChange(CartGoodsBean bean, boolean isSelected);
    }

    public interface OnGoodsClickListener {
        void onItemClick(CartGoodsBean bean);
    }

    public interface OnEnsureListener {
        void onEnsure(RedemptionPopupWindow window);
    }

    /**
     * Adds a 1 px gap above the first row and a 1 px gap below every row. With three rows, that
     * gives one pixel at the top and one pixel after each row.
     */
    static class ListGapDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 1;
            }
            outRect.bottom = 1;
        }
    }
}
