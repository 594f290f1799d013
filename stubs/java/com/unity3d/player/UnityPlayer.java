/*
 * Stand-in for Unity's UnityPlayer (the engine of an exported Unity project; never on Maven and
 * cannot be had here): a view that shows nothing and runs no scene. Messages sent to the scene and
 * input events reach nothing; quit() ends the player through kill().
 */
package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(ContextWrapper context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
    }

    public View getView() {
        return this;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
        kill();
    }

    /**
     * Empty here, so quit() ends nothing, while Unity's player kills the app process in this
     * method.
     */
    protected void kill() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
