/*
 * Drives a DanmakuFlameMaster view that shows one scrolling line per sent message. The constructor
 * converts the size fields to pixels and builds a DanmakuContext with line limits, overlap rules
 * and a custom cache stuffer. It also starts a HandlerThread. setDanmakuView must be called to
 * attach and prepare a view, and the view starts itself once preparation is complete. sendDanmu
 * posts work to the thread, and showDanmu builds the item and adds it half a second ahead of the
 * view's clock. release quits the thread, releases the view and drops the context; after that,
 * showDanmu does nothing.
 */
package com.zalnevo.c.live.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕管理类，所有弹幕设置、发送在此类进行
 */
public class DanmuManager {

    private static final String TAG = "TCDanmuMgr";

    /**
     * 颜色：ff5a93
     */
    private static final int COLOR_RED = 0xffff5a93;

    /**
     * 颜色：ff815a
     */
    private static final int SECONDARY_COLOR = 0xffff815a;

    /**
     * 暗影颜色
     */
    private static final int SHADOW_COLOR = 0xB2000000;

    /**
     * Added to the view's current time, so each new item is scheduled 500 ms ahead of the playback
     * clock.
     */
    private static final long DANMU_DELAY_MS = 500;

    private IDanmakuView danmakuView; //滚动弹幕View
    private DanmakuContext danmakuContext;
    private Context context;

    /**
     * These start in dp or sp units and hold pixel values once loadDimensions has run in the
     * constructor.
     */
    private int emojiWidth = 23;
    private int emojiHeight = 23;
    private float textSize = 12;
    private int textSpacing = 8;//文字间距8dp
    private int smallPadding = 7;   //7dp
    private int largePadding = 11;  //11dp
    /**
     * Read from resources in the constructor. buildDanmuText applies it only to the message
     * content.
     */
    private int textColor = 0;

    /**
     * sendDanmu posts to this thread, so danmaku items are built and added off the caller's
     * thread.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;

    public DanmuManager(Context context) {
        this.context = context;

        loadDimensions(this.context);
        initDanmakuContext();

        workerThread = new HandlerThread("DamuThread"); // 新的线程，负责弹幕的展示
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that has not started.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        textColor = this.context.getResources().getColor(R.color.category_gray);
    }

    public void setDanmakuView(IDanmakuView view) {
        danmakuView = view;
        setupDanmakuView();
    }

    public void resume() {
        // resume is skipped until the view has finished preparing.
        if (danmakuView != null && danmakuView.isPrepared())
            danmakuView.resume();
    }

    public void pause() {
        if (danmakuView != null) danmakuView.pause();
    }

    public void hide() {
        if (danmakuView != null) danmakuView.hide();
    }

    public void restart() {
        // restart applies only to a view that is both prepared and paused.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused())
            danmakuView.restart();
    }

    /**
     * quit drops messages still queued on the thread. Clearing danmakuView and context makes any
     * later showDanmu return without adding anything.
     */
    public void release() {
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }

        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

