/*
 * A thin wrapper over one SharedPreferences file chosen at construction. Writes use apply, so
 * reads see them at once while saving to disk happens in the background. Unset keys read as "" for
 * strings and -1 for ints; longs need an explicit default.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;

/**
 * A named SharedPreferences file of the app; an empty name is the app's default file.
 */
public class LocalConfigStore {

    private final SharedPreferences preferences;

    public LocalConfigStore(String name) {
        Context context = DqgApplication.getAppContext();
        preferences = context.getSharedPreferences(
                TextUtils.isEmpty(name) ? context.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // -1 stands for missing, so a stored -1 cannot be told apart from an unset key; use
        // contains for that.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
