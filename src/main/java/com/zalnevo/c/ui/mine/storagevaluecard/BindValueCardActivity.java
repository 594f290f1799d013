/*
 * Screen for binding a stored-value card by card number and password. The bind button checks both
 * fields and hands them to the presenter, with a one-second guard against repeated taps. The scan
 * icon opens a scanner, asking for camera permission first when it is missing, and a scan result
 * fills the card number field. initViews sizes the top banner area to the screen width and limits
 * the password input.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.FragmentListPagerAdapter;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;

import java.util.Date;

/**
 * 绑定储值卡界面
 */
public class BindValueCardActivity extends BaseMvpActivity implements BindCardContract.BindCardView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * This starts at object creation, so a bind tap within the first second after the screen opens
     * also counts as a repeat and is ignored.
     */
    private Date lastClickTime = new Date(System.currentTimeMillis());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_value_card);
        ButterKnife.bind(this);
        presenter = new BindCardPresenterImpl(this);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        titlebar.setTitleText(getString(R.string.value_card_bind));
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        // The right title button shows a fixed toast message and starts nothing else.
        titlebar.setRightVisibility(View.VISIBLE);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                BindValueCardActivity.this.finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {

            @Override
            public void onClick() {
                BindValueCardActivity.this.showToast("稍后开放此功能");
            }
        });
    }

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;

    @BindView(R.id.iv_image_top)
    ImageView ivImageTop;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rl_card_num)
    RelativeLayout rlCardNum;

    @BindView(R.id.et_card_num)
    EditText etCardNum;

    @BindView(R.id.iv_scan_card)
    ImageView ivScanCard;

    @BindView(R.id.tv_use_tip)
    TextView tvUseTip;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    @BindView(R.id.tv_bind)
    TextView tvBind;

    @BindView(R.id.rl_top_banner)
    RelativeLayout rlTopBanner;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    private FragmentListPagerAdapter pagerAdapter;
    private BindCardContract.BindCardPresenter presenter;

    private void initViews() {
        // The password field rejects emoji through its input filters and gets a 16-character
        // max-length watcher. That matches the exact length of 16 the bind check requires.
        etPassword.setFilters(TextInputUtils.getEmojiFilters());
        etPassword.addTextChangedListener(TextInputUtils.createMaxLengthTextWatcher(etPassword, 16));

        ViewGroup.LayoutParams llBannerParams = rlTopBanner.getLayoutParams();
        // Height is screen width times 390/750 in integer arithmetic. For example, a 1080 px wide
        // screen gives 1080*390/750 = 561 px, and the top image below gets the same height.
        llBannerParams.height = ScreenUtils.getScreenWidth() * 390 / 750;
        rlTopBanner.setLayoutParams(llBannerParams);

        ViewGroup.LayoutParams ivTopParams = ivImageTop.getLayoutParams();
        ivTopParams.height = ScreenUtils.getScreenWidth() * 390 / 750;
        ivImageTop.setLayoutParams(ivTopParams);

    }

    private static final int REQUEST_CODE_CAMERA = 101;

    @OnClick({R.id.iv_scan_card, R.id.tv_bind})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind://绑定卡
                // Only the bind button is guarded. isDoubleClick updates the last-click time on
                // every call, so validation and the request run only when more than 1000 ms have
                // passed since the previous tap.
                if (!isDoubleClick()) {
                    // After trimming, the card number must be exactly 10 characters and the
                    // password exactly 16. For example, a 9-character number stops here with a
                    // toast and nothing is sent.
                    if (TextUtils.isEmpty(etCardNum.getText().toString().trim()) || etCardNum.getText().toString().trim().length() != 10) {
                        ToastUtils.showToast("卡号输入错误");
                        return;
                    }
                    if (TextUtils.isEmpty(etPassword.getText().toString().trim()) || etPassword.getText().toString().trim().length() != 16) {
                        ToastUtils.showToast("卡密输入错误");
                        return;
                    }

                    // Argument order is password first, then card number, both trimmed.
                    presenter.bindCard(etPassword.getText().toString().trim(), etCardNum.getText().toString().trim());
                }
                break;

            case R.id.iv_scan_card://打开扫一扫

                // Without camera permission the scanner is not opened here. It opens from
                // onRequestPermissionsResult once the permission is granted.
                if (PermissionUtils.isPermissionDenied(this, Manifest.permission.CAMERA)) {
                    PermissionUtils.requestPermissions(this, REQUEST_CODE_CAMERA, new String[]{Manifest.permission.CAMERA});
                } else {
                    openScanner();
                }

                break;
            default:
                break;
        }
    }

    private void openScanner() {
        Intent intent = new Intent(getContext(), ScannerCodeActivity.class);
        // Request code 156 is the one onActivityResult matches to read the scanned text from the
        // result extra.
        intent.putExtra("is_result", true);
        startActivityForResult(intent, 156);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The scanner opens only when PermissionUtils.handlePermissionResult reports
                // success; otherwise the tap has no further effect.
                if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                    openScanner();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 156:
                // The scanned text replaces the card number only when data is present and the
                // result extra is non-empty. A return with no data changes nothing.
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(result))
                        etCardNum.setText(result);

                }
                break;
        }
    }

    public boolean isDoubleClick() {
        Date nowDate = new Date(System.currentTimeMillis());
        // diff is the gap in milliseconds since the previous call. For example, taps at 0 ms and
        // 800 ms give a diff of 800, so the second tap is a double click. A third tap at 2000 ms
        // gives 1200 and passes, because the time was updated even on the rejected tap.
        long diff = nowDate.getTime() - lastClickTime.getTime();
        lastClickTime = nowDate;
        if (diff > 1000) {//双击控制
            return false;
        }
        return true;
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
