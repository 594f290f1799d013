/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: a set of comments.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
