/*
 * Connects FastLoginFragment's fields and handlers to the views in its layout. The constructor
 * looks up each view by id, stores it on the fragment, and attaches a text watcher to the phone
 * field and debounced click listeners to the clear, send and voice buttons. It keeps its own
 * references to the views that got listeners, so unbind can detach exactly those listeners after
 * nulling the fragment's fields. unbind may run only once; a second call throws.
 */
package com.zalnevo.c.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class FastLoginFragment_ViewBinding<T extends FastLoginFragment> implements Unbinder {
    /**
     * The fragment that receives the views; it is null after unbind, which marks the binding as
     * cleared.
     */
    protected T target;

    private View etMobileView;
    private TextWatcher etMobileTextWatcher;
    private View ivMobileClearView;
    private View tvPullCodeView;
    private View tvVoiceCodeView;

    @UiThread
    public FastLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is missing from the layout, so every bound id must
        // exist there.
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.llVoiceCode = Utils.findRequiredViewAsType(source, R.id.ll_voice_code, "field 'llVoiceCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'onMobileChanged'");
        target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
        etMobileView = view;
        // Only onTextChanged forwards to the fragment; the other two callbacks are left empty.
        etMobileTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onMobileChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etMobileTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivMobileClear' and method 'onClick'");
        target.ivMobileClear = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
        ivMobileClearView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_pull_code, "field 'tvPullCode' and method 'onClick'");
        target.tvPullCode = Utils.castView(view, R.id.tv_pull_code, "field 'tvPullCode'", TextView.class);
        tvPullCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The voice button has no field on the fragment; it is kept only through tvVoiceCodeView,
        // so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_voice_code, "method 'onClick'");
        tvVoiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llCode = null;
        target.llVoiceCode = null;
        target.etMobile = null;
        target.ivMobileClear = null;
        target.etCode = null;
        target.tvPullCode = null;

        ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
        // Listeners are removed through the views kept on this binding, because the fragment's own
        // fields were just nulled.
        etMobileTextWatcher = null;
        etMobileView = null;
        ivMobileClearView.setOnClickListener(null);
        ivMobileClearView = null;
        tvPullCodeView.setOnClickListener(null);
        tvPullCodeView = null;
        tvVoiceCodeView.setOnClickListener(null);
        tvVoiceCodeView = null;

        this.target = null;
    }
}