        context = null;
    }

    /**
     * userId is passed along but not used when the item is built. Nothing is posted if
     * workerHandler is null.
     */
    public void sendDanmu(final String userId, final String userName, final String content) {
        if (workerHandler != null)
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    showDanmu(userId, userName, content);
                }
            });
    }

    /**
     * Must run only once: each field is read and then overwritten with its pixel value.
     */
    private void loadDimensions(Context context) {
        emojiWidth = DensityUtils2.dp2px(emojiHeight);
        emojiHeight = DensityUtils2.dp2px(emojiHeight);
        textSpacing = DensityUtils2.dp2px(textSpacing);
        smallPadding = DensityUtils2.dp2px(smallPadding);
        largePadding = DensityUtils2.dp2px(largePadding);

        textSize = DensityUtils2.sp2px(textSize);
    }

    private void initDanmakuContext() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Key 1 is the same type code that showDanmu requests with createDanmaku(1).
        maxLinesPair.put(1, 4); // 滚动弹幕最大显示4行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = DanmakuContext.create();
        // Sets scroll speed 1.5 and text scale 1.2. BackgroundDrawer draws each item's background,
        // and clearSpannedCallback frees its spanned text.
        danmakuContext.setDanmakuStyle(0, new float[0])
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.5F)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundDrawer(), clearSpannedCallback)
                .setMaximumLines(maxLinesPair)                    //设置最大显示行数
                .preventOverlapping(overlappingEnablePair);        //设置弹幕是否允许重叠
    }

    /**
     * The parser returns an empty Danmakus, so the view starts with no items and everything shown
     * comes from addDanmaku. The callback starts the view only after preparation ends.
     */
    private void setupDanmakuView() {
        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {

                @Override
                public void prepared() {
                    danmakuView.start();
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

            });

            danmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, danmakuContext);

            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    private void showDanmu(final String userId, final String userName, final String content) {
        // Copied into locals so that the checks and the later calls use the same references, even
        // if release clears the fields on another thread.
        final IDanmakuView view = danmakuView;
        final Context ctx = context;
        if (view != null && ctx != null) {
            // Type 1 matches the key whose line limit initDanmakuContext set to 4. If the factory
            // returns null, nothing is added.
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
            if (danmaku == null) {
                return;
            }
            danmaku.priority = 0;
            danmaku.isLive = false;
            danmaku.text = buildDanmuText(null, userName, content);
            danmaku.padding = textSpacing; // 文本,左右边距
            danmaku.borderColor = 0;
            danmaku.isGuest = false;
            // Example: a view time of 12000 ms gives 12500.
            danmaku.time = view.getCurrentTime() + DANMU_DELAY_MS;
            danmaku.textSize = textSize;
            // This colour is the item's default, so it shows on the user name. The content keeps
            // textColor through its span.
            danmaku.textColor = ContextCompat.getColor(ctx, R.color.red_normal);   // 文字颜色
            //隐藏默认背景色
            danmaku.textShadowColor = 0;
            view.addDanmaku(danmaku);//真正添加弹幕
        }
    }

    /**
     * 读取并缩放bitmap
     */
    private Bitmap loadScaledBitmap(int resId) {
        // Scales the decoded bitmap to exactly emojiWidth by emojiHeight. For example, a 46 px
        // square with a 69 px emoji size uses a scale of 1.5 on both axes. A null decode is
        // returned unchanged.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bm != null) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            Matrix matrix = new Matrix();

            float scaleX = emojiWidth / (float) width;
            float scaleY = emojiHeight / (float) height;
            matrix.postScale(scaleX, scaleY);

            bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        }

        return bm;
    }

    /**
     * 创建弹幕文本，用户名在前，内容着色
     */
    private SpannableStringBuilder buildDanmuText(Drawable drawable, String userName, String content) {
        // Example: user name " Amy " and content "hi " produce "Amy hi". index is 3, so the colour
        // span covers 4 to 6, which is "hi". With an empty name, the text is " hi" and the span
        // covers 1 to 3.
        SpannableStringBuilder tempDrawable = new SpannableStringBuilder("");

        int index = 0;

        if (!TextUtils.isEmpty(userName)) {

            tempDrawable.append(userName.trim());

            index += userName.trim().length();

        }

        if (!TextUtils.isEmpty(content)) {
            // The space goes in only when there is content, which is why the span starts at index
            // + 1.
            tempDrawable.append(" ");

            tempDrawable.append(content.trim());

            // INCLUSIVE_EXCLUSIVE widens the span to cover text inserted at its start but not at
            // its end.
            tempDrawable.setSpan(new ForegroundColorSpan(textColor), index + 1, index + 1 + content.trim().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        return tempDrawable;
    }

    /**
     * When the library frees an item, releaseResource replaces spanned text with an empty string
     * so that the span objects are no longer held. prepareDrawing does nothing.
     */
    private BaseCacheStuffer.Proxy clearSpannedCallback = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清除spanned
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    /**
     * Adds a drawable background behind each item. measure only delegates to the parent, and
     * drawText is overridden with an empty body.
     */
    private class BackgroundDrawer extends SpannedCacheStuffer {

        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }


        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);

            // The drawable is looked up from resources every time a background is drawn, using the
            // manager's current context.
            Drawable mDrawable = DanmuManager.this.context.getResources().getDrawable(R.drawable.bg_danmu);
            if (mDrawable != null) {
                // The right and bottom bounds are the item's paint width and height, not left or
                // top plus those sizes. Example: left 0, top 0, width 200 and height 40 give
                // bounds (7, 5, 200, 40).
                mDrawable.setBounds((int) left + 7, (int) top + 5, (int) danmaku.paintWidth, (int) danmaku.paintHeight);
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }
    }

}
