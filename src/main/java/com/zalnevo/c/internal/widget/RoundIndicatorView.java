/*
 * An indicator that stacks a normal and a selected rounded image and shows exactly one of them.
 * initView inflates the layout, adds it and binds the two image fields, which setIndicatorColors
 * and setSelected then use.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundIndicatorView extends RelativeLayout {
    @BindView(R.id.indicator_normal)
    RoundedImageView indicatorNormal;
    @BindView(R.id.indicator_selected)
    RoundedImageView indicatorSelected;

    public RoundIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent and then added, so layout parameters on the file's root are
        // dropped and the child gets the RelativeLayout's defaults.
        View view = View.inflate(context, R.layout.item_goods_round_indicator, null);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setIndicatorColors(int normalColor, int selectedColor) {
        indicatorNormal.setImageDrawable(new ColorDrawable(normalColor));
        indicatorSelected.setImageDrawable(new ColorDrawable(selectedColor));
    }

    /**
     * GONE rather than INVISIBLE, so the hidden image takes no layout space.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            indicatorSelected.setVisibility(VISIBLE);
            indicatorNormal.setVisibility(GONE);
        } else {
            indicatorSelected.setVisibility(GONE);
            indicatorNormal.setVisibility(VISIBLE);
        }
    }
}
