/*
 * NewerCouponDialogFragment reports its coupon and close clicks through these two callbacks.
 */
package com.zalnevo.c.internal.widget.dialog;

/**
 * Callback of a dialog with a positive and a negative action.
 */
public interface ConfirmDialogListener {
    void onPositiveClick();

    void onNegativeClick();
}
