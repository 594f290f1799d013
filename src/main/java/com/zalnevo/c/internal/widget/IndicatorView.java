/*
 * Shows one indicator as two stacked rounded images, one for the normal state and one for the
 * selected state. Selection is shown by switching which image is visible rather than through
 * drawable states. The constructors inflate the layout and bind both image fields, so
 * setIndicatorColors and setSelected may be called on any constructed instance.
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

public class IndicatorView extends RelativeLayout {
    public IndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // With a null parent the inflated root's layout attributes are not applied, and addView
        // then gives it default params from this RelativeLayout.
        View view = View.inflate(context, R.layout.item_goods_indicator, null);
        addView(view);
        ButterKnife.bind(this,view);
    }

    public void setIndicatorColors(int indicatorNormalColor, int indicatorSelectedColor){
        indicatorNormal.setImageDrawable(new ColorDrawable(indicatorNormalColor));
        indicatorSelected.setImageDrawable(new ColorDrawable(indicatorSelectedColor));
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            indicatorSelected.setVisibility(View.VISIBLE);
            indicatorNormal.setVisibility(View.GONE);
        } else {
            indicatorSelected.setVisibility(View.GONE);
            indicatorNormal.setVisibility(View.VISIBLE);
        }

    }

    @BindView(R.id.indicator_normal)
    RoundedImageView indicatorNormal;
    @BindView(R.id.indicator_selected)
    RoundedImageView indicatorSelected;
}
