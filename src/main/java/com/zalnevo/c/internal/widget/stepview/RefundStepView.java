/*
 * Places centred labels and a tip bubble for a refund progress row over the StepView in the
 * inflated layout. Chained setters store text styling and the tip; the icon and start-distance
 * setters pass their values straight to stepView. As stepView's draw-indicator listener,
 * onDrawIndicator rebuilds one label per node on each call. It then shows or hides the tip and,
 * once the tip's width is known, centres it on either the aligned node or the current one.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.List;

public class RefundStepView extends RelativeLayout implements StepView.OnDrawIndicatorListener {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;

    private List<StepBean> steps;
    private String tips;
    private int activeTextSize;
    private int inactiveTextSize;
    private int activeTextColor;
    private int inactiveTextColor;
    private Context context;
    /**
     * Applied only while positive. A value of 0 leaves the tip background from the layout in
     * place.
     */
    private int tipsBackground = R.drawable.bg_tips_refund_wancheng;
    /**
     * -1 means unset: the tip keeps its layout text colour, and the last label keeps its state
     * colour.
     */
    private int tipsTextColor = -1;
    /**
     * Only positive values take effect. With 0 or -1, the tip follows the current index.
     */
    private int alignIndex = -1;
    private int lastTextColor = -1;

    public RefundStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    public RefundStepView(Context context) {
        this(context, null);
    }

    public RefundStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, before
        // ButterKnife binds the ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_refund_step_view, this);
        ButterKnife.bind(this, view);
        stepView.setOnDrawIndicatorListener(this);
    }



    /**
     * Values of zero or below are ignored and the previous size is kept.
     */
    public RefundStepView setActiveTextSize(int activeTextSize) {
        if (activeTextSize > 0) {
            this.activeTextSize = activeTextSize;
        }
        return this;
    }

    public RefundStepView setSteps(List<StepBean> steps) {
        this.steps = steps;
        stepView.setStepSum(steps);
        return this;
    }

    public RefundStepView setInactiveTextSize(int inactiveTextSize) {
        this.inactiveTextSize = inactiveTextSize;
        return this;
    }

    public RefundStepView setActiveTextColor(int activeTextColor) {
        this.activeTextColor = activeTextColor;
        return this;
    }

    public RefundStepView setInactiveTextColor(int inactiveTextColor) {
        this.inactiveTextColor = inactiveTextColor;
        return this;
    }

    public RefundStepView setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public RefundStepView setTipsTextColor(int color) {
        this.tipsTextColor = color;
        return this;
    }

    public RefundStepView setTipsBackground(int resId) {
        this.tipsBackground = resId;
        return this;
    }

    public RefundStepView setLastTextColor(int color) {
        this.lastTextColor = color;
        return this;
    }
    /**
     * A null drawable is ignored, and stepView keeps its current icon.
     */
    public RefundStepView setCurrentIcon(Drawable drawable) {
        if (drawable != null) {
            stepView.setmCurrentIcon(drawable);
        }
        return this;
    }

    /**
     * Passed straight to stepView; this class does not keep it.
     */
    public RefundStepView setStartDistance(int distance) {
        stepView.setmStartDistance(distance);
        return this;
    }

    public RefundStepView setAlignIndex(int alignIndex) {
        this.alignIndex = alignIndex;
        return this;
    }

    /**
     * Expects steps to hold an entry for each centre. Whenever tips is non-empty, the anchor index
     * (alignIndex when positive, otherwise currentIndex) must be valid in centerXList.
     */
    @Override
    public void onDrawIndicator(List<Integer> centerXList, int currentIndex) {
        if (rlText != null) {
            // Old labels are removed first, so repeated draws do not stack duplicates.
            rlText.removeAllViews();
            for (int i = 0; i < centerXList.size(); i++) {
                StepBean stepBean = steps.get(i);

                TextView tvText = new TextView(context);
                // Centring the text inside its own box keeps multi-line names centred under their
                // node.
                tvText.setGravity(Gravity.CENTER);
                tvText.setText(steps.get(i).getName());

                // State -1 gets the inactive style, and states 0 and 1 the active style. Any other
                // state keeps the TextView's defaults.
                switch (stepBean.getState()) {
                    case -1:
                        tvText.setTextColor(inactiveTextColor);
                        tvText.setTextSize(inactiveTextSize);
                        break;
                    case 0:
                        tvText.setTextColor(activeTextColor);
                        tvText.setTextSize(activeTextSize);
                        break;
                    case 1:
                        tvText.setTextColor(activeTextColor);
                        tvText.setTextSize(activeTextSize);
                        break;
                }

                // Applied after the state colour, so it overrides that colour for the final label
                // only.
                if (lastTextColor != -1 && i == centerXList.size() - 1) {
                    tvText.setTextColor(lastTextColor);
                }

                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvText.measure(measureSpec, measureSpec);
                int tvWidth = tvText.getMeasuredWidth();
                // A label whose left half would fall before x = 0 is pinned to the left edge. For
                // example, centre 20 and width 80 give -20, so x becomes 0.
                if (centerXList.get(i) - tvWidth / 2 < 0) {
                    tvText.setX(0);
                } else {
                    tvText.setX(centerXList.get(i) - tvWidth / 2);
                }

                tvText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlText.addView(tvText);
            }
        }


        if (StringUtils.isEmpty(tips)) {
            // INVISIBLE rather than GONE keeps the tip's space reserved in the layout.
            rlTips.setVisibility(View.INVISIBLE);
        } else {
            rlTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
            if (tipsTextColor != -1) {
                tvTips.setTextColor(tipsTextColor);
            }
            if (tipsBackground > 0) {
                rlTips.setBackgroundResource(tipsBackground);
            }

            final int anchorX;
            // An alignIndex of 0 falls back to the current index, the same as leaving it unset.
            if (alignIndex > 0) {
                anchorX = centerXList.get(alignIndex);
            } else {
                anchorX = centerXList.get(currentIndex);
            }
            // Posted so the width is measured first. The tip is then centred on the anchor; for
            // example, anchor 300 and width 120 give a left margin of 240.
            rlTips.post(new Runnable() {
                @Override
                public void run() {
                    int width = rlTips.getWidth();
                    LayoutParams params = (LayoutParams) rlTips.getLayoutParams();
                    params.leftMargin = anchorX - width / 2;
                    rlTips.setLayoutParams(params);
                }
            });
        }
    }
}
