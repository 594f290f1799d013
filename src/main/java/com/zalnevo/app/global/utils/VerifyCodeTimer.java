/*
 * Drives a verification-code button during a countdown, 60 seconds in 1-second steps by default,
 * disabling the TextView while ticking and restoring its prompt text and enabled state when done.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownHelper {


    private TextView textView;
    private boolean counting = false;
    private Activity activity;

    public VerifyCodeTimer(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.activity = activity;
    }

    public VerifyCodeTimer(Activity activity, TextView textView) {
        this(activity, textView, 60 * 1000L, 1000L);
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setEnabled(true);
        counting = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If the activity is finishing, the countdown is cancelled without touching the view.
        if(activity.isFinishing())
        {
            counting =  false;
            cancel();
        }
        else {

            textView.setEnabled(false);
            counting = true;
            // Integer division floors the seconds: 59,400 ms shows 59s.
            textView.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }
    }

    public boolean isCounting() {
        return counting;
    }
}
