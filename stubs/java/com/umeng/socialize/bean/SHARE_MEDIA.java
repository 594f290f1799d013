/*
 * Stand-in for the Umeng share SDK (not on Maven Central; the share services cannot be had here): the platforms to share to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA
}
