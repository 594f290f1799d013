/*
 * Binds flash-sale goods cells: a countdown, cover image, name, price, struck-through original
 * price and a buy button whose text and colour follow the sale state. Countdown state lives in the
 * item: on detach the view's remaining time and detach time are saved, and on reattach the time
 * spent off screen is subtracted, so the count keeps pace with real time while the cell is
 * scrolled away. Each finished countdown posts an EventBus event on which KeXuanPresenter reloads
 * the page.
 */
package com.zalnevo.c.ui.home.kexuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.c.internal.widget.GoodsTimeTextView;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 可选模块的抢购adapter
 */
public class PanicBuyAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {

    private Context context;

    public PanicBuyAdapter(Context context) {
        super(R.layout.item_scramble_buy);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PanicBuyGoodsBean item) {
        bindPanicBuyItem(holder, item);
    }


    protected void bindPanicBuyItem(BaseViewHolder holder, final PanicBuyGoodsBean item) {
        // All three listeners are replaced on each bind, so a recycled view counts down for the
        // item now bound.
        final GoodsTimeTextView timeText = holder.getView(R.id.tv_time);
        timeText.setOnAttachListener(new GoodsTimeTextView.OnAttachListener() {
            @Override
            public void onAttached() {
                long surplusTime = item.getSurplusTime();
                long detachTime = item.getDetachTime();
                // A detachTime of 0 means the cell has not been detached, so the stored time is
                // used as is. Example: 60000 ms stored and a detach 15000 ms ago restart the count
                // at 45000 ms.
                if (detachTime != 0) {
                    long passTime = System.currentTimeMillis() - detachTime;
                    surplusTime -= passTime;
                }
                // The flag passed is the negation of isTimeLimitedNotStarted.
                timeText.startCountDown(surplusTime, !item.isTimeLimitedNotStarted());
            }
        });
        timeText.setOnDetachedListener(new GoodsTimeTextView.OnDetachListener() {
            @Override
            public void onDetached(long detachTime, long surplusTime) {
                item.setDetachTime(detachTime);
                item.setSurplusTime(surplusTime);
            }
        });
        timeText.setTimeChangeListener(new GoodsTimeTextView.OnTimeChangeListener() {
            @Override
            public void onTick2(long surplusTime) {

            }

            @Override
            public void onFinish2() {
                // Every finished countdown posts this, so each cell that reaches zero triggers a
                // reload.
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.HOME_WORLD_PANIC_TIME_COUNT_DOWN_END));
            }
        });

        ImageView imageView = holder.getView(R.id.iv_goods);
        Glide.with(this.context).load(item.getCoverImage()).error(R.drawable.ic_default).crossFade().into(imageView);

        TextView name = holder.getView(R.id.tv_name);
        name.setMaxLines(2);
        holder.setText(R.id.tv_name, item.getGoodsName());

        holder.setText(R.id.tv_price,
                new SpanUtils().append((CharSequence) this.context.getString(R.string.money_head)).setFontSize(DensityUtils2.dpToPx(14F))
                        .append((CharSequence) item.getGoodsPrice()).setFontSize(DensityUtils2.dpToPx(16F)).create());

        TextView oname = holder.getView(R.id.tv_original_price);
        oname.setText(this.context.getString(R.string.money_head) + item.getGoodsPrimePrice());
        // setFlags replaces the whole flag set, which is why anti-aliasing is turned back on in
        // the next line.
        oname.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oname.getPaint().setAntiAlias(true);

        TextView buy = holder.getView(R.id.tv_buy);
        // A started sale is buyable only while ratio is under 100 and bought stock is below total
        // stock; ratio 100, or 50 bought of 50, shows sold out. A sale not yet started always
        // shows the red look-around button.
        if (!item.isTimeLimitedNotStarted()) {
            if ((item.getRatio() < 100) && !(NumberUtils.toFloat(item.getBuyStock()) >= NumberUtils.toFloat(item.getTotalStock()))) {
                buy.setText("立即抢");
                buy.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                buy.setText("已抢光");
                buy.setBackgroundResource(R.drawable.bg_radius_over);
            }

        } else {
            buy.setText("去看看");
            buy.setBackgroundResource(R.drawable.bg_radius_red);
        }
    }
}
