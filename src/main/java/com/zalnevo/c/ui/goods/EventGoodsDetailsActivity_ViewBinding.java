/*
 * Binds the views of the event goods details screen into an EventGoodsDetailsActivity by resource
 * id and routes four of them to the activity's onClick. The constructor looks up each view in the
 * given source hierarchy, casts it to the field's type and assigns it. For the comment row,
 * add-to-cart button, back icon and share icon it also attaches a debouncing click listener and
 * keeps its own reference to that view. unbind reverses this: it nulls every field, detaches the
 * four listeners through the saved references and drops the target, so it can run only once.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;

/**
 * T allows the same binder to fill an EventGoodsDetailsActivity or a subclass of it, and keeps the
 * concrete type for unbind.
 */
public class EventGoodsDetailsActivity_ViewBinding<T extends EventGoodsDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; a null value here means the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still reach the four clickable views to
     * detach their listeners after the target's fields are nulled.
     */
    private View viewTvAddCart;
    private View viewIvBack;
    private View viewLlComment;
    private View viewIvShare;

    /**
     * Must run on the UI thread. Each required lookup fails with an exception carrying the quoted
     * field description if the id is missing or the view has another type. A layout change
     * therefore breaks at bind time instead of causing a later null dereference.
     */
    @UiThread
    public EventGoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.ivMemberGoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_member_goods_tag, "field 'ivMemberGoodsTag'", ImageView.class);
        target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
        target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.ivMemberPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_member_price_tag, "field 'ivMemberPriceTag'", ImageView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
        target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        // gapPromotion, like lineBottom further down, is bound as a plain View, so no cast is
        // checked.
        target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        View view;
        // Clickable views are found once as a plain View, then cast for the field and saved for
        // unbind. The description names both the field and onClick, so a missing id reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        viewLlComment = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls target.onClick only once. All four listeners pass the tapped
        // view, so the activity tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
        target.wvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.wv_goods_details, "field 'wvGoodsDetails'", GoodsDetailsWebView.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
        viewTvAddCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    }

    /**
     * Subclasses that override this must call it. A second call throws because target is already
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbBanner = null;
        target.llIndicator = null;
        target.ivMemberGoodsTag = null;
        target.tvStoreInfo = null;
        target.llStoreInfo = null;
        target.tvGoodsName = null;
        target.tvGoodsDesc = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvPriceOrigin = null;
        target.tvUnit = null;
        target.ivMemberPriceTag = null;
        target.llPrice = null;
        target.llOptions = null;
        target.tflOptions = null;
        target.ivGoodsOptionsHelp = null;
        target.llPromotion = null;
        target.gapPromotion = null;
        target.tvCommentCount = null;
        target.llComment = null;
        target.tvGoodsIntro = null;
        target.wvGoodsDetails = null;
        target.svContent = null;
        target.tvAddCart = null;
        target.llBottom = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.lineBottom = null;
        target.flTitle = null;
        target.errorPage = null;

        // Listeners are removed through the saved references because the target's fields were
        // cleared above. Without this step each anonymous listener would keep holding the
        // activity.
        viewLlComment.setOnClickListener(null);
        viewLlComment = null;
        viewTvAddCart.setOnClickListener(null);
        viewTvAddCart = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;

        // Clearing target last is what makes any later unbind call hit the already-cleared check.
        this.target = null;
    }
}
