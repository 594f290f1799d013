/*
 * Leave-or-stay dialog shown from the cashier. onCreateView reads the remaining time once and
 * formats it as minutes and seconds; the text does not count down while the dialog is open. Clicks
 * go to onClick: with a listener, left and right are only reported and the listener must dismiss;
 * without one, both buttons dismiss.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * Asked when the cashier is left before paying. Shows how long the order stays open; a negative
 * time hides that line. Left is leaving, right is staying; the listener dismisses.
 */
public class CashierCloseDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * -1 hides the time line unless a value of zero or more is set before the view is created.
     */
    private long remainingMillis = -1;
    private CashierCloseListener listener;

    public interface CashierCloseListener {
        void onLeft(CashierCloseDialogFragment fragment);

        void onRight(CashierCloseDialogFragment fragment);
    }

    public void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public void setListener(CashierCloseListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cashier_close, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        if (remainingMillis < 0) {
            tvTime.setVisibility(View.GONE);
        } else {
            // Integer division drops the leftover milliseconds. Example: 125,900 ms gives 125 s,
            // so 2 minutes and 5 seconds are passed to the format string.
            long seconds = remainingMillis / 1000;
            tvTime.setText(getString(R.string.cashier_close_time, seconds / 60, seconds % 60));
        }
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every id other than tv_left is reported as right.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_left) {
            listener.onLeft(this);
        } else {
            listener.onRight(this);
        }
    }
}
