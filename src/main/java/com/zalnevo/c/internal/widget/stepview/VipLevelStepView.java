/*
 * Compound view that inflates a layout holding a step view, a label row and a message, and
 * registers itself as the step view's draw listener. setSteps keeps the list and forwards it to
 * the step view. Each time that view draws, onDrawIndicator rebuilds one label per step centered
 * on its circle's x and moves the message to the middle of the gap after the current step. Text
 * sizes, colors and the message are only read in that callback, so they take effect on the next
 * draw after being set.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.List;

public class VipLevelStepView extends RelativeLayout implements StepView.OnDrawIndicatorListener {

    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.step_view)
    ScheduleStepView stepView;
    @BindView(R.id.tv_upline_msg)
    TextView tvUplineMsg;

    /**
     * This is the same list passed to the step view, and onDrawIndicator indexes it by circle
     * position, so it must hold at least as many steps as circles drawn.
     */
    private List<StepBean> steps;
    private String uplineMessage;
    private Context context;
    private int completedTextSize;//完成字体大小
    private int uncompletedTextSize;//未完成字体大小
    private int completedTextColor;//完成字体颜色
    private int uncompletedTextColor;//未完成字体颜色

    public VipLevelStepView(Context context) {
        this(context, null);
    }

    public VipLevelStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLevelStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflating with this as root attaches the layout's views directly. Binding must follow
        // inflation because it looks the children up by id, and registering the listener needs
        // stepView bound.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_level_step_view, this);
        ButterKnife.bind(this,rootView);
        stepView.setOnDrawIndicatorListener(this);
    }

    public VipLevelStepView setCompletedTextSize(int textSize){
        // Non-positive sizes are ignored here, unlike setUncompletedTextSize, which stores any
        // value.
        if (textSize>0){
            completedTextSize = textSize;
        }
        return this;
    }

    public VipLevelStepView setSteps(List<StepBean> stepList) {
        this.steps = stepList;

        stepView.setStepSum(steps);
        return this;
    }

    public VipLevelStepView setUncompletedTextSize(int textSize){
        uncompletedTextSize = textSize;
        return this;
    }

    public VipLevelStepView setCompletedTextColor(int color){
        completedTextColor = color;
        return this;
    }

    public VipLevelStepView setUncompletedTextColor(int color){
        uncompletedTextColor = color;
        return this;
    }

    public VipLevelStepView setUplineMessage(String uplineMessage) {
        this.uplineMessage = uplineMessage;
        return this;
    }

    private SpannableStringBuilder buildStepLabel(String stepName) {
        // stepName must contain a line break. The text after the first break is passed to
        // setSubText with the vip_un_reached color and a 10dp size; a name without a break has no
        // split[1] and throws.
        String[] split=stepName.split("\n");
        return SpanUtils2.of(stepName)
                //第二行
                .setSubText(split[1])
                .setForegroundColor(ContextCompat.getColor(context, R.color.vip_un_reached))
                .setTextSize(DensityUtils2.dp2px(10.0F))
                .build();
    }

    @Override
    public void onDrawIndicator(final List<Integer> indicatorPositions, final int currentIndex) {
        // All labels are removed and recreated on every draw of the step view.
        if (rlText != null) {
            rlText.removeAllViews();
            TextView textView;
            StepBean step;
            for (int i = 0; i < indicatorPositions.size(); i++) {
                step = steps.get(i);

                //创建一个文本控件
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                SpannableStringBuilder span = buildStepLabel(step.getName());

                // TextView.setTextSize(float) treats the value as sp. States 0 and 1 share the
                // completed style, and any other state keeps the TextView defaults.
                switch (step.getState()){
                    case -1://未完成
                        textView.setTextColor(uncompletedTextColor);
                        textView.setTextSize(uncompletedTextSize);
                        break;
                    case 0://进行中
                        textView.setTextColor(completedTextColor);
                        textView.setTextSize(completedTextSize);
                        break;
                    case 1://已完成
                        textView.setTextColor(completedTextColor);
                        textView.setTextSize(completedTextSize);
                        break;

                }

                textView.setText(span);

                //放置文本控件
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(w, h);
                int width = textView.getMeasuredWidth();
                if ((indicatorPositions.get(i) - width/2)<0){
                    textView.setX(0);
                }else{
                    textView.setX(indicatorPositions.get(i) - width / 2);
                }

                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlText.addView(textView);
            }
        }

        // The message is hidden when empty. Otherwise its position depends on its laid-out width,
        // so it is set in a runnable posted to run after layout.
        if (StringUtils.isEmpty((CharSequence) uplineMessage)) {
            tvUplineMsg.setVisibility(GONE);
        } else {
            tvUplineMsg.setVisibility(VISIBLE);
            tvUplineMsg.setText(uplineMessage);
            // currentIndex must be a valid index into indicatorPositions here, since this read
            // comes before the last-step check below.
            final int currentX=indicatorPositions.get(currentIndex);
            tvUplineMsg.post(new Runnable() {
                @Override
                public void run() {
                    int width = tvUplineMsg.getWidth();
                    LayoutParams layoutParams = (LayoutParams) tvUplineMsg.getLayoutParams();
                    // The left margin centers the message between the current and next circles:
                    // centers 80 and 150 with width 60 give 115 - 30 = 85. At the last step there
                    // is no next circle, so the message is hidden.
                    if (currentIndex < indicatorPositions.size() - 1) {
                        layoutParams.leftMargin = (indicatorPositions.get(currentIndex + 1) - currentX) / 2 + currentX - width / 2;
                    }else{
                        tvUplineMsg.setVisibility(GONE);
                    }
                    tvUplineMsg.setLayoutParams(layoutParams);
                }
            });

        }
    }
}
