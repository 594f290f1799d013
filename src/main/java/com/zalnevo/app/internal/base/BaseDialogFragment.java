/*
 * Dialog fragment base that can still show itself after the host's state has been saved, and that
 * reports each dismissal to an optional listener. show(FragmentManager, tag) tries the normal path
 * first. If that throws IllegalStateException, it adds itself in a transaction committed with
 * state loss allowed. onDismiss runs the superclass first and then notifies the listener.
 */
package com.zalnevo.app.internal.base;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Optional; null means dismissals are not reported to anyone.
     */
    private OnDialogDismissListener dismissListener;

    public interface OnDialogDismissListener {
        void onDialogDismissed(BaseDialogFragment dialogFragment);
    }

    public OnDialogDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDialogDismissed(this);
        }
    }
}
