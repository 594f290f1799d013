package com.zalnevo.c.global.config;

import com.zalnevo.c.AppConfig;

/**
 * Interface fields are implicitly public static final. Each base URL ends with a path segment.
 */
public interface ApiEndpoints {
    /**
     * Base URL of the main API
     */
    String apiBaseUrl = AppConfig.API_BASE_URL;

    /**
     * video api baseUrl
     */
    String videoBaseUrl = AppConfig.VIDEO_BASE_URL;

    String logBaseUrl = AppConfig.LOG_BASE_URL;
}
