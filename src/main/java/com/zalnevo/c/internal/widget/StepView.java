/*
 * Shows an order's progress as three steps plus a final time node, built from a list of
 * OrderStateDiagramsBean entries. setTipsData finds the first entry with node status 0 and stores
 * the index before it in currentStep. It then fills the step labels, tip text and time label, and
 * calls updateSteps. updateSteps turns on lines and round icons up to that step and posts a task
 * that centres the tip bubble over the matching step once layout has placed the children.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.c.model.data.entity.OrderStateDiagramsBean;

import java.util.List;

/**
 * @Description: 订单状态进度条
 */
public class StepView extends FrameLayout {
    @BindView(R.id.iv_round_1)
    ImageView ivRound1;
    @BindView(R.id.iv_round_2)
    ImageView ivRound2;
    @BindView(R.id.iv_round_3)
    ImageView ivRound3;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_step_1)
    TextView tvStep1;
    @BindView(R.id.tv_step_2)
    TextView tvStep2;
    @BindView(R.id.tv_step_3)
    TextView tvStep3;
    @BindView(R.id.iv_line_1)
    ImageView ivLine1;
    @BindView(R.id.iv_line_2)
    ImageView ivLine2;
    @BindView(R.id.iv_line_3)
    ImageView ivLine3;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;
    @BindView(R.id.ll_step_2)
    LinearLayout llStep2;
    @BindView(R.id.ll_step_3)
    LinearLayout llStep3;

    /**
     * Last finished step, from -1 to 3; 3 means no entry is pending. updateSteps and
     * computeTipsMarginLeft both read it. found only guards the first match within one setTipsData
     * scan.
     */
    private int currentStep = 0;
    private boolean found;

    public StepView(Context context) {
        super(context);
        initView(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout root's own layout_ attributes. bind must
        // follow addView because the bound views are looked up under this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_step_view, null);
        addView(view);
        ButterKnife.bind(this);

        // Lines start disabled, and nothing here disables them again, so a later call with a
        // smaller step leaves earlier lines enabled.
        ivLine1.setEnabled(false);
        ivLine2.setEnabled(false);
        ivLine3.setEnabled(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * A null list is ignored, and a list with fewer than three entries throws
     * IndexOutOfBoundsException. Example: statuses 1, 1, 0, 0 stop the search at index 2, so
     * currentStep is 1. Every later non-empty line-up message overwrites the tip.
     */
    public void setTipsData(List<OrderStateDiagramsBean> orderStateList) {
        if (null == orderStateList) {
            return;
        }
        found = false;
        for (int i = 0; i < orderStateList.size(); i++) {
            if (orderStateList.get(i).getNodeStatus() == 0 && !found) {
                found = true;
                currentStep = i - 1;
            }
            if (!TextUtils.isEmpty(orderStateList.get(i).getLineUpMsg())) {
                tvTips.setText(orderStateList.get(i).getLineUpMsg());
            }
        }
        if (!found) {
            currentStep = 3;
        }
        tvStep1.setText(orderStateList.get(0).getLineDownMsg());
        tvStep2.setText(orderStateList.get(1).getLineDownMsg());
        tvStep3.setText(orderStateList.get(2).getLineDownMsg());

        String timeStr = orderStateList.get(orderStateList.size() - 1).getNodeDownMsg();
        if (!TextUtils.isEmpty(timeStr)) {
            // With this rule '5日 08:00' becomes '5日'. The kept text is built as a span with a text
            // size of dp2px(7).
            if (timeStr.contains("日")) {
                // 只保留到"日"为止的日期部分
                timeStr = timeStr.substring(0, timeStr.indexOf("日") + 1);
                tvOrderTime.setText(SpanUtils2.of(timeStr).setSubText(timeStr).setTextSize(DensityUtils2.dp2px(7.0F)).build());

            } else if (timeStr.length() >= 4 && !timeStr.contains(":")) {
                // Text of four or more characters with no colon gets the same 7dp span. Anything
                // else, such as a clock time, is set as plain text.
                tvOrderTime.setText(SpanUtils2.of(timeStr).setSubText(timeStr).setTextSize(DensityUtils2.dp2px(7.0F)).build());
            } else {
                tvOrderTime.setText(timeStr);
            }
        }

        updateSteps();
    }

    /**
     * Cases 0 to 2 enable lines and rounds up to currentStep + 1. Case 3 also gives the time label
     * its completed background. -1 matches no case, so nothing changes.
     */
    private void updateSteps() {
        switch (currentStep) {
            case 0:
                enableLines(ivLine1);
                updateTipsPosition();
                setRoundIcons(ivRound1);
                break;
            case 1:
                enableLines(ivLine1, ivLine2);
                setRoundIcons(ivRound1, ivRound2);
                updateTipsPosition();
                break;
            case 2:
                enableLines(ivLine1, ivLine2, ivLine3);
                setRoundIcons(ivRound1, ivRound2, ivRound3);
                updateTipsPosition();
                break;
            case 3:
                enableLines(ivLine1, ivLine2, ivLine3);
                setRoundIcons(ivRound1, ivRound2, ivRound3);
                tvOrderTime.setBackgroundResource(R.drawable.bg_time_order_complete);
                updateTipsPosition();
                break;
        }
    }

    private void enableLines(ImageView... lines) {
        for (ImageView line : lines) {
            line.setEnabled(true);
        }
        ImageView lastLine = lines[lines.length - 1];

    }

    /**
     * Runs after the pending layout pass, because before layout getLeft and getWidth of the
     * children are all 0.
     */
    private void updateTipsPosition() {
        rlTips.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTips.getLayoutParams();
                params.leftMargin = computeTipsMarginLeft();

                rlTips.requestLayout();
            }
        });
    }

    /**
     * Centres the tip over the current step. Example: llStep2 at left 200, width 100, with a tip
     * 80 wide gives 200 + 50 - 40 = 210. Any other step value gives 0.
     */
    private int computeTipsMarginLeft() {
        switch (currentStep) {
            case 0:
                return llStep1.getLeft() + llStep1.getWidth() / 2 - rlTips.getWidth() / 2;
            case 1:
                return llStep2.getLeft() + llStep2.getWidth() / 2 - rlTips.getWidth() / 2;
            case 2:
                return llStep3.getLeft() + llStep3.getWidth() / 2 - rlTips.getWidth() / 2;
            case 3:
                return tvOrderTime.getLeft() + tvOrderTime.getWidth() / 2 - rlTips.getWidth() / 2;
            default:
                return 0;
        }
    }

    private void setRoundIcons(ImageView... icons) {
        for (ImageView imageView : icons) {
            imageView.setImageResource(R.drawable.ic_round_order_complete);
        }
    }

}
