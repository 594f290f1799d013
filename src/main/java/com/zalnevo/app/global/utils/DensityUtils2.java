/*
 * Converts dp and sp to pixels from Resources.getSystem() display metrics, so no Context is
 * needed; every dp alias leads to dp2px, and spToPx leads to sp2px. It also formats gram weights,
 * pulls a WIDTHxHEIGHT size out of an image URL, and reads an asset text file.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * dp/sp to pixel conversion on the system display metrics, and a few formatting helpers.
 */
public class DensityUtils2 {

    private static final Pattern IMAGE_SIZE = Pattern.compile("(\\d+)x(\\d+)");

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so sp sizes follow the text size setting.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    /**
     * Weight in grams as shown to the user: "500g" below one kilogram, else "1.5kg".
     */
    public static String formatWeight(int grams) {
        if (grams < 1000) {
            return grams + "g";
        }
        // The division is exact decimal, and stripTrailingZeros drops the fraction when it is
        // zero: 1500 gives "1.5kg", 2000 gives "2kg" and 1234 gives "1.234kg".
        return new BigDecimal(grams).divide(new BigDecimal(1000)).stripTrailingZeros().toPlainString() + "kg";
    }

    /**
     * The last "WIDTHxHEIGHT" found in an image URL, e.g. "600x400"; "" when the URL carries none.
     */
    public static String getImageSize(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = IMAGE_SIZE.matcher(url);
        String size = "";
        // Every match is visited, so the last one wins: "a_200x200_b_600x400.jpg" gives "600x400".
        while (matcher.find()) {
            size = matcher.group(1) + "x" + matcher.group(2);
        }
        return size;
    }

    /**
     * Reads a text file from assets; null when it can't be read.
     */
    public static String readAssetFile(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped, because lines are joined with nothing between them.
                builder.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        return builder.toString();
    }
}
