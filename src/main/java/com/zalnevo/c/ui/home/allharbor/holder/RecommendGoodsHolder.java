/*
 * Binds one recommended goods card. A HomeRecommendBean is mapped to a GoodsBean, which then
 * drives the title, a square cover image, the price, a struck-through original price, the sales
 * unit, a text tag and two image tags. The cart button passes the card's goods and cover view to
 * the outer adapter's goods listener when one is set. The Context given at construction is used
 * for Glide loads and for string and dimension lookups.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

import java.util.List;

/**
 * 猜你喜欢
 */

public class RecommendGoodsHolder extends BaseHolder<ItemData> {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_left_tag)
    ImageView ivLeftTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_right_tag)
    ImageView ivRightTag;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.iv_cart_add)
    ImageView ivCartAdd;

    /**
     * Held apart from the item view. The cover load, bindPrice and bindTags all read it.
     */
    private Context context;

    public RecommendGoodsHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, ItemData item) {
        HomeRecommendBean homeRecommendBean = (HomeRecommendBean) item.getData();
        final GoodsBean goods = AllHarborMapper.toGoodsBean(homeRecommendBean, "");
        tvTitle.setText(goods.getShortTitle());
        resizeCover();
        Glide.with(this.context).load(goods.getCoverImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into(ivCover);
        bindPrice(goods);
        bindSpec(goods);
        tvUnit.setText(GoodsUtils.getSalesUnitSuffix(goods));

        // The listener is replaced on each bind, so it always uses this bind's goods. ivCover is
        // passed along with the goods.
        ivCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getGoodsListener() != null) {
                    adapter.getGoodsListener().onGoodsClick(ivCover, goods);
                }
            }
        });
        tvTag.setText(goods.getGoodsTag());
        bindTags(goods);
    }

    private void resizeCover() {
        // Each side of the cover is half of the screen width minus 40 dp. On a 1080 px screen
        // where 40 dp is 120 px, every cover is (1080 - 120) / 2 = 480 px square. requestLayout
        // makes the new size take effect.
        int coverWidth = (ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(40f)) / 2;
        ivCover.getLayoutParams().width = coverWidth;
        ivCover.getLayoutParams().height = coverWidth;
        ivCover.requestLayout();
    }

    private void bindPrice(GoodsBean goods) {
        // The effective price is formatted into the money_head2 string. SpanUtils2 then receives
        // the money_head string as sub text and the app_text_lsmall dimension, cast to whole
        // pixels, as its text size.
        float price = GoodsUtils.getEffectivePrice(goods);
        String str = context.getString(R.string.money_head2, PriceFormatter.format(price));
        SpannableStringBuilder builder = SpanUtils2.of(str)
                .setSubText(context.getString(R.string.money_head))
                .setTextSize((int) context.getResources()
                        .getDimension(R.dimen.app_text_lsmall)).build();
        tvPrice.setText(builder);
    }

    private void bindSpec(GoodsBean goods) {
        float originPrice = GoodsUtils.getOriginalPrice(goods);
        // A zero original price hides the line. INVISIBLE rather than GONE keeps its space, so the
        // card layout does not shift.
        if (originPrice != 0) {
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.setText("¥" + PriceFormatter.format(originPrice));
            tvSpec.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        } else {
            tvSpec.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first promotion's tag image is shown on the left, and a null or empty list hides
     * it.
     */
    private void bindTags(GoodsBean goods) {
        List<PromotionBean> promotionBeanList = goods.getPromotionList();
        if (promotionBeanList != null && !promotionBeanList.isEmpty()) {
            ivLeftTag.setVisibility(View.VISIBLE);
            Glide.with(context).load(promotionBeanList.get(0).getProTag()).into(ivLeftTag);
        } else {
            ivLeftTag.setVisibility(View.GONE);
        }
        // The right tag shows one image by priority: member price first, then tax-free and
        // free-mail together, then tax-free alone, then free-mail alone. With none of these, the
        // tag is hidden.
        if (goods.isMember()) {
            ivRightTag.setVisibility(View.VISIBLE);
            ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
        } else if (goods.isFreeTax() || goods.isFreeMail()) {
            ivRightTag.setVisibility(View.VISIBLE);
            if (goods.isFreeTax() && goods.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
            } else if (goods.isFreeTax()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
            } else if (goods.isFreeMail()) {
                ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
            }
        } else {
            ivRightTag.setVisibility(View.GONE);
        }
    }
}
