/*
 * Reports the soft keyboard opening and closing by watching layout passes of the activity's
 * content child. When the window's visible frame is far enough below the root view height, the
 * keyboard counts as open. Only changes are forwarded to the listener passed to watchKeyboard;
 * repeated layouts in the same state are logged and dropped.
 */
package com.zalnevo.c.internal.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardHelper {
    private Context context;
    KeyboardStateListener listener;

    public KeyboardHelper(Context context) {
        this.context = context;
    }

    public KeyboardStateListener getListener() {
        return listener;
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean isOpened);
    }

    public void watchKeyboard(final KeyboardStateListener listener,Activity activity){
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        final View contentChild = contentView.getChildAt(0);

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts false, so a first layout with the keyboard closed fires nothing.
            private boolean keyboardOpen;

            private final int baseThreshold = 100;

            // extra allowance for the navigation bar on API 21+
            private final int threshold =
                    baseThreshold + (Build.VERSION.SDK_INT >= 21 ? 48 : 0);

            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                // Recomputed in pixels on every pass: 148 dp on API 21+ at density 2 becomes 296
                // px.
                int convertedThreshold = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        threshold,
                        contentChild.getResources().getDisplayMetrics()
                );

                contentChild.getWindowVisibleDisplayFrame(visibleFrame);
                // The covered height is root height minus visible height, e.g. 1920 - 1000 = 920
                // px, which meets 296 and counts as open.
                boolean open =
                        contentChild.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top)
                                >= convertedThreshold;
                if (open == keyboardOpen) {
                    Log.e("Keyboard state", "Ignoring global layout change...");
                } else {
                    keyboardOpen = open;
                    listener.onKeyboardStateChanged(keyboardOpen);
                }
            }
        });
    }
}
