/*
 * Lets the user pick a photo from the camera or gallery, crop it to 5:6, show it inside a print
 * frame, and upload a snapshot of the framed picture. onCreate binds the views and the presenter
 * loads the remaining print count. Each onResume re-reads the order extras, rebuilds the choose
 * dialog and resizes the frame. Tapping the frame opens the dialog; once permissions are granted,
 * the picker's result goes to startCrop, and the crop result sets imagePath and loads the images.
 * Send checks for a photo, a login and a 3-second click gap, saves rlImg as a PNG and hands its
 * path to the presenter. On success the order screen opens with the returned URL and this screen
 * closes.
 */
package com.zalnevo.client.ui.photo_printe;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.ImagePickerUtils;
import com.zalnevo.app.global.utils.NetworkUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * 照片打印界面
 */
public class PhotoPrintActivity extends BaseMvpActivity implements PhotoPrintContract.ViewContract {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_print_img)
    ImageView ivPrintImg;
    @BindView(R.id.iv_photo_print_bg)
    ImageView ivPhotoPrintBg;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    PhotoPrintContract.PresenterContract presenter;
    private boolean enabled=true;
    /**
     * Set by showPrintCount to the total minus the number already used, clamped so it never drops
     * below zero.
     */
    private int printCount=0;//剩余可打印照片的数量
    /**
     * Rebuilt by initChooseDialog on every resume; hideChooseDialog also copes with null before
     * the first resume.
     */
    private Dialog chooseDialog;//选择相册或者拍照

    /**
     * Request codes for the picker and permission calls; they must stay distinct from each other
     * and from the crop request code 69 tested in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_GALLERY = 12;

    private static final int REQUEST_CAMERA_PERMISSION = 13;
    private static final int REQUEST_GALLERY_PERMISSION = 15;
    /**
     * Filled only from the crop output; while it is empty, send is refused with a toast.
     */
    private String imagePath;//照片的本地地址
    private int orderInputType;
    /**
     * goodsData and goodsQrCode come from the launch extras and are passed on unchanged to the
     * order screen after a successful upload.
     */
    private ArrayList<OrderStoreBean> goodsData;
    private String goodsQrCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_print);
        ButterKnife.bind(this);
        // The presenter is created after the views are bound and is then asked straight away for
        // the print count, which shows the loading view.
        presenter = new PhotoPrintPresenter(this);
        presenter.fetchPrintCount();
        setupTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera, gallery and crop screens, so
        // the dialog is recreated and the frame re-measured each time.
        readIntentData();
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.upload_photo));
        titleBar.resetLeftIcon();
        // Both the title bar's back icon and the system back key go through the confirm dialog
        // instead of closing the screen at once.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        DialogBean bean = new DialogBean();
        bean.setTitle("退出打印照片？");
        bean.setCancelText("取消");
        bean.setConfirmText("确定");
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(bean);
        // Only onSecondaryClick finishes the activity; onPrimaryClick leaves the screen open.
        dialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "back_dialog");
    }
    private void readIntentData() {
        Intent intent = getIntent();
        orderInputType = intent.getIntExtra("order_input_type", 5);
        goodsData =intent.getParcelableArrayListExtra("flash_pay_goods_data");
        goodsQrCode = intent.getStringExtra("goods_qr_code");
        initChooseDialog();
        adjustImageSizes();
    }

    /**
     * All three views get the screen width less 76dp. The frame and background use a 90:129
     * width-to-height ratio and the photo uses 87:106, with integer division truncating. If 76dp
     * is 228px on a 1080px screen, the width is 852, the frame height is 852*129/90 = 1221 and the
     * photo height is 852*106/87 = 1038.
     */
    private void adjustImageSizes(){
        ViewGroup.LayoutParams layoutParams=rlImg.getLayoutParams();
        layoutParams.width= ScreenUtils.getScreenWidth()- DensityUtils2.dpToPx(76);
        layoutParams.height=layoutParams.width*129/90;
        rlImg.setLayoutParams(layoutParams);
        rlImg.setGravity(RelativeLayout.CENTER_IN_PARENT);

        ViewGroup.LayoutParams layoutParams1=ivPhotoPrintBg.getLayoutParams();
        layoutParams1.width= ScreenUtils.getScreenWidth()- DensityUtils2.dpToPx(76) ;
        layoutParams1.height=layoutParams.width*129/90;
        ivPhotoPrintBg.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2=ivPrintImg.getLayoutParams();
        layoutParams2.width= ScreenUtils.getScreenWidth()-DensityUtils2.dpToPx(76);
        layoutParams2.height=layoutParams.width*106/87 ;
        ivPrintImg.setLayoutParams(layoutParams2);
    }

    private void initChooseDialog() {
        // A full-screen translucent dialog; touching the rl_content area closes it, as does
        // touching outside.
        chooseDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseDialog.setCanceledOnTouchOutside(true);
        View inflatedView = View.inflate(this, R.layout.dialog_select_img, null);
        inflatedView.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideChooseDialog();
                return true;
            }
        });
        ((TextView) inflatedView.findViewById(R.id.tv_from_camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and storage permissions are both required. If either is missing they are
                // requested and the camera opens later from onRequestPermissionsResult; otherwise
                // it opens now. The dialog hides in both cases.
                if (PermissionUtils.isPermissionDenied(PhotoPrintActivity.this, Manifest.permission.CAMERA) ||
                        PermissionUtils.isPermissionDenied(PhotoPrintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(PhotoPrintActivity.this, REQUEST_CAMERA_PERMISSION,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    ImagePickerUtils.openCamera(PhotoPrintActivity.this, REQUEST_CAMERA);
                }
                hideChooseDialog();
            }
        });
        ((TextView) inflatedView.findViewById(R.id.tv_from_gallery)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path checks the same two permissions under its own request code, so
                // a grant reopens the gallery rather than the camera.
                if (PermissionUtils.isPermissionDenied(PhotoPrintActivity.this, Manifest.permission.CAMERA) ||
                        PermissionUtils.isPermissionDenied(PhotoPrintActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(PhotoPrintActivity.this, REQUEST_GALLERY_PERMISSION,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    ImagePickerUtils.openGallery(PhotoPrintActivity.this, REQUEST_GALLERY);
                }
                hideChooseDialog();
            }
        });
        inflatedView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideChooseDialog();
            }
        });
        chooseDialog.setContentView(inflatedView);
        // Stretches the dialog window over the whole screen so the translucent backdrop covers it.
        chooseDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    private void showChooseDialog() {
        chooseDialog.show();
    }

    /**
     * hide keeps the dialog object so showChooseDialog can show it again.
     */
    public void hideChooseDialog() {
        if (chooseDialog != null)
            chooseDialog.hide();
    }
    @Override
    public void showPrintCount(PrintPhotoCountBean count) {
          // Example: all 10 and already 12 gives 0; all 10 and already 3 gives 7.
          if(count.getAlreadyCounts()>=count.getAllCounts()){
              printCount=0;
          }else {
              printCount=count.getAllCounts()-count.getAlreadyCounts();
          }
    }

    @Override
    public void onUploadSuccess(String url) {
        //照片上传成功，跳转到填写订单
        ActivityNavigator.openFlashPayOrderInputType5(PhotoPrintActivity.this,goodsData,goodsQrCode,url);
        // finish removes this screen so it is not left on the back stack behind the order screen.
        finish();
    }

    @OnClick({R.id.iv_photo_print_bg, R.id.tv_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_print_bg:
                showChooseDialog();
                break;
            case R.id.tv_send:
                // Checks run in this order: a chosen photo, a login (otherwise the login screen
                // opens), a saved snapshot, then the click gap. isRapidClick runs only when the
                // snapshot path is non-empty, and each run resets its timer.
                if (TextUtils.isEmpty(imagePath)){
                    ToastUtils.showToast("请先选择照片");
                    return;
                }
                if(!ActivityNavigator.isLogin(this)){
                    ActivityNavigator.toLogin(this);
                    return;
                }
                String printPicPath=saveViewAsImage(rlImg);
                // A second send within 3 seconds, or within 3 seconds of the activity being
                // created, is refused with the same toast as a failed snapshot.
                if (TextUtils.isEmpty(printPicPath)||isRapidClick()){
                    ToastUtils.showToast("图片格式有误");
                    return;
                }
                presenter.uploadImage(printPicPath);
                break;
        }
    }

    //截图并且返回图片地址
    public String saveViewAsImage(View view) {
        // Snapshots the view as laid out, so the frame background and the cropped photo are
        // combined into one image. createBitmap needs a width and height above zero, so the view
        // must already be measured.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888); // 创建一个相同大小的图片
        Canvas canvas = new Canvas(bitmap); // 通过canvas 保留到 bitmap中
        view.draw(canvas);
        String path="";
        // 把保存到内存卡中
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "dqgprintpic.png");
        // The output goes to one fixed file in external storage, so each send overwrites the
        // previous snapshot.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            // The path is set only after the write completes; any exception leaves it empty, which
            // the send handler treats as failure.
            path=Environment.getExternalStorageDirectory().getAbsolutePath() + "/dqgprintpic.png";
        } catch (Exception e) {

        }
        return path;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant the interrupted action resumes. On a denial a toast asks the user to enable
        // the permission in settings, with different wording when the device model contains "Mi".
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (!PermissionUtils.handlePermissionResult(PhotoPrintActivity.this, permissions, grantResults)) {
                if (DeviceUtils.getDeviceModel().contains("Mi")) {
                    showToast("请在小米安全中心打开相机权限");
                } else {
                    showToast("请在设置中打开相机权限");
                }
            } else {
                ImagePickerUtils.openCamera(PhotoPrintActivity.this, REQUEST_CAMERA);
            }
        } else if (requestCode == REQUEST_GALLERY_PERMISSION) {
            if (!PermissionUtils.handlePermissionResult(PhotoPrintActivity.this, permissions, grantResults)) {
                if (DeviceUtils.getDeviceModel().contains("Mi")) {
                    showToast("请在小米安全中心打开权限");
                } else {
                    showToast("请在设置中打开权限");
                }
            } else {
                ImagePickerUtils.openGallery(PhotoPrintActivity.this, REQUEST_GALLERY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch ignores data and reads the photo from ImagePickerUtils' output file;
        // the gallery branch takes the picked Uri from data. Both then go to startCrop.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Uri cameraOutputUri = Uri.fromFile(ImagePickerUtils.getCameraOutputFile());
            if (cameraOutputUri != null) {
                startCrop(cameraOutputUri);
            }
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            Uri selectedUri = data.getData();
            if (selectedUri != null) {
                startCrop(selectedUri);
            }
        } else if (requestCode == 69) {
            // 裁剪结果
            adjustImageSizes();
            // Frame sizes are recomputed before the crop result is checked. With no network the
            // result is dropped silently and imagePath keeps its old value.
            if (resultCode == RESULT_OK) {
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    return;
                }
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    imagePath = resultUri.getPath();
                    // Selecting tvSend marks the send button as active once a photo exists.
                    tvSend.setSelected(true);
                    Glide.with(this).load(imagePath)
                            .error(R.drawable.avatar_mine_default)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPrintImg);
                    // The frame background is also loaded through Glide, using the same image as
                    // its error fallback.
                    Glide.with(this).load(Integer.valueOf(R.drawable.ic_photo_print_bg))
                            .error(R.drawable.ic_photo_print_bg)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPhotoPrintBg);
                }
            } else if (data != null) {
                ToastUtils.showToast(UCrop.getError(data).getLocalizedMessage());
            }
        }
    }
    /**
     * The crop writes to ImagePickerUtils' crop output file at a 5:6 aspect ratio as JPEG at
     * quality 40. Zero grid rows and columns plus hidden bottom controls leave only the crop area,
     * and the result comes back to onActivityResult.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop uCrop = UCrop.of(uri,
                Uri.fromFile(ImagePickerUtils.getCropOutputFile()));
        uCrop = uCrop.withAspectRatio(5.0F, 6.0F);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(40);
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setToolbarTitle(getString(R.string.select));
        // 各个标签页允许的手势
        options.setAllowedGestures(1, 0, 3);
        options.setHideBottomControls(true);
        uCrop.withOptions(options);
        uCrop.start(this);
    }
    /**
     * Starts at construction time, so a send within 3 seconds of opening the screen also counts as
     * rapid.
     */
    private Date  lastClickTime=new Date(System.currentTimeMillis());//上次发送点击的时间

    /**
     * Returns true when at most 3000 ms have passed since the previous call, and always records
     * the current time. Calls at 0, 2500 and 6000 ms give true on the second call and false on the
     * third.
     */
    public boolean isRapidClick(){
        Date nowClickTime=new Date(System.currentTimeMillis());;
        boolean isClickTooRapid=nowClickTime.getTime()-lastClickTime.getTime()<=3000;
        lastClickTime=nowClickTime;
        return isClickTooRapid;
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
