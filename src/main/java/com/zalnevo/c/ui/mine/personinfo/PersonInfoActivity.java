/*
 * Shows and edits the member's profile: avatar, sex, birthday and nickname, plus a link to the
 * health report. On creation it builds a presenter, then sets up the title bar, two reusable
 * full-screen dialogs and a date picker. It then asks the presenter to load the member and passes
 * any task id from the intent to the presenter. Each edit changes the cached memberBean and sends
 * birth, nickname and sex together through saveMemberInfo. Each success toast is followed by a
 * reload, whose showMemberInfo callback replaces the cache and redraws. Avatar changes go from
 * camera or gallery, to a square crop, to an upload of the cropped file.
 */
package com.zalnevo.c.ui.mine.personinfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.ImagePickerUtils;
import com.zalnevo.app.global.utils.NetworkUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.manager.OrderTaskHelper;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;

import org.joda.time.DateTime;

public class PersonInfoActivity extends BaseMvpActivity implements PersonInfoContract.View2, OnDateSetListener {

    /**
     * Intent extra key read in handleIntentExtras. Its value is handed to the presenter only when
     * it is non-empty.
     */
    public static final String EXTRA_TASK_ID = "taskId";

    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_GALLERY = 12;
    /**
     * Camera and gallery use separate permission codes, so onRequestPermissionsResult knows which
     * picker to open after a grant.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 13;
    private static final int REQUEST_GALLERY_PERMISSION = 15;

    /**
     * Request code for SetNicknameActivity; its result comes back under the extra "bundle_data".
     */
    private static final int REQUEST_NICKNAME = 14;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    private Dialog sexDialog;
    private Dialog imageDialog;

    private PersonInfoContract.Presenter presenter;
    private TimePickerDialog timePicker;

