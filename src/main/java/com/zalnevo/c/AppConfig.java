package com.zalnevo.c;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.zalnevo.c";
    public static final String CHANNEL = "pro";
    public static final String CHANNEL_QQ = "qq";
    public static final int VERSION_CODE = 234;
    public static final String VERSION_NAME = "1.1.18.234";
    public static final String API_BASE_URL = "http://api.shop.example/shop-api/";
    public static final String LOG_BASE_URL = "http://log.shop.example/shop-log/ ";
    public static final String VIDEO_BASE_URL = "http://video.shop.example/video-api/";
}
