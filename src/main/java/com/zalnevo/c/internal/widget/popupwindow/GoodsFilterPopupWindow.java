/*
 * Shows a popup with two single-choice filter groups, a time group and a delivery group, each
 * drawn as three TextViews where the selected state marks the current choice. The constructor
 * makes a full-window FrameLayout the popup's content, inflates the filter layout inside it, binds
 * the views, and then highlights the default choices. Taps on options change the matching field
 * and its highlight. The confirm view sends both values to the listener and dismisses. A tap on
 * the container outside the inflated content dismisses without reporting anything.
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

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BasePopupWindow;

public class GoodsFilterPopupWindow extends BasePopupWindow {
    @BindView(R.id.tv_time_all) TextView tvTimeAll;
    @BindView(R.id.tv_time_fast) TextView tvTimeFast;
    @BindView(R.id.tv_time_flash) TextView tvTimeFlash;
    @BindView(R.id.tv_delivery_all) TextView tvDeliveryAll;
    @BindView(R.id.tv_delivery_send) TextView tvDeliverySend;
    @BindView(R.id.tv_delivery_pick) TextView tvDeliveryPick;
    @BindView(R.id.tv_ensure) TextView tvEnsure;
    @BindView(R.id.ll_delivery_time) View llDeliveryTime;
    @BindView(R.id.tv_second_filter_title) TextView tvSecondFilterTitle;
    /**
     * Root content of the popup, sized to fill it; taps that land on it rather than on the
     * inflated content dismiss the popup.
     */
    private FrameLayout container2;
    private OnFilterConfirmListener filterListener;
    /**
     * Both groups share one enum, so nothing stops a DELIVERY_* value from being stored here;
     * updateSelection has no case for one, so no time view would then be highlighted.
     */
    private GoodsDeliveryFilter timeFilter = GoodsDeliveryFilter.TIME_ALL;
    private GoodsDeliveryFilter deliveryFilter = GoodsDeliveryFilter.DELIVERY_ALL;
    /**
     * GONE frees the group's space in the layout; timeFilter is untouched, so a hidden time group
     * still reports its value on confirm.
     */
    public void setDeliveryTimeVisible(boolean isVisible){
        if (isVisible){
            llDeliveryTime.setVisibility(View.VISIBLE);
        } else {
            llDeliveryTime.setVisibility(View.GONE);
        }
    }

    public GoodsFilterPopupWindow(Context context) {
        super(context);
        // Needs the popup from super to exist, because initContainer sets its content view and
        // binds the fields that every setter below depends on.
        initContainer(context);
    }

    public GoodsDeliveryFilter getTimeFilter() {
        return timeFilter;
    }

    public void setTimeFilter(GoodsDeliveryFilter timeFilter) {
        this.timeFilter = timeFilter;
        // Keeps the highlight in step when the value is set from code rather than by a tap.
        updateSelection();
    }

    public GoodsDeliveryFilter getDeliveryFilter() {
        return deliveryFilter;
    }

    public void setDeliveryFilter(GoodsDeliveryFilter deliveryFilter) {
        this.deliveryFilter = deliveryFilter;
        updateSelection();
    }

    /**
     * Relabels only the second group's header and its three options; the time group keeps the text
     * from the layout.
     */
    public void setTitles(String secondFilter,String deliveryAll,String deliverySend,String deliveryPick){
        tvSecondFilterTitle.setText(secondFilter);
        tvDeliveryAll.setText(deliveryAll);
        tvDeliverySend.setText(deliverySend);
        tvDeliveryPick.setText(deliveryPick);
    }

    /**
     * Clears all three views of a group, then selects the one matching its field, so each group
     * shows one highlight. For example, TIME_FAST selects only tvTimeFast and DELIVERY_PICK
     * selects only tvDeliveryPick.
     */
    private void updateSelection() {
        tvTimeAll.setSelected(false);
        tvTimeFast.setSelected(false);
        tvTimeFlash.setSelected(false);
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

        tvDeliveryAll.setSelected(false);
        tvDeliverySend.setSelected(false);
        tvDeliveryPick.setSelected(false);
        switch (deliveryFilter) {
            case DELIVERY_ALL:
                tvDeliveryAll.setSelected(true);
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
        container2 = new FrameLayout(context);
        // MATCH_PARENT lets the container cover the whole popup, so it can catch taps outside the
        // content.
        container2.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        setContentView(container2);

        // Passing container2 with attachToRoot false resolves the layout's XML params against a
        // FrameLayout; addView then attaches the view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_goods_delivery_filter, container2, false);
        // Without this, taps on empty parts of the content would fall through to container2 and
        // dismiss the popup.
        consumeClicks(contentView);
        container2.addView(contentView);
        // Binding must follow inflation so the ids can be found, and updateSelection must follow
        // binding because it touches the bound views.
        ButterKnife.bind(this, contentView);
        updateSelection();

        // PopupWindow needs a background drawable to close on outside touches on older Android
        // releases, so this goes with setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);

        // Dismisses without calling the listener; choices made before this stay in the fields but
        // are not reported.
        container2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Swallows taps on the content so they do not reach the dismissing container
    private void consumeClicks(View contentView) {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * One handler for all seven bound views, dispatched by id.
     */
    @OnClick({R.id.tv_time_all, R.id.tv_time_fast, R.id.tv_time_flash, R.id.tv_delivery_all, R.id.tv_delivery_send, R.id.tv_delivery_pick, R.id.tv_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_all:
                // A tap on the option that is already selected does nothing; otherwise it sets the
                // field and changes the three highlights directly, as updateSelection would for
                // this group.
                if (timeFilter != GoodsDeliveryFilter.TIME_ALL) {
                    timeFilter = GoodsDeliveryFilter.TIME_ALL;
                    tvTimeAll.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_time_fast:
                if (timeFilter != GoodsDeliveryFilter.TIME_FAST) {
                    timeFilter = GoodsDeliveryFilter.TIME_FAST;
                    tvTimeFast.setSelected(true);
                    tvTimeFlash.setSelected(false);
                    tvTimeAll.setSelected(false);
                }
                break;
            case R.id.tv_time_flash:
                if (timeFilter != GoodsDeliveryFilter.TIME_FLASH) {
                    timeFilter = GoodsDeliveryFilter.TIME_FLASH;
                    tvTimeFlash.setSelected(true);
                    tvTimeAll.setSelected(false);
                    tvTimeFast.setSelected(false);
                }
                break;
            case R.id.tv_delivery_all:
                if (deliveryFilter != GoodsDeliveryFilter.DELIVERY_ALL) {
                    deliveryFilter = GoodsDeliveryFilter.DELIVERY_ALL;
                    tvDeliveryAll.setSelected(true);
                    tvDeliverySend.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_send:
                if (deliveryFilter != GoodsDeliveryFilter.DELIVERY_SEND) {
                    deliveryFilter = GoodsDeliveryFilter.DELIVERY_SEND;
                    tvDeliverySend.setSelected(true);
                    tvDeliveryAll.setSelected(false);
                    tvDeliveryPick.setSelected(false);
                }
                break;
            case R.id.tv_delivery_pick:
                if (deliveryFilter != GoodsDeliveryFilter.DELIVERY_PICK) {
                    deliveryFilter = GoodsDeliveryFilter.DELIVERY_PICK;
                    tvDeliveryPick.setSelected(true);
                    tvDeliveryAll.setSelected(false);
                    tvDeliverySend.setSelected(false);
                }
                break;
            case R.id.tv_ensure:
                // Reports both values even if none changed; with no listener set, the tap only
                // dismisses.
                if (filterListener != null) {
                    filterListener.onConfirm(timeFilter, deliveryFilter);
                }
                dismiss();
                break;
        }
    }

    public OnFilterConfirmListener getFilterListener() {
        return filterListener;
    }

    public void setFilterListener(OnFilterConfirmListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Holds both groups in one type: the first three constants belong to the time group and the
     * last three to the delivery group.
     */
    public enum GoodsDeliveryFilter {
        TIME_ALL, TIME_FAST, TIME_FLASH, DELIVERY_ALL, DELIVERY_SEND, DELIVERY_PICK
    }

    public interface OnFilterConfirmListener {
        /**
         * Arguments come in the order time, then delivery.
         */
        void onConfirm(GoodsDeliveryFilter timeFilter, GoodsDeliveryFilter deliveryFilter);
    }

}
