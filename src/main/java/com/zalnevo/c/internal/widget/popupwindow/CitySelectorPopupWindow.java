/*
 * Shows a popup anchored at the bottom with two wheels, one for provinces and one for the cities
 * of the chosen province, and reports the pair when the confirm or cancel view is tapped. The
 * constructor inflates the layout and binds the wheels, so setAddressList can be called only after
 * construction. setAddressList fills both wheels and links them: each province pick refills the
 * city wheel from that province's sub-list. Taps on confirm and cancel go through onClick to the
 * listener set with setListener, which receives the wheels' current texts.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.internal.base.BasePopupWindow;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.WheelView;
import com.zalnevo.c.model.data.entity.AddressCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * **************************************************
 * 城市选择器  Controller
 * ***************************************************
 */
public class CitySelectorPopupWindow extends BasePopupWindow {

    private View contentView;
    @BindView(R.id.wv_province)
    WheelView wvProvince;
    @BindView(R.id.wv_city)
    WheelView wvCity;

    private OnCitySelectedListener listener;
    /**
     * Kept so the province wheel's listener can look up the sub-list of the picked province; each
     * setAddressList call replaces it.
     */
    private List<AddressCityBean> addressCities;

    public CitySelectorPopupWindow(Context context) {
        super(context);
        initContainer(context);
    }

    /**
     * Fills the province wheel and preloads the city wheel with the first province's sub-list, to
     * match the selection set to 0. An empty list makes get(0) throw IndexOutOfBoundsException,
     * and a null list or null sub-list throws from toNames.
     */
    public void setAddressList(List<AddressCityBean> addressList) {
        this.addressCities = addressList;
        wvProvince.setItems(toNames(addressCities));
        wvProvince.setOffset(1);
        wvProvince.setSeletion(0);
        wvCity.setItems(toNames(addressCities.get(0).getSub()));
        wvCity.setOffset(1);
        wvProvince.setOnWheelViewListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("msh--", "selectedIndex: " + selectedIndex + ", item: " + item);
                // The wheel's index is reduced by one before the lookup, so an index of 1 reads
                // addressCities.get(0) and an index of 3 reads get(2).
                List<AddressCityBean> sub = addressCities.get(selectedIndex - 1).getSub();
                wvCity.setItems(toNames(sub));
                wvCity.requestLayout();
            }
        });
    }

    /**
     * Keeps the order of beans, so position i in a wheel matches position i in the list it was
     * built from.
     */
    private List<String> toNames(List<AddressCityBean> beans) {
        List<String> categories = new ArrayList<>();
        for (AddressCityBean b : beans) {
            categories.add(b.getName());
        }
        return categories;
    }

    private void initContainer(Context context) {
        contentView = View.inflate(context, R.layout.layout_city_selector, null);
        ButterKnife.bind(this, contentView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);
        // Setting a listener, even an empty one, makes the content view clickable, so taps on its
        // blank areas are consumed there.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截内容视图自身的点击事件
            }
        });
    }

    @OnClick({R.id.tv_ensure, R.id.tv_cancel})
    public void onClick(View view) {
        // Neither branch dismisses the window; the listener receives this instance to do so. With
        // no listener set, both taps do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) listener.onCancel(this);
                break;
            case R.id.tv_ensure:
                if (listener != null) listener.onEnsure(this, getSelectedProvince(), getSelectedCity());
                break;
        }
    }

    private String getSelectedProvince() {
        return wvProvince.getSeletedItem();
    }

    private String getSelectedCity() {
        return wvCity.getSeletedItem();
    }

    public OnCitySelectedListener getListener() {
        return listener;
    }

    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectedListener {

        void onEnsure(CitySelectorPopupWindow selector, String selectedProvince, String selectedCity);

        void onCancel(CitySelectorPopupWindow selector);

    }

}
