/*
 * Binds score-exchange records into item_score_recrod_goods rows through BaseQuickAdapter, with
 * convert handing each row to bindRecord.
 */
package com.zalnevo.c.ui.mine.scorestore.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;

import java.util.List;

public class ScoreStoreRecordAdapter extends BaseQuickAdapter<ScoreRecordBean, BaseViewHolder> {


    private Activity activity;

    public ScoreStoreRecordAdapter(Activity activity, List<ScoreRecordBean> data) {
        super(R.layout.item_score_recrod_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecordBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder helper, ScoreRecordBean bean) {

        // Glide uses the application context, so image loads are not tied to the activity's
        // lifecycle; the default drawable shows until the image arrives.
        Glide.with(DqgApplication.getAppContext())
                .load(bean.getGoodsImg())
                .placeholder(R.drawable.ic_default)
                .into((ImageView) helper.getView(R.id.iv_goods_cover));

        // All three texts are set without checks. The score gets a spaced suffix, so 50 shows as
        // "50 积分", and the creation time follows the 兑换日期 label.
        helper.setText(R.id.tv_goods_name, bean.getGoodsName());
        helper.setText(R.id.tv_goods_score, bean.getScore() + " 积分");
        helper.setText(R.id.tv_convert_date, "兑换日期：" + bean.getCreateTime());

    }
}
