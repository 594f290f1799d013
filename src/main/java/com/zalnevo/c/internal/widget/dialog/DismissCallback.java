/*
 * OneButtonDialogFragment calls it from onDismiss, on every dismissal.
 */
package com.zalnevo.c.internal.widget.dialog;

/**
 * Told when a dialog goes away without its confirming button.
 */
public interface DismissCallback {
    void onDismissed();
}
