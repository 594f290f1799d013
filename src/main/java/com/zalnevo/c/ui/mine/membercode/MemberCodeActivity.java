/*
 * Draws the code handed in by MemberCodePresenterImpl as both a barcode and a QR code, and shows
 * the member's mobile number. The presenter is created in onCreate, and loadMemberInfo fetches the
 * member info and a first code at once. onResume starts the presenter's one-minute refresh and
 * onPause stops it, so codes are renewed only while the screen is in front. onDestroy calls detach
 * on the presenter directly, which stops the timer and cancels the model's calls, rather than
 * going through getPresenter.
 */
package com.zalnevo.c.ui.mine.membercode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zalnevo.app.global.utils.QrCodeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MemberBean;

/**
 * The member code screen: the member's exclusive code as barcode and QR code, renewed while the
 * screen is shown.
 */
public class MemberCodeActivity extends BaseMvpActivity implements MemberCodeContract.MemberCodeView {

    private ImageView ivBarcode;
    private ImageView ivQrcode;
    private TextView tvBarcode;
    private TextView tvMember;
    private MemberCodeContract.MemberCodePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_code);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.member_code));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ivBarcode = (ImageView) findViewById(R.id.iv_barcode);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tvBarcode = (TextView) findViewById(R.id.tv_barcode);
        tvMember = (TextView) findViewById(R.id.tv_member);
        presenter = new MemberCodePresenterImpl(this);
        presenter.loadMemberInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showMemberInfo(MemberBean member) {
        // A null member leaves the previous text in place.
        if (member != null) {
            tvMember.setText(member.getMobile());
        }
    }

    @Override
    public void showMemberCode(String code) {
        // Both images are built before the text is set. If either encode throws WriterException,
        // the text keeps the old code and only a toast with the exception message appears; a
        // barcode failure also leaves the QR image unchanged.
        try {
            Bitmap barcode = QrCodeUtils.createBarcode(code,
                    getResources().getDimensionPixelOffset(R.dimen.app_250),
                    getResources().getDimensionPixelOffset(R.dimen.app_64));
            ivBarcode.setImageBitmap(barcode);
            // Square QR code: the same dimension is used for both sides.
            Bitmap qrcode = QrCodeUtils.createQrCode(code,
                    getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge),
                    getResources().getDimensionPixelOffset(R.dimen.view_size_xxllarge), 0);
            ivQrcode.setImageBitmap(qrcode);
            tvBarcode.setText(code);
        } catch (WriterException e) {
            showToast(e.getMessage());
        }
    }

    @Override
    public void showLocalMemberCode(String message) {
        // Puts the message as given, which may be null or the presenter's error text, in the text
        // under the barcode; the images keep the last code drawn.
        tvBarcode.setText(message);
    }

    @Override
    public void onMemberCodeError(String message) {
        showToast(message);
    }

    @Override
    public void onMemberCodeResult(String code, String result) {
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
