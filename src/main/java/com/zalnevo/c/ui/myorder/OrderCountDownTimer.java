/*
 * A CountDownHelper subclass that writes the remaining time into an optional TextView, as minutes
 * and seconds or seconds alone, inside a string resource template where the time is shown in red.
 * It cancels itself once the given activity is finishing. When it finishes, it posts a
 * REFRESH_ORDERINFO event, but only if a tick at exactly one second was seen.
 */
package com.zalnevo.c.ui.myorder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.CountDownHelper;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.SpanUtils2;

import org.greenrobot.eventbus.EventBus;

public class OrderCountDownTimer extends CountDownHelper {

    /**
     * Set only by a tick with no minutes and secondNum 1. onCountdownFinish then posts the
     * refresh, so a timer that stopped early or never showed that tick posts nothing.
     */
    private boolean countdownEnded;

    private Activity activity;

    private TextView timeView;

    /**
     * This constructor leaves activity and timeView unset; updateCountdown and
     * onCountdownFinish then skip the parts that need them.
     */
    public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    /**
     * The activity serves only to stop ticking once it is finishing.
     */
    public OrderCountDownTimer(Activity activity,TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timeView = view;
        this.activity = activity;
    }

    @Override
    public void updateCountdown(long millisUntilFinished) {
        // Cancelling here stops further ticks, so a closing screen gets no more updates.
        if (activity != null && activity.isFinishing()){
            cancel();
        }else {
            int minuteNum = DateUtils.getMinutePart(millisUntilFinished);
            int secondNum = DateUtils.getSecondPart(millisUntilFinished);
            // For example, minuteNum 2 and secondNum 5 show "2分钟5秒", and minuteNum 0 shows only
            // "5秒".
            if (minuteNum > 0) {
                showCountdownText(minuteNum + "分钟" + secondNum + "秒");
            } else if (minuteNum <= 0) {
                if (secondNum == 1) {
                    countdownEnded = true;
                }
                showCountdownText(secondNum + "秒");
            }
        }

    }

    private void showCountdownText(String content) {
        // The time text is inserted into the resource template, and setSubText limits the red
        // color to that inserted part. The span is built even when no view is attached.
        SpannableStringBuilder payStatus = SpanUtils2.of(DqgApplication.getAppContext().getString(R.string.order_count_down_time, content))
                .setSubText(content)
                .setForegroundColor(ContextCompat.getColor(DqgApplication.getAppContext(), R.color.primary_red))
                .build();
        if (timeView != null) {
            timeView.setText(payStatus);
        }
    }

    @Override
    public void onCountdownFinish() {
        // The refresh event is posted even without a timeView, so listeners still refresh the
        // order info.
        if (countdownEnded) {
            if (timeView != null) {
                timeView.setText("订单已经关闭，刷新中...");
            }
            // 刷新订单详情
            EventMsg msg = EventMsg.create().withType(EventMsg.EventType.REFRESH_ORDERINFO);
            EventBus.getDefault().post(msg);
        }
    }

}
