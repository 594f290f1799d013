/*
 * Stand-in for the MagicWindow mLink deep-link SDK (not on Maven Central; its link service cannot be
 * had here): told whether a link came through the app store.
 */
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {

    void onSuccess();

    void onFailed(Context context);
}
