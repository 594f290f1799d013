/*
 * Binds score-store goods into item_score_store rows through BaseQuickAdapter. convert hands each
 * row to bindGoods, which loads the cover with Glide, fills in the name and price when present,
 * and styles the convert button by stock.
 */
package com.zalnevo.c.ui.mine.scorestore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;

import java.util.List;

public class ScoreStoreAdapter extends BaseQuickAdapter<ScoreGoodsBean, BaseViewHolder> {

    private Activity activity;

    public ScoreStoreAdapter(Activity activity, List<ScoreGoodsBean> data) {
        super(R.layout.item_score_store, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder helper, ScoreGoodsBean bean) {
        // Registers the convert button as a child click target, so taps reach the adapter's
        // child-click listener whatever the stock.
        helper.addOnClickListener(R.id.tv_convert);
        // Glide is tied to the activity's lifecycle; the default drawable shows while loading and
        // on error, and the source image is kept in the disk cache.
        Glide.with(activity)
                .load(bean.getCoverImage())
                .asBitmap()
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.iv_cover));
        // An empty name or price skips setText, leaving whatever text the view already shows.
        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            helper.setText(R.id.tv_goods_name, bean.getGoodsName());
        }
        if (!TextUtils.isEmpty(bean.getSalePrice())) {
            // The suffix is appended directly, so a price of "200" is shown as "200积分".
            helper.setText(R.id.tv_grade, bean.getSalePrice() + "积分");
        }
        TextView tv_convert = helper.getView(R.id.tv_convert);
        // Stock above zero shows the exchange text on the red-cornered background; zero or
        // negative stock shows the stock-out text on the gray background.
        if (bean.getGoodsStock() > 0) {
            tv_convert.setText(R.string.immediately_convert);
            tv_convert.setBackgroundResource(R.drawable.bg_button_gray_red_corners_24dp);
            helper.addOnClickListener(R.id.tv_convert);
        } else {
            tv_convert.setText(R.string.stockout_moment);
            tv_convert.setBackgroundResource(R.drawable.bg_button_gray_corners_24dp);
        }
    }

}
