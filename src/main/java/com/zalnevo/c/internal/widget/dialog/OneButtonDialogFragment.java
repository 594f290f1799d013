/*
 * Notice dialog whose texts come from a DialogBean in the arguments, with one button and two
 * optional callbacks. A click reports onSecondaryClick and then dismisses; the dismissal runs
 * onDismiss, which reports onDismissed. A click therefore delivers both callbacks in that order,
 * and any other dismissal delivers only onDismissed.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * Notice dialog with an optional title, a content text and one button, all from the DialogBean
 * in the arguments. The button reports onSecondaryClick and dismisses.
 */
public class OneButtonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DualClickListener listener;
    private DismissCallback dismissCallback;

    public static OneButtonDialogFragment newInstance(DialogBean param) {
        OneButtonDialogFragment dialog = new OneButtonDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("dialogParam", param);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DualClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one_button_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        DialogBean param = getArguments().getParcelable("dialogParam");
        if (param != null) {
            tvTitle.setText(param.getTitle());
            // TextUtils.isEmpty is true for null and "", so the title line is hidden in both
            // cases.
            tvTitle.setVisibility(TextUtils.isEmpty(param.getTitle()) ? View.GONE : View.VISIBLE);
            // Set even when null, which leaves the content empty.
            tvContent.setText(param.getContent());
            // An empty button text keeps the layout's default.
            if (!TextUtils.isEmpty(param.getRightText())) tvBtn.setText(param.getRightText());
        }
        tvBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The button dismisses whether or not a listener is set.
        if (listener != null) listener.onSecondaryClick();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reported before the base class handles the dismissal.
        if (dismissCallback != null) dismissCallback.onDismissed();
        super.onDismiss(dialog);
    }
}
