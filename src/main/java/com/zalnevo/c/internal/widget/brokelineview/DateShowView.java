/*
 * Draws one row of text labels, one per x position, so they can sit under points supplied from
 * elsewhere. setData stores the positions, the labels and an x shift, then requests a redraw.
 * onDraw places label i at xPositions[i] minus 16dp plus xOffset. The baseline y equals textSize,
 * so text hangs one text size below the top. Nothing is drawn until both lists are non-empty.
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

import java.util.List;

public class DateShowView extends View {

    private Paint paint;
    private List<Integer> xPositions;
    private int textSize = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    private List<String> labels;
    /**
     * Added to every label's x, letting a caller shift the whole row, for instance by a parent's
     * left edge.
     */
    private int xOffset;

    public DateShowView(Context context) {
        super(context);
        init();
    }

    public DateShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateShowView(Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color
                .text_color_ind_normal));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.isEmpty()) {
            return;
        }
        if (xPositions == null || xPositions.isEmpty()) {
            return;
        }
        // The loop is driven by labels, so xPositions must hold at least as many entries as
        // labels, or get(i) throws.
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), xPositions.get(i) - DensityUtils2
                    .dp2px(16f) + xOffset, textSize, paint);
        }
    }

    /**
     * The lists are kept as given, not copied, so later changes to them show on the next draw.
     */
    public void setData(List<Integer> xPositions, List<String> labels, int xOffset) {
        this.xPositions = xPositions;
        this.labels = labels;
        this.xOffset = xOffset;
        invalidate();
    }
}
