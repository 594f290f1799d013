/*
 * Shows short toasts on the application context, so callers need no Context. The resource overload
 * looks up the string first, and every other method is an alias of one of the two show methods.
 */
package com.zalnevo.app.global.utils;

import android.widget.Toast;

import com.zalnevo.c.application.DqgApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(DqgApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // getString throws Resources.NotFoundException for an unknown id, before any toast is
        // made.
        show(DqgApplication.getAppContext().getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }
}
