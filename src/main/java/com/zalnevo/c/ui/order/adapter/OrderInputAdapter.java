/*
 * Builds one card per OrderStoreBean in a list of stores. Each card shows the store name and logo,
 * its goods, the total and freight, and a memo box. Depending on orderType, shipping type and
 * store type, it can also show a group header, a dine or pickup time row, a packing switch,
 * delivery info and an invoice row. bindViewHolder goes to bindStore, which first hides every
 * optional section and then reveals the ones that apply. A recycled holder therefore never keeps a
 * section from its previous store. Consecutive stores that share a shop id and shipping type form
 * a group: the header appears only on the first card and the pickup time row only on the last.
 * Taps are forwarded to OrderStoreCallback together with the position and store. Memo edits are
 * written back into the store through the holder's MemoWatcher, and goods are drawn by one of two
 * nested adapters.
 */
package com.zalnevo.c.ui.order.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseListAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder2;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.order.callback.OrderStoreCallback;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import org.joda.time.DateTime;

public class OrderInputAdapter extends BaseListAdapter<OrderStoreBean, BaseViewHolder2> {
    /**
     * Used for strings, colors, dimensions and Glide, separately from the base class's
     * getContext2().
     */
    private Context           context;
    /**
     * Reassigned on every createViewHolder2 call and used only there.
     */
    private LayoutInflater    inflater;
    /**
     * May stay null; every click handler checks for null and then does nothing.
     */
    private OrderStoreCallback callback;
    /**
     * Chooses memo visibility, add-more handling, the silent memo limit and weight-priced goods
     * display; it is set only by the constructor.
     */
    private int orderType = 0;
    /**
     * Read directly by GoodsInputAdapter through its owner reference when a weight-priced tip is
     * tapped.
     */
    private GoodsClickListener goodsClickListener;

    public OrderInputAdapter(Context context, int orderType) {
        super(context);
        this.context = context;
        this.orderType = orderType;
    }

