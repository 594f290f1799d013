/*
 * Renders coupon rows from item_coupon for BaseQuickAdapter. convert forwards each item to
 * bindCoupon, which fills in the value, validity dates, texts, background and selection mark. The
 * type passed to a constructor picks the row style for every item: 1 and 2 give greyed rows with a
 * label, and any other value gives a background chosen by coupon type in setTypeBackground. An
 * optional selected coupon marks the row with the same code id. Clicks on a row's left part go to
 * the listener stored by setOnItemClickListener, with the row's position found by searching the
 * data.
 */
package com.zalnevo.c.ui.mine.coupons.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CouponBean;

import java.util.List;

import org.joda.time.DateTime;

public class CouponsAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Row style for the whole adapter, fixed at construction; type 1 shows a used or expired
     * label, type 2 the coupon_disable label, anything else the normal style.
     */
    int type;

    /**
     * Kept alongside the base class's copy because the ll_left click handler in bindCoupon calls
     * it directly.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Null unless the three-argument constructor got one; while null, iv_select visibility is
     * never touched.
     */
    private CouponBean selectedCoupon;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponBean couponBean) {
        bindCoupon(baseViewHolder, couponBean);
    }

    public CouponsAdapter(int type, @Nullable List<CouponBean> data) {
        super(R.layout.item_coupon,data);
        this.type = type;
    }

    public CouponsAdapter(int type,CouponBean coupon, @Nullable List<CouponBean> data) {
        super(R.layout.item_coupon,data);
        selectedCoupon = coupon;
        this.type = type;
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.onItemClickListener = listener;
    }

    protected void bindCoupon(final BaseViewHolder holder, final CouponBean coupon) {
        // A null coupon leaves the recycled row exactly as it was last bound.
        if (coupon != null) {

            String couponValueStr = PriceFormatter.format(coupon.getCouponValue());
            int priceSize = mContext.getResources().getDimensionPixelOffset(R.dimen.app_text_25);

            // Rows are recycled, so both value views are hidden and the text size is reset to 27
            // before the switch shows at most one of them. A coupon type outside the five cases
            // leaves both hidden.
            holder.setVisible(R.id.tv_money, false);
            holder.setVisible(R.id.tv_money_str, false);

            TextView tvMoneyStr = holder.getView(R.id.tv_money_str);
            tvMoneyStr.setTextSize(27f);
            switch (coupon.getCouponType()) {
                case 266: // 现金抵用卷
                    SpannableStringBuilder price = SpanUtils2
                            .of(mContext.getString(R.string.money_head) + couponValueStr)
                            .setSubText(mContext.getString(R.string.money_head))
                            .setTextSize(priceSize)
                            .build();

                    holder.setVisible(R.id.tv_money, true);
                    holder
                            .setText(R.id.tv_money, price);
                    break;


                // The formatted value is multiplied by the string "10" through DecimalUtils and
                // formatted again, with no currency head.
                case 267:

                    SpannableStringBuilder f = SpanUtils2
                            .of(PriceFormatter.format(DecimalUtils.multiplyStrings(couponValueStr, "10")) + "")
                            .setSubText("")
                            .setTextSize(priceSize)
                            .build();

                    holder.setVisible(R.id.tv_money, true);
                    holder
                            .setText(R.id.tv_money, f);
                    break;
                case 268:

                    // Types 268, 269 and 1351 show the text view instead, set to an empty string;
                    // 269 and 1351 also shrink it to 23.
                    holder.setVisible(R.id.tv_money_str, true);
                    holder
                            .setText(R.id.tv_money_str, "");
                    break;
                case 269:
                    holder.setVisible(R.id.tv_money_str, true);
                    holder
                            .setText(R.id.tv_money_str, "");
                    tvMoneyStr.setTextSize(23f);
                    break;
                case 1351:
                    holder.setVisible(R.id.tv_money_str, true);
                    holder
                            .setText(R.id.tv_money_str, "");
                    tvMoneyStr.setTextSize(23f);

                    break;
            }

            // Begin and end times go through Joda DateTime and are shown as year.month.day inside
            // the coupon_validity string.
            String startDate = new DateTime(coupon.getCouponBeginTime()).toString("yyyy.MM.dd");
            String endDate = new DateTime(coupon.getCouponEndTime()).toString("yyyy.MM.dd");

            holder.setText(R.id.tv_time, mContext.getString(R.string.coupon_validity, startDate, endDate));
            holder.setText(R.id.tv_coupon_title, coupon.getCouponName());
            holder.setText(R.id.tv_limit, coupon.getCouponDesc());
            holder.setText(R.id.tv_type, coupon.getCouponTag());


            if (type == 1){//已过期
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_guoqi);
                holder.setVisible(R.id.iv_tips,false);
                // In the type 1 style, codeStatus 1 shows the already_use text and any other
                // status the expired text.
                if (coupon.getCodeStatus() == 1) {
                    holder.setText(R.id.tv_overdue,mContext.getString(R.string.already_use));
                }else{
                    holder.setText(R.id.tv_overdue,mContext.getString(R.string.expired));
                }
                holder.setVisible(R.id.tv_overdue,true);
            }else if (type == 2){//无法使用
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_guoqi);
                holder.setVisible(R.id.iv_tips,false);
                holder.setText(R.id.tv_overdue,mContext.getString(R.string.coupon_disable));
                holder.setVisible(R.id.tv_overdue,true);
            }else {
                setTypeBackground(holder, coupon);
                holder.setVisible(R.id.iv_tips,true);
                holder.setVisible(R.id.tv_overdue,false);
            }

            if (selectedCoupon != null) {
                if (selectedCoupon.getCodeId() == coupon.getCodeId()) {
                    holder.setVisible(R.id.iv_select, true);
                }else{
                    holder.setVisible(R.id.iv_select, false);
                }
            }

            holder.getView(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position comes from indexOf at click time, which uses equals and
                        // gives the first match, or -1 if the coupon is no longer in the data.
                        onItemClickListener.onItemClick(CouponsAdapter.this,v,getCouponPosition(coupon));
                    }
                }
            });
        }
    }

    private int getCouponPosition(CouponBean coupon){
        return getData().indexOf(coupon);
    }

    /**
     * Chooses the tips icon and background for the normal style. Type 266 also depends on
     * getHasLimitMoney being 1, and unknown types get the same images as 266 with that value set.
     */
    private void setTypeBackground(BaseViewHolder holder, CouponBean coupon) {
        switch (coupon.getCouponType()) {
            case 267://折扣
                holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_zekou);
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                break;
            case 266://现金券
                if (coupon.getHasLimitMoney() == 1) {
                    holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_manjian);
                    holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                } else {
                    holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_xianjian);
                    holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                }
                break;
            case 268:
                holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_coupons_tips_manjian);
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
                break;
            case 269://包邮
                holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_baoyou);
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_baoyou);
                break;
            case 1351://加工
                holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_jiagong);
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_jiagong);
                break;
            default:
                holder.setBackgroundRes(R.id.iv_tips, R.drawable.ic_tips_coupons_manjian);
                holder.setBackgroundRes(R.id.rl_coupons,R.drawable.bg_coupons_manjian);
        }
    }
}
