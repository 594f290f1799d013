/*
 * Runs an Alipay payment on a new background thread. It then parses the returned status on the
 * main thread and reports it with a toast and an EventMsg posted to EventBus's default instance.
 * pay returns at once, so callers learn the outcome from the PAY_SUCCEED, PAY_CANCELED or
 * PAY_FAILED events.
 */
package com.zalnevo.c.global.pay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @describle Alipay 的工具类
 */
public class AlipayHelper {

    /**
     * A new thread is started for each call because PayTask.pay blocks until the Alipay flow
     * returns.
     */
    public void pay(final BaseActivity activity, final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The true argument asks the SDK to show its loading indicator while the payment
                // runs.
                final String result = alipay.pay(payInfo, true);
                // Toasts need the main thread: the outcome is handled there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlePayResult(result);
                    }
                });
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void handlePayResult(String result) {
        PayResult payResult = new PayResult(result);
        payResult.parseResult();
        String resultStatus = payResult.getResultStatus();
        // 9000 is success and 6001 is a user cancel. 8000 posts nothing, and every other status,
        // null included, posts PAY_FAILED. Events are posted on the main thread.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.show("支付成功");
            EventBus.getDefault().post(EventMsg.create()
                    .withType(EventMsg.EventType.PAY_SUCCEED));
        } else if (TextUtils.equals(resultStatus, "8000")) {
        } else if (TextUtils.equals(resultStatus, "6001")) {
            EventBus.getDefault().post(EventMsg.create()
                    .withType(EventMsg.EventType.PAY_CANCELED));
        } else {
            ToastUtils.show("支付失败");
            EventBus.getDefault().post(EventMsg.create()
                    .withType(EventMsg.EventType.PAY_FAILED));
        }
    }

}
