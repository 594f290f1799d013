/*
 * Drives a screen where a user rates a finished order, its store and, for some shipping types, its
 * delivery, picks tags, writes text and attaches photos. On creation it reads order ids from the
 * launching intent and asks the presenter for order info; the presenter answers through
 * showOrderInfo or showLoadError. Submitting checks that the form is complete, then either sends
 * the comment at once or first compresses the picked photos on a worker thread. In the second case
 * the presenter uploads the photos and calls onImagesUploaded, which builds and sends the request.
 * A successful submit refreshes order-related data and closes the screen.
 */
package com.zalnevo.c.ui.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.FileUtils;
import com.zalnevo.app.global.utils.KeyboardResizeHelper;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.KeyboardHelper;
import com.zalnevo.c.internal.widget.MyRatingBar;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.internal.widget.photopicker.PhotoPickerHelper;
import com.zalnevo.c.internal.widget.photopicker.widget.MultiPickResultView;
import com.zalnevo.c.model.data.entity.CommentOrderInfoBean;
import com.zalnevo.c.model.data.entity.ReqAddCommentBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.model.manager.OrderTaskHelper;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.comment.adapter.AddCommentGoodsAdapter;
import com.zalnevo.c.ui.comment.layoutmanager.FullLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import id.zelory.compressor.Compressor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The presenter drives this view through the View2 callbacks below. Those callbacks, the click
 * handlers and the rating listeners all read and write the shared fields, so a field changed in
 * one place is seen by every later submit.
 */
