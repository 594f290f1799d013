/*
 * Binds Send2MailDialogFragment's email field and sends clicks on its close and send views to the
 * fragment's onClick, which tells them apart by id. Both click views are kept so unbind can detach
 * their listeners. unbind then nulls the field and the target, and a second call throws.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class Send2MailDialogFragment_ViewBinding<T extends Send2MailDialogFragment> implements Unbinder {
    protected T target;

    private View closeView;

    private View sendView;

    @UiThread
    public Send2MailDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
        closeView =
                Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        // Debouncing drops clicks that arrive before the main thread has handled the previous one,
        // so a rapid double tap on send is normally handled once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        sendView =
                Utils.findRequiredView(source, R.id.tv_btn_send, "method 'onClick'");
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etMail = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
