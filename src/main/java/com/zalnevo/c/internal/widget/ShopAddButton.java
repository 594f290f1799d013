/*
 * A quantity stepper with minus and plus images around a count label, whose value is held between
 * minNum and stock by enabling and disabling the two images. onClick changes num by one, redraws
 * through setNum and then notifies the listener; setNum and setEnabled both recompute the button
 * states from num, minNum and stock. The limits live only in those enabled states, so setNum
 * itself accepts any value.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;

public class ShopAddButton extends FrameLayout {
    private int num;
    /**
     * When nonzero, the label shows this value with a g suffix instead of num.
     */
    private int weightValue = 0;
    private int stock = 1073741823;
    private int minNum = 1;
    private OnNumChangedListener listener;
    @BindView(R.id.iv_minus) ImageView ivMinus;
    @BindView(R.id.tv_num) TextView tvNum;
    @BindView(R.id.iv_add) ImageView ivAdd;

    public ShopAddButton(Context context) {
        super(context);
        initView(context);
    }

    public ShopAddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopAddButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    public OnNumChangedListener getOnNumChangedListener() {
        return listener;
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Neither this nor setMinNum refreshes the buttons; new limits apply on the next setNum or
     * setEnabled.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        if (weightValue != 0) {
            tvNum.setText(weightValue + "g");
        } else {
            tvNum.setText(num + "");
        }
        if (isEnabled()) {
            // Example with minNum 1 and stock 5: num 1 disables minus, num 5 disables plus, num 3
            // enables both.
            if (num <= minNum) {
                ivMinus.setEnabled(false);
            } else {
                ivMinus.setEnabled(true);
            }
            if (num >= stock) {
                ivAdd.setEnabled(false);
            } else {
                ivAdd.setEnabled(true);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Both buttons follow the control's own enabled state, within the count limits.
        ivAdd.setEnabled(enabled && num < stock);
        ivMinus.setEnabled(enabled && num > minNum);
        super.setEnabled(enabled);
    }

    private void initView(Context context) {
        // Passing this as root with attachToRoot false keeps the inflated root's layout
        // parameters, which addView then uses.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_shop_add_btn, this, false);
        addView(contentView);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_minus, R.id.iv_add})
    public void onClick(View view) {
        if (isEnabled()) {
            switch (view.getId()) {
                case R.id.iv_minus:
                    // The prefix decrement updates the field before setNum, so the label matches
                    // before the listener hears the value; no bound is checked because a disabled
                    // image gets no clicks.
                    setNum(--num);
                    if (listener != null) {
                        listener.onNumChanged(num);
                    }
                    break;
                case R.id.iv_add:
                    setNum(++num);
                    if (listener != null) {
                        listener.onNumChanged(num);
                    }
                    break;
            }
        }
    }

    public interface OnNumChangedListener {
        void onNumChanged(int num);
    }
}
