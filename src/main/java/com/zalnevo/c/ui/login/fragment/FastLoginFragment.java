/*
 * Shows the code login form: a phone field pre-filled with the last login mobile, a code field, a
 * send-code button with a 60-second countdown, and a voice-code entry behind a confirm dialog.
 * FastLoginPresenterImpl checks the phone and sends the requests, then calls back
 * startCodeCountdown or resetCodeState. The fragment keeps the button state and the voice-code
 * flags in step with its two timers. Views are bound in onCreateView and unbound in onDestroyView;
 * the code timer's callbacks touch views, so onDestroyView stops both timers before unbinding.
 */
package com.zalnevo.c.ui.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.CountDownHelper;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.dialog.CommonConfirmDialogFragment;

public class FastLoginFragment extends BaseStatisticsFragment implements LoginContract.FastLoginView{

    private Unbinder unbinder;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;

    private LoginContract.FastLoginPresenter presenter;
    @BindView(R.id.ll_code)
    LinearLayout llCode;

    private CountDownHelper timer;
    private CountDownHelper voiceCodeTimer;
    @BindView(R.id.tv_pull_code)
    TextView tvPullCode;
    /**
     * True while the send-code countdown runs; onMobileChanged reads it so that typing a valid
     * phone does not re-enable the button mid-countdown.
     */
    private boolean isCodeSending;

    @BindView(R.id.ll_voice_code)
    LinearLayout llVoiceCode;
    /**
     * Set when a voice code is requested and cleared when voiceCodeTimer finishes, which blocks a
     * second voice request for 60 seconds.
     */
    private boolean isVoiceCodeRequested;
    @BindView(R.id.iv_mobile_clear)
    ImageView ivMobileClear;
    /**
     * Whole seconds left on voiceCodeTimer, used in the too-frequent toast; it is 0 when idle.
     */
    private int voiceCountdown;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fast_login, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new FastLoginPresenterImpl(this);
        // initTimers must follow binding, since it sets text and state on bound views.
        initTimers();
        return view;
    }

    private void initTimers() {
        // Runs 60000 ms with 1000 ms ticks; each tick shows whole seconds left, so 44500 ms left
        // displays 44 because the integer division drops the fraction.
        timer = new CountDownHelper(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvPullCode.setEnabled(false);
                // The flag is set on every tick, so it stays true for the whole countdown.
                isCodeSending = true;
                tvPullCode.setText("\u5df2\u53d1\u9001(" + millisUntilFinished / 1000 + "s)");
                //倒计时剩余45秒起显示语音验证码入口
                if(millisUntilFinished <= 45 * 1000){
                    llVoiceCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                tvPullCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                tvPullCode.setEnabled(true);
                isCodeSending = false;
            }
        };
        // The button starts disabled; the setText below fires onMobileChanged, which enables the
        // button once the pre-filled number is a valid mobile.
        tvPullCode.setEnabled(false);
        etMobile.setText(DqgApplication.getLastLoginMobile(getContext()));
        // Places the cursor after the pre-filled number.
        etMobile.setSelection(etMobile.getText().length());

        // Tracks only the voice-code cool-down: its ticks update voiceCountdown for the toast, and
        // its finish clears the request flag.
        voiceCodeTimer = new CountDownHelper(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                voiceCountdown = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                isVoiceCodeRequested = false;
                voiceCountdown = 0;
            }
        };
    }

    @OnClick({R.id.iv_mobile_clear, R.id.tv_pull_code, R.id.tv_voice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mobile_clear:
                etMobile.setText("");
                break;
            case R.id.tv_pull_code:
                // The presenter starts the countdown, and only if the phone passes its check; the
                // code field gets focus either way.
                presenter.sendCode(false);
                focusEditText(etCode);
                break;
            case R.id.tv_voice_code:
                // During the cool-down, a toast with the seconds left is shown instead of the
                // dialog.
                if(isVoiceCodeRequested){
                    showToast("\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7" + voiceCountdown + "\u79d2\u540e\u91cd\u8bd5");
                }else{
                    showVoiceCodeDialog();
                }
                break;
        }
    }

    private void showVoiceCodeDialog() {
        CommonConfirmDialogFragment dialog =
                new CommonConfirmDialogFragment.Builder(getContext())
                .setCancelText("\u53d6\u6d88")
                .setEnsureText("\u73b0\u5728\u63a5\u542c")
                .setTitle("\u83b7\u53d6\u8bed\u97f3\u9a8c\u8bc1\u7801")
                .setContent("\u6211\u4eec\u5c06\u4ee5\u8bed\u97f3\u7535\u8bdd\u7684\u5f62\u5f0f\u544a\u77e5\u60a8\u9a8c\n\u8bc1\u7801\uff0c\u8bf7\u7559\u610f\u63a5\u542c\u6765\u7535\u5466~")
                .build();
        dialog.show(getChildFragmentManager(), "voice_notice");
        dialog.setListener(new CommonConfirmDialogFragment.ConfirmListener(){

            @Override
            public void onEnsure(CommonConfirmDialogFragment fragment) {
                // Guards against a second confirm arriving before the dialog is dismissed.
                if (isVoiceCodeRequested) {
                    return;
                }
                // The flag and timer are set before the request result is known, so any voice
                // request blocks retries until the timer ends.
                isVoiceCodeRequested = true;
                presenter.sendCode(true);
                voiceCodeTimer.start();
                fragment.dismiss();
            }

            @Override
            public void onCancel(CommonConfirmDialogFragment fragment) {
                fragment.dismiss();
            }
        });
    }

    /**
     * Re-enables and focuses the field, then asks the input method to show the keyboard for it.
     */
    private void focusEditText(EditText editText) {
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @OnTextChanged(R.id.et_mobile)
    public void onMobileChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while there is text; the send button is enabled only for a
        // number PhoneUtils2.isMobile accepts while no countdown is running.
        if(s.length() == 0){
            ivMobileClear.setVisibility(View.GONE);
        }else{
            ivMobileClear.setVisibility(View.VISIBLE);
            if(PhoneUtils2.isMobile(s.toString())) {
                if(isCodeSending){
                    tvPullCode.setEnabled(false);
                }else{
                    tvPullCode.setEnabled(true);
                }
            }else{
                tvPullCode.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released in onDestroy, after the view is gone, which cancels its
        // service requests.
        presenter.release();
    }

    @Override
    public void onDestroyView() {
        // onFinish is called directly after cancel so the voice flag and countdown return to idle.
        if(voiceCodeTimer != null){
            isVoiceCodeRequested = false;
            voiceCodeTimer.cancel();
            voiceCodeTimer.onFinish();
        }
        // resetCodeState writes to tvPullCode through onFinish, so it must run before unbind
        // clears the views.
        resetCodeState();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }


    @Override
    public String getMobile() {
        return etMobile.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    /**
     * Stops the countdown and runs onFinish directly, so the button text and enabled state return
     * to idle at once; the presenter calls this when a text-code send fails with code "-1".
     */
    @Override
    public void resetCodeState() {
        isCodeSending = false;
        timer.cancel();
        timer.onFinish();
    }

    @Override
    public void startCodeCountdown() {
        timer.start();
    }
}
