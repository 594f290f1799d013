/*
 * Shows the password login form: phone and password fields, each with a clear icon shown only
 * while the field has text, and a link that opens ResetPwdActivity. The phone is pre-filled with
 * the last login mobile, and the password field filters emoji. The fragment has no presenter;
 * getMobile and getPassword expose the current input.
 */
package com.zalnevo.c.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.ui.login.ResetPwdActivity;

public class LoginFragment extends BaseStatisticsFragment {

    private Unbinder unbinder;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_mobile_clear)
    ImageView ivMobileClear;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's layout params from the XML are not
        // resolved against a container.
        View view = View.inflate(getActivity(), R.layout.layout_login, null);
        unbinder = ButterKnife.bind(this, view);
        initFilters();
        return view;
    }

    private void initFilters() {
        // setFilters replaces any filters set in the layout with the emoji filters from
        // TextInputUtils.
        etPassword.setFilters(TextInputUtils.getEmojiFilters());
        // setText fires onMobileChanged, so the clear icon matches the pre-filled number right
        // away.
        etMobile.setText(DqgApplication.getLastLoginMobile(getContext()));
        etMobile.setSelection(etMobile.getText().length());
    }

    /**
     * Each clear icon empties only its own field, which in turn hides the icon through the
     * matching text-change handler.
     */
    @OnClick({R.id.iv_mobile_clear, R.id.iv_password_clear, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_clear:
                etMobile.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(getActivity(), ResetPwdActivity.class));
                break;
        }
    }

    @OnTextChanged(R.id.et_mobile)
    public void onMobileChanged(CharSequence s, int start, int before, int count) {
        if(s.length() == 0){
            ivMobileClear.setVisibility(View.GONE);
        }else{
            ivMobileClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_password)
    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        if(s.length() == 0){
            ivPasswordClear.setVisibility(View.GONE);
        }else{
            ivPasswordClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Releasable getPresenter() {
        // There is no presenter to release, so null is returned.
        return null;
    }

    /**
     * Reads the field at call time, so the value reflects the latest edit.
     */
    public String getMobile() {
        return etMobile.getText().toString();
    }

    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
