/*
 * Replacement for the jzxiang TimePickerDialog library (not served on Maven Central), written from
 * the app's callers: told the date the user confirmed, in milliseconds.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
