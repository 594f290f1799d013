/*
 * Handles uncaught exceptions by logging the throwable, then either passing it to the handler that
 * was the default when this object was built or, if there was none, relaunching the app's launcher
 * activity with a "startCrashed" extra and ending the current process.
 */
package com.zalnevo.c.application;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "AppCrashHandler";

    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public AppCrashHandler(Application application) {
        this.application = application;
        // Captured once at construction, so the handler that was default at that moment is the one
        // delegated to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // logCrash returns false in both of its branches, so this delegates whenever a previous
        // handler was captured; the relaunch path runs only when defaultHandler is null.
        if (!logCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            Intent intent = application.getPackageManager().getLaunchIntentForPackage("com.zalnevo.c");
            // NEW_TASK is required to start an activity from an Application context, and with
            // CLEAR_TASK the launcher activity starts in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("startCrashed", true);
            application.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private boolean logCrash(Throwable e) {
        if (e != null) {
            Log.e(TAG, "Process: com.zalnevo.c, PID: " + android.os.Process.myPid(), e);
            return false;
        } else {
            return false;
        }
    }
}
