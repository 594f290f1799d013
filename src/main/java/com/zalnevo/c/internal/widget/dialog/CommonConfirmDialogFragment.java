/*
 * Shows a confirmation dialog with a title, body text and two buttons, and reports which button
 * was pressed to a ConfirmListener. The nested Builder holds default texts and copies them into a
 * new fragment through the private setters, which are the only way for outside code to set the
 * title, content and ensure text. The four texts are written to the saved-state bundle and read
 * back in onCreateView, so they survive recreation. The listener lives only in its field and must
 * be set again on a recreated instance. The window is made full-width both when the dialog is
 * created and again in onStart.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

public class CommonConfirmDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    /**
     * Texts shown by refreshTexts. The Builder sets them before the dialog is shown, or they are
     * restored from the bundle; a null value shows as empty text.
     */
    private String title;
    private String content;
    private String ensureText;
    private Unbinder unbinder;
    /**
     * Not written to the bundle. While null, either button only dismisses the dialog.
     */
    private ConfirmListener listener;
    private String cancelText;
    /**
     * These keys are shared by onSaveInstanceState and onCreateView and must stay identical in
     * both places.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_ENSURE_TEXT = "ensure_text";
    private static final String KEY_CANCEL_TEXT = "cancel_text";

    public CommonConfirmDialogFragment() {

    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    private void setContent(String content) {
        this.content = content;
    }

    public String getEnsureText() {
        return ensureText;
    }

    private void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog installs the returned view as its content
        // itself.
        View view = inflater.inflate(R.layout.dialog_common_confirm, container, false);
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        // Runs only on recreation. A fresh instance keeps the values the Builder placed in the
        // fields.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            content = savedInstanceState.getString(KEY_CONTENT);
            ensureText = savedInstanceState.getString(KEY_ENSURE_TEXT);
            cancelText = savedInstanceState.getString(KEY_CANCEL_TEXT);
        }
        // Must follow ButterKnife.bind, since the TextView fields are null until binding.
        refreshTexts();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_CONTENT, content);
        outState.putString(KEY_ENSURE_TEXT, ensureText);
        outState.putString(KEY_CANCEL_TEXT, cancelText);
    }

    private void refreshTexts() {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvEnsure.setText(ensureText);
        tvCancel.setText(cancelText);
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
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so refreshTexts must not be called after this.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_ensure, R.id.tv_cancel})
    public void onClick(View view) {
        // Dismisses first and then notifies, so the listener receives a fragment that is already
        // being dismissed. With no listener set, either click just closes the dialog.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_ensure:
                if (listener != null) listener.onEnsure(this);
                break;
            case R.id.tv_cancel:
                if (listener != null) listener.onCancel(this);
                break;
        }
    }

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the dialog instance, so one listener can tell apart several dialogs
     * that share it.
     */
    public interface ConfirmListener {
        void onEnsure(CommonConfirmDialogFragment dialog);

        void onCancel(CommonConfirmDialogFragment dialog);
    }

    /**
     * Starts with default title, ensure and cancel texts. The content has no default and stays
     * null unless it is set.
     */
    public static class Builder {

        private Context context;
        private String title = "提示信息";
        private String content;
        private String ensureText = "确定";
        private String cancelText = "取消";


        public Builder(Context context) {
            this.context = context;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getEnsureText() {
            return ensureText;
        }

        public Builder setEnsureText(String ensureText) {
            this.ensureText = ensureText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public String getCancelText() {
            return cancelText;
        }

        /**
         * Copies all four texts into a new fragment. Each call returns a separate instance, and
         * later changes to the Builder do not reach fragments already built.
         */
        public CommonConfirmDialogFragment build() {
            CommonConfirmDialogFragment fragment = new CommonConfirmDialogFragment();
            fragment.setContent(getContent());
            fragment.setTitle(getTitle());
            fragment.setEnsureText(this.getEnsureText());
            fragment.setCancelText(getCancelText());
            return fragment;
        }

    }

}
