/*
 * Shows a dialog where the user types an email address and sends it. The trimmed address goes to a
 * MailSendListener only after it passes validation. onCreateView binds the input and filters emoji
 * out of it. onClick either closes the dialog or validates and sends, and onDismiss hides the soft
 * keyboard whenever the dialog closes.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * 发送到邮箱
 */
public class Send2MailDialogFragment extends BaseDialogFragment {
    @BindView(R.id.et_mail)
    EditText etMail;
    private Unbinder unbinder;
    private MailSendListener listener;

    public static Send2MailDialogFragment newInstance() {
        return new Send2MailDialogFragment();
    }

    public void setListener(MailSendListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_send_2_mail, container);
        unbinder = ButterKnife.bind(this, inflate);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // setFilters replaces the EditText's whole filter array, so any input filters declared in
        // the layout give way to the emoji filters.
        etMail.setFilters(TextInputUtils.getEmojiFilters());
        return inflate;
    }

    @OnClick({R.id.iv_close, R.id.tv_btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_btn_send:
                String mail = etMail.getText().toString().trim();
                // Empty or invalid input shows a toast and returns without dismissing, so the user
                // can correct the address.
                if (StringUtils.isEmpty(mail) || !PhoneUtils2.isEmail(mail)) {
                    ToastUtils.showToast("请输入正确的邮箱地址");
                    return;
                }
                // setListener should be called before the dialog is shown; without a listener the
                // send only closes the dialog.
                if (listener != null) {
                    listener.onMailSent(mail);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, including the close button, so the keyboard opened for the email
        // field does not stay up over the activity.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    public interface MailSendListener {
        void onMailSent(String mail);
    }
}
