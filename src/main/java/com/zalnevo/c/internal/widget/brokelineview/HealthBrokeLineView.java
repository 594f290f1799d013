/*
 * Compound view with a project name, a column of value labels built from a
 * HealthBrokeLineViewBean, and a BrokeLineView beside the labels. setData removes the labels from
 * any earlier call and fixes the content height at 125dp and the label/line height at 105dp.
 * layoutColumns then adds one TextView per column value. After layout, a posted runnable reads
 * each label's centre y and converts the bean's point values into pixel y with
 * PointPositionCalculator. It then sends a handler message that passes them to the line view.
 * moveBy and the draw listener are forwarded to the inner line view.
 */
package com.zalnevo.c.internal.widget.brokelineview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.model.data.entity.HealthBrokeLineViewBean;

import java.util.ArrayList;
import java.util.List;

public class HealthBrokeLineView extends RelativeLayout {

    /**
     * Bound fields are package-visible so the generated binding class can assign them.
     */
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_column)
    LinearLayout llColumn;
    @BindView(R.id.broke_line_view)
    BrokeLineView brokeLineView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private HealthBrokeLineViewBean data;
    /**
     * Written by the posted runnable and read in handleMessage. Both run on the main looper, one
     * after the other.
     */
    private List<Integer> pointPositions;
    private int columnHeight;
    private List<TextView> columnViews = new ArrayList<>();
    /**
     * 10sp in pixels, handed to the position calculator.
     */
    private int textSize = (int) TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());

    /**
     * Left edge of the line view, captured after layout and forwarded with the point positions.
     */
    private int brokeLineLeft;


    public HealthBrokeLineView(Context context) {
        super(context);
        init();
    }

    public HealthBrokeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HealthBrokeLineView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout
                .view_brokeline, this);
        // inflate with this as root returns this view, so both arguments refer to the same view
        // and the ids are looked up inside the inflated layout.
        ButterKnife.bind(v, this);
    }

    public void setBackImage(int id){
        // Zero or negative resource ids leave the current background in place.
        if(id > 0){
            rlContent.setBackgroundResource(id);
        }
    }

    public void setData(HealthBrokeLineViewBean data) {
        // Without this removal, each repeated setData would stack another set of labels into the
        // column.
        if (columnViews != null) {
            for (TextView tv : columnViews) {
                llColumn.removeView(tv);
            }
            columnViews.clear();
        }
        this.data = data;
        tvProjectName.setText(data.getProjectName());
        int height = DensityUtils2.dp2px(125f);

        LayoutParams contentParams = (LayoutParams) rlContent
                .getLayoutParams();
        contentParams.height = height;
        rlContent.setLayoutParams(contentParams);

        LayoutParams params = (LayoutParams) llColumn.getLayoutParams();
        // Labels and line share this height, 20dp less than the content, so point y values and
        // label centres use the same vertical range.
        columnHeight = height - DensityUtils2.dp2px(20f);
        params.height = columnHeight;
        llColumn.setLayoutParams(params);

        LayoutParams brokelineParams = (LayoutParams) brokeLineView
                .getLayoutParams();
        brokelineParams.height = columnHeight;
        brokeLineView.setLayoutParams(brokelineParams);

        layoutColumns();
    }

    private void layoutColumns() {
        final List<String> columnValues = data.getColumnValues();
        final List<Float> columnCenters = new ArrayList<>();
        for (int i = 0; i < columnValues.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(columnValues.get(i));
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .white));
            tv.setIncludeFontPadding(false);
            tv.setTextSize(11);
            // An UNSPECIFIED spec of 0 lets the label measure at its natural size in both
            // directions.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec
                    .UNSPECIFIED);
            tv.measure(w, w);
            // setY before layout, when top is still 0, acts as a translation. Label i is therefore
            // pushed down an extra 5.5dp × i from the slot the layout gives it.
            float y = DensityUtils2.dp2px(5.5f) * i;
            tv.setY(y);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llColumn.addView(tv);
            columnViews.add(tv);
        }
        // Posting defers the work until after layout, so getY and getHeight return real values
        // rather than 0.
        llColumn.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < columnViews.size(); i++) {
                    TextView tv = columnViews.get(i);
                    // Centre y of each label. The calculator reads at least the first two, so at
                    // least two column values are needed.
                    columnCenters.add(tv.getY() + tv.getHeight() / 2);
                }

                pointPositions = PointPositionCalculator.calculatePositions
                        (columnCenters, data.getPointValues(), data
                                .getColumnValues(), data.getColumnSpace(),
                                textSize, DensityUtils2.dp2px(5f));
                // brokeLineLeft is read inside the runnable because getLeft is only meaningful
                // after layout.
                brokeLineLeft = brokeLineView.getLeft();
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * A Handler built without a looper binds to the constructing thread's looper, so
     * BrokeLineView.setData runs on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            brokeLineView.setData(pointPositions, brokeLineLeft);
        }
    };

    public void moveBy(int dx) {
        brokeLineView.moveBy(dx);
    }

    public void setBrokelineDrawListener(BrokeLinePointsListener listener) {
        brokeLineView.setDrawListener(listener);
    }
}
