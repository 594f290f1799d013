/*
 * Activity base that drives social sharing through the Umeng share API and records completed
 * shares. showShareDialog and showGroupInviteDialog append the current shop and warehouse ids to
 * the share URL and show a dialog fragment, while shareToPlatform shares directly. The activity is
 * its own UMShareListener, so onStart, onResult, onError and onCancel switch the loading view and
 * clear isSharing. onResult also records the share through MemberModel2, using the shareSourceId
 * and shareType saved beforehand. onActivityResult forwards results to UMShareAPI, and onDestroy
 * releases the API and calls cancelAll on the recorder.
 */
package com.zalnevo.app.internal.base;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ShareHelper;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.internal.widget.dialog.GroupInviteDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShareDialogFragment;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.manager.OrderTaskHelper;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享Activity基础类
 */

public abstract class BaseShareActivity extends BaseMvpActivity implements UMShareListener {
    /**
     * Matches onRequestPermissionsResult to the request made in showError.
     */
    private static final int PERMISSION_REQUEST_CODE = 123;
    /**
     * True from opening the share dialog until a result, error or cancel arrives. It gates the
     * loading view in onResume and onStart.
     */
    public boolean isSharing;
    private String shareSourceId;
    /**
     * Zero means the share is not recorded. It is set by showShareDialog or shareToPlatform and
     * reset to 0 after each result.
     */
    private int shareType;
    private ShareDialogFragment shareDialog;
    private GroupInviteDialogFragment groupInviteDialog;
    private MemberModel2 shareRecorder;
    /**
     * Checked by showError; when any one of them is denied, all are requested together.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS,
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity comes back to the foreground during a share, this hides any loading
        // view that onStart left showing.
        if (isSharing) {
            showLoadingView(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK reads platform results from this forward in order to dispatch the
        // UMShareListener callbacks to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (isSharing) {
            showLoadingView(true);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showLoadingView(false);
        showToast("");
        isSharing = false;
        // Only shares with a nonzero type are recorded, and member info is refreshed before
        // recording.
        if (shareType != 0) {
            OrderTaskHelper.refreshMemberInfo();
            if (shareRecorder == null) {
                shareRecorder = new MemberModel2();
            }
            // Each of the three listed media maps to its own channel code. Any other medium is
            // recorded with channel 0.
            int shareChannel = 0;
            if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                shareChannel = 1154;
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                shareChannel = 1152;
            } else if (SHARE_MEDIA.SINA.equals(share_media)) {
                shareChannel = 1153;
            }
            shareRecorder.recordShare(shareSourceId, shareType, shareChannel);
        }
        // Reset so that a later callback without a freshly set type is not recorded under the old
        // one.
        shareType = 0;
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showLoadingView(false);
        isSharing = false;
        // A message containing "2008" produces a prompt to install or update the app behind the
        // medium. WEIXIN and WEIXIN_CIRCLE get one text and any other medium gets the other. A
        // null throwable or message falls through to the generic text from getShareErrorText.
        if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
            if (share_media.equals(SHARE_MEDIA.WEIXIN) || share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.showMessage("您未安装微信或您的微信版本过低，请安装最新版微信");
            } else {
                ToastUtils.showMessage("您未安装微博或您的微博版本过低，请安装最新版微博");
            }
        } else {
            ToastUtils.showMessage(getShareErrorText(share_media) + "");
        }
        if (throwable != null) {
            com.orhanobut.logger.Logger.e(throwable.getMessage(), new Object[0]);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showLoadingView(false);
        isSharing = false;
    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog(@NonNull ShareMessage shareData) {
        // Saved for onResult, which records the share once the platform confirms it.
        shareSourceId = shareData.getShareSourceId();
        shareType = shareData.getShareType();
        // getUrl must not be null, since both the StringBuilder constructor and contains would
        // throw.
        StringBuilder builder = new StringBuilder(shareData.getUrl());
        // Picks the separator: "&" when the URL already has a query, otherwise "?". Example:
        // item?a=1 becomes item?a=1&centerWarehouseId=…&share_app=sampleapp_2c. Ids are appended
        // as empty values when no shop bean is stored.
        if (shareData.getUrl().contains("?")) {
            builder.append("&centerWarehouseId=").append(getCenterWarehouseId())
                    .append("&shopId=").append(getShareShopId(shareData))
                    .append("&centerShopId=").append(getCenterShopId())
                    .append("&warehouseId=").append(getWarehouseId())
                    .append("&share_app=sampleapp_2c");
            shareData.setUrl(builder.toString());
        } else {
            builder.append("?centerWarehouseId=").append(getCenterWarehouseId())
                    .append("&shopId=").append(getShareShopId(shareData))
                    .append("&centerShopId=").append(getCenterShopId())
                    .append("&warehouseId=").append(getWarehouseId())
                    .append("&share_app=sampleapp_2c");
            shareData.setUrl(builder.toString());
        }
        // Both branches build a new dialog, so each call shows the latest message.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(shareData);
        } else {
            shareDialog = null;
            shareDialog = ShareDialogFragment.newInstance(shareData);
        }
        // Set before showing so that onStart shows the loading view once a platform is picked.
        isSharing = true;
        shareDialog.show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * 显示拼团分享
     */
    public void showGroupInviteDialog(@NonNull ShareMessage shareData) {
        // Applies the same URL decoration as showShareDialog. shareSourceId, shareType and
        // isSharing are not set here.
        StringBuilder builder = new StringBuilder(shareData.getUrl());
        if (shareData.getUrl().contains("?")) {
            builder.append("&centerWarehouseId=").append(getCenterWarehouseId())
                    .append("&shopId=").append(getShareShopId(shareData))
                    .append("&centerShopId=").append(getCenterShopId())
                    .append("&warehouseId=").append(getWarehouseId())
                    .append("&share_app=sampleapp_2c");
            shareData.setUrl(builder.toString());
        } else {
            builder.append("?centerWarehouseId=").append(getCenterWarehouseId())
                    .append("&shopId=").append(getShareShopId(shareData))
                    .append("&centerShopId=").append(getCenterShopId())
                    .append("&warehouseId=").append(getWarehouseId())
                    .append("&share_app=sampleapp_2c");
            shareData.setUrl(builder.toString());
        }
        if (groupInviteDialog == null) {
            groupInviteDialog = GroupInviteDialogFragment.newInstance(shareData);
        } else {
            groupInviteDialog = null;
            groupInviteDialog = GroupInviteDialogFragment.newInstance(shareData);
        }
        groupInviteDialog.show(getSupportFragmentManager(), "groupShareDialog");
    }

