/*
 * Stand-in for the Umeng push SDK (the served AAR fails bytecode verification under Robolectric and
 * needs native code; the push service cannot be had here): told when the user opens a pushed message's notification. No message arrives
 * through the stand-in.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
