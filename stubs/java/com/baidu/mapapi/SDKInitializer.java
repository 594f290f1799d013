/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): there is no SDK to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
