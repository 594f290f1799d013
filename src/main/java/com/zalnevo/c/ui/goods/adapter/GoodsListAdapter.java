/*
 * Binds GoodsBean items into item_goods rows through BaseQuickAdapter, whose convert callback
 * hands each row to bindGoods. bindGoods fills the cover, title, tag, price and unit, picks the
 * cart or buy controls from stock and the group-buy check, and sets the left and right tag images.
 * In MODE_GROUP it also calls bindDelivery, which can gray out and disable the row, and replaces
 * the left tag with the adapter-wide tag set through setPromotionTags. bindPrice and bindSpec run
 * last, so their output replaces earlier writes to the same views.
 */
package com.zalnevo.c.ui.goods.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private Context context;
    /**
     * Read only when the add button is tapped, so it may be set after binding; while null, taps do
     * nothing.
     */
    private OnGoodsClickListener listener;

    /**
     * Set by setPromotionTags and read only in MODE_GROUP: tagText decides whether the left tag
     * shows and tagImageUrl is the image loaded into it.
     */
    private String tagText;
    private String tagImageUrl;
    /**
     * Stays 0 unless the second constructor is used.
     */
    private int mode;

    /**
     * The only mode value that changes binding; any other value, including the default 0, skips
     * the delivery and shared-tag steps.
     */
    public static final int MODE_GROUP = 1;

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // bindGoods is protected, so a subclass can override it and still be called from here.
        bindGoods(helper, item);
    }

    /**
     * mode stays 0, so rows bind without delivery checks.
     */
    public GoodsListAdapter(Context context) {
        super(R.layout.item_goods);
        this.context = context;
    }

    /**
     * Pass MODE_GROUP to turn on delivery and shared-tag binding.
     */
    public GoodsListAdapter(Context context, int mode) {
        super(R.layout.item_goods);
        this.context = context;
        this.mode = mode;

    }

    /**
     * Takes an initial list and passes no layout id, unlike the other two constructors; mode stays
     * 0.
     */
    public GoodsListAdapter(Context context, @Nullable List<GoodsBean> data) {
        super(data);
        this.context = context;
    }

    public OnGoodsClickListener getListener() {
        return listener;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public void setPromotionTags(String text, String imageUrl) {
        tagText = text;
        tagImageUrl = imageUrl;
        // Rebinds every visible row so the new tag shows at once.
        notifyDataSetChanged();
    }

    protected void bindGoods(BaseViewHolder helper, final GoodsBean bean) {
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        // The same default drawable is used while loading and on failure; DiskCacheStrategy.SOURCE
        // caches the downloaded source data.
        Glide.with(context).load(bean.getCoverImage())
                .asBitmap()
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivCover);


        helper.setText(R.id.tv_title, bean.getShortTitle());
        helper.setText(R.id.tv_tag, bean.getGoodsTag());
        // The sale price goes in first; bindPrice at the end of this method replaces it with the
        // effective price from GoodsUtils.
        CharSequence spannedPrice = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(bean.getSalePrice())))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        helper.setText(R.id.tv_price, spannedPrice);
        helper.setText(R.id.tv_unit, GoodsUtils.getSalesUnitSuffix(bean));
        //if goods stock is enough, show add button else show desc tag
        if(bean.getGoodsStock() > 0){
            helper.setVisible(R.id.tv_cart_desc, false);
            // Goods whose proType is 1821 show the buy label in place of the add button.
            helper.setVisible(R.id.iv_cart_add, !isGroupBuy(bean));
            helper.setVisible(R.id.tv_buy, isGroupBuy(bean));
        }else{
            // Out of stock, only the description shows, whatever the promotion type.
            helper.setVisible(R.id.tv_cart_desc, true);
            helper.setVisible(R.id.iv_cart_add, false);
            helper.setVisible(R.id.tv_buy, false);
        }
        //default, goods status is hidden
        helper.setVisible(R.id.tv_status, false);


        // The handler is rebound on every bind, so a recycled view always reports the bean it now
        // shows, together with its cover view.
        ImageView ivAdd = helper.getView(R.id.iv_cart_add);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onGoodsClick(ivCover, bean);
                }
            }
        });

        // Only the first promotion's tag image is used; a null or empty list hides the left tag so
        // a recycled row does not keep an old image.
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

        // bindDelivery sets iv_cart_add and tv_cart_desc again from stock and group buy. It leaves tv_buy
        // as set above.
        if(mode == MODE_GROUP){
            //use delivery information to update goods item
            bindDelivery(helper, bean);


            // Visibility follows tagText while the image comes from tagImageUrl; an empty tagText
            // hides the left tag even when the bean has promotions, overriding the choice made
            // above.
            if(!TextUtils.isEmpty(tagText)){
                ImageView ivTag = helper.getView(R.id.iv_left_tag);
                helper.setVisible(R.id.iv_left_tag, true);
                Glide.with(context)
                        .load(tagImageUrl)
                        .into(ivTag);

            }else{
                helper.setVisible(R.id.iv_left_tag, false);
            }
        }

        // The member badge takes priority; otherwise both free-tax and free-mail pick the combined
        // badge, one flag picks its own badge, and neither hides the view.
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

        TextView tvSpec = helper.getView(R.id.tv_spec);
        TextView tvPrice = helper.getView(R.id.tv_price);

        // Runs last so the effective price and the spec line win over anything set earlier for
        // these views.
        bindPrice(tvPrice, bean);
        bindSpec(tvSpec, bean);
    }

    /**
     * Builds the line under the price from up to two parts: for group-buy goods the join count
     * from the first promotion's group-buy result, which must be present or this throws, and a
     * gray struck-through original price when GoodsUtils reports a nonzero one. A count of 3 with
     * an original price of 59.9 gives "3人团  " followed by ¥ and the formatted 59.9.
     */
    private void bindSpec(TextView textView, GoodsBean data){
        float originalPrice = GoodsUtils.getOriginalPrice(data);
        boolean showSpec = false;
        SpanUtils ssb = new SpanUtils();
        if (isGroupBuy(data)) {
            ssb.append(data.getPromotionList().get(0).getGroupBuyResultOutput().getNeedJoinCount() + "人团  ")
                    .setForegroundColor(ContextCompat.getColor(textView.getContext(), R.color.gray_dark));
            showSpec = true;
        }
        if (originalPrice != 0) {
            textView.setVisibility(View.VISIBLE);
            ssb.append("¥" + PriceFormatter.format(originalPrice))
                    .setForegroundColor(ContextCompat.getColor(textView.getContext(), R.color.gray_light))
                    .setStrikethrough();
            showSpec = true;
        }
        textView.setText(ssb.create());
        // With neither part the view is INVISIBLE rather than GONE, so the row keeps its height.
        if (showSpec) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same span style as the sale price in bindGoods, but with GoodsUtils' effective
     * price.
     */
    private void bindPrice(TextView priceTV, GoodsBean data){

        float price = GoodsUtils.getEffectivePrice(data);
        CharSequence spannedPrice = SpanUtils2.of(context.getString(R.string.money_head2, PriceFormatter.format(price)))
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                .build();
        priceTV.setText(spannedPrice);
    }

    private boolean isGroupBuy(GoodsBean data){
        // Group-buy is tested only by this proType value.
        return data.getProType() == 1821;
    }


    /**
     * Both branches set every view they touch, so a recycled row that was disabled and grayed is
     * fully restored when it binds a bean with correct delivery.
     */
    private void bindDelivery(BaseViewHolder helper, GoodsBean data){
        if(!data.isCorrectDelivery()){
            // Marks the row view disabled, grays its text, hides the add button and description
            // and shows the not-supported status instead.
            helper.itemView.setEnabled(false);
            int grayLight = ContextCompat.getColor(
                    helper.itemView.getContext(), R.color.gray_light);
            helper.setTextColor(R.id.tv_title, grayLight);
            helper.setTextColor(R.id.tv_price, grayLight);
            helper.setTextColor(R.id.tv_unit, grayLight);
            helper.setVisible(R.id.iv_cart_add, false);
            helper.setVisible(R.id.tv_cart_desc, false);
            helper.setVisible(R.id.tv_status, true);
            helper.setText(R.id.tv_status, R.string.delivery_method_not_support);
        }else{
            // Restores the normal colors: dark title, red price, light unit.
            helper.itemView.setEnabled(true);
            helper.setTextColor(R.id.tv_title,
                    ContextCompat.getColor(context, R.color.gray_dark));
            helper.setTextColor(R.id.tv_price,
                    ContextCompat.getColor(context, R.color.primary_red));
            helper.setTextColor(R.id.tv_unit,
                    ContextCompat.getColor(context, R.color.gray_light));
            //if goods stock is enough, show add button else show desc tag
            if(data.getGoodsStock() > 0){
                helper.setVisible(R.id.tv_cart_desc, false);
                helper.setVisible(R.id.iv_cart_add, !isGroupBuy(data));
            }else{
                helper.setVisible(R.id.tv_cart_desc, true);
                helper.setVisible(R.id.iv_cart_add, false);
            }
            helper.setVisible(R.id.tv_status, false);
        }
    }
}
