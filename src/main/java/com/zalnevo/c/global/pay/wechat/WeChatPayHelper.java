/*
 * Answers every pay request with failure: it shows a toast and posts a PAY_FAILED event, and makes
 * no payment.
 */
package com.zalnevo.c.global.pay.wechat;

import android.content.Context;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.global.common.EventMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Stand-in for WeChat Pay: the WeChat SDK is not part of this build, so no payment can be made.
 * It answers unpaid: the order stays unpaid and PAY_FAILED is posted, as AlipayHelper does for a
 * failed payment.
 */
public class WeChatPayHelper {

    /**
     * Neither context nor payParameter is read.
     */
    public void pay(Context context, Map<String, String> payParameter) {
        ToastUtils.show("支付失败");
        // Posted to EventBus.getDefault(), so only subscribers registered on that bus receive it.
        EventBus.getDefault().post(EventMsg.create()
                .withType(EventMsg.EventType.PAY_FAILED));
    }
}
