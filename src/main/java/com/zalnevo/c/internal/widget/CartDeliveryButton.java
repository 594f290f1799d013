/*
 * Three-option selector built from an inflated layout of three text views. The chosen option is
 * held as a status index, and the matching view is marked selected while the other two are
 * cleared. Clicking an option sets the status while the whole control is enabled, and setStatus
 * then updates the selected flags and tells the listener the new index and that option's text. The
 * second and third options are hidden when given empty text, and each option can also be enabled
 * on its own.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;

public class CartDeliveryButton extends FrameLayout {

    /**
     * Status values double as option indexes for setStatus, setTabEnabled, isTabEnabled and
     * getCheckedText.
     */
    public static final int STATUS_FIRST = 0;
    public static final int STATUS_SECOND = 1;
    public static final int STATUS_THIRD = 2;

    private int status = STATUS_FIRST;
    /**
     * Filled by ButterKnife.bind in init from the ids in the inflated layout.
     */
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;

    public CartDeliveryButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CartDeliveryButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartDeliveryButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children, which must happen
        // before binding so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.view_cart_delivery_button, this, true);
        ButterKnife.bind(this);
        // status already starts at STATUS_FIRST, so this call changes nothing and notifies nobody;
        // the following updateSelectedState call is what first marks the first option selected.
        setStatus(STATUS_FIRST);
        updateSelectedState();

        tvFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks change the status only while the whole control is enabled.
                if (CartDeliveryButton.this.isEnabled()) {
                    setStatus(STATUS_FIRST);
                }
            }
        });
        tvSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CartDeliveryButton.this.isEnabled()) {
                    setStatus(STATUS_SECOND);
                }
            }
        });
        tvThird.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CartDeliveryButton.this.isEnabled()) {
                    setStatus(STATUS_THIRD);
                }
            }
        });
    }

    /**
     * May be null, in which case status changes are applied without any notification.
     */
    public OnStatusChangedListener onStatusChangedListener;

    public OnStatusChangedListener getOnStatusChangedListener() {
        return onStatusChangedListener;
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        this.onStatusChangedListener = onStatusChangedListener;
    }

    /**
     * The first option is always shown; the second and third show only for non-empty text. Hidden
     * options keep their old text, and hiding an option does not move the status off it.
     */
    public void setThreeTexts(String text1, String text2, String text3) {
        tvFirst.setText(text1);
        if (!TextUtils.isEmpty(text2)) {
            tvSecond.setVisibility(View.VISIBLE);
            tvSecond.setText(text2);
        } else {
            tvSecond.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text3)) {
            tvThird.setVisibility(View.VISIBLE);
            tvThird.setText(text3);
        } else {
            tvThird.setVisibility(View.GONE);
        }
    }

    public void setTwoTexts(String text1, String text2) {
        setThreeTexts(text1, text2, null);
    }

    public void setText(String text1) {
        setTwoTexts(text1, null);
    }

    /**
     * Applies to all three options, overriding any per-option state set by setTabEnabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvFirst.setEnabled(enabled);
        tvSecond.setEnabled(enabled);
        tvThird.setEnabled(enabled);
    }

    /**
     * Setting the current status again is ignored, so the listener fires only on a real change. A
     * value outside the three constants is stored, leaves the selected flags as they were and
     * gives empty checked text.
     */
    public void setStatus(int status) {
        if (this.status != status) {
            this.status = status;
            updateSelectedState();
            if (onStatusChangedListener != null) {
                onStatusChangedListener.onStatusChanged(this.status, getCheckedText());
            }
        }
    }

    private void updateSelectedState() {
        switch (this.status) {
            case STATUS_FIRST:
                tvFirst.setSelected(true);
                tvSecond.setSelected(false);
                tvThird.setSelected(false);
                break;
            case STATUS_SECOND:
                tvFirst.setSelected(false);
                tvSecond.setSelected(true);
                tvThird.setSelected(false);
                break;
            case STATUS_THIRD:
                tvFirst.setSelected(false);
                tvSecond.setSelected(false);
                tvThird.setSelected(true);
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Enables or disables one option only; the control's own enabled state is untouched, and
     * unknown values do nothing.
     */
    public void setTabEnabled(int tabStatus, boolean enabled) {
        switch (tabStatus) {
            case STATUS_FIRST:
                tvFirst.setEnabled(enabled);
                break;
            case STATUS_SECOND:
                tvSecond.setEnabled(enabled);
                break;
            case STATUS_THIRD:
                tvThird.setEnabled(enabled);
                break;
        }
    }

    /**
     * Reads the option's own enabled flag; unknown values give false.
     */
    public boolean isTabEnabled(int tabStatus) {
        boolean isTabEnabled = false;
        switch (tabStatus) {
            case STATUS_FIRST:
                isTabEnabled = tvFirst.isEnabled();
                break;
            case STATUS_SECOND:
                isTabEnabled = tvSecond.isEnabled();
                break;
            case STATUS_THIRD:
                isTabEnabled = tvThird.isEnabled();
                break;
        }
        return isTabEnabled;
    }


    /**
     * Text of the selected option, or empty for a status outside the three constants; the text is
     * returned even if that option is hidden.
     */
    public String getCheckedText(){
        String checkedText = "";
        switch (status) {
            case STATUS_FIRST:
                checkedText = tvFirst.getText().toString();
                break;
            case STATUS_SECOND:
                checkedText = tvSecond.getText().toString();
                break;
            case STATUS_THIRD:
                checkedText = tvThird.getText().toString();
                break;
        }
        return checkedText;
    }


    /**
     * Called after the selected flags are updated, with the new status and that option's text.
     */
    public interface OnStatusChangedListener {
        void onStatusChanged(int status, String checkedString);
    }
}
