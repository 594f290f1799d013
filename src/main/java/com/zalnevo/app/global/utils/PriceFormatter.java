/*
 * Rounds prices half-up to two decimals for display; the String overload and the alias methods all
 * end in format(double).
 */
package com.zalnevo.app.global.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as shown: two decimals, e.g. 12.5 gives "12.50".
 */
public class PriceFormatter {

    public static String format(double price) {
        // Going through String.valueOf keeps the short decimal form of the double, so 2.675 gives
        // "2.68" rather than the "2.67" that new BigDecimal(2.675) would round to; toPlainString
        // keeps exponent notation out.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(String price) {
        return format(DecimalUtils.toDouble(price));
    }

    public static String formatPrice(String price) {
        return format(price);
    }

    public static String formatPrice(double price) {
        return format(price);
    }

    public static String formatValue(double price) {
        return format(price);
    }
}
