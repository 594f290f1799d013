/*
 * Stand-in for the Tencent LiteAV live SDK (the served 9.x lacks setVideoQuality(int) and
 * enableHardwareDecode and needs native code; the live video service cannot be had here): told the events and network status of a push.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
