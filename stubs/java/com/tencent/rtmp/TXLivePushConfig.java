/*
 * Stand-in for the Tencent LiteAV live SDK (the served 9.x lacks setVideoQuality(int) and
 * enableHardwareDecode and needs native code; the live video service cannot be had here): the settings of a push; with nothing pushed, they are
 * taken and dropped.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setPauseImg(Bitmap image) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoResolution(int resolution) {
    }
}
