/*
 * Static helpers keep at most one spinner per context in a map with weak keys and weak values.
 * Repeated showLoading calls reuse and show the same dialog again, and hideLoading finds it to
 * dismiss it. The constructor is private, so these helpers are the only way to create one.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zalnevo.c.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading spinner shown over a screen while it waits: one dialog a context.
 */
public class LoadingDialog extends Dialog {

    private static final Map<Context, WeakReference<LoadingDialog>> DIALOGS = new WeakHashMap<>();

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touches outside the spinner do not close it; the back key is not affected by this
        // setting.
        setCanceledOnTouchOutside(false);
    }

    public static void showLoading(Context context) {
        // A null context or a finishing activity gets no dialog, because a dialog cannot be shown
        // on a window that is going away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        WeakReference<LoadingDialog> ref = DIALOGS.get(context);
        // The weak reference may already be cleared; a new dialog is then built and stored.
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            DIALOGS.put(context, new WeakReference<>(dialog));
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public static void hideLoading(Context context) {
        // The entry is removed, so the next showLoading builds a new dialog. A context that never
        // showed one just does nothing.
        WeakReference<LoadingDialog> ref = DIALOGS.remove(context);
        LoadingDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
