/*
 * Shows a full-width two-button prompt and reports the choice to a ClearListener. The left button
 * dismisses the dialog and then calls onCancel. The right button calls onConfirm and does not
 * dismiss the dialog.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

public class FlashCartClearDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;

    private ClearListener listener;

    public ClearListener getListener() {
        return listener;
    }

    public void setListener(ClearListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_flash_clear, container, false);
        // No fields are bound here, only the click method for the two buttons.
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requests a full-width window that is as tall as its content; onStart applies the same
        // size again.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again once the content is attached, since attaching it resets the window size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Dismisses before notifying, so onCancel runs while the dialog is already being
                // dismissed.
                this.dismiss();
                if (listener != null) listener.onCancel();
                break;
            case R.id.tv_right:
                // There is no dismiss on this path. With no listener set, a right click does
                // nothing.
                if (listener != null) listener.onConfirm();
                break;
        }
    }

    /**
     * Neither callback receives the dialog, so a listener that needs to close it must hold its own
     * reference.
     */
    public interface ClearListener {
        void onConfirm();

        void onCancel();
    }
}
