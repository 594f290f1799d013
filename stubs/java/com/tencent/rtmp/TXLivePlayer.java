/*
 * Stand-in for the Tencent LiteAV live SDK (the served 9.x lacks setVideoQuality(int) and
 * enableHardwareDecode and needs native code; the live video service cannot be had here): a player
 * whose stream starts: startPlay answers 0 and tells the play listener PLAY_EVT_PLAY_BEGIN (2004), on
 * the main thread after the call returns. Nothing is drawn.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    /**
     * Any url answers 0 and gets the begin event here, while the SDK rejects a url it cannot play
     * with a negative code.
     */
    public int startPlay(String url, int playType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_DESCRIPTION", "play begin (stand-in)");
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int seek(int seconds) {
        return -1;
    }

    public void setMute(boolean mute) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }
}
