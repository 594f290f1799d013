/*
 * Coupon list screen with two RecyclerViews, one for usable coupons and one for used or expired
 * ones, each backed by its own CouponsAdapter. A load always starts with the usable list;
 * showValidCoupons then asks the presenter for the second list, and each list's error callback
 * shows its own retry page. The header above the usable list and that list's empty view each carry
 * a code field, a scan button and an exchange button wired the same way. Both scan buttons share
 * the camera-permission request and the scanner result, and the result is written into both
 * fields. A successful exchange reloads the lists, and leaving the screen may first open the main
 * screen, depending on an intent flag.
 */
package com.zalnevo.c.ui.mine.coupons;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.mine.coupons.adapter.CouponsAdapter;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.List;

/**
 * 优惠卷页面
 *
 */

public class CouponsActivity extends BaseMvpActivity implements
        CouponListContract.View2 {
    /**
     * Intent flag read once in onCreate. When it is true, both back and the title bar's left
     * button start MainActivity with 0 before this screen finishes.
     */
    public static final String EXTRA_NEED_GO_HOME = "need_go_home";
    /**
     * Shared by both scan buttons and checked in onRequestPermissionsResult before the scanner is
     * opened.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 101;
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.rv_coupons_overdue)
    RecyclerView rvCouponsOverdue;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Assigned in onCreate after setupViews. The click listeners set up there only reach it when
     * tapped, so the order is safe as long as no tap can happen during onCreate.
     */
    CouponListContract.Presenter presenter;
    CouponsAdapter validCouponsAdapter;
    CouponsAdapter expiredCouponsAdapter;
    private ErrorPage expiredErrorPage;
    private ErrorPage emptyErrorPage;
    private View headerView;
    private View footerTipsView;
    private View validEmptyView;
    private View expiredEmptyView;
    private View bottomTipsView;
    /**
     * The list last given to the usable adapter. The layout listener added in onResume uses it to
     * decide whether scrolling to the top makes sense.
     */
    private List<CouponBean> coupons;
    private boolean needGoHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        needGoHome = getIntent().getBooleanExtra(EXTRA_NEED_GO_HOME, false);
        // Views, adapters and empty views must be in place before the first load, because the show
        // callbacks touch emptyErrorPage, footerTipsView and bottomTipsView.
        setupViews();
        presenter = new CouponListPresenter(this);
        loadCoupons();
    }

    public void loadCoupons() {
        // Only the usable list is requested here. showValidCoupons then requests the
        // used/expired list, so a failed refresh leaves the second list unrequested.
        presenter.loadValidCoupons(0);
    }

    /**
     * Pass true when the caller wants the main screen opened once this one is left.
     */
    public static void start(Context context, boolean needGoHome) {
        Intent intent = new Intent(context, CouponsActivity.class);
        intent.putExtra(EXTRA_NEED_GO_HOME, needGoHome);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        start(context, false);
    }

    private void setupViews() {
        initTitleBar();
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupons.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponsOverdue.setLayoutManager(linearLayoutManager1);

        // adapter type 0: usable coupons, 1: used or expired coupons
        validCouponsAdapter = new CouponsAdapter(0, null);
        rvCoupons.setAdapter(validCouponsAdapter);

        expiredCouponsAdapter = new CouponsAdapter(1, null);
        rvCouponsOverdue.setAdapter(expiredCouponsAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Both adapters have a header at position 0, so positions 0 and 1 get no offset
                // and each row from position 2 on gets 10dp above it. For example, three coupons
                // at positions 1 to 3 give two gaps, which matches the (size - 1) gaps counted in
                // showValidCoupons.
                if (parent.getChildLayoutPosition(view) > 1) {
                    outRect.top = DensityUtils2.dp(10.0F);
                }
            }
        };
        rvCoupons.addItemDecoration(itemDecoration);
        rvCouponsOverdue.addItemDecoration(itemDecoration);

        headerView = createHeaderView();
        validCouponsAdapter.addHeaderView(headerView);
        footerTipsView = createValidFooter();
        validCouponsAdapter.addFooterView(footerTipsView);
        // The layout built by createExpiredFooter is added as a header of the second list, so it
        // sits above those rows.
        expiredCouponsAdapter.addHeaderView(createExpiredFooter());
        // Runs after the header is built so both code fields exist before any click can reach
        // them.
        initEmptyViews();


        validCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both lists open the same detail screen through ActivityNavigator with the tapped
                // coupon.
                CouponBean coupon = validCouponsAdapter.getData().get(position);
                ActivityNavigator.openCouponDetails(getContext(), coupon);
            }
        });

        expiredCouponsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponBean coupon = expiredCouponsAdapter.getData().get(position);
                ActivityNavigator.openCouponDetails(getContext(), coupon);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early when both bottoms are non-zero and the decor view's bottom does not reach
        // below the visible display frame. Otherwise, as on a first layout or when part of the
        // window is covered (for example by the soft keyboard), it scrolls the usable list to the
        // top if it holds coupons. With a layout bottom of 1920 and a visible bottom of 1200, 1920
        // - 1200 = 720 > 0, so it scrolls.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (bottom != 0 && oldBottom != 0 && (bottom - r.bottom <= 0))
                    return;
                if (rvCoupons != null) {
                    if (coupons != null && coupons.size() > 0) {
                        rvCoupons.scrollToPosition(0);

                    }

                }
            }
        });
    }

    private void initEmptyViews() {
        // Inflated with the RecyclerView as parent but not attached, so the layout params resolve
        // while the adapter keeps control of where the view goes.
        validEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_coupons_error_page_one, rvCoupons, false);
        bottomTipsView = validEmptyView.findViewById(R.id.rl_bottom_tips);
        // Stays hidden until showExpiredCoupons receives a non-empty list.
        bottomTipsView.setVisibility(View.GONE);

        expiredEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_coupons_error_page_two, rvCouponsOverdue, false);

        validCouponsAdapter.setEmptyView(validEmptyView);
        expiredCouponsAdapter.setEmptyView(expiredEmptyView);

        emptyErrorPage = (ErrorPage) validEmptyView.findViewById(R.id.error_page1);
        expiredErrorPage = (ErrorPage) expiredEmptyView.findViewById(R.id.error_page2);
        // The message pages inside both empty views are transparent and hidden at first. The show
        // and error callbacks make them visible only when a list is empty or fails.
        emptyErrorPage.setBgColor(ContextCompat.getColor(getContext(), R.color.transparent));
        expiredErrorPage.setBgColor(ContextCompat.getColor(getContext(), R.color.transparent));
        emptyErrorPage.setVisibility(View.GONE);
        expiredErrorPage.setVisibility(View.GONE);

        ImageView ivScan = (ImageView) validEmptyView.findViewById(R.id.iv_scan);
        TextView btnVerifyCoupons = (TextView) validEmptyView.findViewById(R.id.tv_exchange_btn);
        emptyCodeInput = (EditText) validEmptyView.findViewById(R.id.et_coupons_code);
        emptyCodeInput.clearFocus();
        // Uses the same filter call as the header's field, so both fields accept the same codes.
        emptyCodeInput.setFilters(TextInputUtils.getAlphanumericFilters(40));
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the camera permission is denied it is requested, and the answer comes back
                // through onRequestPermissionsResult. When it is granted the scanner opens at
                // once.
                if (PermissionUtils.isPermissionDenied(CouponsActivity.this, Manifest.permission.CAMERA)) {
                    PermissionUtils.requestPermissions(CouponsActivity.this, REQUEST_CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA});
                } else {
                    openScanner();
                }
            }
        });
        btnVerifyCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed before both the empty check and the exchange, so input made
                // only of spaces shows the please-write toast.
                if (TextUtils.isEmpty(emptyCodeInput.getText().toString().trim())) {
                    showToast(getString(R.string.please_write_coupons_code));
                    return;
                } else {
                    presenter.exchangeCoupon(emptyCodeInput.getText().toString().trim());
                }
            }
        });

    }

    private View createValidFooter() {
        // Attached as the usable list's footer. showValidCoupons later pads its layout so the tips
        // can sit at the bottom of a short list.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_coupon_tips_page1, rvCoupons, false);

        return footerView;
    }

    private View createExpiredFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_coupon_tips_page2, rvCouponsOverdue, false);

        return footerView;
    }

    /**
     * Two code fields exist, one in the header and one in the empty view. Either may be on screen,
     * so the scan result in onActivityResult is written into both.
     */
    private EditText headerCodeInput;
    private EditText emptyCodeInput;

    private View createHeaderView() {
        View layoutCouponHeader = LayoutInflater.from(this).inflate(R.layout.layout_coupon_header, rvCoupons, false);
        ImageView ivScan = (ImageView) layoutCouponHeader.findViewById(R.id.iv_scan);
        TextView btnVerifyCoupons = (TextView) layoutCouponHeader.findViewById(R.id.tv_exchange_btn);
        headerCodeInput = (EditText) layoutCouponHeader.findViewById(R.id.et_coupons_code);
        // Starts unfocused so the keyboard does not open by itself when the header appears.
        headerCodeInput.clearFocus();
        headerCodeInput.setFilters(TextInputUtils.getAlphanumericFilters(40));
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtils.isPermissionDenied(CouponsActivity.this, Manifest.permission.CAMERA)) {
                    PermissionUtils.requestPermissions(CouponsActivity.this, REQUEST_CAMERA_PERMISSION, new String[]{Manifest.permission.CAMERA});
                } else {
                    openScanner();
                }
            }
        });
        btnVerifyCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(headerCodeInput.getText().toString().trim())) {
                    showToast(getString(R.string.please_write_coupons_code));
                } else {
                    presenter.exchangeCoupon(headerCodeInput.getText().toString().trim());
                }
            }
        });

        return layoutCouponHeader;


    }

    private void initTitleBar() {
        titlebar.setTitleText(getString(R.string.coupons));
        titlebar.setLeftIcon(0);
        titlebar.setRightText("规则说明");
        titlebar.setRightVisibility(View.VISIBLE);
        titlebar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // Does the same as onBackPressed, so both ways out open the main screen first when
        // needGoHome is set.
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                if (needGoHome) {
                    MainActivity.start(getContext(), 0);
                }
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The rules page address comes from a string resource and opens in WebActivity.
                WebActivity.start(getContext(), "优惠券使用说明", getResources().getString(R.string.coupon_rules_url));
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (needGoHome) {
            MainActivity.start(getContext(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reacts only to ACTION_DOWN. If the focused view is an EditText and the touch falls
        // outside it, the keyboard is hidden and focus cleared. The event is still passed to super
        // in every case, so the touch reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                view.clearFocus();
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutside = false;
        // Returns false for a null or non-EditText view, so only text fields trigger the keyboard
        // hiding.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds use strict comparisons against the view's window position. With left 100
            // and width 200, x must lie strictly between 100 and 300; a touch at exactly 100
            // counts as outside.
            isOutside = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return isOutside;
    }

    /**
     * Asks the scanner for a result with request code 255. onActivityResult then reads the scanned
     * text from the "result" extra.
     */
    private void openScanner() {
        Intent intent = new Intent(getContext(), ScannerCodeActivity.class);
        intent.putExtra("is_result", true);
        startActivityForResult(intent, 255);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // The scanner opens only when handlePermissionResult returns true for this request
            // code; other request codes are left to super.
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                openScanner();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any non-empty "result" string returned for request 255
        // is copied into whichever code fields exist, and the user still has to press exchange.
        if (requestCode == 255 && data != null) {
            String dataString = data.getStringExtra("result");
            if (!StringUtils.isEmpty(dataString)) {
                if (headerCodeInput != null) {
                    headerCodeInput.setText(dataString);
                }
                if (emptyCodeInput != null) {
                    emptyCodeInput.setText(dataString);
                }
            }
        }
    }

    @Override
    public void showValidCoupons(List<CouponBean> coupons, boolean usedOrExpired) {
        // Both error pages are hidden first, so a successful reload clears an earlier failure.
        errorPage.setVisibility(View.GONE);
        emptyErrorPage.setVisibility(View.GONE);
        this.coupons = coupons;
        validCouponsAdapter.setNewData(coupons);
        // Every successful usable-list load, including the one after an exchange, also requests
        // the used or expired list with 1.
        presenter.loadExpiredCoupons(1);
        if (coupons == null || coupons.isEmpty()) {
            emptyErrorPage.setVisibility(View.VISIBLE);
            ErrorPageUtils.showMessage(emptyErrorPage, getString(R.string.not_have_coupon));
        }

        if (coupons != null && !coupons.isEmpty()) {
            // Push the footer tips down to the bottom when the list does not fill the screen
            rvCoupons.post(new Runnable() {
                @Override
                public void run() {
                    // Index 0 is the header, so child 1 is taken as the first coupon row, and its
                    // height is used for every row.
                    View childView = rvCoupons.getChildAt(1);
                    if (childView != null) {
                        // measure(0, 0) passes unspecified specs, which gives the footer's natural
                        // height before it has been laid out.
                        footerTipsView.measure(0, 0);
                        // The estimate adds 48dp, the footer height, the gaps between rows and all
                        // rows. If dp gives 48 and 10 px, with 2 rows of 300 px and a 100 px
                        // footer, fixed = 48 + 100 + 10 + 600 = 758. A 1000 px list then leaves
                        // 242 px, which becomes the footer's top padding.
                        int fixedViewHeight =
                                DensityUtils2.dp(48.0F) + footerTipsView.getMeasuredHeight() +
                                        (coupons.size() - 1) * DensityUtils2.dp(10.0F) +
                                        childView.getMeasuredHeight() * coupons.size();

                        int measuredHeight = rvCoupons.getMeasuredHeight() - fixedViewHeight;
                        if (measuredHeight > 0) {
                            validCouponsAdapter.getFooterLayout().setPadding(0, measuredHeight, 0, 0);
                        }
                    }
                }
            });

        }

    }

    @Override
    public void showExpiredCoupons(List<CouponBean> coupons) {
        expiredErrorPage.setVisibility(View.GONE);
        expiredCouponsAdapter.setNewData(coupons);
        // An empty or null second list shows the no-history message and hides the list itself, the
        // bottom tips and the usable list's footer tips.
        if (coupons == null || coupons.isEmpty()) {
            expiredErrorPage.setVisibility(View.VISIBLE);
            ErrorPageUtils.showMessage(expiredErrorPage, getString(R.string.not_have_his_coupon));
            bottomTipsView.setVisibility(View.GONE);
            rvCouponsOverdue.setVisibility(View.GONE);
            footerTipsView.setVisibility(View.GONE);
        } else {
            bottomTipsView.setVisibility(View.VISIBLE);
            rvCouponsOverdue.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onExchangeSuccess() {
        showToast(getString(R.string.exchange_success));
        // Reloads the usable list, which in turn reloads the used or expired list, so both show
        // the exchanged coupon's effect.
        presenter.loadValidCoupons(0);
    }

    @Override
    public void showError(String code, String message) {
        // Retry restarts the whole chain through loadCoupons, beginning with the usable list.
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadCoupons();
            }
        });
    }


    @Override
    public void showValidCouponsError(String code, String message, boolean usedOrExpired) {
        // Clears the usable list so its adapter falls back to the empty view, then shows the
        // screen-wide error page.
        validCouponsAdapter.setNewData(null);
        showError(code, message);
    }

    @Override
    public void showExpiredCouponsError(String code, String message) {
        expiredCouponsAdapter.setNewData(null);
        // The failure is shown on the error page inside the second list's empty view, and its
        // retry reloads both lists through loadCoupons.
        ErrorPageUtils.showError(expiredErrorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadCoupons();
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }


}
