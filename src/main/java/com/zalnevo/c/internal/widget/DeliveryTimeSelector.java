/*
 * Builds a white panel of tappable text rows, one per OrderBookTimeBean, under a title. setData
 * reads selectorType while building rows, so setSelectorType must be called first to take effect.
 * Taps go to the listener with the row's index and its bean.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;

import java.util.List;

/**
 * Bottom sheet listing delivery or pick-up time slots under a title. Full slots are greyed with
 * their reason; selector type 2 (delivery) also shows a slot's freight.
 */
public class DeliveryTimeSelector extends LinearLayout {

    private final TextView tvTitle;
    private final LinearLayout llSlots;
    /**
     * Only the value 2 changes anything: it adds freight to available rows.
     */
    private int selectorType;
    private OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onItemSelected(int position, OrderBookTimeBean itemData);
    }

    public DeliveryTimeSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // View.inflate with this as root adds the layout's views to this panel before the two
        // lookups below.
        View.inflate(context, R.layout.layout_delivery_time_selector, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llSlots = (LinearLayout) findViewById(R.id.ll_slots);
        // Taps on the sheet itself do not reach the dimmed background behind it.
        setClickable(true);
    }

    public void setTittle(String title) {
        tvTitle.setText(title);
    }

    public void setSelectorType(int selectorType) {
        this.selectorType = selectorType;
    }

    /**
     * Removes the old rows first, so each call replaces the whole list. slots must not be null.
     */
    public void setData(List<OrderBookTimeBean> slots) {
        llSlots.removeAllViews();
        // Row height is 48dp in pixels. At density 3 that is 144 px, and the padding on each side
        // is a third of it, 48 px.
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < slots.size(); i++) {
            final int position = i;
            final OrderBookTimeBean slot = slots.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            String text = slot.getTimeInfo();
            // When isSelect() is false, the row gets its reason appended (blank if the reason is
            // null) and grey text. Freight is added only to rows where isSelect() is true and
            // freight is above zero.
            if (!slot.isSelect()) {
                text += "  " + (slot.getReason() == null ? "" : slot.getReason());
            } else if (selectorType == 2 && slot.getFreight() > 0) {
                text += "  " + getContext().getString(R.string.delivery_freight, slot.getFreight());
            }
            tv.setText(text);
            // Text colour: #BBBBBB when isSelect is false, #E63232 when both isSelect and
            // isSelected are true, otherwise #333333.
            tv.setTextColor(Color.parseColor(slot.isSelect() ? (slot.isSelected() ? "#E63232" : "#333333") : "#BBBBBB"));
            // Greyed rows still report taps, so the listener must check the bean itself. position
            // is the index in the list passed to setData.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemSelected(position, slot);
                }
            });
            llSlots.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
