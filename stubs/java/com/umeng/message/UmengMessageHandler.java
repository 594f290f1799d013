/*
 * Stand-in for the Umeng push SDK (the served AAR fails bytecode verification under Robolectric and
 * needs native code; the push service cannot be had here): makes the notification of a pushed message. No message arrives through the
 * stand-in.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }

    /** The app's own icon. */
    public int getSmallIconId(Context context, UMessage message) {
        return context.getApplicationInfo().icon;
    }
}
