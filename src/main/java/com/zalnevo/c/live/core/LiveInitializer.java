/*
 * Holds the live layer's app-start hook; init takes a Context and does nothing.
 */
package com.zalnevo.c.live.core;

import android.content.Context;

/**
 * Set-up of the live layer when the app starts. The live player, pusher and chat here run on
 * stand-ins (stubs/java) that need no licence or SDK set-up, so there is nothing to do yet.
 */
public class LiveInitializer {

    public static void init(Context context) {
    }
}
