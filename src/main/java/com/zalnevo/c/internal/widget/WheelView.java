/*
 * Shows the items as fixed-height text rows, padded with offset blank rows at each end, in a
 * ScrollView sized to show exactly 2 * offset + 1 rows. Scrolling recolours the row nearest the
 * middle. When a touch ends, snapTask waits for the fling to stop, snaps to the nearest row and
 * reports it. Row p + offset is in the middle whenever scrollY is p * itemHeight, which keeps
 * scroll position and index in step.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: offset blank rows above and below the items, the middle row is the
 * selection. The index passed to the listener counts the blank rows above (item index + offset).
 */
public class WheelView extends ScrollView {

    public interface OnWheelSelectListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * 40dp in pixels, the height of every row.
     */
    private final int itemHeight;
    private int offset = 1;
    /**
     * Starts at offset, which is the index of the first item.
     */
    private int selectedIndex = 1;
    private int lastScrollY;
    private OnWheelSelectListener listener;

    private final Runnable snapTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Two equal readings 50 ms apart mean the scroll has stopped.
            if (y != lastScrollY) {
                // Still flinging: look again shortly.
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Example: with itemHeight 80 and scrollY 130, 1.625 rounds to 2, so the wheel scrolls
            // to 160 and selectedIndex becomes 2 + offset.
            int position = positionAt(y);
            smoothScrollTo(0, position * itemHeight);
            selectedIndex = position + offset;
            if (listener != null) listener.onSelected(selectedIndex, getSeletedItem());
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Setting new items always selects the first item again.
        selectedIndex = offset;
        refresh();
    }

    public void setOffset(int offset) {
        // Changes both the padding rows and the measured height, so the rows are rebuilt.
        this.offset = offset;
        selectedIndex = offset;
        refresh();
    }

    /**
     * Selects the item at position (not counting the blank rows).
     */
    public void setSeletion(final int position) {
        // The scroll is posted because before layout the content has no height, and ScrollView
        // would clamp the position to 0. The listener is not called here.
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        int position = selectedIndex - offset;
        // Returns an empty string, not null, when the index falls outside the items.
        return position >= 0 && position < items.size() ? items.get(position) : "";
    }

    public void setOnWheelViewListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        views.removeAllViews();
        // Blank rows before and after let the first and last items reach the middle row.
        for (int i = 0; i < offset; i++) addRow("");
        for (String item : items) addRow(item);
        for (int i = 0; i < offset; i++) addRow("");
        scrollTo(0, 0);
        // Matches scrollTo(0, 0) above, where the first item sits in the middle row.
        highlight(0);
        requestLayout();
    }

    private void addRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        views.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
    }

    private int positionAt(int scrollY) {
        int position = Math.round(scrollY / (float) itemHeight);
        // Clamped to the item range; with no items it returns 0.
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    private void highlight(int position) {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position + offset ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 2 * offset + 1 rows, whatever the parent allows. With offset 1 and
        // 40dp rows that is 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The highlight follows every scroll step, including the snap and setSeletion.
        highlight(positionAt(t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Lifting or cancelling a touch starts snapping. The first check runs 50 ms later and
        // compares against the position saved now.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            postDelayed(snapTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
