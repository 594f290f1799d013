/*
 * Wraps an inflated layout of icon, title, details and button behind setters. The button's click
 * handler is set once in the constructor and reads retryListener and errorType only when tapped,
 * so both can be set or changed later in any order.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.c.R;

/**
 * The page shown in place of a list or screen when loading failed or found nothing: an icon, a
 * title, details and a button. The button is shown while a retry listener is set and hands the
 * page's error type back to it.
 */
public class ErrorPage extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDetails;
    private TextView tvButton;
    private OnRetryClickListener retryListener;
    /**
     * Passed unchanged to onRetry, and stays 0 until setErrorType is called.
     */
    private int errorType;

    public interface OnRetryClickListener {
        void onRetry(int type);
    }

    /**
     * The same callback under the name some screens use.
     */
    public interface ErrorRetryListener extends OnRetryClickListener {
    }

    public ErrorPage(Context context) {
        // Chains to the two-argument constructor with no attributes, so all setup happens in one
        // place.
        this(context, null);
    }

    public ErrorPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated with attach set to true, so the layout's views become children of this page and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_error_page, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_error_icon);
        tvTitle = (TextView) findViewById(R.id.tv_error_title);
        tvDetails = (TextView) findViewById(R.id.tv_error_details);
        tvButton = (TextView) findViewById(R.id.tv_error_btn);
        tvButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) retryListener.onRetry(errorType);
            }
        });
    }

    /**
     * Passing null hides the button again. Until the first call, the button's visibility is
     * whatever the layout declares.
     */
    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
        tvButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setErrorTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setErrorTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setErrorDetails(CharSequence details) {
        tvDetails.setText(details);
        // Null or empty details hide the line, so no blank gap is left.
        tvDetails.setVisibility(TextUtils.isEmpty(details) ? GONE : VISIBLE);
    }

    public void setButtonText(CharSequence text) {
        tvButton.setText(text);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
