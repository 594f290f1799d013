package com.zalnevo.app.global.utils;

/**
 * Passwords are sent as their MD5 digest.
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        return ChecksumUtils.hash(password);
    }
}