    /**
     * Cached member, set by showMemberInfo. Until the first load arrives it is null, and sex,
     * birthday and nickname edits are ignored.
     */
    private MemberBean memberBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // The presenter must exist before initTitleBar, because initTitleBar calls
        // presenter.loadMemberInfo.
        presenter = new PersonInfoPresenter(this);
        initTitleBar();
        handleIntentExtras();
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.person_info));
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        initImageDialog();
        initSexDialog();
        initTimePicker();
        presenter.loadMemberInfo();  //获取基本信息
    }


    /**
     * 处理传递过来的参数
     */
    private void handleIntentExtras() {
        //获取包裹数据的intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String taskId = extras.getString(EXTRA_TASK_ID);
            if (!TextUtils.isEmpty(taskId)) {
                // A null or empty taskId is skipped, so the presenter only gets real ids.
                presenter.handleTask(taskId);
            }
        }
    }


    private void initTimePicker() {
        DateTime now = new DateTime(System.currentTimeMillis());
        // If the current year is Y, the earliest selectable moment is midnight on January 1 of
        // year Y-200.
        DateTime start = new DateTime(new DateTime(now.getYear() - 200, 1, 1, 0, 0));
        // The latest selectable moment is 23:59 today, so birthdays cannot be in the future.
        DateTime end = new DateTime(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth(), 23, 59);
        timePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setMinMillseconds(start.getMillis())
                .setMaxMillseconds(end.getMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setWheelItemTextNormalColor(ContextCompat.getColor(this, R.color.gray_light))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.gray_dark))
                .setTitleStringId(getString(R.string.please_select_time))
                .build();
    }


    @OnClick(R.id.ll_head)
    public void setHead() {
        showImageDialog();
    }

    @OnClick(R.id.ll_sex)
    public void setSex() {
        showSexDialog();
    }

    @OnClick(R.id.ll_nickname)
    public void setNickName() {
        Intent intent = new Intent(PersonInfoActivity.this, SetNicknameActivity.class);
        // The current nickname is trimmed and sent so the edit screen can start from it.
        intent.putExtra("nickName", tvNickname.getText().toString().trim());
        startActivityForResult(intent, REQUEST_NICKNAME);
    }

    @OnClick(R.id.ll_birth)
    public void setBirth() {
        // The picker built in initTimePicker is reused for every birthday edit.
        timePicker.show(getSupportFragmentManager(), "timePicker");
    }


    @OnClick(R.id.ll_health)
    public void goHealtReport() {
        ActivityNavigator.openHealthReport(this);
    }

    private void initImageDialog() {
        // A translucent, full-screen dialog theme; together with setLayout(-1,-1) below it covers
        // the whole window.
        imageDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        imageDialog.setCanceledOnTouchOutside(true); //外部点击取消

        //设置content布局
        View view = View.inflate(this, R.layout.dialog_select_img, null);
        // rl_content acts as the backdrop. Any touch on it hides the dialog, and returning true
        // consumes the touch.
        view.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideImageDialog();
                return true;
            }
        });
        view.findViewById(R.id.tv_from_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and storage permissions are both checked. If either is denied, both are
                // requested together.
                if (PermissionUtils.isPermissionDenied(PersonInfoActivity.this, Manifest.permission.CAMERA)
                        || PermissionUtils.isPermissionDenied(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(PersonInfoActivity.this, REQUEST_CAMERA_PERMISSION,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    ImagePickerUtils.openCamera(PersonInfoActivity.this, REQUEST_CAMERA);
                }
                // The dialog is hidden on both paths, whether the picker opens now or after the
                // permission result.
                hideImageDialog();
            }
        });
        view.findViewById(R.id.tv_from_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path checks the same two permissions as the camera path, but uses
                // its own request code.
                if (PermissionUtils.isPermissionDenied(PersonInfoActivity.this, Manifest.permission.CAMERA)
                        || PermissionUtils.isPermissionDenied(PersonInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(PersonInfoActivity.this, REQUEST_GALLERY_PERMISSION,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    ImagePickerUtils.openGallery(PersonInfoActivity.this, REQUEST_GALLERY);
                }
                hideImageDialog();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideImageDialog();
            }
        });
        //设置dialog
        imageDialog.setContentView(view);
        //设置dialog宽高
        imageDialog.getWindow().setLayout(-1, -1);
    }


    /**
     * Built the same way as the image dialog. Its three choices store sex codes 1, 2 and 0, the
     * same codes refreshMemberView maps back to text.
     */
    private void initSexDialog() {
        sexDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        sexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        sexDialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(this, R.layout.dialog_select_sex, null);
        view.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSexDialog();
                return true;
            }
        });
        view.findViewById(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexDialog();
                // With no member loaded yet, the choice only closes the dialog.
                if (null != memberBean) {
                    memberBean.setSex(1);
                    saveMemberInfo();
                }
            }
        });
        view.findViewById(R.id.tv_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexDialog();
                if (null != memberBean) {
                    memberBean.setSex(2);
                    saveMemberInfo();
                }
            }
        });
        view.findViewById(R.id.tv_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexDialog();
                if (null != memberBean) {
                    memberBean.setSex(0);
                    saveMemberInfo();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSexDialog();
            }
        });
        //设置dialog
        sexDialog.setContentView(view);
        //设置dialog宽高
        sexDialog.getWindow().setLayout(-1, -1);
    }


    /**
     * 会员信息保存
     */
    public void saveMemberInfo() {
        // All three fields are always sent together, so an edit to one field resends the cached
        // values of the others. memberBean must be non-null, and every caller checks this first.
        presenter.updateInfo(memberBean.getBirth(), memberBean.getNickName(), memberBean.getSex());
    }

    public void refreshMemberView() {
        if (memberBean != null) {
            int sex = memberBean.getSex();
            // A sex value other than 1, 2 or 0 leaves tvSex unchanged.
            if (1 == sex) {
                tvSex.setText(R.string.man);
            } else if (2 == sex) {
                tvSex.setText(R.string.woman);
            } else if (sex == 0) {
                tvSex.setText(R.string.secret);
            }
            tvBirthday.setText(memberBean.getBirth());
            tvNickname.setText(memberBean.getNickName());
            Glide.with(this).load(memberBean.getPhoto()).crossFade().into(ivHead);
        }
    }

    /**
     * 显示选取头像Dialog
     */
    private void showImageDialog() {
        imageDialog.show();
    }

    /**
     * 隐藏头像Dialog
     */
    public void hideImageDialog() {
        if (imageDialog != null) {
            // hide, not dismiss, so the same dialog can be shown again by showImageDialog.
            imageDialog.hide();
        }
    }

    /**
     * 显示性别选取Dialog
     */
    private void showSexDialog() {
        sexDialog.show();
    }

    /**
     * 隐藏性别选取Dialog
     */
    public void hideSexDialog() {
        if (sexDialog != null) {
            sexDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result carries no data Uri. The photo is read from the file ImagePickerUtils
        // provides.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Uri uri = Uri.fromFile(ImagePickerUtils.getCameraFile());
            if (null != uri) {
                cropImage(uri);
            }

        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            Uri uri;
            // A gallery result with no data, or with no Uri in it, is ignored.
            if (null != data) {
                uri = data.getData();
                if (null != uri) {
                    cropImage(uri);
                }
            }

        } else if (requestCode == 69) { // 裁剪结果
            if (resultCode == RESULT_OK) {
                // With no network the crop result is dropped silently: no upload and no preview
                // change.
                if (NetworkUtils.isNetworkConnected(this)) {
                    //裁剪后的图片的Uri
                    Uri corpImage = com.yalantis.ucrop.UCrop.getOutput(data);
                    if (null != corpImage) {
                        String imagePath = corpImage.getPath();
                        presenter.uploadHead(imagePath);
                        // The local cropped file is shown at once, without waiting for the upload
                        // to finish; a failed load shows the default avatar.
                        Glide.with(this).load(imagePath).crossFade().error(R.drawable.avatar_mine_default).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHead);
                    }
                }
            } else if (data != null) {
                // This branch covers a crop that ended without RESULT_OK but still returned data;
                // the crop error's message is shown as a toast.
                final Throwable cropError = com.yalantis.ucrop.UCrop.getError(data);
                ToastUtils.show(cropError.getLocalizedMessage());
            }
        } else if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK) {
            if (null != memberBean) {
                // The new nickname is written to the cache and then saved with the other fields.
                String userChoice = data.getExtras().getString("bundle_data");
                memberBean.setNickName(userChoice);
                saveMemberInfo();
            }
        }
    }


    //裁剪选取的图片
    private void cropImage(@NonNull Uri originUri) {
        // The crop is written to ImagePickerUtils' crop file. The aspect ratio is fixed at 1:1 and
        // the output is at most 750x750, so a larger image comes back as 750x750.
        com.yalantis.ucrop.UCrop u = com.yalantis.ucrop.UCrop.of(originUri, Uri.fromFile(ImagePickerUtils.getCropFile()))
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(750, 750);
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        // JPEG at quality 40 makes the file to upload smaller.
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(40);
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        // Zero rows and zero columns turn off the crop grid lines.
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setToolbarTitle(getString(R.string.select));
        options.setAllowedGestures(1, 0, 1);
        // The bottom controls are hidden, which leaves only the toolbar and the crop area.
        options.setHideBottomControls(true);
        u.withOptions(options);
        u.start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // If the permissions are granted, the picker that first asked for them is opened.
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                ImagePickerUtils.openCamera(this, REQUEST_CAMERA);
            } else if (DeviceUtils.getDeviceModel().contains("Mi")) {
                showToast("请在小米安全中心打开相机权限");
            } else {
                showToast("请在设置中打开相机权限");
            }

        } else if (requestCode == REQUEST_GALLERY_PERMISSION) {
            if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
                ImagePickerUtils.openGallery(this, REQUEST_GALLERY);
            } else if (DeviceUtils.getDeviceModel().contains("Mi")) {
                showToast("请在小米安全中心打开权限");
            } else {
                showToast("请在设置中打开权限");
            }
        }
    }

    @Override
    public void onHeadUploaded() {
        ToastUtils.show("您的图片已保存");
    }


    @Override
    public void onInfoUpdated() {
        ToastUtils.show("修改成功");
        // Reloading after a save makes the screen show the member as the presenter returns it, not
        // the local edit.
        presenter.loadMemberInfo();  //获取基本信息
    }

    @Override
    public void showMemberInfo(MemberBean memberBean) {
        // The new bean replaces the cache, so later edits start from the freshest data.
        this.memberBean = memberBean;
        refreshMemberView();
    }

    /**
     * 日期选择回调
     *
     * @param timePickerView the picker
     * @param millseconds    选中的时间
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if (null != memberBean) {
            DateTime nowDate = new DateTime(millseconds);
            String year = nowDate.getYear() + "";
            String month = nowDate.getMonthOfYear() + "";
            String day = nowDate.getDayOfMonth() + "";
            // Parts are not zero-padded; month 3, day 5 gives a string ending in "-3-5".
            String time = year + "-" + month + "-" + day;
            memberBean.setBirth(time);
            saveMemberInfo();
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On destroy, OrderTaskHelper is asked to refresh member info, so edits made here are
        // picked up elsewhere.
        OrderTaskHelper.refreshMemberInfo();
    }
}
