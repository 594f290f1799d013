package com.zalnevo.c.global.config;

/**
 * Interface fields are implicitly public static final. Each base URL ends with a path segment.
 */
public interface ApiEndpoints {
    /**
     * Base URL of the main API
     */
    String apiBaseUrl = "https://api.shop.example/shop-api/";

    /**
     * video api baseUrl
     */
    String videoBaseUrl = "https://video.shop.example/video-api/";

    String logBaseUrl = "https://log.shop.example/shop-log/ ";
}