    /**
     * Can be set or replaced after binding, because the listeners read the field when clicked
     * rather than capturing it.
     */
    public void setCallback(OrderStoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent) {
        // Always builds the concrete ViewHolder, which bindViewHolder relies on when it casts.
        return createViewHolder2(parent);
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 holder, int position) {
        // The cast holds because createViewHolder only ever returns ViewHolder instances.
        bindStore((ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder2(ViewGroup parent) {
        inflater = LayoutInflater.from(getContext2());
        View  view       = inflater.inflate(R.layout.item_order_input_store, parent, false);
        // isDineMode() is evaluated once here, so a holder's silent flag is fixed for its whole
        // life.
        ViewHolder holder  = new ViewHolder(view, isDineMode());
        // Each holder gets its own watcher; bindStore points it at the store being shown.
        holder.memoWatcher = new MemoWatcher();
        return holder;
    }

    public void bindStore(final ViewHolder holder, final int position) {
        // position indexes items directly, and the click listeners below capture both position and
        // store, so they are recreated on every bind.
        final OrderStoreBean store = items.get(position);
        holder.tvStoreName.setText(store.getStoreName());
        final int storeType = store.getStoreType();

        // Every optional section is hidden up front because holders are recycled; the
        // shipping-type switch and the bindDeliveryInfo and bindInvoice calls only ever switch
        // sections back on.
        holder.llDineTime.setVisibility(View.GONE);
        holder.viewDividerDineTime.setVisibility(View.GONE);
        holder.llPickTime.setVisibility(View.GONE);
        holder.viewDividerPickTime.setVisibility(View.GONE);
        holder.llPacking.setVisibility(View.GONE);
        holder.viewDividerPacking.setVisibility(View.GONE);
        holder.llTop.setVisibility(View.GONE);
        holder.llStoreAmount.setVisibility(View.VISIBLE);
        boolean isMemoVisible = isMemoVisible(store);
        if (!isMemoVisible) {
            holder.llMemo.setVisibility(View.GONE);
            holder.viewDividerMemo.setVisibility(View.GONE);
        } else {
            holder.llMemo.setVisibility(View.VISIBLE);
            holder.viewDividerMemo.setVisibility(View.VISIBLE);
        }
        // Store type 63 gets the create_order_foods_desc hint; every other type gets
        // create_order_goods_desc.
        if (storeType == 63) {
            holder.etMemo.setHint(R.string.create_order_foods_desc);
        } else {
            holder.etMemo.setHint(R.string.create_order_goods_desc);
        }

        holder.llDeliveryInfo.setVisibility(View.GONE);
        holder.viewDividerDeliveryInfo.setVisibility(View.GONE);
        holder.llInvoice.setVisibility(View.GONE);
        holder.viewDividerInvoice.setVisibility(View.GONE);

        // True only for orderType 3 with store type 63. It is used in the case-0 fall-through and
        // in the two dine-time checks below.
        boolean isAddMore = orderType == 3 && store.getStoreType() == 63;

        // The shipping type is turned into an Integer and unboxed for the switch. Values other
        // than 0, 113 and 111 leave every time, header and packing section hidden.
        switch (Integer.valueOf(store.getShippingType())) {
            // With isAddMore, case 0 falls into the 113 branch. It then shows the header and
            // packing row but skips the dine time row; otherwise nothing extra is shown.
            case 0:
                //只有加餐订单继续按堂食显示
                if (!isAddMore) {
                    break;
                }
            case 113: {//堂食
                // For example, with items [shop A/113, shop A/113], only position 0 shows the
                // header.
                if (isFirstInShopGroup(position)) {//每个店铺组头部显示头部
                    holder.llTop.setVisibility(View.VISIBLE);
                    holder.tvShopType.setText("餐饮美食-堂食");
                    holder.tvShopPick.setText("");
                    holder.tvShopName.setText(store.getShopName());
                }
                if (!isAddMore) {
                    holder.llDineTime.setVisibility(View.VISIBLE);
                    holder.viewDividerDineTime.setVisibility(View.VISIBLE);
                    holder.ivDineTime.setVisibility(View.VISIBLE);
                    holder.tvDineTimeHead.setText(context.getString(R.string.expect_meal_time));
                    // With no selection the row shows the prompt. A selection whose status is -1
                    // shows its reason instead of a formatted time and hides the arrow; any other
                    // status is formatted by formatBookTime.
                    if (store.getSelectedExpectMakeTimeBean() == null) {
                        holder.tvDineTime.setText(context.getString(R.string.expect_meal_time_tips));
                    } else {
                        if (store.getSelectedExpectMakeTimeBean().getStatus() != -1) {
                            holder.tvDineTime.setText(formatBookTime(store.getSelectedExpectMakeTimeBean()));
                        } else {
                            holder.tvDineTime.setText(store.getSelectedExpectMakeTimeBean().getReason());
                            holder.ivDineTime.setVisibility(View.GONE);
                        }
                    }
                }
                holder.llPacking.setVisibility(View.VISIBLE);
                holder.viewDividerPacking.setVisibility(View.VISIBLE);
                // The dine time listener is attached even in add-more mode, where llDineTime stays
                // hidden.
                holder.llDineTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onDineTimeClick(position, store);
                        }
                    }
                });
                holder.llPacking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // The switch is flipped to the inverse of store.isPackage() before the
                            // callback runs, so the callback receives the new state. The store
                            // itself is not changed here. Nothing changes when callback is null.
                            holder.switchButton.setChecked(!store.isPackage());
                            callback.onPackingChanged(position, store, holder.switchButton.isChecked());
                        }
                    }
                });
                break;
            }
            // The last case, so it needs no break. The pickup time row belongs to the whole group
            // and is shown only on its final card.
            case 111: {//到店自取
                if (isFirstInShopGroup(position)) {//每个店铺组头部显示头部
                    holder.llTop.setVisibility(View.VISIBLE);
                    holder.tvShopType.setText("[自提]");
                    holder.tvShopPick.setText("（请到服务台）");
                    holder.tvShopName.setText(store.getShopName());
                }
                // For example, with [A/111, A/111, A/113], only position 1 shows the pickup row,
                // because the item after it has a different shipping type.
                if (isLastInShopGroup(position)) {
                    holder.llPickTime.setVisibility(View.VISIBLE);
                    holder.viewDividerPickTime.setVisibility(View.VISIBLE);
                    holder.ivPickTime.setVisibility(View.VISIBLE);
                    holder.llPickTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onPickTimeClick(position, store);
                            }
                        }
                    });
                    // Uses the same three cases as the dine time row: null shows a prompt, status
                    // -1 shows the reason and hides the arrow, and anything else shows the
                    // formatted time.
                    if (store.getSelectedPickupTimeBean() == null) {
                        holder.tvPickTime.setText("请您选择预计自提的时间");
                    } else {
                        if (store.getSelectedPickupTimeBean().getStatus() != -1) {
                            holder.tvPickTime.setText(formatBookTime(store.getSelectedPickupTimeBean()));
                        } else {
                            holder.tvPickTime.setText(store.getSelectedPickupTimeBean().getReason());
                            holder.ivPickTime.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Store types 1037 and 1634 each get their own badge; all others hide it so a recycled
        // badge does not remain.
        if (store.getStoreType() == 1037) {
            holder.ivStoreType.setVisibility(View.VISIBLE);
            holder.ivStoreType.setImageResource(R.drawable.ic_all_world_buy);
        } else if (store.getStoreType() == 1634) {
            holder.ivStoreType.setImageResource(R.drawable.ic_ke_xuan);
            holder.ivStoreType.setVisibility(View.VISIBLE);
        } else {
            holder.ivStoreType.setVisibility(View.GONE);
        }

        String totalPrice = PriceFormatter.formatPrice(store.getTotalFee());

        // For example, "12.50" gives centPrice ".50", which is rendered as sub text at the
        // app_text_xxlsmall size. A price with no dot is set as plain text.
        if (totalPrice.contains(".")) {
            String centPrice = totalPrice.substring(totalPrice.indexOf("."), totalPrice.length());
            SpannableStringBuilder span = SpanUtils2.of(totalPrice)
                    .setSubText(centPrice)
                    .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_xxlsmall))
                    .build();
            holder.tvTotalFee.setText(span);
        } else {
            holder.tvTotalFee.setText(totalPrice);
        }
        // Freight is formatted the same way as the total and placed into the money_end string
        // resource.
        holder.tvFreight.setText(context.getString(R.string.money_end, PriceFormatter.formatPrice(store.getFreightFee())));

        // ic_biz_icon is shown while the cover loads and also if it fails.
        Glide.with(context).load(store.getStoreCover())
                .error(R.drawable.ic_biz_icon)
                .placeholder(R.drawable.ic_biz_icon)
                .into(holder.ivLogo);
        // A single item gets the vertical, detailed GoodsInputAdapter with no padding and no count
        // row. Any other size, including an empty list, gets the horizontal thumbnail
        // SimpleGoodsAdapter with 16dp side padding and a count.
        if (store.getGoodsList().size() == 1) {
            holder.llGoodsTotal.setVisibility(View.GONE);
            holder.rvGoods.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
            holder.rvGoods.setAdapter(new GoodsInputAdapter(store.getGoodsList(), this));
            holder.rvGoods.setPadding(0, 0, 0, 0);
        } else {
            holder.llGoodsTotal.setVisibility(View.VISIBLE);
            holder.tvGoodsTotal.setText("共" + countGoods(store) + "件");
            holder.rvGoods.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.HORIZONTAL, false));
            holder.rvGoods.setAdapter(new SimpleGoodsAdapter(store.getGoodsList()));
            holder.rvGoods.setPadding(DensityUtils2.dpToPx(16.0F), 0, DensityUtils2.dpToPx(16.0F), 0);
        }

        // These must run after the resets above, because both only show rows and never hide them.
        bindDeliveryInfo(store, holder);
        bindInvoice(store, holder);

        holder.llInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onInvoiceClick(position, store);
                }
            }
        });

        // The watcher is removed first because it still points at the previous store, so setText
        // would otherwise write this store's remark into that earlier store. It is re-attached
        // only after its store is switched.
        holder.etMemo.removeTextChangedListener(holder.memoWatcher);
        holder.etMemo.setText(store.getRemark());
        holder.memoWatcher.store = store;
        holder.etMemo.addTextChangedListener(holder.memoWatcher);

        // The count row is shown only for multi-item stores, but the listener is attached either
        // way.
        holder.llGoodsTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onGoodsListClick(position, store);
                }
            }
        });
    }

    private boolean isMemoVisible(OrderStoreBean store) {
        // Order types 0, 1, 2 and 7 always show the memo; type 3 shows it only for store type 63;
        // any other type hides it.
        return orderType == 0 || orderType == 1
                || orderType == 2
                || orderType == 7
                || (orderType == 3 && store.getStoreType() == 63);
    }

    /**
     * Sums buyNum over the goods but skips items with canBuy 203 and stock 0. For example, buy
     * counts 2, 1 (203, stock 0) and 3 give 5.
     */
    private int countGoods(OrderStoreBean store) {
        int num = 0;
        for (CartGoodsBean bean : store.getGoodsList()) {
            if (bean.getCanBuy() == 203 && bean.getGoodsStock() == 0) {
                continue; //已经抢完的满赠商品，不累计数量
            }
            num += bean.getBuyNum();
        }
        return num;
    }

    private String formatBookTime(OrderBookTimeBean bean) {
        // startTime is read as epoch milliseconds through Long.valueOf, which throws on
        // non-numeric text. The date is shown as month and day followed by the bean's timeInfo.
        String startTime = bean.getStartTime();
        DateTime dateTime = new DateTime(Long.valueOf(startTime));

        return dateTime.toString("MM月dd日") + " " + bean.getTimeInfo();
    }

    /**
     * A card opens a group at position 0, when the shop id differs from the previous item, or when
     * the shop is the same but the shipping type differs. For example, [A/113, A/111] makes
     * position 1 a group start.
     */
    private boolean isFirstInShopGroup(int position) {
        if (position == 0) {
            return true;
        }
        if (items.get(position - 1).getShopId() != items.get(position).getShopId()) {
            //店铺有变化
            return true;
        } else {
            int shippingTypeCurrent = Integer.valueOf(items.get(position).getShippingType());
            int shippingTypeLast = Integer.valueOf(items.get(position - 1).getShippingType());

            return shippingTypeCurrent != shippingTypeLast;

        }
    }

    /**
     * Unlike isFirstInShopGroup, this compares the next item's shipping type only against 111, not
     * against the current one, since only pickup groups use it.
     */
    private boolean isLastInShopGroup(int position) {
        if (position == items.size() - 1) {
            return true;
        }
        if (items.get(position + 1).getShopId() != items.get(position).getShopId()) {
            //店铺有变化
            return true;
        } else {
            int shippingTypeNext = Integer.valueOf(items.get(position + 1).getShippingType());
            return shippingTypeNext != 111;
        }
    }

    /**
     * 绑定物流信息数据
     */
    private void bindDeliveryInfo(OrderStoreBean store, ViewHolder holder) {
        // Only store types 1037 and 1634 get a delivery row; any other store keeps the row hidden
        // from bindStore's reset.
        if (store.getStoreType() == 1037 || store.getStoreType() == 1634) {
            holder.llDeliveryInfo.setVisibility(View.VISIBLE);
            holder.viewDividerDeliveryInfo.setVisibility(View.VISIBLE);
            // The suffix is the free-shipping text unless getCrossBorderFreight is non-zero, in
            // which case it is the express fee formatted with PriceFormatter.
            String sign = " 免邮";
            if (store.getCrossBorderFreight() != 0) {
                sign = " 快递¥" + PriceFormatter.formatPrice(store.getCrossBorderFreight());
            }
            switch (store.getDeliveryWay()) {
                case 1022: { //保税仓直发
                    holder.tvDeliveryInfo.setText("保税仓直发" + sign);
                    break;
                }
                case 1023: { //海外直邮
                    holder.tvDeliveryInfo.setText("海外直邮" + sign);
                    break;
                }
                case 1024: {
                    holder.tvDeliveryInfo.setText("商家发货" + sign);
                    break;
                }
            }
        }
    }

    /**
     * 绑定发票相关数据
     */
    private void bindInvoice(OrderStoreBean store, ViewHolder holder) {
        // Store types accepted by neither OrderConfig check return early, leaving the invoice row
        // hidden from bindStore's reset.
        if (!OrderConfig.isGlobaChoose(store.getStoreType()) && !OrderConfig.isDeemedChoose(store.getStoreType())) {
            return;
        }
        holder.llInvoice.setVisibility(View.VISIBLE);
        holder.viewDividerInvoice.setVisibility(View.VISIBLE);
        // The gray color is reset on each bind because only the selected-invoice branch changes
        // it.
        holder.tvInvoice.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
        switch (store.getDeliveryWay()) {
            case 1022: { //保税仓直发
                holder.tvInvoice.setText("跨境商品暂不支持开发票");
                holder.ivInvoiceArrow.setVisibility(View.GONE);
                break;
            }
            case 1023: { //海外直邮
                holder.tvInvoice.setText("跨境商品暂不支持开发票");
                holder.ivInvoiceArrow.setVisibility(View.GONE);
                break;
            }
            // Only this delivery way shows the arrow.
            case 1024: {
                holder.ivInvoiceArrow.setVisibility(View.VISIBLE);
                InvoiceBean bean = store.getSelectedInvoiceBean();
                // A missing bean and invoice type 446 both show the no-invoice text in gray; any
                // other type shows OrderConfig's label in the normal text color.
                if (bean != null && bean.getInvoiceType() != 446) {
                    holder.tvInvoice.setTextColor(ContextCompat.getColor(context, R.color.text_color_ind_normal));
                    holder.tvInvoice.setText(OrderConfig.getInvoiceType(context, bean));
                } else {
                    holder.tvInvoice.setText("不开发票");
                }
                break;
            }
        }
    }

    //为真时备注超长不弹出提示
    private boolean isDineMode() {
        // Order types 4 and 5 return true; the result is passed to each new ViewHolder as its
        // silent flag.
        switch (orderType) {
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public GoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    static class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.ll_top)
        LinearLayout            llTop;
        @BindView(R.id.tv_shop_type)
        TextView                tvShopType;
        @BindView(R.id.tv_shop_pick)
        TextView                tvShopPick;
        @BindView(R.id.tv_shop_name)
        TextView                tvShopName;
        @BindView(R.id.iv_icon_logo)
        ImageView               ivLogo;
        @BindView(R.id.tv_store_name)
        TextView                tvStoreName;
        @BindView(R.id.iv_store_type)
        ImageView               ivStoreType;
        @BindView(R.id.rl_goods)
        RelativeLayout          rlGoods;
        @BindView(R.id.rv_goods)
        RecyclerView            rvGoods;
        @BindView(R.id.ll_goods_total)
        LinearLayout            llGoodsTotal;
        @BindView(R.id.tv_goods_total)
        TextView                tvGoodsTotal;
        @BindView(R.id.ll_dine_time)
        LinearLayout            llDineTime;
        @BindView(R.id.tv_dine_time_head)
        TextView tvDineTimeHead;
        @BindView(R.id.tv_dine_time)
        TextView                tvDineTime;
        @BindView(R.id.iv_dine_time)
        ImageView               ivDineTime;
        @BindView(R.id.view_divider_dine_time)
        View                    viewDividerDineTime;
        @BindView(R.id.ll_packing)
        FrameLayout             llPacking;
        @BindView(R.id.swt_btn)
        SwitchButton            switchButton;
        @BindView(R.id.view_divider_packing)
        View                    viewDividerPacking;
        @BindView(R.id.ll_memo)
        LinearLayout            llMemo;
        @BindView(R.id.et_memo)
        EditText                etMemo;
        @BindView(R.id.view_divider_memo)
        View                    viewDividerMemo;
        @BindView(R.id.ll_store_amount)
        LinearLayout            llStoreAmount;
        @BindView(R.id.tv_freight)
        TextView                tvFreight;
        @BindView(R.id.tv_total_fee)
        TextView                tvTotalFee;
        @BindView(R.id.tv_pick_time)
        TextView                tvPickTime;
        @BindView(R.id.iv_pick_time)
        ImageView               ivPickTime;
        @BindView(R.id.ll_pick_time)
        LinearLayout            llPickTime;
        @BindView(R.id.view_divider_pick_time)
        View                    viewDividerPickTime;
        @BindView(R.id.ll_delivery_info)
        LinearLayout            llDeliveryInfo;//物流信息布局
        @BindView(R.id.view_divider_delivery_info)
        View                    viewDividerDeliveryInfo;
        @BindView(R.id.tv_delivery_label)
        TextView                tvDeliveryLabel;
        @BindView(R.id.tv_delivery_info)
        TextView                tvDeliveryInfo;
        @BindView(R.id.iv_delivery_info)
        ImageView               ivDeliveryInfo;
        @BindView(R.id.ll_invoice)
        LinearLayout            llInvoice;
        @BindView(R.id.view_divider_invoice)
        View                    viewDividerInvoice;
        @BindView(R.id.tv_invoice)
        TextView                tvInvoice;
        @BindView(R.id.iv_invoice_arrow)
        ImageView               ivInvoiceArrow;

        MemoWatcher memoWatcher;

        /**
         * silent decides whether the 50-character limit shows a toast. The watcher added here
         * stays attached for the holder's life and is separate from memoWatcher.
         */
        public ViewHolder(@NonNull View itemView, final boolean silent) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The filters come from TextInputUtils and run before any watcher sees the text.
            etMemo.setFilters(TextInputUtils.getEmojiFilters());
            etMemo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable editable = etMemo.getText();
                    String str = s.toString();
                    // Text over 50 characters is cut back to its first 50. The setText call
                    // re-enters this method with the shortened text, which then passes the check.
                    if (str.length() > 50) {
                        // The cursor position is saved before setText, because replacing the text
                        // resets the selection.
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String newStr = editable.toString().substring(0, 50);
                        etMemo.setText(newStr);
                        editable = etMemo.getText();

                        // 新字符串的长度
                        int newLen = editable.length();
                        if (!silent) {
                            ToastUtils.show("您的备注不能超过50个字");
                        }
                        // 设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex > newLen ? editable.length() : selEndIndex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * One instance per holder. bindStore sets store before attaching the watcher, so edits always
     * go to the store currently shown.
     */
    static class MemoWatcher implements TextWatcher {
        OrderStoreBean store;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Guards against text events before bindStore has assigned a store.
            if (store == null) {
                return;
            }
            // The stored remark is limited to 50 characters even when the view-side truncation has
            // not yet run.
            if (s.length() >= 50) {
                ToastUtils.show("您的备注不能超过50个字");
                s = s.subSequence(0, 50);
            }
            // The remark is trimmed before saving, so surrounding whitespace is kept in the box
            // but not in the store.
            String remark = s.toString().trim();
            store.setRemark(remark);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Renders the full detail row used when a store has exactly one item. owner is used for
     * goodsClickListener and orderType.
     */
    private static class GoodsInputAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
        private OrderInputAdapter owner;

        public GoodsInputAdapter(@Nullable List<CartGoodsBean> data, OrderInputAdapter ownerAdapter) {
            super(R.layout.item_order_input_goods, data);
            owner = ownerAdapter;
        }

        @Override
        protected void convert(BaseViewHolder helper, CartGoodsBean goods) {
            bindInputGoods(helper, goods);
        }

        protected void bindInputGoods(BaseViewHolder helper, final CartGoodsBean data) {
            ImageView cover = helper.getView(R.id.iv_cover);
            Glide.with(cover.getContext())
                    .load(data.getGoodsCover())
                    .placeholder(R.drawable.ic_default)
                    .into(cover);

            helper.setText(R.id.tv_name, data.getGoodsName());
            // A spec description takes priority. Weight-priced goods with no spec keep the label
            // visible but empty so the tip icon can still be shown; otherwise the label is made
            // invisible and still takes up space.
            if (!TextUtils.isEmpty(data.getSpecDesc())) {
                helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_unit, "规格：" + data.getSpecDesc());
            } else if (isWeightPriced(data)) {
                helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_unit, "");
            } else {
                helper.getView(R.id.tv_unit).setVisibility(View.INVISIBLE);
            }
            // Runs on every bind so a recycled label loses the icon and click listener it had for
            // a weight-priced item.
            setupTipIcon(data, (TextView) helper.getView(R.id.tv_unit));

            // Pricing method 391 shows a weight through DensityUtils2.formatWeight; any other
            // method shows buyNum.
            if (data.getPricingMethod() == 391) {
                helper.setText(R.id.tv_num, "重量：" + DensityUtils2.formatWeight(data.getWeightValue()));
            } else {
                helper.setText(R.id.tv_num, "数量：" + data.getBuyNum());
            }

            TextView tvAmount = helper.getView(R.id.tv_amount);
            TextView tvOrigin = helper.getView(R.id.tv_origin_amount);
            helper.setText(R.id.tv_price, "单价：¥" + PriceFormatter.formatPrice(data.getGoodsPrice()) + GoodsUtils.getSaleUnitSuffix(data));
            helper.setVisible(R.id.iv_tag, false);
            tvAmount.setVisibility(View.VISIBLE);

            // The amount always shows getGoodsTotalSrcPrice, and the original-amount view stays
            // invisible.
            helper.setText(R.id.tv_amount, "¥" + PriceFormatter.formatPrice(data.getGoodsTotalSrcPrice()));
            tvOrigin.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.view_bottom_line, false);

            // Only store type 1037 shows the return-policy tip, chosen by isNoReasonReturn; other
            // types hide it.
            if (data.getStoreType() == 1037) {
                helper.setVisible(R.id.tv_goods_tips, true);
                if (data.isNoReasonReturn()) {
                    helper.setText(R.id.tv_goods_tips, R.string.support_7_days_no_reason_to_return);
                } else {
                    helper.setText(R.id.tv_goods_tips, R.string.not_support_7_days_no_reason_to_return);
                }

            } else {
                helper.setVisible(R.id.tv_goods_tips, false);
            }

            TextView tvPrime = helper.getView(R.id.tv_origin_price);
            // Hidden before showPrimePrice, which only ever makes the view visible, so a recycled
            // row does not keep an old prime price.
            tvPrime.setVisibility(View.GONE);
            showPrimePrice(data, tvPrime);

        }

        private void showPrimePrice(CartGoodsBean data, TextView tvSrcPrice) {
            // The prime price is shown only when it is non-zero and differs from the goods price
            // converted by NumberUtils.toFloat.
            if (data.getGoodsPrimePrice() == 0
                    || data.getGoodsPrimePrice() == NumberUtils.toFloat(data.getGoodsPrice())) {
                return;
            }
            tvSrcPrice.setVisibility(View.VISIBLE);
            tvSrcPrice.setText("¥" + PriceFormatter.formatPrice(data.getGoodsPrimePrice()));
            // setFlags replaces all paint flags with strike-through, so anti-aliasing is switched
            // back on right after.
            tvSrcPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvSrcPrice.getPaint().setAntiAlias(true);
        }

        private float getPricedAmount(CartGoodsBean goods) {
            // Pricing method 391 uses the total price and any other method uses the unit price,
            // both converted with NumberUtils.toFloat.
            if (goods.getPricingMethod() == 391) {
                return NumberUtils.toFloat(goods.getGoodsTotalPrice());
            }
            return NumberUtils.toFloat(goods.getGoodsPrice());
        }

        private void setupTipIcon(final CartGoodsBean goods, TextView text) {
            if (isWeightPriced(goods)) {
                // The icon's bounds are set to its minimum size, because setCompoundDrawables
                // draws nothing for a drawable without bounds.
                Drawable iconTips = ContextCompat.getDrawable(text.getContext(), R.drawable.ic_tips_exclamation);
                iconTips.setBounds(0, 0, iconTips.getMinimumWidth(), iconTips.getMinimumHeight());
                text.setCompoundDrawablePadding(DensityUtils2.dpToPx(5.0F));
                text.setCompoundDrawables(null, null, iconTips, null);

                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read when tapped, so it can be set after binding; a null
                        // listener makes the tap do nothing.
                        if (owner.goodsClickListener != null) {
                            owner.goodsClickListener.onClick(goods);
                        }
                    }
                });

            } else {
                // Both the listener and the icon are cleared so a recycled label does not keep a
                // weight item's tip.
                text.setOnClickListener(null);
                text.setCompoundDrawables(null, null, null, null);
            }
        }

        private boolean isWeightPriced(CartGoodsBean goods) {
            // True only when pricing method is 391 and the owner's orderType is 0.
            return goods.getPricingMethod() == 391 && owner.orderType == 0;
        }
    }

    /**
     * Called with the weight-priced goods whose tip label was tapped in the single-item detail
     * row.
     */
    public interface GoodsClickListener {
        public void onClick(CartGoodsBean goods);
    }

    /**
     * Renders a compact thumbnail row used for stores with any number of goods other than one.
     */
    private static class SimpleGoodsAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

        public SimpleGoodsAdapter(@Nullable List data) {
            super(R.layout.item_order_goods_simple, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartGoodsBean goods) {
            bindGoods(helper, goods);
        }

        protected void bindGoods(BaseViewHolder helper, CartGoodsBean data) {
            ImageView cover = helper.getView(R.id.iv_cover);
            Glide.with(cover.getContext())
                    .load(data.getGoodsCover())
                    .placeholder(R.drawable.ic_default)
                    .into(cover);

            //购买数量不为1时显示数量
            if (data.getBuyNum() != 1) {
                helper.setVisible(R.id.tv_num, true);
                // The count is prefixed with an empty string to turn the int into text; passing
                // the int alone would be taken as a resource ID.
                helper.setText(R.id.tv_num, "" + data.getBuyNum());
            } else {
                helper.setVisible(R.id.tv_num, false);
            }

            //已抢完的满赠商品显示遮罩
            if (data.getCanBuy() == 203 && data.getGoodsStock() == 0) {
                helper.setVisible(R.id.tv_cover_mask, true);
            } else {
                helper.setVisible(R.id.tv_cover_mask, false);
            }

            //商品标签
            ImageView ivTag = helper.getView(R.id.iv_tag);
            // The tag is hidden first so a recycled row loses an earlier tag.
            ivTag.setVisibility(View.GONE);

            if (data.getCanBuy() == 203) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_cart_tag_gift);//满赠商品
            }

            // Runs after the gift check, so a goods item that is both gift and add-price shows the
            // add-price tag.
            if (data.isAddPriceGoods()) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);//加价购
            }

        }

    }

}
