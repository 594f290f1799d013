/*
 * Stand-in for the DanmakuFlameMaster library (not on Maven Central), for the live room's
 * scrolling comments: a view that keeps the comments' clock (time
 * since start, stopped while paused) but draws no comments; prepare() reports prepared() on the
 * main thread, and a comment added while running is reported shown.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Clock time before the current run, and when the current run began. */
    private long elapsed;
    private long runStart;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.getDanmakus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /** Nothing is drawn, so there is nothing to cache. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void addDanmaku(final BaseDanmaku item) {
        if (!started || paused || getVisibility() != VISIBLE) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.danmakuShown(item);
                }
            }
        });
    }

    @Override
    public long getCurrentTime() {
        return started && !paused ? elapsed + SystemClock.uptimeMillis() - runStart : elapsed;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        elapsed = 0;
        runStart = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            elapsed = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            runStart = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void hide() {
        // Hides the whole view here, while the library's hide() stops showing comments and leaves
        // the view's visibility unchanged.
        setVisibility(GONE);
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }
}
