/*
 * Connects InvoiceActivity's view fields and handlers to the views of an inflated layout, and
 * later disconnects them. The constructor looks up each required view by id in source, casts it to
 * the field's type and stores it on the target. For views that have handlers, it installs
 * listeners that forward to target.onClick, target.onFocusChange or target.on3ValueChanged. Each
 * view that gets a listener is also kept in a private field, so unbind can detach that listener
 * after the target's fields are cleared. The binding is made on the UI thread and unbound at most
 * once.
 */
package com.zalnevo.app.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.AlwaysMarqueeTextView;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and set to null at the end of unbind,
     * which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener from this same view; each other private View
     * field below serves the same purpose for its own view.
     */
    private View viewIvClose;

    private View viewBtInvoiceOpen;

    private View viewTvType1;

    private View viewTvType2;

    private View viewTvPersonal;

    private View viewTvCompany;

    private View viewEtInputInvoiceHead;

    /**
     * The exact watcher instance added to the invoice head input, kept because
     * removeTextChangedListener needs that same object to take it off.
     */
    private TextWatcher viewEtInputInvoiceHeadTextWatcher;

    private View viewBtnConfirm;

    private View viewIvIdentifyNumberHelp;

    /**
     * Binds in declaration order. A missing id or a view of the wrong type makes the ButterKnife
     * lookup throw IllegalStateException, with the quoted description in its message, so the
     * layout must contain every id used here.
     */
    @UiThread
    public InvoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up and casts in one step, and is used for views that need a
        // field but no listener.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.llTopTips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'llTopTips'", LinearLayout.class);
        target.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'marqueeTextView'", AlwaysMarqueeTextView.class);
        // Views that also get a handler are fetched as a plain View first, so one reference can be
        // cast into the field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener filters rapid repeated clicks and then calls doClick. That hands
        // the clicked view to the single onClick in the activity, which must tell the sources
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_invoice_open, "field 'btInvoiceOpen' and method 'onClick'");
        target.btInvoiceOpen = Utils.castView(view, R.id.bt_invoice_open, "field 'btInvoiceOpen'", Button.class);
        viewBtInvoiceOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_1, "field 'tvType1' and method 'onClick'");
        target.tvType1 = Utils.castView(view, R.id.tv_type_1, "field 'tvType1'", TextView.class);
        viewTvType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_2, "field 'tvType2' and method 'onClick'");
        target.tvType2 = Utils.castView(view, R.id.tv_type_2, "field 'tvType2'", TextView.class);
        viewTvType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onClick'");
        target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
        viewTvPersonal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        viewTvCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The invoice head input receives two handlers here: one for focus changes and one for
        // text changes.
        view = Utils.findRequiredView(source, R.id.et_input_invoice_head, "field 'etInputInvoiceHead', method 'onFocusChange', and method 'on3ValueChanged'");
        target.etInputInvoiceHead = Utils.castView(view, R.id.et_input_invoice_head, "field 'etInputInvoiceHead'", EditText.class);
        viewEtInputInvoiceHead = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        // Only onTextChanged forwards to the activity, passing the text and the start, before and
        // count values unchanged; the other two callbacks do nothing.
        viewEtInputInvoiceHeadTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.on3ValueChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(viewEtInputInvoiceHeadTextWatcher);
        // Plain lookups follow; unlike the head input, the identify number input gets no listener.
        target.etIdentifyNumber = Utils.findRequiredViewAsType(source, R.id.et_identify_number, "field 'etIdentifyNumber'", EditText.class);
        target.rvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.rv_invoice_content, "field 'rvInvoiceContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
        target.llIdentifyNumber = Utils.findRequiredViewAsType(source, R.id.ll_identify_number, "field 'llIdentifyNumber'", RelativeLayout.class);
        target.lvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.lv_invoice_title, "field 'lvInvoiceTitle'", ListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.rl_prompt, "field 'rlPrompt'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvHintHead = Utils.findRequiredViewAsType(source, R.id.tv_hint_head, "field 'tvHintHead'", TextView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        // The help icon gets a click handler but no field on the activity, so the only reference
        // to it is viewIvIdentifyNumberHelp.
        view = Utils.findRequiredView(source, R.id.iv_identify_number_help, "method 'onClick'");
        viewIvIdentifyNumberHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every bound field and then detaches every listener the constructor installed. Because
     * of CallSuper, an overriding subclass must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading the target into a local first lets a second call fail before it touches any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.llTopTips = null;
        target.marqueeTextView = null;
        target.ivClose = null;
        target.btInvoiceOpen = null;
        target.tvType1 = null;
        target.tvType2 = null;
        target.tvPersonal = null;
        target.tvCompany = null;
        target.etInputInvoiceHead = null;
        target.etIdentifyNumber = null;
        target.rvInvoiceContent = null;
        target.btnConfirm = null;
        target.llInvoice = null;
        target.llIdentifyNumber = null;
        target.lvInvoiceTitle = null;
        target.scrollView = null;
        target.rootView = null;
        target.rlPrompt = null;
        target.tvHint = null;
        target.tvHintHead = null;
        target.errorPage = null;

        // Listeners are set to null so the views stop referencing anonymous classes that hold the
        // target.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtInvoiceOpen.setOnClickListener(null);
        viewBtInvoiceOpen = null;
        viewTvType1.setOnClickListener(null);
        viewTvType1 = null;
        viewTvType2.setOnClickListener(null);
        viewTvType2 = null;
        viewTvPersonal.setOnClickListener(null);
        viewTvPersonal = null;
        viewTvCompany.setOnClickListener(null);
        viewTvCompany = null;
        // Both the focus listener and the text watcher come off before the watcher and view
        // references are dropped; nulling the watcher field first would leave the watcher attached
        // to the input.
        viewEtInputInvoiceHead.setOnFocusChangeListener(null);
        ((TextView) viewEtInputInvoiceHead).removeTextChangedListener(viewEtInputInvoiceHeadTextWatcher);
        viewEtInputInvoiceHeadTextWatcher = null;
        viewEtInputInvoiceHead = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewIvIdentifyNumberHelp.setOnClickListener(null);
        viewIvIdentifyNumberHelp = null;

        // Nulling target last marks the binding as cleared, for the check at the start of this
        // method.
        this.target = null;
    }
}
