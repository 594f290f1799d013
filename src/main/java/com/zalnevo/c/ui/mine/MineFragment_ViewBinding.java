/*
 * Wires the views of MineFragment's layout to the fragment's fields and routes taps on many of
 * them to the fragment's single onClick method. The constructor finds each required id under the
 * source view; some views become fields, some only receive a click listener, and some are both.
 * Every view given a listener is also kept in a private field here, so unbind can detach its
 * listener later. unbind must be called at most once and clears the fragment's fields, then the
 * listeners, then the target.
 */
package com.zalnevo.c.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ObservableScrollView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * Views that carry a click listener, held only so unbind can remove each listener.
     */
    private View avatarView;
    private View userView;
    private View topView;
    private View vipMallGifView;
    private View memberCodeView;
    private View scoreView;
    private View scanView;
    private View orderView;
    private View unpaidView;
    private View untakeView;
    private View undeliveredView;
    private View deliveringView;
    private View membersView;
    private View messageView;
    private View discountCouponView;
    private View futureView;
    private View valueCardView;
    private View serviceTelView;
    private View growView;

    /**
     * Each required lookup throws an IllegalStateException carrying the quoted description when
     * the id is absent from source. The fragment's layout must therefore contain every id listed
     * here.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, and for the listener-only
        // views below.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        // castView checks the found view against the field's type and throws with the same
        // description when it does not match.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run again after
        // one is handled, so a double tap triggers onClick once. Every listener here forwards the
        // tapped view, so the fragment tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the target captured from the final constructor parameter, not the field,
                // so it does not depend on this.target after unbind.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
        target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The lookups from here up to the VIP mall container are fields only; they get no listener
        // and need no private reference for unbind.
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout
                .class);
        target.ivMemberCode = Utils.findRequiredViewAsType(source, R.id.iv_member_code, "field 'ivMemberCode'",
                ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon,
                "field 'tvDiscountCoupon'", TextView.class);
        // rl_top is both a field and a click target, like the avatar and user views.
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout
                .class);
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvGrowCount = Utils.findRequiredViewAsType(source, R.id.tv_grow_count, "field 'tvGrowCount'",
                TextView.class);
        // The field name tvNumMsg differs from its id tv_msg_num; the quoted description carries
        // the field name into any lookup error.
        target.tvNumMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvNumMsg'", TextView.class);
        target.tvNumUnpay = Utils.findRequiredViewAsType(source, R.id.tv_num_unpay, "field 'tvNumUnpay'", TextView.class);
        target.tvNumUntake = Utils.findRequiredViewAsType(source, R.id.tv_num_untake, "field 'tvNumUntake'", TextView.class);
        target.tvNumUndeliver = Utils.findRequiredViewAsType(source, R.id.tv_num_undeliver, "field 'tvNumUndeliver'",
                TextView.class);
        target.tvNumDelivering = Utils.findRequiredViewAsType(source, R.id.tv_num_delivering, "field 'tvNumDelivering'",
                TextView.class);
        target.ivVipMallGif = Utils.findRequiredViewAsType(source, R.id.iv_vip_mall_gif, "field 'ivVipMallGif'",
                ImageView.class);
        target.ivVipMallStatic = Utils.findRequiredViewAsType(source, R.id.iv_vip_mall_static, "field 'ivVipMallStatic'",
                ImageView.class);
        // scroll_view must be an ObservableScrollView in the layout, or castView throws.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'",
                ObservableScrollView.class);
        // The VIP mall container is the last view that is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.rl_vip_mall_gif_view, "field 'rlVipMallGifView' and method 'onClick'");
        target.rlVipMallGifView = Utils.castView(view, R.id.rl_vip_mall_gif_view, "field 'rlVipMallGifView'",
                RelativeLayout.class);
        vipMallGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivHeadLevel = Utils.findRequiredViewAsType(source, R.id.iv_head_level, "field 'ivHeadLevel'", ImageView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
        // Likewise, banner must be a ConvenientBanner and rv_service_list a RecyclerView.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.rlMineBanner = Utils.findRequiredViewAsType(source, R.id.rl_mine_banner, "field 'rlMineBanner'", RelativeLayout.class);
        // v_banner_gap is kept as a plain View, so no type cast is needed.
        target.vBannerGap = Utils.findRequiredView(source, R.id.v_banner_gap, "field 'vBannerGap'");
        target.rvServiceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rvServiceList'", RecyclerView.class);

        // From here each view only gets a listener. The fragment has no field for it, and only the
        // private reference below keeps it reachable for unbind.
        view = Utils.findRequiredView(source, R.id.fl_member_code, "method 'onClick'");
        memberCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_order, "method 'onClick'");
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four order status entries share one onClick, so the fragment tells ll_unpaid,
        // ll_untake, ll_undelivered and ll_delivering apart only by their view ids.
        view = Utils.findRequiredView(source, R.id.ll_unpaid, "method 'onClick'");
        unpaidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_untake, "method 'onClick'");
        untakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_undelivered, "method 'onClick'");
        undeliveredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delivering, "method 'onClick'");
        deliveringView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_members, "method 'onClick'");
        membersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "method 'onClick'");
        discountCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_future, "method 'onClick'");
        futureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_value_card, "method 'onClick'");
        valueCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_service_tel is bound only as a click target; this binding does not set any text it
        // shows.
        view = Utils.findRequiredView(source, R.id.tv_service_tel, "method 'onClick'");
        serviceTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_grow is the last listener. A new click target needs a new field, a block like this
        // one, and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_grow, "method 'onClick'");
        growView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor; the fragment must not touch the cleared fields after calling it.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every view field the constructor set, including those that also had listeners.
        target.ivAvatar = null;
        target.tvUser = null;
        target.rlHead = null;
        target.ivMemberCode = null;
        target.tvMoney = null;
        target.tvScore = null;
        target.tvDiscountCoupon = null;
        target.rlTop = null;
        target.ivLevel = null;
        target.tvGrowCount = null;
        target.tvNumMsg = null;
        target.tvNumUnpay = null;
        target.tvNumUntake = null;
        target.tvNumUndeliver = null;
        target.tvNumDelivering = null;
        target.ivVipMallGif = null;
        target.ivVipMallStatic = null;
        target.scrollView = null;
        target.rlVipMallGifView = null;
        target.ivHeadLevel = null;
        target.ivCover = null;
        target.ivCrown = null;
        target.banner = null;
        target.llIndicator = null;
        target.rlMineBanner = null;
        target.vBannerGap = null;
        target.rvServiceList = null;

        // Each listener is set to null before the reference is dropped, so a tap on a view that
        // outlives the binding no longer reaches the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        userView.setOnClickListener(null);
        userView = null;
        topView.setOnClickListener(null);
        topView = null;
        vipMallGifView.setOnClickListener(null);
        vipMallGifView = null;
        memberCodeView.setOnClickListener(null);
        memberCodeView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        orderView.setOnClickListener(null);
        orderView = null;
        unpaidView.setOnClickListener(null);
        unpaidView = null;
        untakeView.setOnClickListener(null);
        untakeView = null;
        undeliveredView.setOnClickListener(null);
        undeliveredView = null;
        deliveringView.setOnClickListener(null);
        deliveringView = null;
        membersView.setOnClickListener(null);
        membersView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        discountCouponView.setOnClickListener(null);
        discountCouponView = null;
        futureView.setOnClickListener(null);
        futureView = null;
        valueCardView.setOnClickListener(null);
        valueCardView = null;
        serviceTelView.setOnClickListener(null);
        serviceTelView = null;
        growView.setOnClickListener(null);
        growView = null;

        // Cleared last; this null value is what the guard at the start of unbind checks.
        this.target = null;
    }
}
