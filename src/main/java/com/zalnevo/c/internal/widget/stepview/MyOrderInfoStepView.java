/*
 * Shows an order's progress as step labels, a tip bubble and an order time, placed over the
 * StepView in the inflated layout. Callers set the steps, text styles, tip and time through
 * chained setters, and setSteps also passes the list to stepView. The view registers itself as
 * stepView's draw-indicator listener. All text placement happens in onDrawIndicator, which
 * receives the x-centre of each drawn node and the current index. Labels are rebuilt on every
 * call, while the tip bubble and the time view are positioned in posted runnables once their
 * widths are known.
 */
package com.zalnevo.c.internal.widget.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.StepBean;

import java.util.List;

public class MyOrderInfoStepView extends RelativeLayout implements StepView.OnDrawIndicatorListener {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rl_tips_bg)
    RelativeLayout rlTipsBg;

    /**
     * onDrawIndicator indexes this list by node position, so it must hold at least as many entries
     * as the centre list that stepView reports.
     */
    private List<StepBean> steps;
    private String tips;
    /**
     * When true, the final label is hidden and the other labels shift right by half a line plus a
     * node radius. When false, any label not pinned to the left edge clears orderTime while
     * drawing.
     */
    private boolean lastStepHidden;
    /**
     * The sizes go to TextView.setTextSize, which reads them as scaled pixels. A size that is
     * never set stays 0.
     */
    private int activeTextSize;
    private int inactiveTextSize;
    private int activeTextColor;
    private int inactiveTextColor;
    private Context context;
    /**
     * Changed while drawing: it is cut after the 日 character, or set to an empty string in the
     * unshifted layout. Later draws see the changed value.
     */
    private String orderTime;

    public MyOrderInfoStepView(Context context) {
        this(context, null);
    }

    public MyOrderInfoStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyOrderInfoStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, before
        // ButterKnife looks up the bound ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_myorderinfo_step_view, this);
        ButterKnife.bind(this, view);
        // Without this registration, stepView has no listener to call, so no labels, tip or time
        // are placed.
        stepView.setOnDrawIndicatorListener(this);
    }

    /**
     * Values of zero or below are ignored and the previous size is kept. The other setters store
     * their value unchecked.
     */
    public MyOrderInfoStepView setActiveTextSize(int activeTextSize) {
        if (activeTextSize > 0) {
            this.activeTextSize = activeTextSize;
        }
        return this;
    }

    /**
     * Must be called before stepView draws, because onDrawIndicator reads this list without a null
     * check.
     */
    public MyOrderInfoStepView setSteps(List<StepBean> steps) {
        this.steps = steps;
        stepView.setStepSum(steps);
        return this;
    }

    public MyOrderInfoStepView setInactiveTextSize(int inactiveTextSize) {
        this.inactiveTextSize = inactiveTextSize;
        return this;
    }

    /**
     * None of the style setters requests a redraw. Their values are read on the next
     * onDrawIndicator call.
     */
    public MyOrderInfoStepView setActiveTextColor(int activeTextColor) {
        this.activeTextColor = activeTextColor;
        return this;
    }

    public MyOrderInfoStepView setInactiveTextColor(int inactiveTextColor) {
        this.inactiveTextColor = inactiveTextColor;
        return this;
    }

    public MyOrderInfoStepView setTips(String tips) {
        this.tips = tips;
        return this;
    }



    public MyOrderInfoStepView setHideLastStep(boolean lastStepHidden) {
        this.lastStepHidden = lastStepHidden;
        return this;
    }

    public MyOrderInfoStepView setOrderTime(String orderTime){
        this.orderTime = orderTime;
        return this;
    }

    /**
     * Both arguments are used as indices: each centre into steps, and currentIndex into
     * centerXList whenever the tip is non-empty.
     */
    @Override
    public void onDrawIndicator(List<Integer> centerXList, int currentIndex) {
        if (rlText != null) {
            // Old labels are removed first, so repeated draws do not stack duplicates.
            rlText.removeAllViews();
            for (int i = 0; i < centerXList.size(); i++) {
                StepBean stepBean = steps.get(i);

                TextView tvText = new TextView(context);
                tvText.setText(steps.get(i).getName());

                // State -1 gets the inactive style, and states 0 and 1 the active style. Any other
                // state keeps the TextView's default colour and size.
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

                // An UNSPECIFIED spec lets the label report its natural width, which is needed to
                // centre it before it is laid out.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tvText.measure(measureSpec, measureSpec);
                int tvWidth = tvText.getMeasuredWidth();

                //隐藏订单完成step
                if (centerXList.get(i) - tvWidth / 2 < 0) {
                    tvText.setX(0);
                } else {
                    if (lastStepHidden) {
                        int lastLineEndX = centerXList.get(i) + stepView.getmLineWidth() / 2;
                        tvText.setX(lastLineEndX + stepView.getRadius(steps.get(i).getState()) - tvWidth / 2);
                    } else {
                        tvText.setX(centerXList.get(i) - tvWidth / 2);
                        // Clearing the field here makes the order-time block below hide the time
                        // view.
                        orderTime = "";
                    }
                }

                // The final label is still built and added, but it is set GONE so it takes no
                // space.
                if(lastStepHidden && i == centerXList.size() - 1){
                    tvText.setVisibility(GONE);
                }

                tvText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlText.addView(tvText);
            }
        }

        if (StringUtils.isEmpty(tips)) {
            tvTips.setVisibility(View.GONE);
            rlTipsBg.setVisibility(GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            rlTipsBg.setVisibility(VISIBLE);

            //换行
            String tipsText = tips;
            // Only the first space becomes a line break: a split with limit 2 turns "Pay now
            // please" into "Pay" and "now please".
            if (tipsText.contains(" ")) {
                String[] strs = tipsText.split(" ", 2);
                tipsText = strs[0] + "\n" + strs[1];
            }
            tvTips.setText(tipsText);
            // Read before posting, so the runnable uses the centre from this draw.
            int currentX = centerXList.get(currentIndex);
            // Posted so it runs after layout, when rlTipsBg.getWidth() reflects the new text.
            rlTipsBg.post(new Runnable() {
                @Override
                public void run() {
                    int width;
                    // At the last step the bubble is forced to 70dp wide, so its width is known
                    // without waiting for layout.
                    if (currentIndex == centerXList.size() - 1) {
                        LayoutParams params = (LayoutParams) rlTipsBg.getLayoutParams();
                        params.width = DensityUtils2.dip2px(70.0F);
                        rlTipsBg.setLayoutParams(params);
                        width = params.width;
                    } else {
                        width = rlTipsBg.getWidth();
                    }

                    LayoutParams params = (LayoutParams) rlTipsBg.getLayoutParams();
                    if (currentIndex < centerXList.size() - 1) {
                        // Centres the bubble midway between the current node and the next one. For
                        // example, current 100, next 200 and width 60 give 50 + 100 - 30 = 120.
                        params.leftMargin = (centerXList.get(currentIndex + 1) - currentX) / 2 + currentX - width / 2;
                    } else {
                        // The last node has no next node, so the bubble centres on the current
                        // node itself.
                        params.leftMargin = currentX - width / 2;
                    }
                    rlTipsBg.setLayoutParams(params);
                }
            });
        }


        // An empty value covers both a time that was never set and one cleared during label layout
        // above.
        if(StringUtils.isEmpty(orderTime)){
            tvOrderTime.setVisibility(GONE);
        }else{
            tvOrderTime.setVisibility(VISIBLE);
            // Text up to and including the first 日 is kept and the rest is dropped; the cut value
            // is written back to the field and styled through SpanUtils2 at a 7dp size.
            if(orderTime.contains("日")){
                int index = orderTime.indexOf("日");
                orderTime = orderTime.substring(0,index + 1);
                tvOrderTime.setText(SpanUtils2.of(orderTime).setSubText(orderTime).setTextSize(DensityUtils2.dip2px(7.0F)).build());
            }else{
                // Strings of four or more characters without a colon get the same spanned styling.
                // Shorter strings, or ones with a colon, are shown as plain text.
                if(orderTime.length() >= 4 && !orderTime.contains(":")){
                    tvOrderTime.setText(SpanUtils2.of(orderTime).setSubText(orderTime).setTextSize(DensityUtils2.dip2px(7.0F)).build());
                }else{
                    tvOrderTime.setText(orderTime);
                }
            }

            // The complete-order background is set here but never reset, so it stays once applied.
            if(currentIndex == centerXList.size() - 1){
                tvOrderTime.setBackgroundResource(R.drawable.bg_time_order_complete);
            }
            // Posted so the measured width is available. It then centres the time under the last
            // node's x-centre.
            tvOrderTime.post(new Runnable() {
                @Override
                public void run() {
                    //上面图标的x坐标   即line最后x坐标
                    int lineX = centerXList.get(centerXList.size() - 1);
                    int textViewWidth = tvOrderTime.getWidth();
                    tvOrderTime.setX(lineX - textViewWidth / 2);
                }
            });
        }
    }
}
