/*
 * Build-wide constants: flags, channel names, version code and name, and three service base URLs.
 * Each URL passes through server() once, when the class initializes, so the property must be set
 * before that.
 */
package com.zalnevo.c;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.zalnevo.c";
    public static final String CHANNEL = "pro";
    public static final String CHANNEL_QQ = "qq";
    public static final int VERSION_CODE = 234;
    public static final String VERSION_NAME = "1.1.18.234";
    public static final String API_BASE_URL = server("http://api.shop.example/shop-api/");
    public static final String LOG_BASE_URL = server("http://log.shop.example/shop-log/ ");
    public static final String VIDEO_BASE_URL = server("http://video.shop.example/video-api/");

    /**
     * The JVM system property shop.server (e.g. http://127.0.0.1:8080/, ending in "/") points
     * every base URL at that server, keeping the URL's path; unset, the URL stays as named.
     */
    private static String server(String url) {
        String server = System.getProperty("shop.server");
        if (server == null) {
            return url;
        }
        return server + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }
}
