/*
 * Binds recommended entries into item_buy_value_card cells. Each cell shows the entry's
 * description, plus a sale price and a promotion tag image taken from the GoodsBean parsed from
 * its extendJson.
 */
package com.zalnevo.c.ui.mine.storagevaluecard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;

public class BuyValueCardItemAdapter extends BaseQuickAdapter<BuyCardRecommendBean.SectionOutputBean.RecommendListBean, BaseViewHolder> {

    private Context context;

    public BuyValueCardItemAdapter(Context context) {
        super(R.layout.item_buy_value_card);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardRecommendBean.SectionOutputBean.RecommendListBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, BuyCardRecommendBean.SectionOutputBean.RecommendListBean item) {
        // With Gson, a null extendJson yields a null bean; the cell is then shown without price or promotion.
        GoodsBean goodsBean = GsonProvider.createGson().fromJson(item.getExtendJson(), GoodsBean.class);
        // An empty string keeps a recycled cell from showing the previous price.
        helper.setText(R.id.tv_price, goodsBean == null ? "" : goodsBean.getSalePrice());
        helper.setText(R.id.tv_dis_count, item.getDescrible());
        // Only the first promotion's tag image is loaded. With no bean, no list or an empty list,
        // the tag view is hidden, so a recycled cell does not keep an earlier tag.
        if (goodsBean != null && goodsBean.getPromotionList() != null && goodsBean.getPromotionList().size() > 0) {
            helper.setVisible(R.id.iv_discount, true);
            Glide.with(context).load(goodsBean.getPromotionList().get(0).getProTag()).into((ImageView) helper.getView(R.id.iv_discount));
        } else {
            helper.setVisible(R.id.iv_discount, false);
        }
    }
}
