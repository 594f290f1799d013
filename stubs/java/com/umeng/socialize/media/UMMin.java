/*
 * Stand-in for the Umeng share SDK (not on Maven Central; the share services cannot be had here): a mini program to share.
 */
package com.umeng.socialize.media;

public class UMMin {

    /**
     * Unlike the SDK, the URL is dropped.
     */
    public UMMin(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
