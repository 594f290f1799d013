package com.zalnevo.app.global.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 * <p>1.判空
 * <br>2.大小写转换
 * <br>3.判相等
 * <br>4.字符串反转
 * <br>5.半角全角转换
 * <br>6.数字校验</p>
 */
public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // first part: judge the string state
    //判空
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Return whether s is empty.
     * <p>e.g. isEmpty(null)   = true;
     * <br>isEmpty("")     = true;
     * <br>isEmpty("null") = true;
     * <br>isEmpty(" ")    = false;
     * <br>isEmpty("  ")   = false;
     * <br>isEmpty("\t\n") = false;
     * <br>isEmpty("abc")  = false;</p>
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty(CharSequence s) {
        // The literal "null" also counts as empty, so methods guarded by this return "null"
        // unchanged.
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /**
     * Return whether s is null or whitespace.
     * <p>e.g. isBlank(null)   = true;
     * <br>isBlank("")     = true;
     * <br>isBlank(" ")    = true;
     * <br>isBlank("  ")   = true;
     * <br>isBlank("\t\n") = true;
     * <br>isBlank("abc")  = false;</p>
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isBlank(String s) {
        // trim strips chars up to U+0020, so tabs and newlines count as blank, but a full-width
        // space U+3000 does not.
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * Return whether s1 is equals to s2.
     * <p>e.g. equals(null, null) = true;
     * <br>equals(null, "")   = false;
     * <br>equals("", null)   = false;
     * <br>equals("", "")     = true;
     * <br>equals(" ", "")    = false;</p>
     *
     * @param s1 The first character sequence.
     * @param s2 The two character sequence.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean equals2(CharSequence s1, CharSequence s2) {
        if (s1 == s2) return true;
        if (s1 == null || s2 == null) return false;
        int length;
        // Non-String sequences are compared char by char, so a StringBuilder and a String holding
        // the same chars are equal.
        if ((length = s1.length()) == s2.length()) {
            if (s1 instanceof String && s2 instanceof String) {
                return s1.equals(s2);
            } else {


                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Return whether s1 is equals to s2, ignoring case.
     * <p>e.g. equalsIgnoreCase(null, null) = true;
     * <br>equalsIgnoreCase(null, "")   = false;
     * <br>equalsIgnoreCase("", null)   = false;
     * <br>equalsIgnoreCase("", "")     = true;
     * <br>equalsIgnoreCase(" ", "")    = false;</p>
     *
     * @param s1 The first character sequence.
     * @param s2 The two character sequence.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean equalsIgnoreCase(String s1, String s2) {
        // Lengths are checked first, so regionMatches covers the whole of both strings, with case
        // ignored per char.
        return (s1 == s2) || (s1 != null) && (s2 != null) && (s1.length() == s2.length()) && s1.regionMatches(true, 0, s2, 0, s2.length());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // second part: turn the empty string if it's null
    //不等于null返回原字符
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Return the string, return empty if it's null.
     *
     * @param str The string.
     * @return the string, return empty if it's null
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // third part: some operations on the length of the string
    //返回长度
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Return the length of s.
     *
     * @param s The string.
     * @return the length of s
     */
    public static int length2(CharSequence s) {
        return s == null ? 0 : s.length();
    }


    /**
     * Return the capitalized s.
     * <p>e.g. capitalize("abc")  = "Abc";
     * <br>capitalize("Abc")  = "Abc";
     * <br>capitalize("ABC")  = "ABC";
     * <br>capitalize("123")  = "123";
     * <br>capitalize(" 12")  = " 12";
     * <br>capitalize(" ab")  = " ab";
     * <br>capitalize(null)   = null;
     * <br>capitalize("")     = "";
     * <br>capitalize(" ")    = " ";</p>
     *
     * @param s The string.
     * @return the capitalized s
     */
    public static String capitalize(String s) {
        // Shifts a lowercase first char down by 32, e.g. 'a' (97) becomes 'A' (65).
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }

    /**
     * Return the uncapitalized s.
     * <p>e.g. uncapitalize("abc")  = "abc";
     * <br>uncapitalize("Abc")  = "abc";
     * <br>uncapitalize("ABC")  = "aBC";
     * <br>uncapitalize("123")  = "123";
     * <br>uncapitalize(" 12")  = " 12";
     * <br>uncapitalize(" ab")  = " ab";
     * <br>uncapitalize(null)   = null;
     * <br>uncapitalize("")     = "";
     * <br>uncapitalize(" ")    = " ";</p>
     *
     * @param s The string.
     * @return the uncapitalized s
     */
    public static String decapitalize(String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }

    /**
     * Return the reversed s.
     * <p>e.g. reverse(null)  = null;
     * <br>reverse("")    = "";
     * <br>reverse("  ")  = "  ";
     * <br>reverse("abc") = "cba";</p>
     *
     * @param s The string.
     * @return the reversed s
     */
    public static String reverse(String s) {
        // Swaps from both ends up to the middle: length 5 gives mid 2, swapping 0↔4 and 1↔3 and
        // leaving index 2 in place.
        int len = length2(s);
        if (len <= 1) return s;
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; ++i) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // fourth part: transform between single-byte character and double-byte character
    //半角全角转换
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Return the string that contains less than 128 character (DBC) from s.
     * <p>e.g. toDBC("ａｂｃ１２３")  = "abc123";
     * <br>toDBC("ａ ｂｃ　１２３")  = "a bc 123";
     * <br>toDBC("ａ　ｂｃ12　３"  = "a bc12 3";
     * <br>toDBC("ａ\nｂｃ\r１２３"  = "a\nbc\r123";
     * <br>toDBC(" ａｂｃ１２３ ")   = " abc123 ";</p>
     *
     * @param s The string.
     * @return the string half corner
     */
    public static String toDBC(String s) {
        if (isEmpty(s)) return s;
        char[] ca = s.toCharArray();
        for (int i = 0, len = ca.length; i < len; i++) {
            // Full-width space U+3000 maps to an ASCII space. U+FF01..U+FF5E shift down by 0xFEE0
            // to U+0021..U+007E, e.g. 'ａ' U+FF41 becomes 'a' U+0061. All other chars stay as they
            // are.
            if (ca[i] == '　') {
                ca[i] = ' ';
            } else if ('！' <= ca[i] && ca[i] <= '～') {
                ca[i] -= 0xfee0;
            } else {
                ca[i] = ca[i];
            }
        }
        return new String(ca);
    }

    /**
     * Return the string that contains lower than 128 character (SBC) from s.
     * <p>e.g. toSBC("abc123")   = "ａｂｃ１２３";
     * <br>toSBC("a bc 123") = "ａ　ｂｃ　１２３";
     * <br>toSBC("a\nbc\r123") = "ａ\nｂｃ\r１２３";</p>
     *
     * @param s The string.
     * @return the string full corner
     */
    public static String toSBC(String s) {
        if (isEmpty(s)) return s;
        char[] ca = s.toCharArray();
        for (int i = 0, len = ca.length; i < len; i++) {
            // ASCII space maps to U+3000, and U+0021..U+007E shift up by 0xFEE0, e.g. '1' U+0031
            // becomes '１' U+FF11. All other chars stay as they are.
            if (ca[i] == ' ') {
                ca[i] = '　';
            } else if ('!' <= ca[i] && ca[i] <= '~') {
                ca[i] += 0xfee0;
            } else {
                ca[i] = ca[i];
            }
        }
        return new String(ca);
    }

    public static boolean isDigits(String s)//是否只全为数字
    {

        // The * allows an empty match, so "" returns true. Only ASCII 0-9 count, and a null
        // argument throws from Pattern.matcher.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher is = pattern.matcher(s);
        if (is.matches()) {
            return true;
        } else {
            return false;
        }


    }
}