    private String getShareShopId(ShareMessage shareData) {
        // Uses the message's own shop id unless it is null, empty or "0"; in those cases it falls
        // back to the application's current shop id.
        if (shareData != null && !TextUtils.isEmpty(shareData.getShopId()) && !"0".equals(shareData.getShopId())) {
            return shareData.getShopId();
        } else {
            return DqgApplication.getShopId(DqgApplication.getAppContext());
        }
    }

    /**
     * 直接调用分享
     */
    public void shareToPlatform(ShareMessage shareMessage) {
        shareSourceId = shareMessage.getShareSourceId();
        shareType = shareMessage.getShareType();
        // Only the first parameter is used, and an empty array throws. Any platform other than the
        // three listed does nothing but still leaves shareSourceId and shareType set.
        ShareParameter parameter = shareMessage.getParameters()[0];
        switch (parameter.getPlatform()) {
            case WEIXIN:
                ShareHelper.shareWithConfig(BaseShareActivity.this, SHARE_MEDIA.WEIXIN, shareMessage, parameter.getConfig());
                break;
            case WEIXIN_CIRCLE:
                ShareHelper.shareWithConfig(BaseShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareMessage, parameter.getConfig());
                break;
            case SINA:
                ShareHelper.shareWithConfig(BaseShareActivity.this, SHARE_MEDIA.SINA, shareMessage, parameter.getConfig());
                break;
        }
    }

    public String getShareErrorText(SHARE_MEDIA share_media) {
        String shareError = "";
        if (share_media.equals(SHARE_MEDIA.SINA)) {
            shareError = "";
        } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            shareError = "";
        }
        return shareError;
    }

    /**
     * From API level M on, this requests every listed permission when at least one is denied and
     * returns false; otherwise it returns true. The loop stops at the first denied permission.
     */
    private boolean showError() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean shouldRequestPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                shouldRequestPermission = shouldRequestPermission || PermissionUtils.isPermissionDenied(this, permissions[i]);
                if (shouldRequestPermission) break;
            }
            if (shouldRequestPermission) {
                PermissionUtils.requestPermissions(this, PERMISSION_REQUEST_CODE, permissions);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // When handlePermissionResult reports failure, a toast tells the user to enable the
            // permissions in settings.
            boolean result = PermissionUtils.handlePermissionResult(this, permissions, grantResults);
            if (!result) {
                if (DeviceUtils.getDeviceModel().contains("")) {
                    showToast("请在小米安全中心打开相应权限");
                } else {
                    showToast("请在设置中打开相应权限");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity. The recorder exists only if onResult
        // recorded a share.
        UMShareAPI.get(this).release();
        if (shareRecorder != null) {
            shareRecorder.cancelAll();
        }
    }

    /**
     * Returns the application's current shop id when StringUtils.isEmpty reports the given id as
     * empty.
     */
    private String shopIdOrCurrent(String id) {
        String shopId = id;
        if (StringUtils.isEmpty(id)) {
            shopId = DqgApplication.getShopId(DqgApplication.getAppContext());
        }
        return shopId;
    }

    /**
     * Each of the three id getters reads the current ShopBean and yields "" when none is stored,
     * so the share URL still gets every key.
     */
    private String getWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getWarehouseId();
    }

    private String getCenterShopId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterShopId();
    }

    private String getCenterWarehouseId() {
        ShopBean shopBean = DqgApplication.getShopBean(DqgApplication.getAppContext());
        return shopBean == null ? "" : shopBean.getCenterWarehouseId();
    }
}
