/*
 * Gives the three ways out a default that just finishes, which subclasses may override; a stopped
 * push first toasts its message.
 */
package com.zalnevo.c.live.common.base;

import com.zalnevo.app.internal.base.BaseMvpActivity;

/**
 * Base of the live screens: leaving the room, the host stopping the stream and closing the
 * screen all end the screen unless a screen does more.
 */
public abstract class TCBaseActivity extends BaseMvpActivity {

    public void exit() {
        finish();
    }

    protected void onPushStopped(String msg) {
        showToast(msg);
        finish();
    }

    public void closeView() {
        finish();
    }
}
