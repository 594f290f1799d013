/*
 * BindCardDialogFragment reports both callbacks; OneButtonDialogFragment reports only
 * onSecondaryClick.
 */
package com.zalnevo.c.internal.widget.dialog;

/**
 * Click callback of the two-button dialogs: primary is the left (cancel) button, secondary the
 * right (confirm) one.
 */
public interface DualClickListener {
    void onPrimaryClick();

    void onSecondaryClick();
}
