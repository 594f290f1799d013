/*
 * Fills one row of the hot-sale ranking: cover image, rank badge, title, tag, price, pre-discount
 * price, sales unit and an add-to-cart button. bindData maps the HomeRecommendBean to a GoodsBean
 * through AllHarborMapper and feeds that bean to every view, leaving the two price texts to
 * bindPrice and bindSpec. The rank comes from the row's distance to the first HOT_GOODS_ITEM in
 * the adapter, and cart clicks go to the adapter's goods listener.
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
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;

/**
 * 热卖榜单
 */
public class HotGoodsHolder extends BaseHolder<ItemData> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon; //内容图片
    @BindView(R.id.iv_no_top)
    ImageView ivNoTop; //排名图标
    @BindView(R.id.iv_cart_add)
    ImageView ivCartAdd; //加号

    @BindView(R.id.tv_title)
    TextView tvTitle; //标题
    @BindView(R.id.tv_desc)
    TextView tvDesc; //描述
    @BindView(R.id.tv_price)
    TextView tvPrice; //价格
    @BindView(R.id.tv_unit)
    TextView tvUnit; //单位

    @BindView(R.id.tv_spec)
    TextView tvSpec; //打折前的价格

    /**
     * Badge drawables for ranks 1 to 10, indexed by rank minus one; rows ranked after the tenth
     * show no badge.
     */
    private int[] rankIcons = {
            R.drawable.ic_home_hot_no_1,
            R.drawable.ic_home_hot_no_2,
            R.drawable.ic_home_hot_no_3,
            R.drawable.ic_home_hot_no_4,
            R.drawable.ic_home_hot_no_5,
            R.drawable.ic_home_hot_no_6,
            R.drawable.ic_home_hot_no_7,
            R.drawable.ic_home_hot_no_8,
            R.drawable.ic_home_hot_no_9,
            R.drawable.ic_home_hot_no_10
    };
    /**
     * Context given by the creator, used for the string and dimension resources in bindPrice.
     * Glide uses the context field from BaseHolder instead.
     */
    private Context hostContext;


    public HotGoodsHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.hostContext = context;
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, ItemData itemData) {
        HomeRecommendBean recommendBean = (HomeRecommendBean) itemData.getData();
        final GoodsBean goodsBean = AllHarborMapper.toGoodsBean(recommendBean, "");

        Glide.with(this.context)
                .load(goodsBean.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .dontAnimate()
                .into(ivIcon);

        // The rank index is the offset from the first hot item. If that item sits at position 5,
        // position 7 gives 2 and shows ic_home_hot_no_3, while position 15 gives 10, which is past
        // the array, so the badge is hidden.
        int orderFlag = position - adapter.indexOfItemType(AllHarborAdapter.ItemType.HOT_GOODS_ITEM);
        if (orderFlag < rankIcons.length) {
            ivNoTop.setVisibility(View.VISIBLE);
            ivNoTop.setImageResource(rankIcons[orderFlag]);
        } else {
            ivNoTop.setVisibility(View.GONE);
        }

        tvTitle.setText(goodsBean.getShortTitle());
        tvDesc.setText(goodsBean.getGoodsTag());

        //绑定价格
        bindPrice(goodsBean);

        //绑定打折前的价格
        bindSpec(goodsBean);

        //绑定单位
        tvUnit.setText(GoodsUtils.getSalesUnitSuffix(goodsBean));

        // Each bind replaces the previous listener, so a click reports the goodsBean of the latest
        // bind. The goods listener is looked up at click time, and the click does nothing while it
        // is null.
        ivCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getGoodsListener() != null) {
                    adapter.getGoodsListener().onGoodsClick(ivIcon, goodsBean);
                }
            }
        });

    }

    private void bindPrice(GoodsBean goodsBean) {
        float price = GoodsUtils.getEffectivePrice(goodsBean);

        // money_head2 is filled with the formatted price, then its money_head part gets the
        // app_text_normal size.
        SpannableStringBuilder builder = SpanUtils2.of(hostContext.getString(R.string.money_head2, PriceFormatter.format(price)))
                .setSubText(hostContext.getString(R.string.money_head))
                .setTextSize((int) hostContext.getResources().getDimension(R.dimen.app_text_normal))
                .build();

        tvPrice.setText(builder);
    }

    /**
     * 有打折前的价格时显示带删除线的原价，否则清空。
     *
     * @param goodsBean 商品 bean 类型
     */
    private void bindSpec(GoodsBean goodsBean) {
        // A value of 0 counts as having no pre-discount price.
        float originalPrice = GoodsUtils.getOriginalPrice(goodsBean);
        if (originalPrice != 0) { //有打折前价格
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.setText("¥" + PriceFormatter.format(originalPrice));
            tvSpec.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加上中间的删除线
        } else {
            // Only the text is cleared; visibility and the strike-through flag stay as an earlier
            // bind left them.
            tvSpec.setText("");
        }
    }
}
