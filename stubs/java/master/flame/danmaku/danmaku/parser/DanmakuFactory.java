/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: makes comments of a type (1: scrolling right to left).
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public static final int TYPE_SCROLL_RL = 1;

    /** A new comment, or null for a type the stand-in does not show. */
    public BaseDanmaku createDanmaku(int type) {
        // Other types, which the library builds, give null here.
        return type == TYPE_SCROLL_RL ? new BaseDanmaku() : null;
    }
}
