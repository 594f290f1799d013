/*
 * Stand-in for the MagicWindow mLink deep-link SDK (not on Maven Central; its link service cannot be
 * had here): there are no sessions to report.
 */
package cn.magicwindow;

import android.app.Application;

public class Session {

    public static void setAutoSession(Application application) {
    }

    public static void onKillProcess() {
    }
}
