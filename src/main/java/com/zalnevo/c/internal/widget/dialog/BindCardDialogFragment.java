/*
 * Confirmation dialog whose texts come from a DialogBean that newInstance packs into the
 * arguments, so they survive the fragment being recreated. The listener lives only in a field:
 * after recreation it stays null until it is set again, and the buttons then only dismiss. Both
 * buttons go to onClick, which maps the left id to the primary callback and anything else to the
 * secondary one.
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
 * Asks before a bought value card is bound to the own account: shows the card code (title) and
 * its denomination (content). Left reports onPrimaryClick, right onSecondaryClick; both dismiss.
 */
public class BindCardDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DualClickListener listener;

    public static BindCardDialogFragment newInstance(DialogBean param) {
        BindCardDialogFragment dialog = new BindCardDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putParcelable("dialogParam", param);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(DualClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bind_card, container);
        // The title feature is dropped before the dialog gets its content. The transparent window
        // background leaves only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        DialogBean param = getArguments().getParcelable("dialogParam");
        // Without a bean the layout's own texts remain, but both buttons are still wired.
        if (param != null) {
            ((TextView) view.findViewById(R.id.tv_card_code)).setText(param.getTitle());
            ((TextView) view.findViewById(R.id.tv_denomination)).setText(param.getContent());
            tvLeft.setText(param.getLeftText());
            tvRight.setText(param.getRightText());
        }
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Only the two buttons are wired, so every other id is the right button.
            if (view.getId() == R.id.tv_left) {
                listener.onPrimaryClick();
            } else {
                listener.onSecondaryClick();
            }
        }
        // Runs even without a listener, so either button always closes the dialog.
        dismiss();
    }
}
