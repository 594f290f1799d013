/*
 * Groups two callback interfaces: keyboard show with its height and hide, and sending a chat or
 * danmaku line.
 */
package com.zalnevo.c.live.common;

/**
 * Callbacks of the live room's controller layer.
 */
public interface LiveCallbacks {

    interface KeyboardCallback {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    interface RoomCallback {
        void sendChatMessage(String message, boolean isDanmu);
    }
}
