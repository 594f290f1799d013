/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: the view's clock.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
