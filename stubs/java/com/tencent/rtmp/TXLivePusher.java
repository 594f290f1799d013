/*
 * Stand-in for the Tencent LiteAV live SDK (the served 9.x lacks setVideoQuality(int) and
 * enableHardwareDecode and needs native code; the live video service cannot be had here): a pusher
 * whose stream starts: startPusher tells the push listener PUSH_EVT_CONNECT_SUCC (1001) and
 * PUSH_EVT_PUSH_BEGIN (1002), on the main thread after the call returns. There is no camera preview.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private static final int PUSH_EVT_CONNECT_SUCC = 1001;
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /**
     * Any url answers 0 and gets both events here, while the SDK rejects an invalid url with a
     * negative code and reports failed connects as push events.
     */
    public int startPusher(String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Bundle connected = new Bundle();
                    connected.putString("EVT_DESCRIPTION", "connected (stand-in)");
                    listener.onPushEvent(PUSH_EVT_CONNECT_SUCC, connected);
                    Bundle begun = new Bundle();
                    begun.putString("EVT_DESCRIPTION", "push begin (stand-in)");
                    listener.onPushEvent(PUSH_EVT_PUSH_BEGIN, begun);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }

    public void setMirror(boolean mirror) {
    }

    public void setVideoQuality(int quality) {
    }
}
