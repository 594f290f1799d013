/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: one comment and how it is to be shown.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    /** When it is to be shown, in the view's time (ms). */
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public boolean isGuest;
    /** Its measured size, with padding. */
    public float paintWidth;
    public float paintHeight;
}
