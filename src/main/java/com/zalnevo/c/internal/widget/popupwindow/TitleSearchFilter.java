/*
 * Shows a small dropdown with two filter choices: markets, reported as index 0, and goods,
 * reported as index 1. Tapping a row passes its index to the `TitleBar` filter listener and closes
 * the window. The check icons are chosen once, during construction, from `selectedIndex`. The
 * window is focusable and touchable outside, with a fixed width of 85.5 dp and wrapped height.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class TitleSearchFilter extends PopupWindow {
    @BindView(R.id.tv_markets)
    TextView tvMarkets;
    @BindView(R.id.iv_markets)
    ImageView ivMarkets;
    @BindView(R.id.ll_markets)
    LinearLayout llMarkets;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    private TitleBar.OnFilterItemClickListener filterListener;
    /**
     * This is the index whose check icon is shown. Its initial value of 0 is what `initView` sees,
     * because `initView` runs from the constructor.
     */
    private int selectedIndex=0;

    public TitleSearchFilter(Context context) {
        super(context);
        initView(context);
    }

    public TitleSearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_title_search_filter, null, false);
        ButterKnife.bind(this, view);
        llMarkets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the tap is ignored and the window stays open.
                if(filterListener!=null){
                    filterListener.onClick(0);
                    dismiss();
                }
            }
        });
        llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterListener!=null){
                    filterListener.onClick(1);
                    dismiss();
                }
            }
        });
        // Only the selected row's check icon is visible; the other is GONE.
        if(selectedIndex==0){
            ivMarkets.setVisibility(View.VISIBLE);
            ivGoods.setVisibility(View.GONE);
        }else{
            ivMarkets.setVisibility(View.GONE);
            ivGoods.setVisibility(View.VISIBLE);
        }
        // With no background drawable, the window draws just its content view.
        setBackgroundDrawable(null);
        // Focusable and outside-touchable together allow a touch outside the popup to dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        // Converts 85.5 dp to pixels, so the window has the same physical width on any screen
        // density.
        setWidth(DensityUtils2.dp2px(85.5f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public TitleBar.OnFilterItemClickListener getFilterListener() {
        return filterListener;
    }

    public void setFilterListener(TitleBar.OnFilterItemClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
