/*
 * Binds the same four-type grouped member-mall list: title, left goods cell, right goods cell and
 * footer, with only goods cells receiving data. A goods cell shows title, tag, struck-through
 * original price, a square cover, sale price with unit, and one of tip, cart button or sold-out
 * label. The tip reports taps through the base adapter's item-child click mechanism. The cart
 * button instead calls the OnGoodsClickListener set via setListener, passing the cover view and
 * the goods bean. With no listener set, a cart tap does nothing.
 */
package com.zalnevo.c.ui.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GroupingVipMallBean;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

public class VipMallAdapter extends BaseMultiItemQuickAdapter<GroupingVipMallBean,BaseViewHolder> {


    private Context context;
    /**
     * Read when a tap happens, not when a cell is bound, so setting it after rows exist still
     * takes effect.
     */
    private OnGoodsClickListener listener;

    public OnGoodsClickListener getListener() {
        return listener;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public VipMallAdapter(Context context, List<GroupingVipMallBean> data) {
        super(data);
        this.context = context;
        // Keys shared with the switch in convertGoods; items must return one of these from
        // getItemType.
        addItemType(1, R.layout.layout_vip_mall_title);
        addItemType(2, R.layout.item_vip_mall_goods_left);
        addItemType(3, R.layout.item_vip_mall_goods_right);
        addItemType(4, R.layout.layout_vip_mall_bottom);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupingVipMallBean item) {
        convertGoods(helper, item);
    }

    protected void convertGoods(final BaseViewHolder helper, final GroupingVipMallBean itemData) {

        // only the left and right goods items need binding
        switch (itemData.getItemType()) {
            case 2:
            case 3:
                convertGoodsItem(helper, itemData);
                break;

        }
    }


    private void convertGoodsItem(final BaseViewHolder helper, final GroupingVipMallBean itemData) {
        final GoodsBean bean = itemData.getGoodsBean();

        helper.setText(R.id.tv_title, bean.getShortTitle());
        helper.setVisible(R.id.iv_vip_price,true);

        helper.setText(R.id.tv_tag, bean.getGoodsTag());
        TextView tvSpec = helper.getView(R.id.tv_spec);
        // Hidden when the original price parses to 0 or equals the sale price. Example: prime 12.5
        // with sale 9.9 shows 12.5 struck through. INVISIBLE keeps the line's space in the cell.
        if (NumberUtils.toFloat(bean.getPrimePrice()) != 0 && NumberUtils.toFloat(bean.getPrimePrice()) != NumberUtils.toFloat(bean.getSalePrice())) {
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String priceTitle = context.getString(R.string.money_head2, PriceFormatter.format(bean.getPrimePrice()));
            tvSpec.setText(priceTitle);
        }else{
            tvSpec.setVisibility(View.INVISIBLE);
        }

        ImageView goodsImage = helper.getView(R.id.iv_cover);
        ImageView ivVipPrice = helper.getView(R.id.iv_vip_price);
        resizeCoverImage(goodsImage,ivVipPrice);
        Glide.with(context).load(bean.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default)
                .into(goodsImage);

        String priceTitle = context.getString(R.string.money_head2,
                PriceFormatter.format(bean.getSalePrice()));
        // getDimension yields pixels as a float; the cast truncates it to an int text size.
        helper.setText(R.id.tv_price,SpanUtils2.of(priceTitle)
                .setSubText(context.getString(R.string.money_head)).setTextSize((int) context.getResources().getDimension(R.dimen.app_text_xlsmall)).build());
        helper.setText(R.id.tv_unit, GoodsUtils.getSalesUnitSuffix(bean));

        helper.setVisible(R.id.tv_rigth_tips,false);
        // Exactly one of tip, cart button and sold-out label is left visible. Not buyable shows
        // the tip; buyable with stock above zero shows the cart; buyable with zero or negative
        // stock shows sold out.
        if (itemData.isCanBuy()) {
            helper.setVisible(R.id.tv_rigth_tips, false);
            if (bean.getGoodsStock()>0){
                helper.setVisible(R.id.iv_cart_add, true);
                helper.setVisible(R.id.tv_sell_out, false);
            }else{
                helper.setVisible(R.id.iv_cart_add, false);
                helper.setVisible(R.id.tv_sell_out, true);
            }
        } else {
            helper.setVisible(R.id.tv_rigth_tips, true);
            helper.setVisible(R.id.iv_cart_add, false);
            helper.setVisible(R.id.tv_sell_out, false);
        }

        helper.addOnClickListener(R.id.tv_rigth_tips);
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        final ImageView ivPriceCut = helper.getView(R.id.iv_cart_add);
        // Each bind replaces the previous handler on this view, so a recycled cell reports the
        // bean it currently shows.
        ivPriceCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(ivCover, itemData.getGoodsBean());
                }
            }
        });
    }

    // two columns: square cover sized to half the screen width minus margins
    private void resizeCoverImage(ImageView goodsImage,ImageView ivVipPrice) {
        // Example: if dp2px(40) is 120px on a 1080px-wide screen, each cover is (1080-120)/2 =
        // 480px square.
        int width = (ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(40.0F)) / 2;
        goodsImage.getLayoutParams().width = width;
        goodsImage.getLayoutParams().height = width;
        goodsImage.requestLayout();
    }
}
