/*
 * Fills item_scramble_buy rows with flash-sale goods and runs a countdown in each row that carries
 * on across scrolling. Each bind registers three listeners on the row's GoodsTimeTextView. On
 * detach, the remaining time and the detach moment are written back into the bean; on attach, the
 * countdown restarts from that stored time minus the time spent off screen; on finish, an EventBus
 * event is posted. The bean therefore carries the countdown state between view recycles. The rest
 * of the bind sets the cover, name, struck-through original price and a buy button chosen by sale
 * state.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.c.internal.widget.GoodsTimeTextView;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

import org.greenrobot.eventbus.EventBus;

public class O2OPanicBuyAdapter extends BaseQuickAdapter {
    private Context context;

    public O2OPanicBuyAdapter(Context context) {
        super(R.layout.item_scramble_buy);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw item is cast, so every item must be a PanicBuyGoodsBean.
        bindPanicBuy(helper,(PanicBuyGoodsBean)item);

    }

    protected void bindPanicBuy(BaseViewHolder helper, final PanicBuyGoodsBean bean) {
        final GoodsTimeTextView timeView = (GoodsTimeTextView) helper.getView(R.id.tv_time);
        timeView.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                long surplusTime = bean.getSurplusTime();
                long detachTime = bean.getDetachTime();
                // A detach time of 0 means the row has not been detached yet, so the stored
                // remaining time is used as is. Example: with 60000 ms left at a detach time of
                // 1000 and reattachment at 21000, the countdown restarts from 40000.
                if (detachTime != 0) {
                    long attachTime = System.currentTimeMillis();
                    surplusTime = surplusTime - (attachTime - detachTime);
                }
                // The second argument is true unless the sale is marked as not yet started.
                timeView.startCountDown(surplusTime, !bean.isTimeLimitedNotStarted());
            }
        });
        timeView.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {
            @Override
            public void onDetached(long detachTime, long surplusTime) {
                Log.e("-----detach---", "detachTime =" + detachTime);
                bean.setDetachTime(detachTime);
                bean.setSurplusTime(surplusTime);
            }
        });
        timeView.setTimeChangeListener(new GoodsTimeTextView.OnTimeChangeListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
            }

            @Override
            public void onFinish2() {
                // Only the end of the countdown is reported, as a
                // HOME_O2O_PANIC_TIME_COUNT_DOWN_END event; each tick is ignored.
                EventBus.getDefault().post(EventMsg.create().withType(
                        EventMsg.EventType.HOME_O2O_PANIC_TIME_COUNT_DOWN_END));
            }
        });

        ImageView ivCover = (ImageView) helper.getView(R.id.iv_goods);
        Glide.with(context).load(bean.getCoverImage()).error(R.drawable.ic_default).crossFade().into(ivCover);
        helper.setText(R.id.tv_name, bean.getShortTitle());
        ((TextView)helper.getView(R.id.tv_name)).setMaxLines(1);
        helper.setText(R.id.tv_price,new SpanUtils()
                .append((CharSequence) context.getString(R.string.money_head))
                .setMarginRight(DensityUtils2.dp(3))
                .setFontSize(DensityUtils2.sp2px(14))
                .append((CharSequence) bean.getGoodsPrice())
                .setFontSize(DensityUtils2.sp2px(16))
                .build());
        helper.setText(R.id.tv_unit,
                GoodsUtils.getPanicSalesUnitSuffix(bean));

        TextView tvSpec =  (TextView) helper.getView(R.id.tv_spec);
        tvSpec.setText(context.getString(R.string.money_head) + " " + bean.getGoodsPrimePrice());
        //为折扣前的价格加上删除线
        tvSpec.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags above replaces all paint flags, so anti-aliasing is switched back on
        // afterwards.
        tvSpec.getPaint().setAntiAlias(true);

        TextView tvBuy =  (TextView) helper.getView(R.id.tv_buy);
        // A sale not yet started shows 去看看 (take a look). A started sale with a ratio of 100 or
        // more shows 已抢光 (sold out) on the over background. Anything else shows 立即抢 (grab now).
        if (bean.isTimeLimitedNotStarted()) {  //未开抢
            tvBuy.setText("去看看");
            tvBuy.setBackgroundResource(R.drawable.bg_radius_red);
        } else {
            if (bean.getRatio() >= 100) {  //已抢光
                tvBuy.setText("已抢光");
                tvBuy.setBackgroundResource(R.drawable.bg_radius_over);
            } else {
                tvBuy.setText("立即抢");
                tvBuy.setBackgroundResource(R.drawable.bg_radius_red);
            }
        }
    }
}
