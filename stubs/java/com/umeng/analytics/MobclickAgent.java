/*
 * Stand-in for the Umeng analytics SDK (the served jar needs the common SDK, which fails bytecode
 * verification under Robolectric; the analytics service cannot be had here): nothing is recorded
 * or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    /** Uncaught exceptions are left to the platform. */
    public static void setCatchUncaughtExceptions(boolean catchExceptions) {
    }

    public static void onKillProcess(Context context) {
    }
}
