/*
 * Popup window base that wraps any content view in a private full-size FrameLayout, which handles
 * the back key and outside touches itself, and that sizes drop-downs to the space below the
 * anchor. Every constructor runs initContainer, which creates the container and makes the popup
 * focusable, outside-touchable and MATCH_PARENT in both directions. setContentView nests the given
 * view inside the container. setBackgroundDrawable paints the container instead of the window. The
 * showAsDropDown overloads all funnel into the four-argument form, which sets the height before
 * showing.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.ViewUtils;

/**
 * 基础PopWindow
 */
public class BasePopupWindow extends PopupWindow {
    private static final int DEFAULT_GRAVITY = Gravity.START | Gravity.TOP;
    /**
     * setContentView can run before initContainer if the superclass constructor sets a content
     * view. Because of that, both methods guard against a null context and container.
     */
    protected Context context;
    private PopupContainer container;

    public BasePopupWindow(Context context) {
        super(context);
        initContainer(context);
    }

    private void initContainer(Context context) {
        this.context = context;
        // The null check keeps a container already made by setContentView during superclass
        // construction, so the content added there is kept. The field has no initializer that
        // would reset it.
        if (container == null) {
            container = new PopupContainer(context);
        }
        setOutsideTouchable(true);
        setFocusable(true);
        // With a full-screen size, the container area around the content receives touches, which
        // onTouchEvent turns into a dismiss.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContainer(context);
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
        initContainer(contentView.getContext());
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initContainer(contentView.getContext());
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initContainer(contentView.getContext());
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, DEFAULT_GRAVITY);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The height must be set before super.showAsDropDown, which uses it to lay out the window.
        setHeight(calculateDropDownHeight(anchor, xoff, yoff, gravity));
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Returns the space from the anchor's bottom edge to the screen bottom, minus yoff. Example: a
     * screen 1920 high, an anchor top at 300, an anchor 100 high and yoff 20 give 1920 - 300 - 100
     * - 20 = 1500. xoff and gravity play no part, and the result can be zero or negative for an
     * anchor near the bottom.
     */
    public int calculateDropDownHeight(View anchor, int xoff, int yoff, int gravity) {
        int[] location = ViewUtils.getLocationOnScreen(anchor);
        return ScreenUtils.getScreenHeight() - location[1] - anchor.getHeight() - yoff;
    }

    @Override
    public void setContentView(View contentView) {
        if (context == null && contentView != null) {
            context = contentView.getContext();
        }
        if (container == null) {
            container = new PopupContainer(context);
        }
        // Each call adds another child. The bounds test in onTouchEvent measures only child 0, the
        // first view added.
        container.addView(contentView);
        super.setContentView(container);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (container != null) {
            container.setBackgroundDrawable(background);
        }
        // The window itself gets no background, so the drawable is drawn once, behind the content
        // inside the container.
        super.setBackgroundDrawable(null);
    }

    private class PopupContainer extends FrameLayout {

        public PopupContainer(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            boolean handled = true;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (getKeyDispatcherState() == null) {
                    handled = super.dispatchKeyEvent(event);
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                } else {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        KeyEvent.DispatcherState state = getKeyDispatcherState();
                        if (state != null && state.isTracking(event) && !event.isCanceled()) {
                            dismiss();
                            return handled;
                        }
                    }
                    handled = super.dispatchKeyEvent(event);
                }
            } else {
                handled = super.dispatchKeyEvent(event);
            }
            return handled;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean handled = true;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if ((ev.getAction() == MotionEvent.ACTION_DOWN)
                    && ((x < 0) || (x >= container.getChildAt(0).getWidth()) || (y < 0) || (y >= container
                    .getChildAt(0).getHeight()))) {
                dismiss();
            } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
                dismiss();
            } else {
                handled = super.onTouchEvent(ev);
            }
            return handled;
        }
    }

}
