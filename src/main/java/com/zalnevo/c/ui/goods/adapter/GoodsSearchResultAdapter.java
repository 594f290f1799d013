/*
 * Binds GoodsBean search results into item_search_goods rows. bindGoods first hides every optional
 * view, then bindCommon fills the cover, title, sale price and tag images, and the bean's proType
 * picks one of three layouts: 998 binds the panic-buy panel, 999 the group-buy panel, and any
 * other value the normal cart row. Because the hiding comes first, each branch only turns on what
 * it uses, and a recycled row never keeps views from another layout. Taps on the add button reach
 * the listener through bindCartAdd.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

public class GoodsSearchResultAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private Context context;
    /**
     * Read at tap time; while null, taps do nothing.
     */
    private OnGoodsClickListener listener;

    private String tagText;
    private String tagImageUrl;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoods(helper, item);
    }

    public GoodsSearchResultAdapter(Context context) {
        super(R.layout.item_search_goods);
        this.context = context;
    }

    public OnGoodsClickListener getListener() {
        return listener;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the values and calls notifyDataSetChanged so every visible row rebinds.
     */
    public void setTags(String text, String imageUrl) {
        tagText = text;
        tagImageUrl = imageUrl;
        notifyDataSetChanged();
    }

    protected void bindGoods(BaseViewHolder helper, final GoodsBean bean) {
        //default
        helper.setVisible(R.id.tv_unit, false);
        helper.setVisible(R.id.iv_left_tag, false);
        helper.setVisible(R.id.iv_right_tag, false);
        helper.setVisible(R.id.tv_sold_out, false);
        helper.setVisible(R.id.seekbar, false);
        helper.setVisible(R.id.tv_origin_price, false);
        helper.setVisible(R.id.tv_sold_out, false);
        helper.setVisible(R.id.iv_cart_add, false);
        helper.setVisible(R.id.tv_buy, false);
        helper.setVisible(R.id.tv_cart_desc, false);
        // Both promotion panels start hidden; the switch below shows at most one of them.
        helper.setVisible(R.id.rl_panic_buy, false);
        helper.setVisible(R.id.rl_group_buy, false);

        bindCommon(helper, bean);

        // 998 and 999 select the two promotion layouts; every other value, 0 included, falls
        // through to the normal row.
        int proType = bean.getProType();
        switch (proType){
            case 998:
                helper.setVisible(R.id.rl_panic_buy, true);
                helper.setVisible(R.id.rl_group_buy, false);
                bindPanicBuy(helper, bean);
                break;
            case 999:
                helper.setVisible(R.id.rl_panic_buy, false);
                helper.setVisible(R.id.rl_group_buy, true);
                bindGroupBuy(helper, bean);
                break;
            default:
                bindNormal(helper, bean);
                break;
        }
    }

    /**
     * Fills the group-buy panel with the sold count, the prime price as the bean returns it
     * without PriceFormatter, and the number needed to form a group. A first promotion with
     * proStatus 0 shows and wires the add button; any other status shows the buy label. With no
     * promotions both stay hidden from the defaults.
     */
    private void bindGroupBuy(BaseViewHolder helper, final GoodsBean bean){
        helper.setText(R.id.tv_sale_count, "已销售"+bean.getProSaleStock()+"个");
        helper.setText(R.id.tv_origin_price,
                context.getString(R.string.money_head2, bean.getPrimePrice()));
        helper.setText(R.id.tv_group_count, bean.getNeedJoinCount()+"人成团");
        if(bean.getPromotionList() != null && !bean.getPromotionList().isEmpty()){
            if(bean.getPromotionList().get(0).getProStatus() == 0){
                helper.setVisible(R.id.iv_cart_add, true);
                helper.setVisible(R.id.tv_buy, false);
                bindCartAdd(helper, bean);
            }else{
                helper.setVisible(R.id.iv_cart_add, false);
                helper.setVisible(R.id.tv_buy, true);
                helper.setText(R.id.tv_buy, "去拼团");
            }
        }
        // The raw float is appended, so a sale price of 12.5 shows as 单买价¥12.5.
        helper.setText(R.id.tv_single_price,
                "单买价¥" + bean.getSalePrice());
    }

    /**
     * Shows the panic-buy views and sizes the bar from stock: max is proAllStock and progress
     * proSaleStock, so 30 sold of 100 fills 30 percent. tv_buy is shown, but no text or click
     * handler is set here.
     */
    private void bindPanicBuy(BaseViewHolder helper, GoodsBean bean){
        helper.setVisible(R.id.tv_sold_out, true);
        helper.setVisible(R.id.seekbar, true);
        helper.setVisible(R.id.tv_origin_price, true);
        helper.setVisible(R.id.tv_sold_out, true);
        helper.setVisible(R.id.tv_buy, true);
        helper.setText(R.id.tv_sold_out,
                "已抢"+bean.getProSaleStock()+"件");
        helper.setText(R.id.tv_origin_price,
                context.getString(R.string.money_head2, bean.getPrimePrice()));
        SeekBar seekBar = (SeekBar) helper.getView(R.id.seekbar);
        seekBar.setMax(bean.getProAllStock());
        seekBar.setProgress(bean.getProSaleStock());
    }

    /**
     * Shows the unit suffix and, with positive stock, the add button; out of stock shows the
     * description instead. The handler is bound either way, since a hidden button cannot be
     * tapped.
     */
    private void bindNormal(BaseViewHolder helper, final GoodsBean bean){
        helper.setVisible(R.id.tv_unit, true);
        helper.setText(R.id.tv_unit, GoodsUtils.getSalesUnitSuffix(bean));

        if(bean.getGoodsStock() > 0){
            helper.setVisible(R.id.tv_cart_desc, false);
            helper.setVisible(R.id.iv_cart_add, true);
        }else{
            helper.setVisible(R.id.tv_cart_desc, true);
            helper.setVisible(R.id.iv_cart_add, false);
        }


        bindCartAdd(helper, bean);


    }

    /**
     * Rebinds the add button for this bean on every bind so a recycled view never reports an
     * earlier item; the cover view is passed along with the bean.
     */
    private void bindCartAdd(BaseViewHolder helper, final GoodsBean bean){
        final ImageView ivAdd = helper.getView(R.id.iv_cart_add);
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onGoodsClick(ivCover, bean);
                }
            }
        });
    }

    /**
     * Shared by every proType. The cover is loaded only when the bean has one, with the same
     * placeholder and error drawable; the title uses the full goods name.
     */
    private void bindCommon(BaseViewHolder helper, GoodsBean bean){
        ImageView ivCover = helper.getView(R.id.iv_cover);
        if(bean.getCoverImage() != null) {
            Glide.with(context).load(bean.getCoverImage())
                    .asBitmap()
                    .error(R.drawable.ic_default)
                    .placeholder(R.drawable.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivCover);
        }


        helper.setText(R.id.tv_title, bean.getGoodsName());
        // Sale price with the money prefix and a smaller sub-text size.
        CharSequence spannedPrice = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        helper.setText(R.id.tv_price, spannedPrice);


        // Only the first promotion's tag image is used.
        List<PromotionBean> promotionList = bean.getPromotionList();
        if(promotionList != null && !promotionList.isEmpty()){
            ImageView ivTag = helper.getView(R.id.iv_left_tag);
            helper.setVisible(R.id.iv_left_tag, true);
            Glide.with(context)
                    .load(promotionList.get(0).getProTag())
                    .into(ivTag);

        }else{
            //其它（非异常状况）就先隐藏
            helper.setVisible(R.id.iv_left_tag, false);
        }


        // The member badge wins; otherwise the free-tax and free-mail flags pick the combined or
        // single badge, and with neither the view is hidden.
        if(bean.isMember()){
            ImageView ivTag = helper.getView(R.id.iv_right_tag);
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        }else{
            if(bean.isFreeTax() || bean.isFreeMail()){
                ImageView ivTag = helper.getView(R.id.iv_right_tag);
                ivTag.setVisibility(View.VISIBLE);
                if(bean.isFreeTax() && bean.isFreeMail()){
                    ivTag.setImageResource(R.drawable.ic_goods_tag_bybs);
                }else if(bean.isFreeTax()){
                    ivTag.setImageResource(R.drawable.ic_goods_tag_bs);
                }else if(bean.isFreeMail()) {
                    ivTag.setImageResource(R.drawable.ic_goods_tag_by);
                }
            }else{
                helper.setVisible(R.id.iv_right_tag, false);
            }
        }
    }
}
