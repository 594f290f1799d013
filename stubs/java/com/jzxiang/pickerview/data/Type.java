/*
 * Replacement for the jzxiang TimePickerDialog library (not served on Maven Central), written from
 * the app's callers: which parts of a date the dialog lets the user pick.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
