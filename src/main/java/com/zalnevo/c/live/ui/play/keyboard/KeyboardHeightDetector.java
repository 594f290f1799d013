/*
 * Reports the soft keyboard opening and closing by checking the height of the window's visible
 * frame on every layout pass of the decor view. The first pass sets a baseline. After that, a drop
 * or rise of more than the threshold is reported with its size and becomes the new baseline.
 * attach is the only way to set a listener, since setListener is private, and the detector itself
 * is not returned.
 */
package com.zalnevo.c.live.ui.play.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightDetector {

    /**
     * In pixels; changes of this size or less are ignored.
     */
    private static final int HEIGHT_VISIBLE_THRESHOLD = 200;
    private int lastHeight;
    private View rootView;
    private KeyboardListener listener;

    public KeyboardHeightDetector(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int h = r.height();

                // Zero means there is no baseline yet, so the first layout pass only records the
                // height and reports nothing.
                if (lastHeight == 0)
                    lastHeight = h;
                else if (lastHeight != h) {
                    // e.g. baseline 1920 and new height 1100: diff 820 > 200, so shown(820) is
                    // reported and 1100 becomes the baseline; going back to 1920 reports
                    // hidden(820).
                    int diff = lastHeight - h;
                    if (diff > HEIGHT_VISIBLE_THRESHOLD) {
                        // The baseline moves even with no listener set, so it stays current.
                        if (listener != null) {
                            listener.onKeyboardShown(diff);
                        }
                        // Changes of 200 or less leave the baseline alone, so small steps add up:
                        // 1920, then 1800, then 1700 reports shown(220) on the last pass.
                        lastHeight = h;
                    } else if (h - lastHeight > HEIGHT_VISIBLE_THRESHOLD) {
                        if (listener != null) {
                            listener.onKeyboardHidden(h - lastHeight);
                        }
                        lastHeight = h;
                    }
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightDetector detector = new KeyboardHeightDetector(activity);
        detector.setListener(listener);
    }

    public interface KeyboardListener {
        public void onKeyboardShown(int keyboardHeight);

        public void onKeyboardHidden(int lastKeyboardHeight);
    }
}
