/*
 * A per-instance throttle: isIntervalElapsed lets a call through at most once per second, and key
 * only labels the instance.
 */
package com.zalnevo.app.global.utils;

/**
 * The last time a keyed call went through; a next call passes once the interval has elapsed.
 */
public class ClickThrottler {

    private static final long INTERVAL_MILLIS = 1000;

    private final String key;
    private long lastTime;

    public ClickThrottler(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * True (and the time recorded) when the interval has passed since the last call that went through.
     */
    public boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        // lastTime starts at 0, so the first call passes. The comparison is strict, so a call
        // exactly 1000 ms after the last one is refused.
        if (now - lastTime > INTERVAL_MILLIS) {
            lastTime = now;
            return true;
        }
        return false;
    }
}
