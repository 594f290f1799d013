/*
 * Hides the keyboard using an activity's window token, and shows it by first making an EditText
 * focusable and focused; showSoftInput2 also moves the cursor to the end.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token is used instead, so the keyboard can
            // still be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        // The field is made focusable and given focus before showSoftInput, because the keyboard
        // attaches to the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * As showSoftInput, with the cursor put at the end of the text.
     */
    public static void showSoftInput2(EditText editText) {
        showSoftInput(editText);
        // A selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }
}
