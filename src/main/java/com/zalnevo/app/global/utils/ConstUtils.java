/*
 * Each TimeUnit holds its length in milliseconds, and DateUtils.getTimeSpan divides by it.
 */
package com.zalnevo.app.global.utils;

/**
 * Units for time spans.
 */
public class ConstUtils {

    public enum TimeUnit {
        MSEC(1), SEC(1000), MIN(60 * 1000), HOUR(60 * 60 * 1000), DAY(24 * 60 * 60 * 1000);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
