/*
 * Connects BindValueCardActivity's fields to the views in a layout and sends taps on the bind
 * button and the scan-card icon to the activity's OnClick. The constructor looks up every view in
 * source and must run before the activity uses those fields. unbind reverses this: it nulls each
 * field, detaches both click listeners and clears target, so it can run only once.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * target stays set between construction and unbind, and a null target marks the bindings as
 * released.
 */
public class BindValueCardActivity_ViewBinding<T extends BindValueCardActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept in fields of their own so unbind can still remove their
     * listeners after the matching target fields have been nulled.
     */
    private View bindView;
    private View scanCardView;

    /**
     * Each required lookup throws if the id is missing from source or the view has a different
     * type, and the quoted text names the field in that error.
     */
    @UiThread
    public BindValueCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        bindView = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'OnClick'");
        target.tvBind = Utils.castView(bindView, R.id.tv_bind, "field 'tvBind'", TextView.class);
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches OnClick once. Both listeners pass the tapped view, which tells the shared
        // handler which control was pressed.
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.ivImageTop = Utils.findRequiredViewAsType(source, R.id.iv_image_top, "field 'ivImageTop'", ImageView.class);
        target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rlTopBanner'", RelativeLayout.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        scanCardView = Utils.findRequiredView(source, R.id.iv_scan_card, "field 'ivScanCard' and method 'OnClick'");
        target.ivScanCard = Utils.castView(scanCardView, R.id.iv_scan_card, "field 'ivScanCard'", ImageView.class);
        scanCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rlCardNum = Utils.findRequiredViewAsType(source, R.id.rl_card_num, "field 'rlCardNum'", RelativeLayout.class);
        target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
        target.tvUseTip = Utils.findRequiredViewAsType(source, R.id.tv_use_tip, "field 'tvUseTip'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.etPassword = null;
        target.tvBind = null;
        target.banner = null;
        target.llIndicator = null;
        target.ivImageTop = null;
        target.rlTopBanner = null;
        target.etCardNum = null;
        target.ivScanCard = null;
        target.rlCardNum = null;
        target.llBtns = null;
        target.tvUseTip = null;
        target.rlTips = null;
        target.tvTip = null;

        // The listeners are removed before the views are dropped, because each anonymous listener
        // holds the activity through the captured target.
        bindView.setOnClickListener(null);
        bindView = null;
        scanCardView.setOnClickListener(null);
        scanCardView = null;

        this.target = null;
    }
}
