/*
 * Shows a full-screen popup where the user picks one time option and one delivery option, then
 * hands both to a listener on confirm. The popup's content is a full-size FrameLayout that
 * dismisses on tap. The inflated filter panel inside it consumes its own taps, so only taps
 * outside the panel close the window. The chosen values live in timeFilter and deliveryFilter:
 * updateSelection redraws every option's selected state from them, while onClick changes one group
 * at a time. The constructor binds the views before any selection is drawn, so the setters and
 * setFilterTexts work from construction on.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.internal.base.BasePopupWindow;
import com.zalnevo.c.R;

public class FoodsFilterPopupWindow extends BasePopupWindow {

    /**
     * Null until setListener is called; confirm then only dismisses the window.
     */
    private FoodsFilterPopupWindow.OnFilterSelectedListener listener;

    @BindView(R.id.tv_time_all)
    TextView tvTimeAll;
    @BindView(R.id.tv_time_fast)
    TextView tvTimeFast;
    @BindView(R.id.tv_time_flash)
    TextView tvTimeFlash;
    @BindView(R.id.tv_delivery_all)
    TextView tvDeliveryAll;
    @BindView(R.id.tv_delivery_eat)
    TextView tvDeliveryEat;
    @BindView(R.id.tv_delivery_send)
    TextView tvDeliverySend;
    @BindView(R.id.tv_delivery_pick)
    TextView tvDeliveryPick;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_second_filter_title)
    TextView tvSecondFilterTitle;

    private FrameLayout rootView;
    /**
     * Both selections use the same enum type. updateSelection highlights only a TIME_ value from
     * timeFilter and only a DELIVERY_ value from deliveryFilter.
     */
    private FoodsDeliveryFilter timeFilter = FoodsDeliveryFilter.TIME_ALL;
    private FoodsDeliveryFilter deliveryFilter = FoodsDeliveryFilter.DELIVERY_ALL;


    public FoodsFilterPopupWindow(Context context) {
        super(context);
        initContainer(context);
    }

    public FoodsDeliveryFilter getTimeFilter() {
        return timeFilter;
    }

    /**
     * Redraws at once. A DELIVERY_ value matches no case in the time switch, so all three time
     * views end up unselected, and null makes the switch throw NullPointerException.
     */
    public void setTimeFilter(FoodsDeliveryFilter timeFilter) {
        this.timeFilter = timeFilter;
        updateSelection();
    }

    public FoodsDeliveryFilter getDeliveryFilter() {
        return deliveryFilter;
    }

    public void setDeliveryFilter(FoodsDeliveryFilter deliveryFilter) {
        this.deliveryFilter = deliveryFilter;
        updateSelection();
    }

    /**
     * Relabels the second group's title and three of its four options; the pick option keeps its
     * layout text. Only labels change, so the enum values reported on confirm stay the same.
     */
    public void setFilterTexts(String secondTitle, String delivery, String eat, String send) {
        tvSecondFilterTitle.setText(secondTitle);
        tvDeliveryAll.setText(delivery);
        tvDeliveryEat.setText(eat);
        tvDeliverySend.setText(send);
    }

    /**
     * Clears all seven option views before selecting at most one per group, so no stale highlight
     * from either group can remain.
     */
    private void updateSelection() {
        tvTimeAll.setSelected(false);
        tvTimeFast.setSelected(false);
        tvTimeFlash.setSelected(false);
        tvDeliveryAll.setSelected(false);
        tvDeliveryEat.setSelected(false);
        tvDeliverySend.setSelected(false);
        tvDeliveryPick.setSelected(false);
        switch (timeFilter) {
            case TIME_ALL:
                tvTimeAll.setSelected(true);
                break;
            case TIME_FAST:
                tvTimeFast.setSelected(true);
                break;
            case TIME_FLASH:
                tvTimeFlash.setSelected(true);
                break;
        }
        switch (deliveryFilter) {
            case DELIVERY_ALL:
                tvDeliveryAll.setSelected(true);
                break;
            case DELIVERY_EAT:
                tvDeliveryEat.setSelected(true);
                break;
            case DELIVERY_SEND:
                tvDeliverySend.setSelected(true);
                break;
            case DELIVERY_PICK:
                tvDeliveryPick.setSelected(true);
                break;
        }
    }

    private void initContainer(Context context) {
        // Full-size root. Its click listener dismisses the window, which covers the whole area
        // around the panel.
        rootView = new FrameLayout(context);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        setContentView(rootView);


        // Inflated with rootView as parent so the panel's layout params are built for it, but the
        // panel is attached only by the addView call below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_foods_delivery_filter, rootView, false);
        // The panel consumes its own taps, so they never fall through to rootView's dismiss
        // listener.
        disableClickThrough(contentView);
        rootView.addView(contentView);

        ButterKnife.bind(this, contentView);
        // Must follow bind, because updateSelection touches the bound views, which are null before
        // it.
        updateSelection();

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void disableClickThrough(View contentView) {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消事件下发
            }
        });
    }

    @OnClick({R.id.tv_ensure, R.id.tv_time_all, R.id.tv_time_fast, R.id.tv_time_flash,
            R.id.tv_delivery_all, R.id.tv_delivery_eat, R.id.tv_delivery_send, R.id.tv_delivery_pick})
    public void onClick(View view) {
        // Tapping an option that is already selected changes nothing. Otherwise the tap stores the
        // new value and redraws only its own group, leaving the other group's highlight as it is.
        // For example, with TIME_ALL and DELIVERY_SEND selected, tapping the eat option sets
        // DELIVERY_EAT and selects only tvDeliveryEat among the four delivery views, while
        // tvTimeAll stays selected.
        switch (view.getId()) {
            case R.id.tv_ensure:
                if (listener != null) {
                    listener.onEnsure(timeFilter, deliveryFilter);
                }
                // Dismisses whether or not a listener is set, so confirm always closes the window
                // after reporting.
                dismiss();
                break;
            case R.id.tv_time_all:
                if (timeFilter != FoodsDeliveryFilter.TIME_ALL) {
                    timeFilter = FoodsDeliveryFilter.TIME_ALL;
                    tvTimeAll.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_time_fast:
                if (timeFilter != FoodsDeliveryFilter.TIME_FAST) {
                    timeFilter = FoodsDeliveryFilter.TIME_FAST;
                    tvTimeFast.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeAll.setSelected(false);
                }
                break;
            case R.id.tv_time_flash:
                if (timeFilter != FoodsDeliveryFilter.TIME_FLASH) {
                    timeFilter = FoodsDeliveryFilter.TIME_FLASH;
                    tvTimeFlash.setSelected(true);
                    tvTimeAll.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_delivery_all:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_ALL) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_ALL;
                    tvDeliveryAll.setSelected(true);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_eat:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_EAT) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_EAT;
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(true);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_send:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_SEND) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_SEND;
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(true);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_pick:
                if (deliveryFilter != FoodsDeliveryFilter.DELIVERY_PICK) {
                    deliveryFilter = FoodsDeliveryFilter.DELIVERY_PICK;
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryEat.setSelected(false);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(true);
                }
                break;
        }
    }

    public FoodsFilterPopupWindow.OnFilterSelectedListener getListener() {
        return listener;
    }

    public void setListener(FoodsFilterPopupWindow.OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        /**
         * Called once per confirm tap, before the window is dismissed, with the values selected at
         * that moment.
         */
        void onEnsure(FoodsDeliveryFilter timeFilter, FoodsDeliveryFilter deliveryFilter);
    }

    /**
     * Two groups share one enum: three TIME_ values for the first row and four DELIVERY_ values
     * for the second. The popup holds one value from each group.
     */
    public enum FoodsDeliveryFilter {
        TIME_ALL, // 全部
        TIME_FAST,
        TIME_FLASH,

        DELIVERY_ALL, // 全部
        DELIVERY_EAT,
        DELIVERY_SEND,
        DELIVERY_PICK,
    }


}
