/*
 * Stand-in for the Umeng share SDK (not on Maven Central; the share services cannot be had here): there is no mini program to preview.
 */
package com.umeng.socialize;

public class Config {

    public static void setMiniPreView() {
    }
}
