/*
 * Renders each order in the user's order list as a card: store header, a horizontal strip of goods
 * icons, goods count, creation time, pay countdown, amount, status text and a row of action
 * buttons. The adapter creates one MyOrderHoler per row, and bindViewHolder feeds it the
 * MyOrderBean at that position and then wires clicks. Store-row, icon-strip and icon taps go to
 * the base adapter's three-argument listener with column 0. Bottom action buttons go to the
 * two-argument listener set through setItemClickListener. Buttons and status are not decided here;
 * MyOrderManager.MANAGER supplies them through the holder's statusCallback.
 */
package com.zalnevo.c.ui.myorder.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.internal.widget.TimeTextView;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.ui.myorder.MyOrderManager;

import java.util.List;

public class MyOrderListAdapter extends BaseRecyclerAdapter {

    /**
     * Receives action-button taps with the row position read from the button row's tag. This is
     * the adapter's own two-argument interface, not the base class's three-argument one, and it
     * stays null until setItemClickListener is called.
     */
    OnItemClickListener2 itemClickListener;

    /**
     * Every holder this adapter creates is a BaseViewHolder3, so the cast holds and all binding
     * goes through bindViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private final LayoutInflater inflater;

    /**
     * Kept so holders can inflate action buttons and resolve their strings and colors.
     */
    private Context context;

