/*
 * Compile-time String constants for the WeChat and Weibo integrations: an app id and secret for
 * each, plus the Weibo OAuth redirect address.
 */
package com.zalnevo.c.global.config2;

public class SocialAppKeys {

    public static final String placeholder = "";

    //微信相关key
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    public static final String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    //微博相关key
    public static final String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static final String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";
    public static final String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";

}
