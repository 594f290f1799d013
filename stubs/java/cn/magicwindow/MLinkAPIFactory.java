/*
 * Stand-in for the MagicWindow mLink deep-link SDK (not on Maven Central; its link service cannot be
 * had here): makes the link router.
 */
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI();
    }
}
