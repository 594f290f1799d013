/*
 * A row of check boxes used as rating stars, where clicking one checks it and every box before it
 * and reports the new count to a listener. The constructor reads count, selection, clickability,
 * size, margin, gradual sizing and background from attributes, then rebuildStars builds the row.
 * Setters that change count or selection rebuild every child, while a click only flips checked
 * states of existing children and updates countSelected. The click handler relies on child i being
 * star i.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;

public class MyRatingBar extends LinearLayout {
    private int countSelected; //选中的数量
    private int countNum; //总数量
    private boolean enabled; //是否可以点击选中
    private float starSize;
    private float starMargin;
    private boolean gradual; //数量为奇数时候，两端递减
    private int starBackgroundRes;

    private OnRatingChangeListener ratingChangeListener;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by raw index, so indices 0 to 6 follow the declared order of the
        // styleable's entries; a background of -1 means none given.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        countNum = attributes.getInt(0, 5);
        countSelected = attributes.getInt(4, 0);
        enabled = attributes.getBoolean(1, false);
        gradual = attributes.getBoolean(6, false);
        starSize = attributes.getDimension(2, DensityUtils2.dpToPx(0.0F));
        starMargin = attributes.getDimension(3, DensityUtils2.dpToPx(0.0F));
        starBackgroundRes = attributes.getResourceId(5, -1);
        attributes.recycle();

        rebuildStars();
    }

    public int getCountNum() {
        return countNum;
    }

    /**
     * countSelected is not adjusted here, so if it exceeds the new count every star ends up
     * checked.
     */
    public void setCountNum(int countNum) {
        this.countNum = countNum;
        rebuildStars();
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        // Values above countNum are ignored and keep the current rating; zero or negative values
        // check no star.
        if (countSelected > countNum) {
            return;
        }
        this.countSelected = countSelected;
        rebuildStars();
    }

    private void rebuildStars() {
        // Clearing first keeps child index equal to star index, which the click listener depends
        // on.
        this.removeAllViews();
        for (int i = 0; i < countNum; i++) {
            CheckBox checkBox = new CheckBox(getContext());
            LayoutParams params;
            if (starSize == 0) {
                //包裹内容
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                //具体大小
                params = new LayoutParams((int) starSize, (int) starSize);
            }
            //数量为奇数
            if (gradual && countNum % 2 != 0) {
                // Sizes mirror around the middle: index runs from 1 at each end to countNum/2+1 at
                // the centre and scales the size by index over that peak. Example with five 30px
                // stars: indexes 1,2,3,2,1 give 10,20,30,20,10.
                int index = i;
                if (i > countNum / 2) {
                    index = (countNum - 1) - i;
                }
                index++;
                //直径递减
                params.width = (int) ((float) index / (countNum /2 +1) * params.width);
                params.height = params.width;
            }
            params.gravity = Gravity.CENTER_VERTICAL;
            // End stars get margin only on their inner side and middle stars on both, so
            // neighbours sit twice starMargin apart; a single star gets only a right margin.
            if (i == 0 || i == countNum - 1) {
                if (i == 0) {
                    params.rightMargin = (int) starMargin;
                } else if (i == countNum - 1) {
                    params.leftMargin = (int) starMargin;
                }
            } else {
                params.leftMargin = (int) starMargin;
                params.rightMargin = (int) starMargin;
            }
            addView(checkBox, params);
            // A transparent button drawable hides the stock check mark, leaving the background
            // selector to show the state.
            checkBox.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            // The default is written back into the field, so later rebuilds reuse it.
            if (starBackgroundRes == -1) {
                starBackgroundRes = R.drawable.comment_ratingbar_selector;
            }
            checkBox.setBackgroundResource(starBackgroundRes);
            if (i + 1 <= countSelected) {
                checkBox.setChecked(true);
            }
            checkBox.setEnabled(enabled);
            checkBox.setOnClickListener(new RatingBoxClickListener(i));
        }
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return ratingChangeListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    private class RatingBoxClickListener implements OnClickListener {

        int index;

        public RatingBoxClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The clicked box has already toggled itself; the loop rechecks it, so clicking a
            // checked star keeps it checked and clears only later ones.
            countSelected = index + 1;
            for (int i = 0; i < countNum; i++) {
                CheckBox checkBox = (CheckBox) getChildAt(i);
                if (i <= index) {
                    checkBox.setChecked(true);
                } else if (i > index) {
                    checkBox.setChecked(false);
                }
            }

            if (ratingChangeListener != null) {
                ratingChangeListener.onRatingChanged(countSelected);
            }
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int ratingCount);
    }
}
