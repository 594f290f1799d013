/*
 * Shows an order code full screen as text, as a one-dimensional barcode and as a QR code, with the
 * window turned almost to full brightness. The code arrives in the EXTRA_ORDER_CODE intent extra.
 * The views are bound before initViews reads them, and the screen has no presenter. If encoding
 * fails, the stack trace is printed and any image not yet set stays empty.
 */
package com.zalnevo.c.ui.myorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.QrCodeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.google.zxing.WriterException;

public class OrderCodeActivity extends BaseMvpActivity {

    public static final String EXTRA_ORDER_CODE = "order_code";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_code_tips)
    TextView tvCodeTips;
    @BindView(R.id.iv_1d_barcode)
    ImageView iv1dBarcode;
    @BindView(R.id.tv_order_code_value)
    TextView tvOrderCodeValue;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.iv_2d_barcode)
    ImageView iv2dBarcode;
    private String orderCode;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_code);
        ButterKnife.bind(this);
        // The value may be null if the starter omitted the extra; it is used unchanged for the
        // text and both codes.
        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        initViews();
        // 250 maps to 250 × (1/255) ≈ 0.98 of full brightness. The change applies to this window
        // only.
        setWindowBrightness(this, 250);
    }
    /**
     * 设置当前窗口亮度，取值范围为0~255
     *
     * @param activity   Activity
     * @param brightness 亮度值
     */
    private void setWindowBrightness( Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts a 0–255 brightness to the 0.0–1.0 range that screenBrightness uses, e.g. 255
        // gives 1.0.
        float f = Float.valueOf(brightness) * (1.0f / 255.0f);
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    @Override
    protected Releasable getPresenter() {
        // Returns no presenter, so there is nothing to release.
        return null;
    }

    private void initViews() {
        titleBar.setLeftIcon(R.drawable.ic_order_code_close);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                OrderCodeActivity.this.finish();
            }
        });
        titleBar.setBottomLineVisibility(View.GONE);
        tvOrderCodeValue.setText(getString(R.string.order_code_value, orderCode));
        try {
            // The barcode is app_245 wide and button_llarge high, while the QR code below is a
            // square of view_size_xxllarge. Both encode the same string, and the trailing 0 is
            // passed to both.
            Bitmap barcode1dBitmap = QrCodeUtils.createBarcode(orderCode,
                    getResources().getDimensionPixelOffset(R.dimen.app_245),
                    getResources().getDimensionPixelOffset(R.dimen.button_llarge),
                    0);
            iv1dBarcode.setImageBitmap(barcode1dBitmap);

            Bitmap barcode2dBitmap = QrCodeUtils.createQrCode(orderCode,
                    getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge),
                    getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge),
                    0);
            iv2dBarcode.setImageBitmap(barcode2dBitmap);
        } catch ( WriterException e) {
            e.printStackTrace();
        }
    }
}
