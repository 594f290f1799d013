/*
 * Coupon offer with two clickable images routed through onClick. The coupon image reports the
 * positive callback and always dismisses. The close icon reports the negative callback and leaves
 * dismissing to it, or dismisses itself when no callback is set. The callback lives only in a
 * field, so it is set after newInstance and not kept across recreation.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * The new-user coupon offer. Taking the offer reports onPositiveClick and closes; the close icon
 * reports onNegativeClick and leaves closing to the callback.
 */
public class NewerCouponDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ConfirmDialogListener callback;

    public static NewerCouponDialogFragment newInstance() {
        return new NewerCouponDialogFragment();
    }

    public void setCallback(ConfirmDialogListener callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_newer_coupon, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view.findViewById(R.id.iv_coupon).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_coupon) {
            // Positive is reported before the dialog closes.
            if (callback != null) callback.onPositiveClick();
            dismiss();
        } else if (callback != null) {
            callback.onNegativeClick();
        } else {
            dismiss();
        }
    }
}
