/*
 * Renders an order's per-store goods as a list. Each StoreGoodsListBean becomes one card whose
 * llGoods container gets one freshly inflated goods row per OrderInfoGoodsListBean. bindViewHolder
 * decides which store-level parts show (header, remark, order code, time row) and hands each row
 * to bindGoods. bindGoods fills prices, tags and refund controls, using getWeightText,
 * isRefundDisabled and bindWeightHint. Every row reads order-wide state set through
 * setOrderParams, setTimeValue and setStatusCodes, so those should be called before binding; only
 * rows bound afterwards reflect changes. Clicks go to optional listener interfaces, each
 * null-checked at click time.
 */
package com.zalnevo.c.ui.myorder.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseListAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder2;
import com.zalnevo.c.model.data.entity.InitiateRefundBean;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.StoreGoodsListBean;

import java.util.List;

/**
 * 我的订单适配器
 */

public class MyOrderDetailAdapter extends BaseListAdapter<StoreGoodsListBean, MyOrderDetailAdapter.ViewHolder> {
    /**
     * Order-wide values written by setOrderParams and read while binding. orderState, returnable
     * and returnMode decide refund and remark visibility, storeMode decides unit text and the
     * order-code row, and orderType switches the card between its full and goods-only forms.
     */
    private int orderStatus;
    private int returnable;
    private int orderState;
    private int remarkCount;
    private int returnMode;
    private int storeMode;
    private int orderType;
    /**
     * Shared time text from setTimeValue. When StringUtils.isEmpty reports it empty, both the
     * order-code row and the time row stay hidden.
     */
    private String timeValue;
    private RefundClickListener refundListener;
    private StoreClickListener storeClickListener;
    private OrderCodeClickListener orderCodeListener;
    /**
     * Created once from the constructor's context and reused for the card and every goods row.
     */
    LayoutInflater inflater;
    private GoodsClickListener goodsClickListener;
    /**
     * Codes searched by getAppointmentText to pick the time row's heading.
     */
    private List<Integer> statusCodes;

    public MyOrderDetailAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * The argument order differs from the field order: returnable comes first, then orderStatus.
     * Swapping them at a call site would silently change refund behaviour, because returnable 0
     * disables refunds.
     */
    public void setOrderParams(int returnable,int orderStatus, int orderState, int remarkCount, int returnMode,int storeMode,int orderType) {
        this.orderStatus = orderStatus;
        this.returnable = returnable;
        this.orderState = orderState;
        this.remarkCount = remarkCount;
        this.returnMode = returnMode;
        this.storeMode=storeMode;
        this.orderType=orderType;
    }
    public void setTimeValue(String time) {
        this.timeValue = time;
    }

