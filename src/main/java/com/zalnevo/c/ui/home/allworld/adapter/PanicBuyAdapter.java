/*
 * Binds panic-buy goods rows: a countdown, the origin flag and cover images, the name, a two-size
 * price, a struck-through original price and a buy button whose text depends on sale state. The
 * countdown survives view recycling because each detach stores its stop time and remaining millis
 * into the goods bean, and the next attach subtracts the time that passed since then. When a
 * countdown finishes it posts an EventBus event, and AllWorldPresenter handles that event by
 * refreshing.
 */
package com.zalnevo.c.ui.home.allworld.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.c.internal.widget.GoodsTimeTextView;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

import org.greenrobot.eventbus.EventBus;

public class PanicBuyAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {
    private Context context;

    public PanicBuyAdapter(Context context) {
        super(R.layout.item_scramble_buy);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, final PanicBuyGoodsBean goods) {
        //限时购
        final GoodsTimeTextView textView = holder.getView(R.id.tv_time);
        textView.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                // Example: if the bean held 60000 ms at a detach at time T and the view attaches
                // again at T+15000, the countdown restarts from 45000 ms.
                long remainingTimeMillis = goods.getSurplusTime();
                long detachTime = goods.getDetachTime();
                // A detach time of 0 means no detach has been recorded, so the stored surplus is
                // used as it is.
                if (detachTime != 0) {
                    remainingTimeMillis = remainingTimeMillis - (System.currentTimeMillis() - detachTime);
                }
                // The second argument is true once the sale has started.
                textView.startCountDown(remainingTimeMillis, !goods.isTimeLimitedNotStarted());
            }
        });

        textView.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {

            @Override
            public void onDetached(long detachTime, long remainingTimeMillis) {
                // State is kept on the bean, not the view, so whichever holder binds this bean
                // next resumes from it.
                goods.setDetachTime(detachTime);
                goods.setSurplusTime(remainingTimeMillis);
            }
        });
        textView.setTimeChangeListener(new GoodsTimeTextView.OnTimeChangeListener() {
            @Override
            public void onTick2(long millis) {

            }

            @Override
            public void onFinish2() {
                // Each finished countdown posts the event, so several rows ending together trigger
                // several refreshes.
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.HOME_WORLD_PANIC_TIME_COUNT_DOWN_END));
            }
        });

        holder.setText(R.id.tv_country, goods.getProduceArea());
        ImageView iv_country = holder.getView(R.id.iv_country);
        Glide.with(context)
                .load(goods.getProduceIcon())
                .into(iv_country);
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        Glide.with(context)
                .load(goods.getCoverImage())
                .error(R.drawable.ic_default)
                .crossFade()
                .into(iv_goods);
        TextView nameTextView = (TextView) holder.getView(R.id.tv_name);
        nameTextView.setMaxLines(2);
        holder.setText(R.id.tv_name, goods.getGoodsName());
        holder.setText(R.id.tv_spec, goods.getSpecName());
        // The currency symbol is drawn at 14sp and the price at 16sp.
        holder.setText(R.id.tv_price, new SpanUtils()
                .append((CharSequence) context.getString(R.string.money_head))
                .setFontSize(DensityUtils2.sp2px(14.0F))
                .append((CharSequence) goods.getGoodsPrice())
                .setFontSize(DensityUtils2.sp2px(16.0F))
                .create());
        TextView tv_original_price = (TextView) holder.getView(R.id.tv_original_price);
        tv_original_price.setText(context.getString(R.string.money_head) + goods.getGoodsPrimePrice());
        // setFlags replaces all paint flags with strike-through only, which is why anti-aliasing
        // is set again on the next line.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.getPaint().setAntiAlias(true);//抗锯齿

        TextView buyButton = holder.getView(R.id.tv_buy);
        //去购买button
        if (!goods.isTimeLimitedNotStarted())//正在抢购中
        {
            //抢光了
            if (goods.getRatio() >= 100 || (NumberUtils.toFloat(goods.getBuyStock()) >= NumberUtils.toFloat(goods.getTotalStock()))) {
                buyButton.setText("已抢光");
                buyButton.setBackgroundResource(R.drawable.bg_radius_over);
            } else {//立即抢
                buyButton.setText("立即抢");
                buyButton.setBackgroundResource(R.drawable.bg_radius_red);
            }

        } else {
            // Before the sale starts the button reads 去看看 whatever the stock.
            buyButton.setText("去看看");
            buyButton.setBackgroundResource(R.drawable.bg_radius_red);
        }
    }


}
