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
import com.zalnevo.c.live.util.DensityUtils;

import java.util.HashMap;

import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.d;
import master.flame.danmaku.danmaku.model.android.i;
import master.flame.danmaku.danmaku.model.c;
import master.flame.danmaku.danmaku.model.e;
import master.flame.danmaku.danmaku.model.l;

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
     * Each new danmaku is timed this many ms after the view's current time.
     */
    private static final long DANMU_DELAY_MS = 500;

    private f danmakuView; //滚动弹幕View
    private DanmakuContext danmakuContext;
    private Context context;

    private int emojiWidth = 23;
    private int emojiHeight = 23;
    private float textSize = 12;
    private int textSpacing = 8;//文字间距8dp
    private int smallPadding = 7;   //7dp
    private int largePadding = 11;  //11dp
    private int textColor = 0;

    private HandlerThread workerThread;
    private Handler workerHandler;

    /**
     * loadDimensions must run first and only once, because it converts the dp/sp fields in place.
     * A second run would scale values that are already in pixels.
     */
    public DanmuManager(Context context) {
        this.context = context;

        loadDimensions(this.context);
        initDanmakuContext();

        // All showDanmu work runs on this thread; sendDanmu only posts to it.
        workerThread = new HandlerThread("DamuThread"); // 新的线程，负责弹幕的展示
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        textColor = this.context.getResources().getColor(R.color.category_gray);
    }

    public void setDanmakuView(f view) {
        danmakuView = view;
        setupDanmakuView();
    }

    /**
     * Each control method does nothing when danmakuView is null, which is the case before
     * setDanmakuView and after release.
     */
    public void resume() {
        if (danmakuView != null && danmakuView.a())  //isPrepared
            danmakuView.g();
    }

    public void pause() {
        if (danmakuView != null) danmakuView.l();
    }

    public void hide() {
        if (danmakuView != null) danmakuView.k();
    }

    public void restart() {
        if (danmakuView != null && danmakuView.a() && danmakuView.b())
            danmakuView.h();
    }

    /**
     * Quitting the looper means runnables still queued, or posted later, never run. context is
     * cleared last.
     */
    public void release() {
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }

        if (danmakuView != null) {
            danmakuView.i();
            danmakuView = null;
        }

        context = null;
    }

    /**
     * Returns at once; the danmaku is built and added on the worker thread.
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

    private void loadDimensions(Context context) {
        // emojiWidth is computed from emojiHeight before that field is converted, so both end up
        // as 23dp in pixels, e.g. 46 at density 2.
        emojiWidth = DensityUtils.dp2px(context, emojiHeight);
        emojiHeight = DensityUtils.dp2px(context, emojiHeight);
        textSpacing = DensityUtils.dp2px(context, textSpacing);
        smallPadding = DensityUtils.dp2px(context, smallPadding);
        largePadding = DensityUtils.dp2px(context, largePadding);

        textSize = DensityUtils.sp2px(context, textSize);
    }

    private void initDanmakuContext() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Key 1 is the same type code that showDanmu requests with a(1).
        maxLinesPair.put(1, 4); // 滚动弹幕最大显示4行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = DanmakuContext.a();
        danmakuContext.a(0, new float[0])
                .h(false)
                .c(1.5F)
                .b(1.2f)
                .a(new BackgroundDrawer(), clearSpannedCallback)
                .a(maxLinesPair)                    //设置最大显示行数
                .c(overlappingEnablePair);        //设置弹幕是否允许重叠
    }

    /**
     * Needs danmakuContext, which the constructor builds before any view can be set.
     */
    private void setupDanmakuView() {
        if (danmakuView != null) {
            danmakuView.setCallback(new master.flame.danmaku.a.c.a_2() {

                @Override
                public void a() {
                    danmakuView.e();
                }

                @Override
                public void b() {

                }

                @Override
                public void a(e danmakus) {

                }

                @Override
                public void a(c danmaku) {

                }

            });

            danmakuView.a(new master.flame.danmaku.danmaku.a.a_2() {
                @Override
                protected l b() {
                    return a();
                }

                protected d a() {
                    return new d();
                }
            }, danmakuContext);

            danmakuView.a(true);
        }
    }

    /**
     * Runs on the worker thread. If no danmaku can be created, nothing is added.
     */
    private void showDanmu(final String userId, final String userName, final String content) {
        if (danmakuView != null) {
            c danmaku = danmakuContext.t.a(1);
            if (danmaku == null) {
                return;
            }
            danmaku.H = 0;
            danmaku.J = false;
            // No drawable is passed, so the text holds only the trimmed name and the coloured
            // content.
            danmaku.m = buildDanmuText(null, userName, content);
            danmaku.w = textSpacing; // 文本,左右边距
            danmaku.x = 0;
            danmaku.F = false;
            // A view time of 12000 becomes 12500.
            danmaku.l = danmakuView.getCurrentTime() + DANMU_DELAY_MS;
            danmaku.u = textSize;
            // Reads context, so this must not run after release() has cleared it.
            danmaku.p = ContextCompat.getColor(context, R.color.red_normal);   // 文字颜色
            //隐藏默认背景色
            danmaku.s = 0;
            danmakuView.a(danmaku);//真正添加弹幕
        }
    }

    /**
     * 读取并缩放bitmap
     */
    private Bitmap loadScaledBitmap(int resId) {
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
        SpannableStringBuilder tempDrawable = new SpannableStringBuilder("");

        int index = 0;

        if (!TextUtils.isEmpty(userName)) {

            tempDrawable.append(userName.trim());

            index += userName.trim().length();

        }

        if (!TextUtils.isEmpty(content)) {
            tempDrawable.append(" ");

            tempDrawable.append(content.trim());

            // index + 1 skips the separating space.
            tempDrawable.setSpan(new ForegroundColorSpan(textColor), index + 1, index + 1 + content.trim().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        return tempDrawable;
    }

    private master.flame.danmaku.danmaku.model.android.b.a_2 clearSpannedCallback = new master.flame.danmaku.danmaku.model.android.b.a_2() {
        @Override
        public void a(c danmaku, boolean fromWorkerThread) {

        }

        // Only Spanned text is replaced; plain strings are left as they are.
        @Override
        public void a(c danmaku) {
            // 清除spanned
            if (danmaku.m instanceof Spanned) {
                danmaku.m = "";
            }
        }
    };

    private class BackgroundDrawer extends i {

        final Paint paint = new Paint();

        @Override
        public void a(c danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.a(danmaku, paint, fromWorkerThread);
        }


        /**
         * bg_danmu is looked up on every draw. The 7 and 5 insets are raw pixels, not converted
         * from dp.
         */
        @Override
        public void a(c danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);

            Drawable mDrawable = DanmuManager.this.context.getResources().getDrawable(R.drawable.bg_danmu);
            if (mDrawable != null) {
                mDrawable.setBounds((int) left + 7, (int) top + 5, (int) danmaku.y, (int) danmaku.z);
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void a(c danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }
    }

}
