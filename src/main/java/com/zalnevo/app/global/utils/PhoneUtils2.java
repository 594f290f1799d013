/*
 * Validates typed text against three precompiled patterns. Each check first rejects null or empty
 * text with TextUtils.isEmpty, so no matcher is ever built on null. isPhoneNumber and
 * isMobileNumber are aliases of isMobile.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed: mobile number, password, e-mail.
 */
public class PhoneUtils2 {

    /**
     * Anchored at both ends, so "12345678901" passes while 12 digits or a leading "+" fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isValidPassword(String text) {
        return !TextUtils.isEmpty(text) && PASSWORD.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }
}
