/*
 * Stand-in for the MagicWindow mLink deep-link SDK (not on Maven Central; its link service cannot be
 * had here): with no link service there is no deferred link to open.
 */
package cn.magicwindow;

import android.content.Context;

public class MLink {

    private static final MLink INSTANCE = new MLink();

    public static MLink getInstance(Context context) {
        return INSTANCE;
    }

    public void deferredRouter() {
    }
}
