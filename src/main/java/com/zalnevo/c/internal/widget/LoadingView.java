/*
 * Draws an animated loading spinner: four coloured dots on a circle that grow into arcs, rotate
 * their colours and shrink back, over a repeating ten-frame cycle. A Handler message loop advances
 * the frame counter every frameDelay milliseconds and requests a redraw, and onDraw picks what to
 * paint from that counter. Because autoStart is true, start and stop run automatically on attach,
 * detach and visibility changes. setType and setHasBackground rebuild the stroke width and arc
 * bounds through applyType before the next draw.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;

public class LoadingView extends View {

    private static final int PHASE_0 = 0;
    private static final int PHASE_1 = 1;
    private static final int PHASE_2 = 2;
    private static final int PHASE_3 = 3;

    private Paint paint;
    /**
     * The fixed size onMeasure forces, whatever the parent asks for.
     */
    private int width = DensityUtils2.dp2px(60F);
    private int height = DensityUtils2.dp2px(60F);
    /**
     * Distance of each dot from the centre; compact mode shrinks it from 20dp to 15dp.
     */
    private float radius = DensityUtils2.dp2px(40F) / 2;
    private float strokeWidth = DensityUtils2.dp2px(4F);

    private long frameDelay = 200;
    private int frame;

    private int colorOne = 0xffff5d3d;
    private int colorTwo = 0xffffa601;
    private int colorThree = 0xff3b9df0;
    private int colorFour = 0xff7dc81d;
    private int colorBackground = 0x44ffffff;
    /**
     * Colour order for the four positions top, right, bottom and left, before offset rotates them;
     * it holds copies of the int values, so later changes to colorOne through colorFour do not
     * reach it.
     */
    private int[] colors = {colorTwo, colorThree, colorFour, colorOne};
    private RectF arcBounds;
    private int sweepAngle = 45;

    private boolean autoStart = true;

    /**
     * Shifted by frame 6 each cycle through 0, -1, -2 and -3, then back to 0, so the colours step
     * one position per cycle.
     */
    private int offset = 0;
    private boolean showBackground = true;

    /**
     * Uses the looper of the thread that builds the view. Each message advances the frame, redraws
     * and queues the next message, so the loop keeps itself going until stop or start removes the
     * pending message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            frame++;
            postInvalidate();
            handler.sendEmptyMessageDelayed(0, frameDelay);
        }
    };

    public LoadingView(Context context) {
        super(context);
        initPaint();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COMPACT = 1;
    private int type=TYPE_DEFAULT;

    private float margin = DensityUtils2.dp2px(10F);

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        applyType();
    }

    public void setHasBackground(boolean hasBackground) {
        this.showBackground = hasBackground;
        applyType();
    }

    /**
     * Compact mode always turns the background off, even after setHasBackground(true). The arc
     * bounds are centred on the origin because onDraw moves the canvas origin to the view's centre
     * first.
     */
    private void applyType(){
        if(type==TYPE_COMPACT){
            strokeWidth = DensityUtils2.dp2px(4F);
            radius = DensityUtils2.dp2px(45F) / 3;
            width = DensityUtils2.dp2px(60f);
            height = DensityUtils2.dp2px(60f);

            showBackground=false;
        }
        paint.setStrokeWidth(strokeWidth);
        arcBounds = new RectF(0 - radius, 0 - radius, radius, radius);
    }

    /**
     * The round stroke cap makes each drawPoint a filled circle of strokeWidth diameter, which is
     * what drawTop and its siblings draw.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        applyType();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    /**
     * Together with the attach and detach hooks, this runs the animation only while the view can
     * be seen.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (autoStart) {
            if (isVisible) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoStart) {
            stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyBackground(canvas);

        // Keeps frame in 0 to 9 even though the handler increments it without limit, so the switch
        // covers the whole cycle.
        if(frame >= 10) {
            frame %= 10;
        }

        canvas.translate(width / 2, height / 2);

        // Frames 0 to 3 add one dot at a time, clockwise from the top. Frames 4 and 5 grow each
        // dot into a 45° and then a 90° arc. Frame 6 rotates the colours and draws 45° arcs half a
        // quarter back. Frame 7 shows all four dots, and frames 8 and 9 drop the right and then
        // the bottom dot.
        switch (frame) {

            case PHASE_0:
                drawTop(canvas);
                break;
            case PHASE_1:
                drawTop(canvas);
                drawRight(canvas);
                break;
            case PHASE_2:
                drawTop(canvas);
                drawRight(canvas);
                drawBottom(canvas);
                break;
            case PHASE_3:
                drawTop(canvas);
                drawRight(canvas);
                drawBottom(canvas);
                drawLeft(canvas);
                break;
            case 4:
                paint.setColor(colorAt(0));
                canvas.drawArc(arcBounds,-90,sweepAngle,false,paint);

                paint.setColor(colorAt(1));
                canvas.drawArc(arcBounds,0,sweepAngle,false,paint);

                paint.setColor(colorAt(2));
                canvas.drawArc(arcBounds,90,sweepAngle,false,paint);

                paint.setColor(colorAt(3));
                canvas.drawArc(arcBounds,180,sweepAngle,false,paint);

                break;
            case 5:
                paint.setColor(colorAt(0));
                canvas.drawArc(arcBounds,-90,sweepAngle * 2,false, paint);

                paint.setColor(colorAt(1));
                canvas.drawArc(arcBounds,0,sweepAngle * 2,false,paint);

                paint.setColor(colorAt(2));
                canvas.drawArc(arcBounds,90,sweepAngle * 2,false,paint);

                paint.setColor(colorAt(3));
                canvas.drawArc(arcBounds,180,sweepAngle * 2,false,paint);
                break;
            case 6:
                offset--;
                if(offset == -4){
                    offset = 0;
                }

                paint.setColor(colorAt(0));
                canvas.drawArc(arcBounds,-135,sweepAngle,false, paint);

                paint.setColor(colorAt(1));
                canvas.drawArc(arcBounds,-45,sweepAngle,false,paint);

                paint.setColor(colorAt(2));
                canvas.drawArc(arcBounds,45,sweepAngle,false,paint);

                paint.setColor(colorAt(3));
                canvas.drawArc(arcBounds,135,sweepAngle,false,paint);
                break;
            case 7:
                drawTop(canvas);
                drawRight(canvas);
                drawBottom(canvas);
                drawLeft(canvas);
                break;
            case 8:
                drawTop(canvas);
                drawBottom(canvas);
                drawLeft(canvas);
                break;
            case 9:
                drawTop(canvas);
                drawLeft(canvas);
                break;


            default:
                break;
        }
    }

    /**
     * Sets the background resource again on every draw while the background is enabled.
     */
    private void applyBackground(Canvas canvas) {
        if (showBackground) {
            setBackgroundResource(R.drawable.bg_loading);
        }
    }

    private void drawTop(Canvas canvas) {
        paint.setColor(colorAt(0));
        canvas.drawPoint(0, 0 - radius, paint);

    }

    private void drawRight(Canvas canvas) {
        paint.setColor(colorAt(1));

        canvas.drawPoint(+radius, 0, paint);

    }

    private void drawBottom(Canvas canvas) {
        paint.setColor(colorAt(2));

        canvas.drawPoint(0, radius, paint);

    }

    private void drawLeft(Canvas canvas) {
        paint.setColor(colorAt(3));
        canvas.drawPoint(0 - radius, 0, paint);
    }


    /**
     * Java's % keeps the sign of its left operand, so a negative offset can give a negative
     * remainder; adding 4 and taking % 4 again brings it into 0 to 3. For example, index 0 with
     * offset -1 gives -1, then 3, so colors[3] is used.
     */
    private int colorAt(int index) {

        int shifted = (index + offset) % 4;
        int colorIndex = (shifted + 4) % 4;
        return colors[colorIndex];

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Clears any queued message before queuing a new one, so repeated start calls from attach and
     * visibility changes never run two loops at the same time.
     */
    public void start() {
        frame = 0;
        offset = 0;
        postInvalidate();
        handler.removeCallbacksAndMessages(null);
        postInvalidate();
        handler.sendEmptyMessageDelayed(0, frameDelay);

    }

    /**
     * Leaves frame and offset as they are; the next start resets them to the first frame.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        postInvalidate();
    }

}
