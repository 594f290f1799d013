/*
 * Does arithmetic and conversions on numeric strings through BigDecimal, treating null or empty
 * arguments as 0 everywhere except isGreaterOrEqual.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类名:com.zalnevo.app.global.utils.DecimalUtils.java
 * 说明:浮点数的计算工具类，主要为了解决浮点数在大数运算时出现失精的问题，所有金额计算请使用该类
 */
public class DecimalUtils {

    /**
     * 字符串转Int
     *
     * @param value
     * @return number
     */
    public static int toInt(String value) {
        // intValue drops the fraction toward zero, so "3.99" gives 3 and "-3.99" gives -3; text
        // that is not a number throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : new BigDecimal(value).intValue();
    }

    /**
     * 字符串转float
     *
     * @param value
     * @return number
     */
    public static float toFloat(String value) {
        return TextUtils.isEmpty(value) ? 0f : new BigDecimal(value).floatValue();
    }

    /**
     * 字符转Double
     *
     * @param value
     * @return number
     */
    public static double toDouble(String value) {
        return TextUtils.isEmpty(value) ? 0d : new BigDecimal(value).doubleValue();
    }

    /**
     * 加法
     *
     * @param a
     * @param b
     * @return 返回a+b
     */
    public static String addStrings(String a, String b) {
        // The result's scale is the larger input scale, so "1.10" + "2" gives "3.10".
        a = TextUtils.isEmpty(a) ? "0" : a;
        b = TextUtils.isEmpty(b) ? "0" : b;
        BigDecimal dcA = new BigDecimal(a);
        BigDecimal dcB = new BigDecimal(b);
        return dcA.add(dcB).toString();
    }

    /**
     * 减法
     *
     * @param a
     * @param b
     * @return 返回a-b
     */
    public static String subtractStrings(String a, String b) {
        a = TextUtils.isEmpty(a) ? "0" : a;
        b = TextUtils.isEmpty(b) ? "0" : b;
        BigDecimal dcA = new BigDecimal(a);
        BigDecimal dcB = new BigDecimal(b);
        return dcA.subtract(dcB).toString();
    }

    /**
     * 乘法
     *
     * @param a
     * @param b
     * @return 返回a*b
     */
    public static String multiplyStrings(String a, String b) {
        // The scales add up, so "1.5" times "100" gives "150.0".
        a = TextUtils.isEmpty(a) ? "0" : a;
        b = TextUtils.isEmpty(b) ? "0" : b;
        BigDecimal dcA = new BigDecimal(a);
        BigDecimal dcB = new BigDecimal(b);
        return dcA.multiply(dcB).toString();
    }

    /**
     * 除法
     *
     * @param a
     * @param b
     * @param scale [0~]保留小数点后数字个数
     * @return 返回a除以b，小数点后位数为scale
     * @throws IllegalAccessException
     */
    public static String divideStrings(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        a = TextUtils.isEmpty(a) ? "0" : a;
        b = TextUtils.isEmpty(b) ? "0" : b;
        BigDecimal d1 = new BigDecimal(a);
        BigDecimal d2 = new BigDecimal(b);
        // DOWN truncates toward zero: "10" / "3" at scale 2 gives "3.33", and "-10" / "3" gives
        // "-3.33"; an empty or zero divisor becomes 0 and throws ArithmeticException.
        return d1.divide(d2, scale, RoundingMode.DOWN).toString();
    }

    /**
     * 小数点转2位整数百分比
     * @param ratio
     */
    public static int percentToInt(String ratio) {
        // For example, "0.256" times "100" is "25.600", which toInt truncates to 25.
        return TextUtils.isEmpty(ratio) ? 0 : toInt(DecimalUtils.multiplyStrings(ratio,"100"));
    }

    public static boolean isGreaterOrEqual(String num1, String num2){
        BigDecimal bigNum1 = new BigDecimal(num1),
                bigNum2 = new BigDecimal(num2);
        // compareTo ignores scale, so "2.0" against "2" gives true; null or empty input is not
        // defaulted and makes the BigDecimal constructor throw.
        return bigNum1.compareTo(bigNum2) >= 0;
    }
}
