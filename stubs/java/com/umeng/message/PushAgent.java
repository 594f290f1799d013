/*
 * Stand-in for the Umeng push SDK (the served AAR fails bytecode verification under Robolectric and
 * needs native code; the push service cannot be had here): registering gets no device token: the
 * callback is told of the failure, on the main thread after register returns. No message arrives,
 * so the handlers are not used.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    /**
     * The context is ignored and one agent is shared, while the SDK's agent uses the context to
     * register the device.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "no push service (stand-in)");
            }
        });
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setDisplayNotificationNumber(int number) {
    }
}
