/*
 * Parses a link into a Uri and passes it to a MLinkAPIFactory router created for the given
 * activity; it is one static call that keeps no state.
 */
package com.zalnevo.c.ui.relay;

import android.app.Activity;
import android.net.Uri;

import cn.magicwindow.MLinkAPIFactory;

/**
 * Relays an app-page link (from a web page) to the deep-link router that opens the page.
 */
public class RelayRouter {

    public static void route(Activity activity, String link) {
        MLinkAPIFactory.createAPI(activity).router(Uri.parse(link));
    }
}
