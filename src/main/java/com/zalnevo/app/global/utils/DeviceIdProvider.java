/*
 * getRawId returns ANDROID_ID when the system supplies one. Otherwise it reads a UUID from the
 * device_id preferences file, making and storing one on first use, so later calls return the same
 * value.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's own id: ANDROID_ID, or else a random id made once and kept in preferences.
 */
public class DeviceIdProvider {

    private static final String PREFS_NAME = "device_id";
    private static final String KEY_ID = "raw_id";

    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getRawId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once, so the next call in the same
            // process reads this id back.
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
