/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each byte as two hex digits; checksum
 * gives the same result as hash.
 */
package com.zalnevo.app.global.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits (request signatures, device id, code checks).
 */
public class ChecksumUtils {

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff and not as a
                // negative number.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must provide MD5 and UTF-8, so this path is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String checksum(String text) {
        return hash(text);
    }
}
