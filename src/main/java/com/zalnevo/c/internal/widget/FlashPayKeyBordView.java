/*
 * Builds a four-by-three grid of text keys in code. Every tap goes through one onClick, which
 * reads the key's value from its tag and calls the matching listener method.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.c.R;

/**
 * Number pad for typing a goods code: 1-9, then delete, 0 and ensure.
 */
public class FlashPayKeyBordView extends LinearLayout implements View.OnClickListener {

    /**
     * Negative, so they can never clash with the digits 0 to 9 stored in the same tags.
     */
    private static final int KEY_DELETE = -1;
    private static final int KEY_ENSURE = -2;
    private OnKeyBordClickListener listener;

    public interface OnKeyBordClickListener {
        void onNumberClick(int number);

        void onDeleteClick();

        void onEnsureClick();
    }

    public FlashPayKeyBordView(Context context) {
        this(context, null);
    }

    public FlashPayKeyBordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each inner array becomes one horizontal row, read left to right, so moving a value here
        // moves its key on screen.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {KEY_DELETE, 0, KEY_ENSURE}};
        // Key height is 52dp converted to pixels, for example 104 px at density 2. It is used for
        // both the keys and the rows.
        int keyHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            for (int key : row) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(20);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setText(key == KEY_DELETE ? context.getString(R.string.key_delete)
                        : key == KEY_ENSURE ? context.getString(R.string.confirm) : String.valueOf(key));
                // The tag holds the key's int value boxed as an Integer, which onClick unboxes.
                tv.setTag(key);
                tv.setOnClickListener(this);
                // Width 0 with weight 1 splits each row into three equal keys.
                line.addView(tv, new LayoutParams(0, keyHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
        }
    }

    public void setOnKeyBordClickListener(OnKeyBordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (listener == null) return;
        int key = (Integer) v.getTag();
        if (key == KEY_DELETE) {
            listener.onDeleteClick();
        } else if (key == KEY_ENSURE) {
            listener.onEnsureClick();
        } else {
            listener.onNumberClick(key);
        }
    }
}
