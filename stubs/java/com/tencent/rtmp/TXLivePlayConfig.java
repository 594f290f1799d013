/*
 * Stand-in for the Tencent LiteAV live SDK (the served 9.x lacks setVideoQuality(int) and
 * enableHardwareDecode and needs native code; the live video service cannot be had here): the settings of a play; with nothing played, they are
 * taken and dropped.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean enable) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
