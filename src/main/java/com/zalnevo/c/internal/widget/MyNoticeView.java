/*
 * Fades the bubble in on each showNotice and schedules hideTask to fade it out again. Only alpha
 * changes, so the bubble keeps its space in the layout while hidden.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.c.R;

/**
 * A small bubble with a member's photo, name and what they did, shown for a few seconds each time
 * showNotice is called.
 */
public class MyNoticeView extends LinearLayout {

    private static final long SHOW_MILLIS = 3000;
    private final ImageView ivPhoto;
    private final TextView tvNotice;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(300);
        }
    };

    public MyNoticeView(Context context) {
        this(context, null);
    }

    public MyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_my_notice, this, true);
        ivPhoto = (ImageView) findViewById(R.id.iv_notice_photo);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        // Starts fully transparent until the first notice arrives.
        setAlpha(0f);
    }

    public void showNotice(String photo, String name, String info) {
        // The photo loads asynchronously, is cropped to a circle, and falls back to ic_default if
        // loading fails.
        Glide.with(getContext()).load(photo).transform(new CircleCropTransformation(getContext()))
                .error(R.drawable.ic_default).into(ivPhoto);
        tvNotice.setText(name + " " + info);
        // Cancels any pending fade-out, so a notice that arrives while another is showing gets its
        // own full 3 seconds.
        removeCallbacks(hideTask);
        animate().alpha(1f).setDuration(300);
        postDelayed(hideTask, SHOW_MILLIS);
    }
}
