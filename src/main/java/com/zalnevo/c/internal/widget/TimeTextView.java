/*
 * Shows an order's auto-close countdown and asks for an order data refresh when it runs out. A
 * Handler on the main looper drives it: each message 0 formats remainingSeconds as hours, minutes
 * and seconds, subtracts one and schedules the next message one second later. startCountdown and
 * setTimes set the count and restart that chain, and the boo flag decides whether ticks continue.
 * The attach and detach hooks report to listeners so the count can be carried across window
 * changes.
 */
package com.zalnevo.c.internal.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.SpanUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 倒计时textview
 */
public class TimeTextView extends AppCompatTextView {


    /**
     * 标志时间是否结束
     */
    private boolean boo = true;
    /**
     * 时间是否暂停
     */
    private boolean isPause = false;
    /**
     * Example: 3725 seconds gives h = 1, m = 2, s = 5 and the text 1小时2分5秒. Zero parts are left
     * out, so 3600 gives just 1小时. Once the count drops below 0, the view hides, posts one
     * REFRESH_ORDER_DATA event and clears boo. The following tick then only hides the view and
     * schedules nothing more.
     */
    @SuppressLint("NewApi")
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (boo) {
                        String ts = "";
                        String tips = "";
                        //倒计时未结束
                        if (remainingSeconds >= 0) {
                            int h = (int) (remainingSeconds / 60 / 60);
                            int m = (int) (remainingSeconds % 3600 / 60);
                            int s = (int) (remainingSeconds % 60);

                            if (0 < h) {
                                ts += h + "小时";
                            }
                            if (0 < m) {
                                ts += m + "分";
                            }
                            if (0 < s) {
                                ts += s + "秒";
                            }
                            tips = "订单将于 " + ts + " 后自动关闭";
                        } else {//倒计时结束
                            boo = false;
                            setVisibility(View.GONE);
                            EventMsg event = new EventMsg();
                            event.type = EventMsg.EventType.REFRESH_ORDER_DATA;
                            EventBus.getDefault().post(event);

                        }
                        SpannableStringBuilder sp = SpanUtils2.of(tips).setSubText(ts).setForegroundColor(ContextCompat.getColor(getContext(), R.color.red_normal)).build();
                        setText(sp);
                        remainingSeconds--;
                        timerHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
            }
        }

    };
    /**
     * Counted in seconds, since each tick subtracts one and waits 1000 ms.
     */
    private long remainingSeconds;
    private DetachListener detachListener;
    private AttachListener attachListener;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != attachListener) {
            attachListener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending ticks so a detached view is not updated. The listener gets the current
        // epoch time in seconds with the remaining count, so the pair can be compared with a later
        // time.
        timerHandler.removeMessages(0);
        if (null != detachListener) {
            detachListener.onDetached(System.currentTimeMillis() / 1000, remainingSeconds);
        }
    }


    /**
     * 开始倒计时
     */
    @SuppressLint("NewApi")
    public void startCountdown(long currentTime, long freezeTime) {
        // Both arguments must be in seconds. Clearing queued messages first keeps a single tick
        // chain; two chains would count down twice as fast. Visibility is restored only while boo
        // is true.
        remainingSeconds = freezeTime - currentTime;
        if (boo) {
            setVisibility(View.VISIBLE);
        }
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * 设置时间
     */
    @SuppressLint("NewApi")
    public void setTimes(long time) {
        remainingSeconds = time;
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * 时间暂停,恢复时间使用
     */
    public void resumeCountdown() {
        // Only sets the flag. A paused tick schedules nothing, so counting starts again only when
        // startCountdown or setTimes sends a new message.
        boo = true;
    }

    /**
     * Takes effect on the next tick, which hides the view and ends the chain.
     */
    public void pauseCountdown() {
        boo = false;
    }

    public void setOnDetachedListener(DetachListener listener) {
        detachListener = listener;
    }

    public void setOnAttachListener(AttachListener listener) {
        attachListener = listener;
    }

    public interface DetachListener {
        /**
         * Callback
         *
         * @param currentTime   the current time in seconds
         * @param timeInSeconds the remaining time in seconds
         */
        void onDetached(long currentTime, long timeInSeconds);
    }

    public interface AttachListener {
        /**
         * Callback
         */
        void onAttached();
    }

}
