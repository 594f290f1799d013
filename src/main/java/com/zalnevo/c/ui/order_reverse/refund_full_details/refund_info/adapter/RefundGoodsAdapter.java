/*
 * Shows a refund's goods in a list, one row per DetailOutputListBean. Each row gets a cover image,
 * spec, quantity, name, unit price and a tag. Because rows are recycled, each bind first puts the
 * price text back to its first-seen color and removes strike-through. Only then does it apply the
 * tag style chosen by getIsGift, so one row's gift styling never carries over to the next.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;

import java.util.List;

/**
 *   订单商品Adapter
 */

public class RefundGoodsAdapter extends BaseQuickAdapter<RefundDetailsBean.DetailOutputListBean,BaseViewHolder> {

    private Context mContext;
    public RefundGoodsAdapter(Context context, @Nullable List<RefundDetailsBean.DetailOutputListBean> data) {
        super(R.layout.item_order_goods, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundDetailsBean.DetailOutputListBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, RefundDetailsBean.DetailOutputListBean item) {
        // Glide loads the cover into iv_cover, showing ic_default while loading and on error.
        Glide.with(mContext).load(item.getGoodsImage()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into((ImageView) helper.getView(R.id.iv_cover));
        // The spec is skipped both when empty and when it is the literal text "null", so no row
        // reads "规格null".
        if(!StringUtils.isEmpty((CharSequence) item.getGoodsSpec()) && !"null".equals(item.getGoodsSpec())){
            helper.setText(R.id.tv_unit, "规格"+item.getGoodsSpec());
        }else {
            helper.setText(R.id.tv_unit, "");
        }
        helper.setText(R.id.tv_num,"x"+item.getGoodsNum());
        helper.setText(R.id.tv_name,item.getGoodsName());
        // The price is "¥" plus the formatted price, with "/unit" appended only when a unit
        // exists. For example, unit "kg" gives "¥<formatted>/kg".
        String unitPrice = null;
        if (StringUtils.isEmpty((CharSequence) item.getGoodsUnit())){
             unitPrice = "¥" + PriceFormatter.format(item.getGoodsPriceStr());
        }else {
             unitPrice = "¥" + PriceFormatter.format(item.getGoodsPriceStr())+"/"+item.getGoodsUnit();
        }

        helper.setText(R.id.tv_price, unitPrice);
        helper.setVisible(R.id.tv_price, true);

        // The view's tag under its own id caches the original ColorStateList the first time this
        // view is bound. Later binds read it back, so the normal color can be restored after a
        // gift row turned it gray.
        TextView tv_price = helper.getView(R.id.tv_price);
        if (tv_price.getTag(R.id.tv_price) == null) {
            tv_price.setTag(R.id.tv_price, tv_price.getTextColors());
        }
        // Clears only the strike-through bit and keeps the other paint flags.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.setTextColor((ColorStateList) tv_price.getTag(R.id.tv_price));
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_vip_tag = helper.getView(R.id.tv_vip_tag);

        /*
          商品tag类型
          0:普通商品
          1:赠品
          2:加价购
          3：VIP兑换
         */
        if(item.getIsGift()==1){
            // Gift rows (1) show a gray, struck price and the gift image tag. Rows of type 2 and
            // 998 share tv_tag with different text. Type 3 shows the VIP tag. Any other value
            // hides all three tags.
            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.gray_light));
            // This replaces all paint flags with strike-through plus anti-aliasing, instead of
            // adding to the existing flags.
            tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
            tv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setImageResource(R.drawable.ic_cart_tag_gift);
        }else if(item.getIsGift()==2){
            // Each branch sets all three tag views, so a recycled row never keeps an earlier row's
            // tag.
            iv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("加价购");

        }else if (item.getIsGift() == 3){
            tv_tag.setVisibility(View.GONE);
            iv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.VISIBLE);

        }else if(item.getIsGift()==998){
            //是秒杀商品
            iv_tag.setVisibility(View.GONE);
            // This type reuses tv_tag from the type 2 case, with a different label.
            tv_vip_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText("限时抢");
        }else {
            iv_tag.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);
            tv_vip_tag.setVisibility(View.GONE);
        }
    }



}
