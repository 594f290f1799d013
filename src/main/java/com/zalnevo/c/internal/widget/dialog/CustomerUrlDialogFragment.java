/*
 * Lets the user enter a URL, which is kept in the application's preferences under a fixed key.
 * onCreateView fills the field with the stored value. The ensure click normalises the text, writes
 * it back under the same key, shows a toast and dismisses. The window is made full-width when it
 * is created and again in onStart.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;

public class CustomerUrlDialogFragment extends BaseDialogFragment{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_url, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        // Must use the same key that onClick writes to.
        String url = DqgApplication.getPrefs(getContext()).getString("customer_url_key");
        // A missing or empty stored value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(url)) etUrl.setText(url);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);
        // Allows the dialog to be closed without saving.
        dialog.setCancelable(true);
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

    @OnClick({R.id.tv_ensure})
    public void onClick() {
        String urlStr = etUrl.getText().toString().trim();
        String rightUrl = urlStr;
        if (!TextUtils.isEmpty(urlStr))
            rightUrl = urlStr.replace("：", ":");
        // Empty input is stored as an empty string, so the field is not filled in the next time
        // the dialog opens.
        DqgApplication.getPrefs(getContext()).putString("customer_url_key", rightUrl);
        // The toast is shown whatever the input was.
        ToastUtils.show("配置成功");
        this.dismiss();
    }


}