public class AddCommentActivity extends BaseMvpActivity implements AddCommentContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.mrb_shop)
    MyRatingBar mrbShop;
    @BindView(R.id.tv_shop_grade_name)
    TextView tvShopGradeName;
    @BindView(R.id.tv_shop_grade)
    TextView tvShopGrade;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.mrb_express)
    MyRatingBar mrbExpress;
    @BindView(R.id.tag_group)
    TagFlowLayout tagGroup;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.mprv_photos)
    MultiPickResultView mprvPhotos;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.sv_root)
    NestedScrollView svRoot;
    private AddCommentGoodsAdapter goodsAdapter;

    /**
     * Integer extra, defaulting to 0, that is passed to every order-info load and picks the
     * business type in buildRequest.
     */
    public static final String IS_B2C_EXTRA = "is_b2c";
    /**
     * Both permission requests, the one at start-up and the one from the add-photo button, use
     * this code, so a grant from either one opens the photo picker.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 13;
    private String orderId;
    private String orderStoreId;
    private String storeId;
    /**
     * Stays 0 when the launching intent carries no task id, and is sent as is.
     */
    private int taskId = 0;
    private String taskType;

    /**
     * Replaced by the picker view's own list after each successful pick; its size decides whether
     * a submit uploads images first.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Filled on the pool thread and cleared before each photo submit, so a second submit does not
     * resend the parts of the first.
     */
    ArrayList<MultipartBody.Part> imageParts = new ArrayList<>();
    List<String> selectedTags = new ArrayList<>();
    /**
     * Label names in the order of the order's label list; a tag click position indexes into this
     * list.
     */
    List<String> tagLabels = new ArrayList<>();
    /**
     * Filled by onImagesUploaded and attached to the request only when photos were picked.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Null until showOrderInfo runs, which keeps updateCommitState returning false and so blocks
     * submitting.
     */
    List<CommentOrderInfoBean.GoodsListBean> goodsList;
    private AddCommentContract.Presenter presenter;
    private CommentOrderInfoBean orderInfo;
    private ReqAddCommentBean request;

    private int reserved;
    /**
     * Last grade reported by the delivery bar, sent as a string only for shipping types 110 and
     * 112.
     */
    private int expressRating;
    private int shopRating;
    /**
     * Created on the first submit that has photos and reused for every later one.
     */
    private NamedThreadPool executor;
    private File compressedFile;

    /**
     * Written on the main thread in onDestroy and read on the pool thread, so it is volatile to
     * make the write visible there.
     */
    private volatile boolean destroyed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // Views must be bound before initViews and any presenter callback touch them.
        ButterKnife.bind(this);
        KeyboardResizeHelper.attach(this);
        presenter = new AddCommentPresenter(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("oreder_id");
        orderStoreId = intent.getStringExtra("order_store_id");
        storeId = intent.getStringExtra("store_id");
        taskType = intent.getStringExtra("task_type");
        taskId = intent.getIntExtra("task_id", 0);
        isB2c = intent.getIntExtra(IS_B2C_EXTRA, 0);
        // When either id is missing no load is started, goodsList stays null and the commit button
        // can never become valid.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderStoreId)) {
            presenter.loadOrderInfo(orderId, orderStoreId, isB2c);
        }
        initViews();
    }


    private void initViews() {
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setTitleText(getString(R.string.add_comment));
        etCommentContent.addTextChangedListener(textWatcher);
        new KeyboardHelper(this).watchKeyboard(new KeyboardHelper.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isOpen) {
                if (isOpen) {
                    // With the keyboard open the scroll view moves to 100 dp so the content field
                    // stays in view, and it returns to the top when the keyboard closes.
                    svRoot.smoothScrollTo(0, DensityUtils2.dp2px(100.0F));
                } else {
                    svRoot.smoothScrollTo(0, 0);
                }
            }
        }, this);

        // 标签点击监听
        tagGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles by label text rather than by position, so two labels with the same name
                // share one entry in selectedTags.
                if (selectedTags.contains(tagLabels.get(position))) {
                    selectedTags.remove(tagLabels.get(position));
                } else {
                    selectedTags.add(tagLabels.get(position));
                }
                return true;
            }
        });

        // 店铺评价监听
        mrbShop.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int grade) {
                // Validity is read from the bar's own selected count, so calling it before
                // shopRating is assigned still sees the new grade.
                updateCommitState();
                shopRating = grade;
                // Grades 1 to 5 each map to a fixed label; any other grade leaves the previous
                // text in place.
                if (grade == 1) {
                    tvShopGrade.setText("差");
                } else if (grade == 2) {
                    tvShopGrade.setText("一般");
                } else if (grade == 3) {
                    tvShopGrade.setText("不错");
                } else if (grade == 4) {
                    tvShopGrade.setText("好");
                } else if (grade == 5) {
                    tvShopGrade.setText("非常好");
                }
            }
        });

        // 配送评价监听
        mrbExpress.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int grade) {
                updateCommitState();
                expressRating = grade;
            }
        });

        FullLinearLayout layoutManager = new FullLinearLayout(this);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling of
        // the goods list.
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.setLayoutManager(layoutManager);
        // The adapter starts with no data and gets the goods list from showOrderInfo through
        // setNewData.
        goodsAdapter = new AddCommentGoodsAdapter(this, null);
        rvGoodsList.setAdapter(goodsAdapter);

        // Asks for camera and storage together when either one is denied; once both are granted
        // the picker view is set up directly.
        if (PermissionUtils.isPermissionDenied(this, Manifest.permission.CAMERA) ||
                PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissions(this, REQUEST_CODE_PERMISSIONS,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            mprvPhotos.init(this, 1, photoPaths);
        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful result is handled, so a cancelled pick leaves the current photos and
        // button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mprvPhotos.init(AddCommentActivity.this, 1,
                            data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    // The view's list becomes the source for later submits and for the next picker
                    // launch.
                    photoPaths = mprvPhotos.getPhotos();
                    // The add-photo row is hidden once at least one photo is chosen and shown
                    // again when the list is empty or null.
                    if (photoPaths != null && photoPaths.size() > 0) {
                        llAddPhoto.setVisibility(View.GONE);
                    } else {
                        llAddPhoto.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 返回相机的权限检查结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // A grant opens the picker at once; a denial shows a toast, with a separate
                // message when the device model string contains "Mi".
                if (PermissionUtils.handlePermissionResult(
                        this, permissions, grantResults)) {
                    PhotoPickerHelper.launch(this, false, 10, photoPaths);
                } else {
                    if (DeviceUtils.getDeviceModel().contains("Mi")) {
                        showToast("请在小米安全中心打开相机权限");
                    } else {
                        showToast("请在设置中打开相机权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            etCommentContent.getText().length();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Holds the IS_B2C_EXTRA value read in onCreate.
     */
    private int isB2c;

    /**
     * Needs goodsList and orderInfo loaded, so it is only reached after updateCommitState has
     * passed. For photo submits it is called once imageUrls is set.
     */
    private ReqAddCommentBean buildRequest() {
        List<ReqAddCommentBean.CommentGoodsInputListBean> commentGoodsInputList = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            ReqAddCommentBean.CommentGoodsInputListBean commentGoods = new ReqAddCommentBean.CommentGoodsInputListBean();
            commentGoods.setGoodsName(goodsList.get(i).getGoodsName());
            // Integer.valueOf throws NumberFormatException if a sku id is not numeric, and so does
            // parseInt on the member id and store id below.
            commentGoods.setSkuId(Integer.valueOf(goodsList.get(i).getSkuId()));
            // A goods comment value of 1 gives status 361; every other value, including 2, gives
            // 362.
            if (goodsList.get(i).getComment() == 1) {
                commentGoods.setCommentGoodsStatus(361);
            } else {
                commentGoods.setCommentGoodsStatus(362);
            }
            commentGoodsInputList.add(commentGoods);
        }
        request = new ReqAddCommentBean();
        // Reads the logged-in member twice, once for the id and once for the token.
        request.setMemberId(Integer.parseInt(DqgApplication.getLoginMember(getApplicationContext()).getMemberId()));
        request.setToken(DqgApplication.getLoginMember(getApplicationContext()).getToken());
        request.setChannel(218);

        request.setTaskId(taskId);
        // A missing or empty task type is sent as "10"; any other value is passed through
        // unchanged.
        if (TextUtils.isEmpty(taskType)){
            request.setTaskType("10");
        }else{
            request.setTaskType(taskType);
        }

        request.setBizId(orderStoreId);
        // For example an extra of 1037 or 1634 gives business type 1352, while the default 0 gives
        // 180.
        if(isB2c==1037||isB2c == 1634){
            request.setBizType(1352);
        }else{
            request.setBizType(180);
        }

        request.setCommentGoodsInputList(commentGoodsInputList);
        request.setContentInfo(etCommentContent.getText().toString());
        // orderInfo is used here before the null check below, so the request relies on the order
        // info having loaded.
        request.setStoreId(Integer.parseInt(orderInfo.getStoreId()));
        request.setStoreStar(shopRating + "");
        request.setOfflineOrderType(orderInfo.getOfflineOrderType());
        if (orderInfo != null) {
            // Selected tags are sent only when the order offered labels; if none were tapped an
            // empty list is sent.
            if (orderInfo.getLabelList() != null && orderInfo.getLabelList().size() > 0) {
                request.setCommentLabels(selectedTags);
            }
            if (orderInfo.getShippingType() == 110 || orderInfo.getShippingType() == 112) { // 快递的时候
                request.setDistributionStar(expressRating + "");
            }
            request.setDeliveryTime(orderInfo.getDeliveryTime());
            request.setShippingType(orderInfo.getShippingType() + "");
            request.setOrderTime(orderInfo.getOrderTime());
        }
        // Decided by photoPaths, not by how many files compressed, so the list comes from whatever
        // onImagesUploaded received.
        if (photoPaths.size() > 0) {
            request.setCommentImages(imageUrls);
        }
        return request;
    }


    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Both the title back icon and the system back key go through the same confirm dialog.
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.comment_unfinish));
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(dialogBean);

        // Only the secondary button closes the screen; the primary one does nothing, so the user
        // stays on the form.
        dialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "confirmExit");
    }


    @OnClick({R.id.tv_commit, R.id.ll_add_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_photo:
                // 查看相机权限状态
                if (PermissionUtils.isPermissionDenied(this, Manifest.permission.CAMERA) ||
                        PermissionUtils.isPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissions(this, REQUEST_CODE_PERMISSIONS,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                } else {
                    PhotoPickerHelper.launch(this, false, 10, photoPaths);
                }
                break;
            case R.id.tv_commit:
                // The call also refreshes the button colour, and an incomplete form makes the tap
                // do nothing.
                if (updateCommitState()) {
                    // Checked after validity, so taps on an incomplete form do not move the
                    // rapid-click timestamp.
                    if (isRapidClick()) {
                        return;
                    }
                    BiTracker.trackEvent("87", "submitcomments",
                            System.currentTimeMillis());
                    if (photoPaths.size() > 0) {
                        imageParts.clear();
                        if (executor == null) {
                            executor = new NamedThreadPool();
                        }
                        // The loading view is shown before the work starts.
                        showLoadingView(true);
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Counts only files that compressed, so part names stay
                                // contiguous: with three photos where the second fails, the parts
                                // are file0 and file1.
                                int index = 0;
                                for (String path : photoPaths) {
                                    File file = FileUtils.getFileByPath(path);
                                    // Paths that do not resolve to a file or do not decode as a
                                    // bitmap are skipped without notice.
                                    if (file != null && BitmapFactory.decodeFile(path) != null) {
                                        try {
                                            FileUtils.prepareFile(file);
                                            // Each photo is scaled to at most 750 px wide as
                                            // quality-30 JPEG into the public Pictures directory;
                                            // the result is kept in a field shared across
                                            // iterations.
                                            compressedFile = new Compressor(AddCommentActivity.this)
                                                    .setMaxWidth(750)
                                                    .setQuality(30)
                                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                                    .compressToFile(file);
                                            RequestBody body = RequestBody.create(
                                                    MediaType.parse("application/json;charset=UTF-8"), compressedFile);
                                            MultipartBody.Part imagePart = MultipartBody.Part.createFormData(
                                                    "file" + index, compressedFile.getName(), body);
                                            imageParts.add(imagePart);
                                            index++;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Once the screen is destroyed the upload is not posted. If every
                                // photo was skipped, an empty part list is uploaded.
                                if (!destroyed) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posted back to the main thread so the presenter is
                                            // called there rather than from the pool thread.
                                            presenter.uploadImages(imageParts);
                                        }
                                    });
                                }

                            }
                        });

                    } else {
                        // Without photos the request is built and sent straight away, with no
                        // upload step.
                        presenter.submitComment(buildRequest());
                    }
                }
                break;
        }
    }

    /**
     * Valid only when every goods item has a non-zero comment value, a store rating is chosen and,
     * for shipping types 110 or 112, a delivery rating is chosen. Returns false until goodsList and
     * orderInfo are loaded.
     */
    public boolean updateCommitState() {
        if (goodsList == null || orderInfo == null) {
            return false;
        }
        // Every check runs without an early return, then the single result sets both the button
        // colour and the return value.
        boolean isValid = true;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getComment() == 0) {
                isValid = false;
            }
        }
        if (orderInfo.getShippingType() == 110 || orderInfo.getShippingType() == 112) { // 快递的时候
            if (mrbExpress.getCountSelected() == 0) {
                isValid = false;
            }
        }
        if (mrbShop.getCountSelected() == 0) {
            isValid = false;
        }

        // The button stays tappable in both states; the colour only shows validity, and onClick
        // enforces it.
        if (isValid) {
            tvCommit.setBackgroundColor(Color.parseColor("#FF5D3D"));
        } else {
            tvCommit.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

        return isValid;
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onCommentSubmitted() {
        // Member, comment and order data are refreshed before finish so screens showing them can
        // update.
        showToast("您的评论提交成功");
        OrderTaskHelper.refreshMemberInfo();
        OrderTaskHelper.refreshCommentData();
        OrderTaskHelper.refreshOrderData();
        finish();
    }

    @Override
    public void showOrderInfo(CommentOrderInfoBean orderInfo) {
        // Hides any error page left by an earlier failed load, for example after a retry succeeds.
        errorPage.setVisibility(View.GONE);

        this.orderInfo = orderInfo;
        etCommentContent.setHint(orderInfo.getCommentText());
        // Delivery rating is shown only for non-global orders with shipping type 110 or 112, with
        // the arrival time and carrier icon.
        if (orderInfo.getIsGlobal() == 0) {
            if (orderInfo.getShippingType() == 110 || orderInfo.getShippingType() == 112) { // 快递的时候
                llDistribution.setVisibility(View.VISIBLE);
                tvArriveTime.setText(getString(R.string.arrive_time, orderInfo.getDeliveryTime()));
                Glide.with(this).load(orderInfo.getDistributionIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.ic_default)
                        .into(ivExpress);
            } else {
                llDistribution.setVisibility(View.GONE);
            }
        } else {
            llDistribution.setVisibility(View.GONE);
        }

        // A B2C flag of 1 or 1037 hides the delivery section even if the checks above showed it.
        if (orderInfo.getIsB2C() == 1||orderInfo.getIsB2C()==1037) {
            llDistribution.setVisibility(View.GONE);
        }
        // From here on updateCommitState can return true.
        goodsList = orderInfo.getGoodsList();

        goodsAdapter.setNewData(goodsList);
        tvShopName.setText(orderInfo.getStoreName());
        Glide.with(this).load(orderInfo.getStoreIcon()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into(ivShop);

        // Label names are appended to tagLabels, which is never cleared, so a later call adds to
        // the existing names.
        if (orderInfo.getLabelList() != null) {
            for (CommentOrderInfoBean.LabelListBean labelListBean : orderInfo.getLabelList()) {
                tagLabels.add(labelListBean.getName());
            }
        }

        // With no labels the tag area is hidden, and buildRequest then skips comment labels.
        if (tagLabels.size() > 0) {
            tagGroup.setVisibility(View.VISIBLE);
            tagGroup.setAdapter(new TagAdapter<String>(tagLabels) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated with the tag group as parent but not attached, so the flow layout
                    // adds each tag view itself.
                    TextView view = (TextView) AddCommentActivity.this.getLayoutInflater().inflate(R.layout.item_comment_text,
                            tagGroup, false);
                    view.setText(s);
                    return view;
                }
            });
        } else {
            tagGroup.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoadError(String code, String message) {
        // Shown over the form; retry repeats the same load with the ids and flag read in onCreate.
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showErrorPage(errorPage, code, message,
                new ErrorPage.ErrorRetryListener() {
                    @Override
                    public void onRetry(int type) {
                        presenter.loadOrderInfo(orderId, orderStoreId, isB2c);
                    }
                });
    }

    @Override
    public void onImagesUploaded(List<String> imgUrls) {
        // Stored before building the request because buildRequest reads imageUrls.
        this.imageUrls = imgUrls;
        presenter.submitComment(buildRequest());
    }

    /**
     * Starts at construction time, so a submit tap within 3 seconds of the screen opening counts
     * as rapid.
     */
    private Date lastSubmitTime = new Date(System.currentTimeMillis()); //上次点击的时间

    /**
     * 判断是否是快速点击
     * 距上次点击不超过3秒的点击视为快速点击
     *
     * @return true 快速点击，false为非快速点击
     */
    public boolean isRapidClick() {
        Date currentTime = new Date(System.currentTimeMillis());
        long duration = currentTime.getTime() - lastSubmitTime.getTime();
        // The timestamp moves on every call, even a rejected one: taps at 0 s, 2 s and 4 s are
        // each within 3 s of the one before, so after the first all are rejected.
        lastSubmitTime = currentTime;
        if (duration > 3000) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so a worker finishing during teardown sees it and skips
        // posting the upload.
        destroyed = true;
        super.onDestroy();
    }
}
