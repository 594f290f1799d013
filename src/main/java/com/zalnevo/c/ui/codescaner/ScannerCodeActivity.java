/*
 * Runs the scanning screen: the camera view reports each decoded string to handleScanResult, which
 * either closes the screen (when the IS_RESULT extra is true) or passes the code to
 * ScannerPresenter.searchGoods. The presenter replies through the View2 callbacks, and the error
 * dialog's confirm button starts spotting again. onStart starts the camera and spotting, onStop
 * stops the camera and resets the flash flag, and onDestroy tears down the camera view. The album
 * button opens the image picker once the storage permission check passes.
 */
package com.zalnevo.c.ui.codescaner;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ImagePickerUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.sound.AlertPlayer;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.ScannerDialogFragment;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;

import org.greenrobot.eventbus.EventBus;

public class ScannerCodeActivity extends BaseMvpActivity
        implements QRCodeView.Delegate, ScannerContract.View2 {

    /**
     * Key of the boolean extra read into resultMode; when the extra is absent it counts as false,
     * so lookups run.
     */
    public static final String IS_RESULT = "is_result";
    /**
     * Passed as the request code to ImagePickerUtils.openAlbum.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * Shared by both storage permission requests; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_CODE_STORAGE = 102;
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private AlertPlayer loadingDialog;

    //标识是否开启
    private boolean flashOn;
    //为 true 时扫描后直接关闭页面
    private boolean resultMode;

    private ScannerContract.Presenter presenter;

    @Override
    public Releasable getPresenter() {
        // Gives the base class the ScannerPresenter as a Releasable; its release cancels
        // GoodsModel calls and unregisters it from EventBus.
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scaner);
        ButterKnife.bind(this);
        mQRCodeView.setDelegate(this);
        // The presenter registers itself with EventBus in its constructor, so each activity
        // instance registers one presenter.
        presenter = new ScannerPresenter(this);
        resultMode = getIntent().getBooleanExtra(IS_RESULT, false);

        initViews();
    }

    private void initViews() {
        if (resultMode) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
        loadingDialog = new AlertPlayer(this);
    }

    @Override
    public void showGoodsDetail(ScanGoodsBean bean) {
        // A proType of 999 sets the special flag; unlike the presenter's openGoodsDetail, this
        // call passes no skuId.
        boolean isSpecial = bean.getGoodsDetail().getGoods().getProType() == 999;
        ActivityNavigator.openCommonGoodsWithStats(this, bean.getGoodsDetail().getGoods().getGoodsId(),
                bean.getGoodsDetail().getStore().getStoreId(), bean.getGoodsDetail().getStore().getStoreType(),
                "" + bean.getGoodsDetail().getStore().getShopId(), isSpecial);
    }

    @Override
    public void showMessageDialog(String message) {
        DialogBean bean = new DialogBean();
        bean.setMessage(message);
        ScannerDialogFragment fragment = ScannerDialogFragment.newInstance(bean);
        // Only the primary button acts, resuming spotting through restartScan; the secondary
        // button does nothing.
        fragment.setConfirmListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
                restartScan();
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        fragment.show(getSupportFragmentManager(), "DIALOG_SCANNER");
    }

    @Override
    public void restartScan() {
        mQRCodeView.startSpot();
    }

    @OnClick({R.id.iv_back_white, R.id.iv_flash_light, R.id.iv_album})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_flash_light:
                // flashOn tracks the light so that one button toggles it.
                if (!flashOn) {
                    flashOn = true;
                    mQRCodeView.openFlashlight();
                } else {
                    flashOn = false;
                    mQRCodeView.closeFlashlight();
                }
                break;
            case R.id.iv_album:
                requestStoragePermissions();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        // Cleared along with the camera stop, so the first tap after returning opens the light
        // rather than closing it.
        flashOn = false;
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses no enter animation for the incoming screen and the alpha animation for this one's
        // exit.
        overridePendingTransition(0, R.anim.anim_activity_alpha_enter);
    }



    private void requestStoragePermissions() {
        // Both permissions are requested only when both are reported denied; if either is granted,
        // the album opens directly.
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtils.isPermissionDenied(this, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)) {
            PermissionUtils.requestPermissions(this, REQUEST_CODE_STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            PermissionUtils.requestPermissions(this, REQUEST_CODE_STORAGE, new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS});
        } else {
            // 跳转到图片选择器
            ImagePickerUtils.openAlbum(this, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // Re-runs the check whatever grantResults holds: if the check now passes, the
                // album opens; otherwise both permissions are requested again.
                requestStoragePermissions();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public ScannerContract.Presenter providePresenter() {
        return presenter;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        handleScanResult(result);

    }

    private void handleScanResult(String result) {
        // The AlertPlayer fires for every decoded result, including those that only close the
        // screen.
        loadingDialog.play();
        if (resultMode) {
            finish();
        } else {
            // The presenter replies through showMessageDialog on error or by navigating on
            // success.
            presenter.searchGoods(result);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A toast is shown and the code makes no retry.
        showToast("打开相机失败");
    }
}
