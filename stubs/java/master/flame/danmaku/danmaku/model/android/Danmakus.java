/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: a set of comments (the live room starts with none).
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Holds no comments here, unlike the library's collection.
 */
public class Danmakus implements IDanmakus {
}
