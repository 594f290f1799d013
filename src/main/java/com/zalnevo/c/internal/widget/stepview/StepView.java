/*
 * Draws a horizontal row of step indicators joined by connector bars, styling each step as
 * completed, current or not yet reached relative to a single current index. Attributes read at
 * construction supply the colors, radii, icons and spacing. setStepSum derives the step count and
 * current index from a list of StepBean states and requests a redraw. Each onDraw lays the circles
 * out left to right, possibly first recomputing the start margin or connector length to fit the
 * width. It then reports every circle's center x and the current index to the registered
 * OnDrawIndicatorListener so an outer view can align content with them.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {

    /**
     * Fallback radius for all three circle sizes: 15dp converted to pixels and truncated to int,
     * e.g. 45 px at density 3.
     */
    private int defaultRadius = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, getResources().getDisplayMetrics())).intValue();
    private int measuredWidth, measuredHeight;
    private Paint completedPaint;//已完成的画笔
    private Paint uncompletedPaint;//未完成的画笔
    private int centerY;//垂直居中
    private int completedColor;//已完成的颜色
    private int uncompletedColor;//未完成的颜色
    private int lineWidth;//连接线的宽度
    private int lineThickness;//连接线的厚度
    private int startDistance;//左右边距
    private int connectorOffset;
    private int connectorInset;//当前步骤圆角连接线右端的缩进，为0时画直线
    private int stepCount;//数量
    private int unCompletedRadius;//未完成圈大小
    private int completedRadius;//已完成圈大小
    private int currentRadius;//当前圈大小
    /**
     * Steps before this index draw as completed, this one as current and later ones as
     * uncompleted; setStepSum never leaves it negative.
     */
    private int currentIndex;//当前进行步骤索引

    private Drawable completedDrawable;//完成icon
    private Drawable unCompletedDrawable;//未完成icon
    private Drawable currentDrawable;//进行中icon
    /**
     * Receives the circle centers after each full draw; may be null.
     */
    private OnDrawIndicatorListener  listener;
    /**
     * Center x of each drawn circle, rebuilt on every onDraw and passed to the listener as this
     * same list object rather than a copy.
     */
    private List<Integer> indicatorPositions;//圈的坐标

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initView();
    }

    /**
     * The indices given to the TypedArray getters are positions within the R.styleable.StepView
     * array, not resource ids. Colors default to transparent, radii to defaultRadius and line
     * thickness to 5 px. Missing drawables stay null here and are filled in by initView, so this
     * must run first.
     */
    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        completedColor = ta.getColor(0, Color.TRANSPARENT);
        uncompletedColor = ta.getColor(13, Color.TRANSPARENT);
        lineWidth = ta.getDimensionPixelOffset(11, 0);
        lineThickness = ta.getDimensionPixelOffset(10, 5);
        unCompletedRadius = ta.getDimensionPixelOffset(9, defaultRadius);
        completedRadius = ta.getDimensionPixelOffset(5, defaultRadius);
        startDistance = ta.getDimensionPixelOffset(12, 0);
        connectorOffset = ta.getDimensionPixelOffset(3, 0);
        currentRadius = ta.getDimensionPixelOffset(7, defaultRadius);
        connectorInset = ta.getDimensionPixelOffset(1, 0);
        completedDrawable = ta.getDrawable(4);
        unCompletedDrawable = ta.getDrawable(8);
        currentDrawable = ta.getDrawable(6);
        // The TypedArray is not read after recycle, which is why every attribute is copied into a
        // field above.
        ta.recycle();
    }

    /**
     * Both paints fill solid connector bars. Missing uncompleted and completed icons fall back to
     * bundled drawables, and a missing current icon shares the very same Drawable instance as the
     * completed one.
     */
    private void initView(){
        indicatorPositions = new ArrayList<>();
        uncompletedPaint = new Paint();
        uncompletedPaint.setAntiAlias(true);
        uncompletedPaint.setStyle(Paint.Style.FILL);
        uncompletedPaint.setColor(uncompletedColor);

        completedPaint = new Paint();
        completedPaint.setAntiAlias(true);
        completedPaint.setStyle(Paint.Style.FILL);
        completedPaint.setColor(completedColor);
        if (unCompletedDrawable==null){
            unCompletedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_round_order_uncomplete);
        }
        if (completedDrawable==null){
            completedDrawable  = ContextCompat.getDrawable(getContext(), R.drawable.ic_round_order_complete);
        }
        if (currentDrawable==null){
            currentDrawable = completedDrawable;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width follows the parent's size for EXACTLY and AT_MOST; under UNSPECIFIED the previous
        // measuredWidth is kept, which is 0 before any sized pass.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Height ignores heightMeasureSpec and is the diameter of the largest of the three
        // circles, e.g. radii 15, 15 and 20 give 40.
        measuredHeight = Math.max(unCompletedRadius * 2, completedRadius * 2);
        measuredHeight = Math.max(currentRadius * 2, measuredHeight);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // centerY is the horizontal line through every circle and connector; it is set only here,
        // so a draw before the first size change uses 0.
        centerY = getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xOffset = 0;
        // With no steps set nothing is drawn and the listener is not called.
        if (stepCount > 0) {
            indicatorPositions.clear();

            // The adjusted width is written back to the field, and adjustLineWidth may also set
            // startDistance, so the values it stores carry over to later draws.
            lineWidth = adjustLineWidth(lineWidth);

            for (int i = 0; i <= stepCount - 1; i++) {
                // Radius of this step's circle and of the next one; the next radius sizes the
                // connector, and no connector is drawn after the last step.
                int startRadius;
                if (i < currentIndex){
                    startRadius = completedRadius;
                }else if(i == currentIndex){
                    startRadius=currentRadius;
                }else {
                    startRadius = unCompletedRadius;
                }

                int stopRadius;
                if ((i+1) < currentIndex){
                    stopRadius = completedRadius;
                }else if((i+1) == currentIndex){
                    stopRadius=currentRadius;
                }else {
                    stopRadius = unCompletedRadius;
                }

                int startCx;
                // The first center sits startDistance plus one radius in; each later center is the
                // previous circle's right edge (xOffset) plus lineWidth plus its own radius.
                // Example: startDistance 65, radius 15 and lineWidth 40 give centers 80, 150 and
                // 220.
                if (i == 0){
                    startCx = startDistance + startRadius;
                }else{
                    startCx = xOffset + lineWidth + startRadius;
                }
                xOffset = startCx + startRadius;

                indicatorPositions.add(startCx);

                // stopCx is the next circle's center, so the connector spans from this circle's
                // right edge to the next circle's left edge.
                int stopCx = startCx + lineWidth + startRadius + stopRadius;

                // Integer halving: thickness 5 gives top centerY-2 and bottom centerY+2, a 4 px
                // bar.
                int top = centerY - (lineThickness / 2);
                int bottom = centerY + (lineThickness / 2);

                if (i < currentIndex){
                    // Connectors extend 4 px into both circles, and the icons are drawn after
                    // them, so the icons cover the joins without a gap.
                    canvas.drawRect(startCx + completedRadius - 4, top, (stopCx - stopRadius) + 4, bottom, completedPaint);
                    Rect rect = new Rect(startCx-completedRadius,centerY-completedRadius,startCx + completedRadius,centerY+completedRadius);
                    completedDrawable.setBounds(rect);
                    completedDrawable.draw(canvas);
                }else if (i == currentIndex){
                    // No connector follows the last step.
                    if (currentIndex != stepCount - 1){
                        // With connectorInset 0 the current step's connector looks like an
                        // uncompleted one. Otherwise a rounded bar in the completed color starts
                        // 10 px inside the current circle and stops connectorInset px short of the
                        // next circle's left edge, with corner radius equal to the thickness.
                        if (connectorInset == 0){
                            canvas.drawRect(startCx + currentRadius - 4, top, (stopCx - stopRadius) + 4, bottom, uncompletedPaint);
                        }else {
                            canvas.drawRoundRect(new RectF(startCx + currentRadius - 10, top, (stopCx - stopRadius) - connectorInset, bottom), lineThickness, lineThickness, completedPaint);
                        }
                    }
                    Rect rect = new Rect(startCx-currentRadius,centerY-currentRadius,startCx + currentRadius,centerY+currentRadius);
                    currentDrawable.setBounds(rect);
                    currentDrawable.draw(canvas);
                }else{
                    if (i != stepCount - 1){
                        canvas.drawRect(startCx + unCompletedRadius - 4, top, (stopCx - stopRadius) + 4, bottom, uncompletedPaint);
                    }
                    Rect rect =new Rect(startCx-unCompletedRadius,centerY-unCompletedRadius,startCx + unCompletedRadius,centerY+unCompletedRadius);
                    unCompletedDrawable.setBounds(rect);
                    unCompletedDrawable.draw(canvas);
                }
            }
            // Fires on every draw, after all centers are collected.
            if (listener!=null){
                listener.onDrawIndicator(indicatorPositions,currentIndex);
            }
        }
    }

    /**
     * 线宽适配
     */
    private int adjustLineWidth(int lineWidth){
        // Two fitting modes. With no start margin but a fixed line width, the margin is set so the
        // row is centered: width 300, three 15 px radii and lineWidth 40 give total 170 and
        // startDistance 65; if the row does not fit, the margin stays 0. With a margin but no line
        // width and at least two steps, the connectors fill the remaining space: width 300, margin
        // 20 and radii 15 give (300-40-90)/2 = 85. Otherwise the width passes through unchanged.
        int RcLinewidth = lineWidth;
        if (startDistance == 0 && lineWidth!=0){
            // Sums the completed circles before currentIndex, the current circle, the uncompleted
            // circles after it and every connector.
            int totalWidth = currentIndex*completedRadius * 2 + currentRadius * 2 + (stepCount-1-currentIndex)*unCompletedRadius * 2 + (stepCount - 1) * lineWidth;
            int screenW = getWidth();
            if (screenW>totalWidth){
                startDistance = (screenW-totalWidth)/2;
            }
        }else if(startDistance != 0 && lineWidth==0 && stepCount > 1){
            int screenW = getWidth();
            int totalWidth = currentIndex*completedRadius * 2 + currentRadius * 2 + (stepCount-1-currentIndex)*unCompletedRadius * 2;
            RcLinewidth=(screenW-startDistance*2-totalWidth)/(stepCount-1);
        }
        return RcLinewidth;
    }

    /**
     * These setters only store the value and request no redraw, so it shows on the next
     * invalidate; a stored lineWidth or startDistance also changes which fitting mode
     * adjustLineWidth picks.
     */
    public void setmLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setmStartDistance(int startDistance) {
        this.startDistance = startDistance;
    }

    /**
     * Replaces the current-step icon; its bounds are set anew on each draw.
     */
    public void setmCurrentIcon(Drawable currentIcon) {
        currentDrawable = currentIcon;
    }

    /**
     * A null or empty list is ignored and the previous steps stay. State 0 marks the current step
     * and state 1 a completed one; any other state counts as neither.
     */
    public void setStepSum(List<StepBean> stepList) {
        if (stepList == null || stepList.isEmpty()) {
            return;
        }
        stepCount = stepList.size();
        int completedCount = 0;
        currentIndex = -1;
        for (int i = 0;i<stepList.size();i++){
            //状态0为进行中
            if (stepList.get(i).getState()==0){
                // The last step with state 0 becomes current. If there is none, the last
                // completed step becomes current, as the callers mark it, or the first step.
                currentIndex = i;
            }else if (stepList.get(i).getState()==1){
                completedCount++;
            }
        }
        // Example: states 1, 1, -1 have no current step and two completed ones, so index 1 becomes
        // current; all -1 gives index 0.
        if (currentIndex < 0){
            currentIndex = Math.max(completedCount - 1, 0);
        }
        //重绘
        invalidate();
    }

    public void setOnDrawIndicatorListener(OnDrawIndicatorListener listener) {
        this.listener = listener;
    }
    /**
     * Maps a StepBean state to its circle radius; any state other than 0, 1 or -1 gives 0.
     */
    public int getRadius(int state){
        int r=0;
        switch (state){
            case 0://进行中
                r=currentRadius;
                break;
            case 1://已完成
                r=completedRadius;
                break;
            case -1://未完成
                r=unCompletedRadius;
                break;
        }
        return r;
    }

    /**
     * Implemented by outer views to place content against the drawn circles.
     */
    public interface OnDrawIndicatorListener{

        void onDrawIndicator(List<Integer> indicatorPositions,int currentIndex);
    }

    public int getUnCompletedRadius() {
        return unCompletedRadius;
    }

    public int getCompletedRadius() {
        return completedRadius;
    }

    public int getCurrentRadius() {
        return currentRadius;
    }
    /**
     * Returns the line width as left by any fitting done in the last draw.
     */
    public int getmLineWidth() {
        return lineWidth;
    }
}