    public MyOrderListAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * viewType is ignored, so every row uses item_my_order and a new MyOrderHoler.
     */
    public BaseViewHolder3 createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_order, null);
        return new MyOrderHoler(view);
    }

    /**
     * Binds the order first and only then installs the icon listener, because bindData replaces
     * the holder's iconAdapter with a new instance; reversing the order would attach the listener
     * to the discarded adapter. position is final so the listener reports the order's row.
     */
    @Override
    public void bindViewHolder(BaseViewHolder3 holder, final int position) {
        super.bindViewHolder(holder, position);
        ((MyOrderHoler) holder).bindData((MyOrderBean) items.get(position), position);
        ((MyOrderHoler) holder).onClick(getItemClickListener(), position);
        ((MyOrderHoler) holder).iconAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int row, int column) {
                // Any icon tap reports the outer order position with column 0, ignoring row and
                // column, so tapping inside the strip acts like tapping the card.
                getItemClickListener().onItemClick(view, position, 0);
            }
        });
    }

    /**
     * Non-static so it can reach the adapter's context and itemClickListener. Its view fields are
     * filled by ButterKnife.bind in the constructor and must be set before bindData runs.
     */
    class MyOrderHoler extends BaseViewHolder3 {
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;

        @BindView(R.id.rl_store)
        RelativeLayout rlStore;

        @BindView(R.id.iv_shop_logo)
        ImageView ivShopLogo;

        @BindView(R.id.tv_shop_name)
        TextView tvShopName;

        @BindView(R.id.iv_in_order)
        ImageView ivInOrder;

        @BindView(R.id.rv_orders_ic)
        RecyclerView rvOrdersIc;

        @BindView(R.id.tv_order_info)
        TextView tvOrderInfo;

        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;

        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        @BindView(R.id.tv_order_statu)
        TextView tvOrderStatu;

        @BindView(R.id.tv_order_money)
        TextView tvOrderMoney;

        @BindView(R.id.tv_order_time_status)
        TimeTextView tvOrderTimeStatus;

        @BindView(R.id.textView)
        TextView textView;

        @BindView(R.id.iv_title_icon)
        TextView tvTitleIcon;

        @BindView(R.id.ll_bottom_btn)
        LinearLayout llBottomBtn;

        @BindView(R.id.iv_tips_flash_reach)
        ImageView ivTipsFlashReach;

        @BindView(R.id.iv_global_choose)
        ImageView ivGlobalChoose;

        @BindView(R.id.iv_group)
        ImageView ivGroup;

        /**
         * Replaced on every bindData call, giving one icon adapter per bound order.
         */
        private OrderItemIconAdapter iconAdapter;

        /**
         * Handed to MyOrderManager.MANAGER in bindTipsIcon; the manager decides which buttons and
         * status text the order gets and calls back into these two methods.
         */
        MyOrderManager.ListButtonView statusCallback = new MyOrderManager.ListButtonView() {
            @Override
            public void setButtons(List<Integer> resources, List<Integer> colorResources) {
                // Cleared first because holders are recycled; without it, buttons from the
                // previously bound order would pile up. A null or empty list leaves the row empty.
                llBottomBtn.removeAllViews();
                if (resources == null || resources.isEmpty()) {
                    return;
                }
                for (int i = 0; i < resources.size(); i++) {
                    // Each entry of resources is a string resource id; one button is inflated per
                    // entry, in list order.
                    final TextView tvBtn = (TextView) LayoutInflater
                            .from(context).inflate(R.layout.view_order_bottom_btn, null);
                    tvBtn.setText(context.getString(resources.get(i)));
                    tvBtn.setTextSize(14f);
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read from llBottomBtn's tag at tap time, which
                            // bindData sets on each bind.
                            itemClickListener.onItemClick(v, (Integer) llBottomBtn.getTag());
                        }
                    });
                    // colorResources is matched to resources by index. An empty list or a
                    // non-positive id keeps the layout's default text color.
                    if (!colorResources.isEmpty() && colorResources.get(i) > 0) {
                        tvBtn.setTextColor(ContextCompat.getColor(context, colorResources.get(i)));
                    }
                    // Equal weights make the buttons split the row's space equally; for example,
                    // three buttons each take a third.
                    tvBtn.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));

                    llBottomBtn.addView(tvBtn);
                }
            }

            @Override
            public void setStatus(String status, int textColor) {
                tvOrderStatu.setText(status);
                // -1 means no color change, so the status text keeps its current color.
                if (textColor != -1) {
                    tvOrderStatu.setTextColor(ContextCompat.getColor(MyOrderHoler.this.itemView.getContext(),
                            textColor));
                }
            }
        };


        /**
         * The item decoration is added once here rather than in bindData, so recycled holders
         * don't stack spacing; 10 dp is converted to pixels for the gap between goods icons.
         */
        public MyOrderHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //商品图标间距
            rvOrdersIc.addItemDecoration(new MyOrderItemDecoration(DensityUtils2.dp2px(10.0F)));
        }

        public void bindData(MyOrderBean bean, int position) {

            // Stored for the action-button click handler, which reads it back as the row position.
            llBottomBtn.setTag(position);

            List<MyOrderBean.GoodsInfoListBean> goodsBeanList = bean.getGoodsInfoList();
            // Only a single-goods order shows its goods name. With zero or several goods the name
            // line is hidden and only icons appear.
            if (goodsBeanList.size() == 1) {
                MyOrderBean.GoodsInfoListBean goodsBean = goodsBeanList.get(0);
                tvOrderInfo.setVisibility(View.VISIBLE);
                tvOrderInfo.setText(goodsBean.getGoodsName());
            } else {
                tvOrderInfo.setVisibility(View.GONE);
            }
            // A new horizontal layout manager and icon adapter are created on each bind, so the
            // strip never shows the previous order's goods.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvOrdersIc.setLayoutManager(layoutManager);
            iconAdapter = new OrderItemIconAdapter(itemView.getContext());
            rvOrdersIc.setAdapter(iconAdapter);
            iconAdapter.setItems(goodsBeanList);
            tvShopName.setText(bean.getStoreName());

            // The flash-reach badge shows only for distribute types that
            // OrderConfig.isQuicknessType accepts.
            if (OrderConfig.isQuicknessType(bean.getDistributeType())) {
                ivTipsFlashReach.setVisibility(View.VISIBLE);
            } else {
                ivTipsFlashReach.setVisibility(View.GONE);
            }

            // The store logo uses ic_biz_icon both while loading and when loading fails.
            Glide.with(itemView.getContext()).load(bean.getStoreIcon())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_biz_icon)
                    .error(R.drawable.ic_biz_icon)
                    .into(ivShopLogo);

            bindGoodsCount(bean);
            tvOrderTime.setText(bean.getCreateTimeStr());
            bindPayCountdown(bean);
            bindPayAmount(bean);
            bindTipsIcon(bean, position);
            // The store type picks one of two badge drawables; any other type hides the badge.
            if (OrderConfig.isGlobaChoose(bean.getStoreType())) {
                Glide.with(itemView.getContext())
                        .load(Integer.valueOf(R.drawable.ic_all_world_buy))
                        .into(ivGlobalChoose);
                ivGlobalChoose.setVisibility(View.VISIBLE);
            } else if (OrderConfig.isDeemedChoose(bean.getStoreType())) {
                Glide.with(itemView.getContext())
                        .load(Integer.valueOf(R.drawable.ic_ke_xuan))
                        .into(ivGlobalChoose);
                ivGlobalChoose.setVisibility(View.VISIBLE);
            } else {
                ivGlobalChoose.setVisibility(View.GONE);
            }

            // The group badge is hidden with INVISIBLE rather than GONE, so it keeps its space in
            // the layout either way.
            if (OrderConfig.isGroupOrder(bean.getIsCardFlag())) {
                ivGroup.setVisibility(View.VISIBLE);
            } else {
                ivGroup.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * An empty amount string hides the amount line. Otherwise the formatted price is inserted
         * into the my_goods_money template and passed as sub-text with bold styling.
         */
        private void bindPayAmount(MyOrderBean bean) {
            if (StringUtils.isEmpty((CharSequence) bean.getPayAmountStr())) {
                tvOrderMoney.setVisibility(View.GONE);
            } else {
                String priceStr = PriceFormatter.format(bean.getPayAmountStr());
                SpannableStringBuilder builder = SpanUtils2.of(itemView.getContext().
                        getString(R.string.my_goods_money, priceStr))
                        .setSubText(priceStr)
                        .bold()
                        .build();
                tvOrderMoney.setText(builder);
                tvOrderMoney.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The count is inserted into the my_goods_num template and passed as sub-text with a
         * category_gray foreground.
         */
        private void bindGoodsCount(MyOrderBean bean) {
            String goodsCount = String.valueOf(bean.getGoodsCount());
            SpannableStringBuilder numSp = SpanUtils2.of(itemView.getContext().
                    getString(R.string.my_goods_num, goodsCount))
                    .setSubText(goodsCount)
                    .setForegroundColor(ContextCompat.getColor(tvOrderNum.getContext(), R.color.category_gray))
                    .build();
            tvOrderNum.setText(numSp);
        }

        /**
         * The countdown shows only when payTimeLeft parses to a positive number; a non-numeric
         * string makes Long.valueOf throw NumberFormatException. The bean itself carries the
         * remaining time across detach and attach, so the count continues after the row scrolls
         * off screen.
         */
        private void bindPayCountdown(final MyOrderBean bean) {
            if (!TextUtils.isEmpty(bean.getPayTimeLeft())
                    && Long.valueOf(bean.getPayTimeLeft()) > 0) {
                tvOrderTimeStatus.setVisibility(View.VISIBLE);
                tvOrderTimeStatus.setOnAttachListener(new TimeTextView.AttachListener() {
                    @Override
                    public void onAttached() {
                        // On attach, the seconds spent detached are subtracted. With payTimeLeft
                        // 300, detach time 1000 and a current epoch second of 1060, time becomes
                        // 240, which is also written back to the bean. A detach time of 0 skips
                        // the adjustment and uses the stored value as is.
                        long time = Long.valueOf(bean.getPayTimeLeft());
                        long detach = bean.getDetachTime();
                        //扣除离开屏幕期间经过的秒数
                        if (detach != 0) {
                            time -= (System.currentTimeMillis() / 1000) - detach;
                            bean.setPayTimeLeft(String.valueOf(time));
                        }
                        tvOrderTimeStatus.setTimes(time);
                    }
                });
                tvOrderTimeStatus.setOnDetachedListener(new TimeTextView.DetachListener() {
                    @Override
                    public void onDetached(long millis, long times) {
                        // Saves the detach moment and the remaining time reported by the view, so
                        // the next attach can resume from them.
                        bean.setDetachTime(millis);
                        bean.setPayTimeLeft(String.valueOf(times));
                    }
                });
            } else {
                tvOrderTimeStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Resets the title icon and shows the button row before MyOrderManager fills the buttons
         * and status, so nothing from a previously bound order remains.
         */
        private void bindTipsIcon(MyOrderBean bean, int position) {
            tvTitleIcon.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.VISIBLE);
            tvTitleIcon.setText("");
            MyOrderManager.MANAGER.setListBtnRes(bean, statusCallback);
            // -1 from OrderConfig.getOrderTipsIC means there is no tips background, and the icon
            // stays hidden.
            int bgResourceId = OrderConfig.getOrderTipsIC(bean.getShippingType(), bean);
            if (bgResourceId != -1) {
                tvTitleIcon.setBackgroundResource(bgResourceId);
                tvTitleIcon.setVisibility(View.VISIBLE);
            } else {
                tvTitleIcon.setVisibility(View.GONE);
            }
        }

        /**
         * With a null listener no click handlers are installed. The icon strip and the store row
         * both report the row position with column 0.
         */
        public void onClick(final BaseRecyclerAdapter.OnItemClickListener2 listener, final int position) {
            if (listener != null) {
                rvOrdersIc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position, 0);
                    }
                });
                rlStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position, 0);
                    }
                });
            }
        }
    }

    /**
     * Sets the receiver for bottom action-button taps.
     */
    public void setItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }


    public interface OnItemClickListener2 {

        /**
         * position is the row index taken from the button row's tag.
         */
        void onItemClick(View view, int position);
    }
}
