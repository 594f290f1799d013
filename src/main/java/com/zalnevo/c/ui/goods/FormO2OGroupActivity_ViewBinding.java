/*
 * Looks up each view of a FormO2OGroupActivity layout by id, writes it into the activity's fields,
 * and sends clicks on six of them to the activity's single onClick(View). The constructor needs
 * the layout to be in place already, because every lookup is required and fails if an id is
 * missing from the source view. Each view that gets a click listener is also kept in this object's
 * own fields, so unbind() can detach the listeners later. unbind() undoes the constructor and may
 * run only once; a second call throws.
 */
package com.zalnevo.c.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Holds the bound activity until unbind(). The generic bound lets a subclass of the activity reuse
 * this binding.
 */
public class FormO2OGroupActivity_ViewBinding<T extends FormO2OGroupActivity> implements Unbinder {
    protected T target;
    /**
     * These six references exist only so unbind() can remove the click listeners. They point to
     * the same views as the matching activity fields, but they are kept separately.
     */
    private View goodsNameView;
    private View moreGroupView;
    private View introduceView;
    private View shareView;
    private View otherGroupView;
    private View groupNumberView;

    @android.support.annotation.UiThread
    public FormO2OGroupActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvPanicTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_hour, "field 'tvPanicTimeHour'", TextView.class);
        target.tvPanicTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_minute, "field 'tvPanicTimeMinute'", TextView.class);
        target.tvPanicTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_panic_time_second, "field 'tvPanicTimeSecond'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.llTimeCountDown = Utils.findRequiredViewAsType(source, R.id.ll_time_count_down, "field 'llTimeCountDown'", LinearLayout.class);
        target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
        // One local is reused for each clickable view: find it, cast it into the activity field,
        // keep it for unbind(), then attach the listener.
        View view;
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName' and method 'onClick'");
        target.tvGoodsName = Utils.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        goodsNameView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. All six listeners forward to
        // the same onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_grop, "field 'tvMoreGrop' and method 'onClick'");
        target.tvMoreGrop = Utils.castView(view, R.id.tv_more_grop, "field 'tvMoreGrop'", TextView.class);
        moreGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llNotSuccess = Utils.findRequiredViewAsType(source, R.id.ll_not_success, "field 'llNotSuccess'", LinearLayout.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce' and method 'onClick'");
        target.rlIntroduce = Utils.castView(view, R.id.rl_introduce, "field 'rlIntroduce'", RelativeLayout.class);
        introduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_group, "field 'tvOtherGroup' and method 'onClick'");
        target.tvOtherGroup = Utils.castView(view, R.id.tv_other_group, "field 'tvOtherGroup'", TextView.class);
        otherGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group_number, "field 'llGroupNumber' and method 'onClick'");
        target.llGroupNumber = Utils.castView(view, R.id.ll_group_number, "field 'llGroupNumber'", LinearLayout.class);
        groupNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
        target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran. The check makes a second call fail with a
        // clear message instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the activity's view fields drops its references to the layout.
        target.tvPanicTimeHour = null;
        target.tvPanicTimeMinute = null;
        target.tvPanicTimeSecond = null;
        target.titleBar = null;
        target.errorPage = null;
        target.llTimeCountDown = null;
        target.tvDiffCount = null;
        target.tvGoodsName = null;
        target.tvConsignee = null;
        target.tvAddr = null;
        target.tvJoinTime = null;
        target.tvMoreGrop = null;
        target.llNotSuccess = null;
        target.llSuccess = null;
        target.rlIntroduce = null;
        target.tvShare = null;
        target.tvOtherGroup = null;
        target.llGroupNumber = null;
        target.llConsignee = null;
        target.llAddr = null;


        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous objects that capture the activity.
        goodsNameView.setOnClickListener(null);
        goodsNameView = null;
        moreGroupView.setOnClickListener(null);
        moreGroupView = null;
        introduceView.setOnClickListener(null);
        introduceView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        otherGroupView.setOnClickListener(null);
        otherGroupView = null;
        groupNumberView.setOnClickListener(null);
        groupNumberView = null;
        // Nulling target last is what makes any later call hit the already-cleared check.
        this.target = null;
    }
}
