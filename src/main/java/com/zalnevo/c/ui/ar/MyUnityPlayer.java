/*
 * Subclass of UnityPlayer used by the AR screen; the constructor only passes its ContextWrapper to
 * the base class.
 */
package com.zalnevo.c.ui.ar;

import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

/**
 * 重写kill()的UnityPlayer
 */
public class MyUnityPlayer extends UnityPlayer {
    public MyUnityPlayer(ContextWrapper contextwrapper) {
        super(contextwrapper);
    }

    /** 留空，不执行默认的kill操作 */
    @Override
    protected void kill() {

    }
}
