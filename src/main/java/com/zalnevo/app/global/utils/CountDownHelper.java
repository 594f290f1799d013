/*
 * Subclasses override updateCountdown and onCountdownFinish instead of onTick and onFinish; both
 * hooks do nothing by default.
 */
package com.zalnevo.app.global.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer whose tick and finish by default go to updateCountdown and onCountdownFinish.
 */
public class CountDownHelper extends CountDownTimer {

    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        updateCountdown(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        onCountdownFinish();
    }

    /**
     * Called on each tick with the milliseconds still left.
     */
    public void updateCountdown(long millisUntilFinished) {
    }

    public void onCountdownFinish() {
    }
}
