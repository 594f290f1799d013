/*
 * Connects StepView's view fields to the views with matching ids under a given view, and clears
 * them again on unbind. The constructor can only succeed once those views exist under source.
 * unbind works once; a second call throws because target is already null.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class StepView_ViewBinding<T extends StepView> implements Unbinder {
    /**
     * Bound view; set to null by unbind, which is what the already-cleared check tests.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call looks its id up under source and casts the result. A
     * missing id or a view of another type throws, naming the quoted field. The hierarchy under
     * source must therefore hold all fifteen ids.
     */
    @UiThread
    public StepView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivRound1 = Utils.findRequiredViewAsType(source, R.id.iv_round_1, "field 'ivRound1'", ImageView.class);
        target.ivRound2 = Utils.findRequiredViewAsType(source, R.id.iv_round_2, "field 'ivRound2'", ImageView.class);
        target.ivRound3 = Utils.findRequiredViewAsType(source, R.id.iv_round_3, "field 'ivRound3'", ImageView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
        target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line_1, "field 'ivLine1'", ImageView.class);
        target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line_2, "field 'ivLine2'", ImageView.class);
        target.ivLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line_3, "field 'ivLine3'", ImageView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
        target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
        target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step_3, "field 'llStep3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTips = null;
        target.ivRound1 = null;
        target.ivRound2 = null;
        target.ivRound3 = null;
        target.tvOrderTime = null;
        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvStep3 = null;
        target.ivLine1 = null;
        target.ivLine2 = null;
        target.ivLine3 = null;
        target.rlTips = null;
        target.llStep1 = null;
        target.llStep2 = null;
        target.llStep3 = null;

        this.target = null;
    }
}
