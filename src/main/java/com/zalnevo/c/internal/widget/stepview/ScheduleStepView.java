/*
 * Draws a horizontal row of step nodes joined by line segments. Segments before the current step
 * use the progress paint and later ones the remaining paint, and the current step's segment can be
 * partly filled by its schedule. setStepSum stores the steps, derives stepCount and currentIndex,
 * and invalidates the view. onDraw then fills in the left padding or spacing from the screen width
 * if needed, places each node after the previous node's right edge, and draws lines and icons.
 * After each draw, the collected node centres go to the registered listener so an overlay can
 * position labels.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleStepView extends View {

    /**
     * 15dp converted to pixels with the display density; it is the fallback for all three radii.
     */
    private int defaultRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    /**
     * the default width and height
     */
    private int viewWidth;
    /**
     * Each is updated only when its measure spec is not UNSPECIFIED. Otherwise the last value,
     * initially 0, is reused.
     */
    private int viewHeight;

    /**
     * line paint，line color;
     */
    private Paint remainingPaint;
    private Paint progressPaint;
    private int remainingColor;
    private int progressColor;

    /**
     * circle icons and radii;
     */
    private Drawable uncompletedIcon, completedIcon, currentIcon;
    private int uncompletedRadius, completedRadius, currentRadius;

    /**
     * line width and height
     */
    private int lineWidth, lineHeight;
    private int leftPadding;
    private int startOffset, endOffset;
    /**
     * Left padding used when the row is at least as wide as the screen.
     */
    private int minPadding;

    /**
     * step datum
     */
    private int currentIndex;
    private int stepCount;
    private List<StepBean> steps;
    private int centerY;
    /**
     * Rebuilt on each draw and passed to the listener as the same list instance. A listener that
     * keeps it will see it cleared and refilled on the next draw.
     */
    private List<Integer> nodeCenters;

    /**
     * constructor
     *
     * @param context
     */
    public ScheduleStepView(Context context) {
        this(context, null);
    }
    public ScheduleStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ScheduleStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //read attributes
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * read the styled attributes
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into the styleable array, and the TypedArray is recycled once
        // they are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        //set color
        progressColor = ta.getColor(0, 0);
        remainingColor = ta.getColor(13, 0);

        // set line value
        lineWidth = ta.getDimensionPixelOffset(11, 0);
        // If an attribute is absent, line height falls back to 5 px, the radii to defaultRadius,
        // and the other dimensions to 0.
        lineHeight = ta.getDimensionPixelOffset(10, 5);

        //set circle radius
        uncompletedRadius = ta.getDimensionPixelOffset(9, defaultRadius);
        completedRadius = ta.getDimensionPixelOffset(5, defaultRadius);
        currentRadius = ta.getDimensionPixelOffset(7, defaultRadius);

        //padding before the first position and other offsets
        leftPadding = ta.getDimensionPixelOffset(12, 0);
        startOffset = ta.getDimensionPixelOffset(3, 0);
        endOffset = ta.getDimensionPixelOffset(1, 0);
        minPadding = ta.getDimensionPixelOffset(2, 0);

        //load circle image source
        completedIcon = ta.getDrawable(4);
        uncompletedIcon = ta.getDrawable(8);
        currentIcon = ta.getDrawable(6);

        ta.recycle();
    }

    /**
     * init the Paints
     */
    private void initPaints() {
        // Created here so onDraw can clear and refill it on every pass.
        nodeCenters = new ArrayList<>();
        //init the paints
        remainingPaint = new Paint();
        remainingPaint.setAntiAlias(true);
        remainingPaint.setStyle(Paint.Style.FILL);
        remainingPaint.setColor(remainingColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);

        //set default value
        if (uncompletedIcon == null) {
            uncompletedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_round_order_uncomplete);
        }
        if (completedIcon == null) {
            completedIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_round_order_complete);
        }
        if (currentIcon == null) {
            currentIcon = completedIcon;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode != MeasureSpec.UNSPECIFIED) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            viewWidth = widthSize;
        }

        if (heightMode != MeasureSpec.UNSPECIFIED) {
            // Height ignores the spec's size and becomes the largest node diameter, so every node
            // fits.
            viewHeight = Math.max(uncompletedRadius * 2, completedRadius * 2);
            viewHeight = Math.max(currentRadius * 2, viewHeight);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nodes and lines are centred vertically on this value.
        centerY = (getHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, and the listener is not called, until a non-empty list is set.
        if (steps == null || steps.isEmpty()) {
            return;
        }

        nodeCenters.clear();

        //line Width
        int h, w, lw;
        // The result is stored back in the field, so the spacing derived on the first draw is kept
        // for later draws.
        lineWidth = computeSpacing(lineWidth);

        int xIndex = 0;
        // Example with leftPadding 20, lineWidth 50, completed, current and uncompleted radii of
        // 10, 12 and 8, and currentIndex 1: the centres are 20 + 10 = 30, then 40 + 50 + 12 = 102,
        // then 114 + 50 + 8 = 172.
        for (int i = 0; i <= stepCount - 1; i++) {
            //the radius of the step circle
            if (i < currentIndex) {
                w = completedRadius;
            } else if(i == currentIndex){
                w = currentRadius;
            }else {
                w = uncompletedRadius;
            }

            //the radius of the next step circle
            if (i+1 < currentIndex) {
                h = completedRadius;
            } else if(i+1 == currentIndex){
                h = currentRadius;
            }else {
                h = uncompletedRadius;
            }

            //the center x of the step circle
            int center;
            if(i == 0) {
                center = leftPadding + w;
            }else{
                center = xIndex + lineWidth + w;
            }

            //the right edge of the step circle
            xIndex = center + w;
            nodeCenters.add(center);
            //the width of the distance to the next circle
            lw = center + lineWidth + w + h;
            //left, right, top, bottom of the line
            int l = center;
            int r = lw;
            int t = centerY - lineHeight / 2;
            int b = centerY + lineHeight / 2;

            StepBean stepBean = steps.get(i);
            //draw line
            if (i < currentIndex) {
                // The segment runs from 4 px inside this node's edge to 4 px past the next node's
                // left edge, so the icons cover its ends without a visible gap.
                canvas.drawRect(l + completedRadius - 4, t, r - h + 4, b, progressPaint);
                //compute circle bound
                l = center - completedRadius;
                t = centerY - completedRadius;
                r = center + completedRadius;
                b = centerY + completedRadius;
                Rect rect = new Rect(l, t, r, b);

                if(stepBean.getDrawable() != null) {
                    stepBean.getDrawable().setBounds(rect);
                    stepBean.getDrawable().draw(canvas);
                }else{
                    completedIcon.setBounds(rect);
                    completedIcon.draw(canvas);
                }
            } else if(i == currentIndex){
                if (currentIndex != stepCount -1) {//最后一个不画
                    if(stepBean.getSchedule() < 100){//不完整的进度条
                        // The remaining colour spans the whole segment first, so the progress fill
                        // drawn on top covers only its share.
                        canvas.drawRect(l + currentRadius - 4, t, r - h + 4, b, remainingPaint);
                        // s is how far the progress fill stops short of the next node's edge. With
                        // a schedule of 0, s equals lineWidth, and the fill covers only the 4 px
                        // overlap inside the current node.
                        int s = lineWidth - (int) (stepBean.getSchedule() * lineWidth);
                        canvas.drawRect(l + currentRadius - 4, t, r - h - s, b, progressPaint);
                    }else{
                        canvas.drawRect(l + currentRadius - 4, t, r - h + 4, b, progressPaint);
                    }
                }
                //compute circle bound
                l = center - currentRadius;
                t = centerY - currentRadius;
                r = center + currentRadius;
                b = centerY + currentRadius;
                Rect rect = new Rect(l, t, r, b);

                if(stepBean.getDrawable() != null) {
                    stepBean.getDrawable().setBounds(rect);
                    stepBean.getDrawable().draw(canvas);
                }else{
                    currentIcon.setBounds(rect);
                    currentIcon.draw(canvas);
                }
            } else {
                if (i != stepCount - 1) {//最后一个不画
                    canvas.drawRect(l + uncompletedRadius - 4, t, r - h + 4, b, remainingPaint);
                }
                //compute circle bound
                l = center - uncompletedRadius;
                t = centerY - uncompletedRadius;
                r = center + uncompletedRadius;
                b = centerY + uncompletedRadius;
                Rect rect = new Rect(l, t, r, b);

                if(stepBean.getDrawable() != null) {
                    stepBean.getDrawable().setBounds(rect);
                    stepBean.getDrawable().draw(canvas);
                }else{
                    uncompletedIcon.setBounds(rect);
                    uncompletedIcon.draw(canvas);
                }
            }
        }

        // Called after every non-empty draw, with the centres in step order.
        if (null != indicatorListener) {
            indicatorListener.onDrawIndicator(nodeCenters, currentIndex);
        }
    }

    /**
     * compute padding
     * 通过步骤状态以及屏幕宽度来计算间隙
     */
    private int computeSpacing(int lineWidth) {
        // With no left padding but a set line width, it centres the row on the screen by computing
        // leftPadding. With a left padding but no line width, it splits the leftover width evenly
        // between the gaps. Both branches use ScreenUtils' screen width, not this view's width,
        // and a branch normally stops running once its zero field is filled.
        int spacing = lineWidth;
        if (leftPadding == 0 && lineWidth != 0) {//距离系统计算的结果
            // Example: screen 1080, three steps, currentIndex 1, radii 10, 12 and 8, and lineWidth
            // 50 give a row width of 20 + 24 + 16 + 100 = 160, so leftPadding is (1080 - 160) / 2
            // = 460.
            int stepWidth = currentIndex*completedRadius*2 + (currentRadius*2) + ((stepCount - 1 - currentIndex) * uncompletedRadius * 2) + (stepCount - 1) * lineWidth;
            int screenWidth = ScreenUtils.getScreenWidth();
            if(screenWidth > stepWidth){
                leftPadding = (screenWidth - stepWidth) / 2;
            }else{
                leftPadding = minPadding;
            }
        } else if(leftPadding != 0 && lineWidth == 0 && stepCount > 1){//已知间隙大小，求解间距
            int screenWidth = ScreenUtils.getScreenWidth();
            int stepWidth = currentIndex*completedRadius*2 + (currentRadius*2) + ((stepCount - 1 - currentIndex) * uncompletedRadius * 2);
            // Example with leftPadding 40, lineWidth 0 and the same radii: the node width is 60,
            // so spacing is (1080 - 80 - 60) / 2 = 470.
            spacing = (screenWidth - leftPadding * 2 - stepWidth) / (stepCount - 1);
        }
        return spacing;
    }

    /**
     * refresh for user values
     *
     * @param steps
     */
    public void setStepSum(List<StepBean> steps) {
        // currentIndex becomes the last index whose state is 0, else the last completed step or
        // the first. With a null or empty list, it and stepCount keep their previous values.
        this.steps = steps;
        if (steps != null && !steps.isEmpty()) {
            stepCount = steps.size();
            int completedCount = 0;
            currentIndex = -1;
            for (int i = 0; i < steps.size(); i++) {
                if (steps.get(i).getState() == 0) {
                    currentIndex = i;
                } else if (steps.get(i).getState() == 1) {
                    completedCount++;
                }
            }
            // Example: the states 1, 1, -1 contain no 0, so completedCount is 2 and currentIndex
            // becomes 1. A list of only -1 states gives 0.
            if (currentIndex < 0) {
                currentIndex = Math.max(completedCount - 1, 0);
            }
        }
        //refresh view
        invalidate();
    }

    private StepView.OnDrawIndicatorListener indicatorListener;

    public void setOnDrawIndicatorListener(StepView.OnDrawIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public interface OnDrawIndicatorListener {
        void onDrawIndicator(List<Integer> centerXs, int currentIndex);
    }

    /**
     * 获取各个状态step圆圈的半径
     *
     * @param state
     * @return 对应圆圈的半径
     */
    public int getRadiusForState(int state) {
        // Any state other than -1, 0 or 1 returns 0.
        int radius = 0;
        switch (state) {
            case -1:
                radius = uncompletedRadius;
                break;
            case 0:
                radius = currentRadius;
                break;
            case 1:
                radius = completedRadius;
                break;
        }
        return radius;
    }

    public int getUnCompletedRadius() {
        return uncompletedRadius;
    }

    public int getCompletedRadius() {
        return completedRadius;
    }

    public int getCurrentRadius() {
        return currentRadius;
    }

    /**
     * Reflects any recomputation in onDraw, so it is the final gap only once a draw has happened.
     */
    public int getmLineWidth() {
        return lineWidth;
    }
}