    /**
     * Keeps the given list itself, so later changes to that list are seen by rows bound
     * afterwards.
     */
    public void setStatusCodes(List<Integer> codes) {
        this.statusCodes = codes;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        // The parent is passed only for layout params; the view is not attached here, so the list
        // can attach it.
        View view = inflater.inflate(R.layout.item_my_order_info_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        final StoreGoodsListBean store = items.get(position);
        // A holder is reused for other positions. Without this clearing, goods rows from a
        // previous bind would pile up under the new ones.
        holder.llGoods.removeAllViews();
        // For orderType 1479 or 1, the card shrinks to its goods rows. The store header, time row
        // and remark row are hidden, and nothing else on the card is filled in.
        if (orderType==1479 || orderType==1){
            holder.rlStoreTop.setVisibility(View.GONE);
            holder.rlTime.setVisibility(View.GONE);
            holder.llRemark.setVisibility(View.GONE);
            for (OrderInfoGoodsListBean bean:store.getGoodsList()){
                View view = inflater.inflate(R.layout.item_order_goods, holder.llGoods, false);
                bindGoods(new ChildViewHolder(view), bean,store);
                holder.llGoods.addView(view);
            }
        }else {
            holder.tvShopName.setText(store.getStoreName());
            // The store icon falls back to ic_biz_icon both while loading and when loading fails.
            Glide.with(getContext2()).load(store.getStoreIcon())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_biz_icon)
                    .error(R.drawable.ic_biz_icon)
                    .into(holder.ivShopLogo);
            holder.tvNote.setText(store.getRemark());
            // The listener captures this store; the click is dropped if no StoreClickListener is
            // set at the moment of the click.
            holder.rlStoreTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (storeClickListener !=null) {
                        storeClickListener.onStoreClick(store);
                    }
                }
            });
            // A store-level order type of 55 selects the leave_messgae_cook label; any other value
            // shows the generic note label.
            holder.tvMessageType.setText(store.getOrderType() == 55?context.getString(R.string.leave_messgae_cook):context.getString(R.string.note));
            for (OrderInfoGoodsListBean bean:store.getGoodsList()){
                View view = inflater.inflate(R.layout.item_order_goods, holder.llGoods, false);
                bindGoods(new ChildViewHolder(view), bean,store);
                holder.llGoods.addView(view);
            }
            // isGlobaChoose is tested first, so a store type matching both checks gets
            // ic_all_world_buy. If neither check matches, the badge is hidden.
            if (OrderConfig.isGlobaChoose(store.getStoreType())) {
                Glide.with(getContext2())
                        .load(R.drawable.ic_all_world_buy)
                        .into(holder.ivGlobalChoose);
                holder.ivGlobalChoose.setVisibility(View.VISIBLE);
            } else if (OrderConfig.isDeemedChoose(store.getStoreType())) {
                Glide.with(getContext2())
                        .load(R.drawable.ic_ke_xuan)
                        .into(holder.ivGlobalChoose);
                holder.ivGlobalChoose.setVisibility(View.VISIBLE);
            } else {
                holder.ivGlobalChoose.setVisibility(View.GONE);
            }
            // The remark row is hidden when any one condition holds: orderState 1184, remarkCount
            // above 0, orderState 1182 with store order type 56, or adapter orderType 1709.
            // Example: orderState 0, remarkCount 0 and orderType 2 show it; the same values with
            // remarkCount 1 hide it.
            if ( orderState == 1184 || remarkCount > 0 || (orderState==1182 && store.getOrderType()==56) || orderType==1709) {
                holder.llRemark.setVisibility(View.GONE);
            } else {
                holder.llRemark.setVisibility(View.VISIBLE);
            }


            // The order code is offered only for storeMode 0 with a non-empty timeValue, and its
            // listener is attached only in that branch.
            if (storeMode==0 && !StringUtils.isEmpty(timeValue)) {
                holder.tvOrderCode.setVisibility(View.VISIBLE);
                holder.tvOrderCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderCodeListener !=null) {
                            orderCodeListener.onOrderCodeClick();
                        }
                    }
                });
            } else {
                holder.tvOrderCode.setVisibility(View.GONE);
            }

            // The time row needs three things: a non-empty timeValue, an orderState of 0 or less,
            // and a heading from getAppointmentText. If the heading is empty, the row is hidden as
            // well.
            if (StringUtils.isEmpty(timeValue) || orderState > 0) {
                holder.rlTime.setVisibility(View.GONE);
            } else {
                String head = getAppointmentText();
                if (StringUtils.isEmpty(head)) {
                    holder.rlTime.setVisibility(View.GONE);
                } else {
                    holder.rlTime.setVisibility(View.VISIBLE);
                    holder.tvTimeValue.setText(timeValue);
                    holder.tvTimeHead.setText(head);
                }
            }
        }

    }

    /**
     * Checks the codes in the fixed order 110, 111, 112, 113 and returns the text for the first
     * match. For example, codes [113, 111] yield make_an_appointment_to_take. Codes 110 and 112
     * map to the same string, and no match returns an empty string, which the caller treats as
     * hiding the row. Expects setStatusCodes to have supplied the list first.
     */
    private String getAppointmentText() {
        if (statusCodes.contains(110)) {
            return context.getString(R.string.make_an_appointment_delivery);
        } else if (statusCodes.contains(111)) {
            return context.getString(R.string.make_an_appointment_to_take);
        } else if (statusCodes.contains(112)) {
            return context.getString(R.string.make_an_appointment_delivery);
        } else if (statusCodes.contains(113)) {
            return context.getString(R.string.make_an_appointment_to_eat);
        }
        return "";
    }

    /**
     * Fills one goods row from the goods item and its store bean. The order of steps matters:
     * tvUnit's text must be final before bindWeightHint runs, because that method reads the text
     * to decide the icon padding.
     */
    public void bindGoods(final ChildViewHolder holder, final OrderInfoGoodsListBean goods, final StoreGoodsListBean bean) {
        holder.tvName.setText(goods.getGoodsName());

        String unitText = "";
        InitiateRefundBean refundBean = null;
        StringBuilder sb = new StringBuilder();
        boolean soldOutFlag = false;
        // The amount line always shows: the money_head prefix plus the formatted
        // getGoodsAmountStr.
        holder.rlWeightPrice.setVisibility(View.VISIBLE);
        holder.tvBuyPrice.setText(context.getString(R.string.money_head)+PriceFormatter.formatPrice(goods.getGoodsAmountStr()));
        if (OrderConfig.isGroupOrder(bean.getIsCardFlag())) {
            holder.ivGroup.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the group icon's space in the layout.
            holder.ivGroup.setVisibility(View.INVISIBLE);
        }
        double goodsPriceValue = 0;
        // The member price is used only when isMember is exactly 1; any other value uses the
        // regular price.
        if (goods.getIsMember() == 1) {
            goodsPriceValue = goods.getMemberPriceStr();
        } else {
            goodsPriceValue = goods.getGoodsPriceStr();
        }
        // Pricing method 391 builds a weight line: the weight label, weightStr, three spaces, then
        // getWeightText's unit price. Other rows show quantity and unit price, with the literal 张
        // after the quantity for orderType 1479 or 1, plus a "/unit" tail when a unit exists. In
        // both branches unitText is the spec wrapped by unit_head, blanked when the spec is empty
        // or storeMode passes either choose check.
        if (goods.getPricingMethod()== 391) {
            String spec = goods.getGoodsSpec();
            unitText = StringUtils.isEmpty(spec)?"":(OrderConfig.isGlobaChoose(storeMode) || OrderConfig.isDeemedChoose(storeMode))?"":context.getString(R.string.unit_head,spec);
            String weightText = getWeightText(goods.getWeightStr(), goods.getGoodsType(), goodsPriceValue, goods.getGoodsUnit());
            sb.append(context.getString(R.string.weight)+goods.getWeightStr()+"   "+weightText);
        } else {
            String spec = goods.getGoodsSpec();
            unitText = StringUtils.isEmpty(spec)?"":(OrderConfig.isGlobaChoose(storeMode) || OrderConfig.isDeemedChoose(storeMode))?"":context.getString(R.string.unit_head,spec);
            if (orderType==1479 || orderType==1){
                sb.append(context.getString(R.string.num)+goods.getGoodsNum()+"张   "+context.getString(R.string.the_unit_price)+context.getString(R.string.money_head)+ PriceFormatter.formatPrice(String.valueOf(goodsPriceValue)));
            }else {
                sb.append(context.getString(R.string.num)+goods.getGoodsNum()+"   "+context.getString(R.string.the_unit_price)+context.getString(R.string.money_head)+ PriceFormatter.formatPrice(String.valueOf(goodsPriceValue)));
            }
            if (!StringUtils.isEmpty(goods.getGoodsUnit())){
                sb.append("/" + goods.getGoodsUnit());
            }
        }
        // When refunds are disabled, both refund controls are hidden and refundBean stays null, so
        // no tag is set later. Otherwise only rlWeightRefund is made visible, and a bean is built
        // for the refund listener carrying the shipping type, sku id, item id, the goods and its
        // getIs7Flag value.
        if (isRefundDisabled(goods)) { //不可申请退款,隐藏退货差价模块
            holder.tvRefundBtn.setVisibility(View.GONE);
            holder.rlWeightRefund.setVisibility(View.GONE);
        } else {
            holder.rlWeightRefund.setVisibility(View.VISIBLE);
            refundBean = new InitiateRefundBean();
            refundBean.setShippingType(bean.getShippingType());
            refundBean.setGoodsSkuId(String.valueOf(goods.getGoodsSkuId()));
            refundBean.setOrderItemId(goods.getOrderItemId());
            refundBean.setGoodsListBean(goods);
            refundBean.setIs7Flag(goods.getIs7Flag());
        }
        // With no unit text, tvUnit stays INVISIBLE. The exception is pricing method 391 goods
        // while orderState is 0: tvUnit is shown with empty text so bindWeightHint can attach its
        // tip icon to it.
        if (StringUtils.isEmpty(unitText)) {
            holder.tvUnit.setVisibility(View.INVISIBLE);
            if (goods.getPricingMethod()==391 && orderState==0) {
                holder.tvUnit.setVisibility(View.VISIBLE);
                holder.tvUnit.setText("");
            }
        } else {
            holder.tvUnit.setText(unitText);
        }
        // Must come after the tvUnit text setup above, since the padding choice depends on that
        // text.
        bindWeightHint(goods,holder.tvUnit);
        // tvPrice is always blanked here; the pricing text goes to tvBuyPrice and tvNum instead.
        holder.tvPrice.setText("");
        holder.tvNum.setText(sb.toString());
        Glide.with(holder.itemView.getContext())
                .load(goods.getGoodsImage())
                .asBitmap()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default)
                .into(holder.ivCover);
        holder.tvCoverMask.setVisibility(View.GONE);
        holder.tvPrecioOriginal.setVisibility(View.GONE);
        // setFlags replaces all paint flags, so anti-alias is passed together with strike-through
        // to keep it.
        holder.tvPrecioOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        // The original price is shown, struck through, only when it is non-empty and its text
        // differs from formatValue(goodsPriceValue). Because this is a string comparison, equal
        // amounts count as equal only when both use the same number format.
        if ( PriceFormatter.formatValue(goodsPriceValue).equals(goods.getGoodsOriginPriceStr())|| StringUtils.isEmpty(goods.getGoodsOriginPriceStr())){

        }else {
            holder.tvPrecioOriginal.setText(context.getString(R.string.money_head2,PriceFormatter.formatPrice(goods.getGoodsOriginPriceStr())));
            holder.tvPrecioOriginal.setVisibility(View.VISIBLE);
        }
        // goodsType picks the tag. Type 1 greys and strikes tvPrice, shows ic_cart_tag_gift and
        // masks the cover with 已赠完 when getGiftOutStockFlag is 1. Type 2 shows
        // ic_cart_huan_gou_tag, type 998 shows the timed_to_rob text, and type 3 or any other
        // value hides all three tag views.
        if (goods.getGoodsType() == 1) {
            holder.tvPrice.setTextColor(ContextCompat.getColor(getContext2(), R.color.gray_light));
            holder.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.tvTag.setVisibility(View.GONE);
            holder.tvVipTag.setVisibility(View.GONE);
            holder.ivTag.setVisibility(View.VISIBLE);
            holder.ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
            if (goods.getGiftOutStockFlag()==1) {
               holder.tvCoverMask.setVisibility(View.VISIBLE);
                holder.tvCoverMask.setText("已赠完");
            }
        } else {
            if (goods.getGoodsType() == 2) {
                holder.ivTag.setVisibility(View.VISIBLE);
                holder.ivTag.setImageResource(R.drawable.ic_cart_huan_gou_tag);
            } else if (goods.getGoodsType() == 3) {
                holder.tvTag.setVisibility(View.GONE);
                holder.ivTag.setVisibility(View.GONE);
                holder.tvVipTag.setVisibility(View.GONE);
            } else if (goods.getGoodsType() == 998) {
                holder.ivTag.setVisibility(View.GONE);
                holder.tvVipTag.setVisibility(View.GONE);
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(context.getString(R.string.timed_to_rob));
            } else {
                holder.ivTag.setVisibility(View.GONE);
                holder.tvTag.setVisibility(View.GONE);
                holder.tvVipTag.setVisibility(View.GONE);
            }

        }
        // foodStatus 1 and 2 each set their own icon as the tip's background; any other value
        // hides the tip.
        if (goods.getFoodStatus()==1){
            holder.ivGoodsTips.setVisibility(View.VISIBLE);
            holder.ivGoodsTips.setBackgroundResource(R.drawable.ic_yichucang);
        }else if (goods.getFoodStatus()==2){
            holder.ivGoodsTips.setVisibility(View.VISIBLE);
            holder.ivGoodsTips.setBackgroundResource(R.drawable.ic_yiqucan);
        }else {
            holder.ivGoodsTips.setVisibility(View.GONE);
        }
        // The bean rides on the view tags; the click handler reads it back from tvRefundBtn when a
        // click happens.
        if (refundBean != null) {
            holder.tvRefundBtn.setTag(refundBean);
            holder.rlWeightRefund.setTag(refundBean);
        }
        // Example: returnCount 2 against goodsNum 2 (or more) greys the button and marks the goods
        // as sold out, so a click only shows a toast. returnCount 1 of 2 keeps the button dark and
        // usable.
        if (goods.getReturnCount() >= goods.getGoodsNum()) {
            holder.tvWeightRB.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
            soldOutFlag = true;
        } else {
            holder.tvWeightRB.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
        }
        final boolean finalSoldOutFlag = soldOutFlag;
        // Click order: a pending return (getReturnStatus 1) always shows the review toast first.
        // Otherwise the listener is called only when it is set and the goods are not sold out; if
        // they are sold out, the no-after-sale toast shows. Not sold out with no listener does
        // nothing.
        View.OnClickListener refundClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goods.getReturnStatus()==1) {
                    ToastUtils.show("当前商品有正在审核的退款申请，请稍后再试");
                } else if (refundListener !=null && !finalSoldOutFlag) {
                    refundListener.onRefundClick((InitiateRefundBean) holder.tvRefundBtn.getTag());
                } else if (finalSoldOutFlag) {
                    ToastUtils.show("当前没有可售后的商品");
                }
            }
        };
        // The goods item is stored as a tag and read back on click, then paired with the store
        // bean captured here.
        holder.rlGoodsContent.setTag(goods);
        holder.rlGoodsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (storeClickListener!=null) {
                    storeClickListener.onGoodsClick(bean, (OrderInfoGoodsListBean) holder.rlGoodsContent.getTag());
                }
            }
        });
        // Both refund buttons share one handler, so they behave identically.
        holder.tvRefundBtn.setOnClickListener(refundClick);
        holder.tvWeightRB.setOnClickListener(refundClick);
        // Any positive return status covers the row with tvRefundCover.
        if (goods.getReturnStatus() > 0) {
            holder.tvRefundCover.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefundCover.setVisibility(View.GONE);
        }

    }



    /**
     * Shows a tip icon and click-through on the given TextView only for pricing method 391 goods
     * while orderState is 0, the same condition under which bindGoods made tvUnit visible. A 5dp
     * gap between text and icon is added only when the view already has text. In every other case
     * both the listener and the drawables are cleared.
     */
    private void bindWeightHint(final OrderInfoGoodsListBean goods,TextView tipTv) {
        if (goods.getPricingMethod()==391 && orderState==0) {
            tipTv.setVisibility(View.VISIBLE);
            Drawable cancelDrawable = ContextCompat.getDrawable(tipTv.getContext(), R.drawable.ic_tips_exclamation);
            // setCompoundDrawables needs explicit bounds; using the drawable's minimum size draws
            // it at its natural size.
            cancelDrawable.setBounds(0, 0, cancelDrawable.getMinimumWidth(), cancelDrawable.getMinimumHeight());
            if (!StringUtils.isEmpty(tipTv.getText().toString())) {
                tipTv.setCompoundDrawablePadding(DensityUtils2.dpToPx(5.0F));
            }
            tipTv.setCompoundDrawables(null, null, cancelDrawable, null);
            tipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsClickListener!=null) {
                        goodsClickListener.onClick(goods);
                    }
                }
            });
        } else {
            tipTv.setOnClickListener(null);
            tipTv.setCompoundDrawables( null, null, null,null);
        }
    }


    /**
     * Builds the unit-price part of a weight line. Gifts (goodsType 1) get an empty string; any
     * other type gets the_unit_price, money_head and the formatted price, plus "/unit" when a unit
     * is given.
     */
    private String getWeightText(String weightStr, int goodsType, double goodsPriceValue, String goodsUnit) {
        String text = "";
        if (goodsType==1) {
            text = "";
        } else {
            text = context.getString(R.string.the_unit_price) + context.getString(R.string.money_head) + PriceFormatter.formatPrice(goodsPriceValue+"");
            if (!StringUtils.isEmpty(goodsUnit)){
                text += "/" + goodsUnit;
            }
        }
        return text;
    }



    /**
     * Refunds are disabled when any one condition holds: orderState 1184, returnable 0,
     * getIsReturnFlag 0, a gift (goodsType 1), or a positive orderState with returnMode other than
     * 1. Example: orderState 3 with returnMode 1 stays enabled, while returnMode 2 disables it;
     * orderState 0 skips the returnMode test.
     */
    private boolean isRefundDisabled(OrderInfoGoodsListBean goods) {
        return (orderState == 1184
                || returnable == 0
                || goods.getIsReturnFlag() == 0
                || goods.getGoodsType() == 1
                || (orderState>0
                && returnMode!=1));
    }


    public void setOrderCodeListener(OrderCodeClickListener listener) {
        this.orderCodeListener = listener;
    }

    public StoreClickListener getStoreClickListener() {
        return storeClickListener;
    }

    public void setStoreClickListener(StoreClickListener storeClickListener) {
        this.storeClickListener = storeClickListener;
    }

    public void setRefundListener(RefundClickListener listener) {
        this.refundListener = listener;
    }

    /**
     * The card holder. ButterKnife.bind fills these fields, and throws if any id is missing from
     * item_my_order_info_item.
     */
    static class ViewHolder extends BaseViewHolder2 {

        @BindView(R.id.rl_store_top)
        RelativeLayout rlStoreTop;
        @BindView(R.id.iv_shop_logo)
        ImageView ivShopLogo;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.divider_hor_view)
        View dividerHorView;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.iv_global_choose)
        ImageView ivGlobalChoose;
        @BindView(R.id.ll_remark)
        LinearLayout llRemark;
        @BindView(R.id.rl_time)
        RelativeLayout rlTime;
        @BindView(R.id.tv_time_head)
        TextView tvTimeHead;
        @BindView(R.id.tv_time_value)
        TextView tvTimeValue;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one goods row; it extends nothing, and bindViewHolder builds one per inflated
     * row. itemView is kept so Glide can take the row's context.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice; //价格
        @BindView(R.id.iv_cover)
        ImageView ivCover; //图片
        @BindView(R.id.tv_cover_mask)
        TextView tvCoverMask;   //赠完
        @BindView(R.id.tv_name)
        TextView tvName; //名称
        @BindView(R.id.tv_unit)
        TextView tvUnit; //单位,规格
        @BindView(R.id.tv_num)
        TextView tvNum; //个数
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.iv_goods_tips)
        ImageView ivGoodsTips;
        @BindView(R.id.tv_refund_btn)
        TextView tvRefundBtn;
        @BindView(R.id.tv_vip_tag)
        TextView tvVipTag;
        @BindView(R.id.tv_refund_cover)
        TextView tvRefundCover;
        @BindView(R.id.rl_weight_refund)
        RelativeLayout rlWeightRefund;
        @BindView(R.id.tv_weight_refund_btn)
        TextView tvWeightRB;
        @BindView(R.id.rl_weight_price)
        LinearLayout rlWeightPrice;
        @BindView(R.id.tv_buy_price)
        TextView tvBuyPrice;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.rl_goods_content)
        RelativeLayout rlGoodsContent;
        @BindView(R.id.tv_precio_original)
        TextView tvPrecioOriginal;
        @BindView(R.id.iv_group)
        ImageView ivGroup;
        View itemView;
        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the InitiateRefundBean tagged on the row's refund button.
     */
    public interface RefundClickListener {
        void onRefundClick(InitiateRefundBean refundBean);
    }

    /**
     * onStoreClick fires from a card's header, and onGoodsClick fires from a goods row along with
     * its store.
     */
    public interface StoreClickListener {
        void onStoreClick(StoreGoodsListBean store);
        void onGoodsClick(StoreGoodsListBean store, OrderInfoGoodsListBean goods);
    }


    /**
     * Fired by the order-code view, which is shown only for storeMode 0 with a non-empty time
     * value.
     */
    public interface OrderCodeClickListener {
        void onOrderCodeClick();
    }

    public GoodsClickListener getGoodsClickListener() {
        return goodsClickListener;
    }

    public void setGoodsClickListener(GoodsClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
    }

    /**
     * Fired by a tap on the weight tip that bindWeightHint attaches to tvUnit.
     */
    public interface GoodsClickListener {
        void onClick(OrderInfoGoodsListBean goods);
    }
}
