/*
 * Draws a broken line in which each entry of pointValues is used directly as a y pixel coordinate
 * and the x coordinates run columnSpacing apart from startOffset. setData checks whether the whole
 * span fits viewWidth. If it fits, the line is centred and scrolling is off. If not, scrolling is
 * on and moveBy shifts startOffset between limits. Each onDraw reports the x positions and the
 * stored left to the listener. viewWidth comes from onSizeChanged, so setData only measures
 * against the real width once the view has been sized.
 */
package com.zalnevo.c.internal.widget.brokelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

import java.util.ArrayList;
import java.util.List;

public class BrokeLineView extends View {

    /**
     * The same list instance is cleared and refilled on every draw, and the listener is handed
     * this live list.
     */
    private List<Integer> pointXs;
    private List<Integer> pointValues;
    private Paint paint;

    /**
     * Taken from setData and only passed on to the draw listener.
     */
    private int left;
    private int viewWidth;
    private int columnSpacing = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 67, getResources().getDisplayMetrics());
    private int startOffset = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
    /**
     * The startOffset that setData settles on; moveBy never lets startOffset go above it, so
     * content cannot be dragged right of its starting place.
     */
    private int maxOffset;

    private int pointStrokeWidth = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    private int rightPadding = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());

    /**
     * If the line fits, this is its total span; if it overflows, it is how far the line runs past
     * the width minus rightPadding. moveBy keeps the absolute scrollOffset within it.
     */
    private int scrollLimit;
    boolean scrollable;
    private int scrollOffset;

    private BrokeLinePointsListener drawListener;

    public BrokeLineView(Context context) {
        super(context);
        init();
    }

    public BrokeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrokeLineView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        pointXs = new ArrayList<>();
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt from the current startOffset so positions reported after a scroll match what is
        // drawn.
        pointXs.clear();
        if (pointValues != null && !pointValues.isEmpty()) {
            for (int i = 0; i < pointValues.size(); i++) {
                int currentX = startOffset + columnSpacing * i;
                pointXs.add(currentX);
                paint.setStrokeWidth(pointStrokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawPoint(currentX, pointValues.get(i), paint);
                if (i != 0) {
                    // The thin width is set only for the segment; the next iteration sets the 5dp
                    // point width back before drawing its point.
                    paint.setStrokeWidth(2);
                    canvas.drawLine(pointXs.get(i - 1), pointValues.get(i -
                            1), currentX, pointValues.get(i), paint);
                }
            }
        }
        if(drawListener != null){
            drawListener.onPositionsChanged(pointXs, left);
        }
    }

    public void setData(List<Integer> data, int left) {
        this.pointValues = data;
        startOffset = (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
        scrollOffset = 0;
        // Horizontal span from first to last point: 4 values give 3 × columnSpacing. Data must be
        // non-null. An empty list gives a negative span, which takes the fits branch.
        int dy = columnSpacing * (data.size() - 1);
        if (dy < viewWidth) {         // 在坐标区域内
            scrollLimit = dy;
            // Centres the span and moves it 15dp left. With viewWidth 1000 and span 600, start is
            // 200 minus 15dp. The 2.5dp default is kept when start would be smaller.
            int start = (viewWidth - scrollLimit) / 2 - DensityUtils2.dp2px(15f);
            if (start > startOffset) {
                startOffset = start;
            }
            scrollable = false;
        } else {  // 超出坐标区域
            scrollable = true;
            // With span 1200, viewWidth 1000 and rightPadding 54px, the limit is 254px of leftward
            // scroll.
            scrollLimit = columnSpacing * (data.size() - 1) - (viewWidth -
                    rightPadding);
        }
        maxOffset = startOffset;
        this.left = left;
        invalidate();
    }

    public void moveBy(int dx) {
        if (!scrollable) {
            return;
        }
        // A positive dx moves the line right; any step past the initial offset is ignored
        // entirely.
        if (startOffset + dx > maxOffset) {
            return;
        }
        // An over-long step is rejected as a whole rather than clamped, so a large dx near the
        // edge leaves the line unmoved.
        if(Math.abs(scrollOffset + dx) > scrollLimit){
            return;
        }
        startOffset += dx;
        scrollOffset += dx;
        invalidate();
    }

    public void setDrawListener(BrokeLinePointsListener drawListener) {
        this.drawListener = drawListener;
    }

}
