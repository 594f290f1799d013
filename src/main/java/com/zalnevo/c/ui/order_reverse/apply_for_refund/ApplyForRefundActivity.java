/*
 * Collects a refund application for one goods item and sends it through a RefundContract
 * presenter. onCreate reads an InitiateRefundBean from the intent, asks the presenter for refund
 * reasons, then sets up the views. The views change depending on whether the order is third-party
 * (global or deemed choose), offline, or has certain shipping, order-type and goods-scene codes;
 * the contact fields and the single-item goods list are filled after that. On submit, the form is
 * validated and the chosen photos are compressed on a background pool into multipart parts and
 * uploaded. The presenter then calls showPhotos, which builds a SponsorRefundBody and submits it,
 * and showRefundResult opens the result screen and finishes. The quantity, reason index, pickup
 * date, postage hint and the selected drop-in or send-to-shop toggle are shared state that decide
 * what gets sent.
 */
package com.zalnevo.c.ui.order_reverse.apply_for_refund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.global.utils.KeyboardResizeHelper;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.FileUtils;
import com.zalnevo.c.internal.ScrollEditTextView;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ObservableScrollView;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.RefundReasonDialog;
import com.zalnevo.c.internal.widget.dialog.RefundTimeDialogFragment;
import com.zalnevo.c.internal.widget.photopicker.PhotoPickerHelper;
import com.zalnevo.c.internal.widget.photopicker.widget.MultiPickResultView;
import com.zalnevo.c.model.data.entity.InitiateRefundBean;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.RefundEffectiveTimeBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.SponsorRefundBody;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.model.exec.NamedThreadPool;

import id.zelory.compressor.Compressor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the presenter's RefundView. It also listens to layout changes of the root view and to
 * editor actions on the name field.
 */
public class ApplyForRefundActivity extends BaseMvpActivity implements View.OnLayoutChangeListener,
    TextView.OnEditorActionListener, RefundContract.RefundView {
  /**
   * Callers must put an InitiateRefundBean under this key, because onCreate dereferences the extra
   * with no null check.
   */
  public static final String REFUND_INFO = "refund_info";
  /**
   * Used both when requesting the camera and storage permissions and when matching the reply in
   * onRequestPermissionsResult.
   */
  private static final int PERMISSION_REQUEST_CODE = 13;
  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.tv_top_tips)
  TextView tvTopTips;
  @BindView(R.id.tv_apply_type_1)
  TextView tvApplyType1;
  @BindView(R.id.rv_goods_list)
  RecyclerView rvGoodsList;
  @BindView(R.id.et_question_dec)
  ScrollEditTextView etQuestionDec;
  @BindView(R.id.tv_character_num)
  TextView tvCharacterNum;
  @BindView(R.id.iv_add_photo)
  ImageView ivAddPhoto;
  @BindView(R.id.mprv_photos)
  MultiPickResultView mprvPhotos;
  @BindView(R.id.root_view)
  RelativeLayout rootView;
  @BindView(R.id.scroll_view)
  ObservableScrollView scrollView;
  @BindView(R.id.tv_phone_tips)
  TextView tvPhoneTips;
  @BindView(R.id.tv_btn_commit)
  TextView tvBtnCommit;
  @BindView(R.id.errorPage)
  ErrorPage errorPage;
  @BindView(R.id.rl_name)
  RelativeLayout rlName;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.rl_phone)
  RelativeLayout rlPhone;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.tv_refund_type_1)
  TextView tvRefundType1;
  @BindView(R.id.tv_drop_in)
  TextView tvDropIn;
  @BindView(R.id.iv_drop_in_triangle)
  ImageView ivDropInTriangle;
  @BindView(R.id.rl_drop_in)
  RelativeLayout rlDropIn;
  @BindView(R.id.iv_send_shop_triangle)
  ImageView ivSendShopTriangle;
  @BindView(R.id.tv_send_shop)
  TextView tvSendShop;
  @BindView(R.id.rl_send_shop)
  RelativeLayout rlSendShop;
  @BindView(R.id.rl_add_photo)
  RelativeLayout rlAddPhoto;
  @BindView(R.id.tv_info_line_1)
  TextView tvInfoLine1;
  @BindView(R.id.tv_info_line_2)
  TextView tvInfoLine2;
  @BindView(R.id.iv_calendar)
  ImageView ivCalendar;
  @BindView(R.id.tv_refund_reson)
  TextView tvRefundReson;
  @BindView(R.id.shop_add_btn)
  ShopAddButton shopAddBtn;
  @BindView(R.id.et_location)
  EditText etLocation;
  @BindView(R.id.rl_location)
  RelativeLayout rlLocation;
  @BindView(R.id.tv_back_type_head)
  TextView tvBackTypeHead;
  @BindView(R.id.rl_back_type)
  RelativeLayout rlBackType;
  @BindView(R.id.tv_max_num_tips)
  TextView tvMaxNumTips;
  @BindView(R.id.ll_refund_type)
  LinearLayout llRefundType;
  @BindView(R.id.ll_refund_num)
  LinearLayout llRefundNum;
  @BindView(R.id.tv_refund_dec)
  TextView tvRefundDec;
  @BindView(R.id.rl_return_dec)
  RelativeLayout rlReturnDec;
  @BindView(R.id.rl_question_dec)
  RelativeLayout rlQuestionDec;
  /**
   * Paths of the photos picked so far. onActivityResult replaces this list with the photo view's
   * contents, and validation needs at least one entry before submit.
   */
  ArrayList<String> selectedPhotoPaths = new ArrayList<>();
  /**
   * Filled on the worker thread during submit, cleared at the start of each attempt, and handed to
   * presenter.uploadPhotos.
   */
  ArrayList<MultipartBody.Part> uploadParts = new ArrayList<>();
  /**
   * Uploaded photo URLs received in showPhotos, joined with commas into the request's attachment
   * field.
   */
  List<String> attachmentUrls = new ArrayList<>();
  /**
   * Minimum trimmed length of the problem description, checked in validateRefundForm and inserted
   * into its toast.
   */
  private static int MIN_QUESTION_LENGTH = 5;
  private RefundContract.RefundPresenter presenter;
  private InitiateRefundBean refundInfo;
  private File compressedFile;
  private NamedThreadPool taskExecutor;
  private List<OrderInfoGoodsListBean> goodsList;
  private RefundEffectiveTimeBean effectiveTime;
  private String pickupDateText;
  private long pickupDateMillis;
  /**
   * Quantity to return. It comes from the counter, or is forced to 1 in showGoodsList; a value of
   * 0 blocks submission.
   */
  private int refundNum;
  private RefundGoodsAdapter goodsAdapter;
  /**
   * Index into presenter.getRefundReasons(); -1 means no reason has been chosen yet.
   */
  private int selectedReasonIndex = -1;
  /**
   * Text inserted into the drop-in tips. It is set to the postage-needed form in showEffectiveTime
   * and recomputed whenever a reason is chosen.
   */
  private String postageHint;
  private OrderInfoGoodsListBean selectedGoods;
  /**
   * With a threshold of 0, any nonzero change of the root view's bottom edge reaches a branch in
   * onLayoutChange.
   */
  private int scrollThreshold = 0;
  /**
   * Set only in the third-party branch of initViews. isOfflineOrder is set only in the other
   * branch, so the two flags are never both true.
   */
  private boolean isThirdPartySeller;
  private boolean isOfflineOrder;
  /**
   * Returnable quantity: goods count minus already-returned count from showGoodsList, or the value
   * given by onRefundStateChanged.
   */
  private int maxRefundNum;
  /**
   * Volatile because the upload worker thread reads it after compressing, to decide whether to
   * post back to the UI.
   */
  private volatile boolean isDestroyed;
  /**
   * Defaults to 3 photos with the matching placeholder; initViews raises it to 6 for third-party
   * orders.
   */
  private int maxPhotoCount = 3;
  private int defaultPhotoResId = R.drawable.icon_pic_default_3;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_for_refund);
    ButterKnife.bind(this);
    KeyboardResizeHelper.attach(this);
    presenter = new RefundApplyPresenterImpl(this);
    // refundInfo must be set before initViews and bindRefundInfo, since both read it. initViews
    // must run first because it sets the flags bindRefundInfo branches on.
    refundInfo = (InitiateRefundBean) getIntent().getParcelableExtra(REFUND_INFO);
    presenter.loadRefundReasons(refundInfo.getIs7Flag());
    initViews();
    bindRefundInfo(refundInfo);
  }

  @Override
  protected void onDestroy() {
    // Set before super so that a compression task still running sees it and skips calling the
    // presenter.
    isDestroyed = true;
    super.onDestroy();
  }

  @Override protected Releasable getPresenter() {
    return presenter;
  }

  private void initViews() {
    titlebar.setTitleText(getString(R.string.apply_for_refund));
    titlebar.resetLeftIcon();
    titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });

    etName.setOnEditorActionListener(this);
    String appName;
    String buttomText;
    // Third-party orders allow six photos, use the vendor name and bottom text, and hide the
    // refund-type section.
    if (OrderConfig.isGlobaChoose(refundInfo.getIsB2C()) || OrderConfig.isDeemedChoose(refundInfo.getIsB2C())) {
        maxPhotoCount = 6;
        defaultPhotoResId = R.drawable.icon_pic_default_6;
        ivAddPhoto.setImageResource(defaultPhotoResId);
        isThirdPartySeller = true;
        appName = getString(R.string.third_party_vendors);
        buttomText = getString(R.string.apply_cancle_bottom);
        llRefundType.setVisibility(View.GONE);
    } else {
         // Any positive offline order type marks the order offline, which later makes the name and
         // phone rows editable and validated.
         if (refundInfo.getOfflineOrderType() > 0){
            isOfflineOrder = true;
        }
        isThirdPartySeller = false;
        appName = getString(R.string.app_name);
        buttomText = getString(R.string.apply_refund_bottom);
    }

    // Formats the top tip with the chosen name and passes that same name and the red color to
    // SpanUtils2.
    SpannableStringBuilder builder = SpanUtils2.of(getString(R.string.apply_for_refund_title_content, appName))
        .setSubText(appName)
        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
        .build();
    tvTopTips.setText(builder);
    tvPhoneTips.setText(buttomText);

    // A positive goods scene switches the apply-type label to the refund-money text.
    if (refundInfo.getGoodsSence() > 0) {
      tvApplyType1.setText(getString(R.string.refund_money));
    } else {
      tvApplyType1.setText(getString(R.string.refund));
    }
    // Starts with drop-in as the selected return option; showSendToShopInfo or updateDropInState
    // can switch this later.
    tvApplyType1.setSelected(true);
    tvRefundType1.setSelected(true);
    tvDropIn.setSelected(true);

    // Turning nested scrolling off lets the list move with the outer scroll view instead of
    // scrolling on its own.
    rvGoodsList.setNestedScrollingEnabled(false);
    rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Starts with no data; showGoodsList supplies the single goods item.
    goodsAdapter = new RefundGoodsAdapter(getContext(), null);
    goodsAdapter.setChooseType(refundInfo.getIsB2C());
    goodsAdapter.setTipsMode(refundInfo.getOfflineOrderType());
    goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the unit label are handled, and only when refundInfo carries a weight
        // notice.
        if (view.getId() == R.id.tv_unit) {
          WeightNoticeBean bean = refundInfo.getWeightNoticeBean();
          if (bean != null) {
            showWeightNotice(bean);
          }
        }
      }
    });
    rvGoodsList.setAdapter(goodsAdapter);

    // Caps the description at 200, the same limit onTextChange counts down from.
    etQuestionDec.setFilters(TextInputUtils.getEmojiLengthFilters(200));

    // If neither permission is denied, the photo view is set up at once; otherwise permissions are
    // requested, and a grant opens the picker directly.
    if (!PermissionUtils.isPermissionDenied(this, "android.permission.CAMERA")
        && !PermissionUtils.isPermissionDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
      mprvPhotos.setup(this, 1, selectedPhotoPaths, defaultPhotoResId,maxPhotoCount, 11);
    } else {
      PermissionUtils.requestPermissions(this, PERMISSION_REQUEST_CODE,
          new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    // The counter starts at 0, so the user must raise it unless showGoodsList forces refundNum to
    // 1.
    shopAddBtn.setMinNum(0);
    shopAddBtn.setNum(0);
    shopAddBtn.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
      @Override
      public void onNumChanged(int newNum) {
        refundNum = newNum;
        // updateDropInState indexes the reason list with selectedReasonIndex, so it runs only for
        // isB2C 0 after a reason is picked.
        if (refundInfo.getIsB2C() == 0 && selectedReasonIndex != -1) {
          updateDropInState();
        }
        // Shows the max-quantity tip only when the counter exactly reaches the returnable amount,
        // for example 3 of 3.
        if (refundNum == maxRefundNum) {
          tvMaxNumTips.setText(getString(R.string.can_refund_num, refundNum));
          tvMaxNumTips.setVisibility(View.VISIBLE);
        } else {
          tvMaxNumTips.setVisibility(View.GONE);
        }
      }
    });

    // The name and phone rows are focusable only in the cases where their click handlers open the
    // keyboard and validateContactInfo checks them.
    if (isThirdPartySeller || isOfflineOrder) {
      rlPhone.setFocusable(true);
      rlName.setFocusable(true);
    } else {
      rlName.setFocusable(false);
      rlPhone.setFocusable(false);
    }

    etLocation.setFilters(TextInputUtils.getEmojiFilters());
    etPhone.setFilters(TextInputUtils.getEmojiFilters());

    scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
      @Override
      public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Any vertical scroll clears focus from the name and phone fields and hides the keyboard.
        if (Math.abs(y - oldY) > 0) {
          etName.clearFocus();
          etPhone.clearFocus();
          KeyboardUtils.hideSoftInput(ApplyForRefundActivity.this);
        }
      }

      @Override
      public void onScrollStopped() {

      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Starts watching the root view's bounds, which onLayoutChange uses to clear input focus.
    rootView.addOnLayoutChangeListener(this);
  }

  /**
   * Each contact field falls back in order: name from refundInfo then the login nickname, phone
   * from refundInfo then the login mobile, address from refundInfo then the store address.
   */
  private void bindRefundInfo(InitiateRefundBean refundInfo) {
    if (!StringUtils.isEmpty(refundInfo.getUserName())) {
      etName.setText(refundInfo.getUserName());
    } else if (!StringUtils.isEmpty(DqgApplication.getLoginMember(getContext()).getNickName())) {
      etName.setText(DqgApplication.getLoginMember(getContext()).getNickName());
    }

    if (!StringUtils.isEmpty(refundInfo.getUserPhone())) {
      etPhone.setText(refundInfo.getUserPhone());
    } else {
      etPhone.setText(DqgApplication.getLoginMember(getContext()).getMobile());
    }

    if (!StringUtils.isEmpty(refundInfo.getUserAddress())) {
      etLocation.setText(refundInfo.getUserAddress());
    } else {
      etLocation.setText(refundInfo.getStoreAddr());
    }
    // The list always holds exactly one item, and submitRefundRequest reads only index 0.
    List<OrderInfoGoodsListBean> goodsList = new ArrayList<>();
    goodsList.add(refundInfo.getGoodsListBean());
    // Third-party orders offer only delivery to the seller, so the drop-in, location, calendar and
    // second info line are hidden.
    if (isThirdPartySeller) {
      rlDropIn.setVisibility(View.GONE);
      rlLocation.setVisibility(View.GONE);
      ivCalendar.setVisibility(View.GONE);
      tvInfoLine2.setVisibility(View.GONE);
      tvSendShop.setText(R.string.delivery_to_the_third_party_sellers);
      tvInfoLine1.setText(R.string.delivery_third_sellers_tips);
      tvSendShop.setSelected(true);
      ivSendShopTriangle.setVisibility(View.VISIBLE);
    } else {
      // Shipping types 111 and 113 each hide a different set of rows; any other value leaves the
      // rows as they are.
      switch (refundInfo.getShippingType()) {
        case 111:
          rlDropIn.setVisibility(View.GONE);
          rlLocation.setVisibility(View.GONE);
          break;
        case 113:
          tvBackTypeHead.setVisibility(View.GONE);
          rlBackType.setVisibility(View.GONE);
          rlLocation.setVisibility(View.GONE);
          break;
        default:
          break;
      }
      // Offline orders hide the drop-in and location rows and mark send-to-shop with its triangle.
      if (isOfflineOrder) {
        rlDropIn.setVisibility(View.GONE);
        rlLocation.setVisibility(View.GONE);
        ivSendShopTriangle.setVisibility(View.VISIBLE);
      }
      // Order type 55 hides the whole return-method section. submitRefundRequest then sends the
      // 1191 pickup code.
      if (refundInfo.getOrderType() == 55) {
        tvBackTypeHead.setVisibility(View.GONE);
        rlBackType.setVisibility(View.GONE);
        rlLocation.setVisibility(View.GONE);
      }
      // A positive goods scene hides the drop-in, quantity and return-method rows.
      if (refundInfo.getGoodsSence() > 0) {
        rlDropIn.setVisibility(View.GONE);
        llRefundNum.setVisibility(View.GONE);
        tvBackTypeHead.setVisibility(View.GONE);
        rlBackType.setVisibility(View.GONE);
      }
    }
    // Runs after the visibility changes because showGoodsList checks whether the drop-in row is
    // still visible.
    showGoodsList(goodsList);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PERMISSION_REQUEST_CODE) {
      // On a grant the picker opens at once with the current limit and selection. On a denial, the
      // toast text depends on whether the device model string contains a given substring.
      if (PermissionUtils.handlePermissionResult(this, permissions, grantResults)) {
        PhotoPickerHelper.launch(this, false, maxPhotoCount, selectedPhotoPaths);
      } else {
        if (DeviceUtils.getDeviceModel().contains("Mi")) {
          showToast("请在小米安全中心打开相机权限");
        } else {
          showToast("请在设置中打开相机权限");
        }
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // Any RESULT_OK is read as a picker result carrying a "SELECTED_PHOTOS" list.
    if (resultCode == Activity.RESULT_OK) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mprvPhotos.setup(ApplyForRefundActivity.this, 1, data.getStringArrayListExtra("SELECTED_PHOTOS"),
              defaultPhotoResId,maxPhotoCount, 11);
          // The paths are taken back from the view after setup. The add-photo row is hidden once
          // at least one photo is present.
          selectedPhotoPaths = mprvPhotos.getPhotos();
          if (null != selectedPhotoPaths && selectedPhotoPaths.size() > 0) {
            rlAddPhoto.setVisibility(View.GONE);
          } else {
            rlAddPhoto.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }

  @OnTextChanged(R.id.et_question_dec)
  public void onTextChange(CharSequence text, int start, int before, int count) {
    // Counts the remaining characters. With nothing typed, 200 - 0 = 200 shows the fixed maximum
    // hint; with 15 typed, 185 goes into input_character_num.
    int size = 200 - etQuestionDec.getText().toString().length();
    if (size == 200) {
      tvCharacterNum.setText("最多输入200个字");
    } else {
      tvCharacterNum.setText(getString(R.string.input_character_num, size));
    }
  }

  @OnClick({
      R.id.rl_refund_reson, R.id.rl_name, R.id.rl_question_dec, R.id.iv_add_photo, R.id.iv_calendar,
      R.id.tv_drop_in, R.id.tv_send_shop, R.id.tv_btn_commit, R.id.rl_phone
  })
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.rl_refund_reson:
        // The reason dialog opens only after the presenter has loaded at least one reason.
        if (null != presenter.getRefundReasons() && presenter.getRefundReasons().size() > 0) {
          showRefundReasonDialog();
        }
        break;
        case R.id.rl_question_dec:
          KeyboardUtils.showSoftInput2(etQuestionDec);
          break;
      case R.id.iv_add_photo:
        if (!PermissionUtils.isPermissionDenied(this, "android.permission.CAMERA") && !PermissionUtils.isPermissionDenied(this,
            "android.permission.WRITE_EXTERNAL_STORAGE")) {
          PhotoPickerHelper.launch(this, false, maxPhotoCount, selectedPhotoPaths);
        } else {
          PermissionUtils.requestPermissions(this, PERMISSION_REQUEST_CODE,
              new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        break;
      case R.id.iv_calendar:
        showTimePicker();
        break;
      case R.id.tv_drop_in:
        // pickupDateText stays null until showEffectiveTime or the date picker sets it.
        showDropInInfo(pickupDateText);
        break;
      case R.id.tv_send_shop:
        showSendToShopInfo();
        break;
      case R.id.tv_btn_commit:
        onSubmitClicked();
        break;
      case R.id.rl_name:
        // Tapping the row opens the keyboard and puts the cursor at the end, but only in the cases
        // where the fields are editable.
        if (isThirdPartySeller || isOfflineOrder) {
          KeyboardUtils.showSoftInput2(etName);
          etName.setSelection(etName.getText().toString().length());
        }
        break;
      case R.id.rl_phone:
        if (isThirdPartySeller || isOfflineOrder) {
          KeyboardUtils.showSoftInput2(etPhone);
          etPhone.setSelection(etPhone.getText().toString().length());
        }
        break;
      default:
        break;
    }
  }

  private void showRefundReasonDialog() {
    ArrayList<RefundResonBean> items = presenter.getRefundReasons();
    // Restores the index from the reasons' own isSelect flags; if several are flagged, the last
    // one wins.
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).isSelect()) {
        selectedReasonIndex = i;
      }
    }
    RefundReasonDialog dialog = RefundReasonDialog.newInstance(presenter.getRefundReasons(), selectedReasonIndex);
    dialog.setListener(new RefundReasonDialog.ReasonSelectListener() {
      @Override
      public void onReasonSelected(int position) {
        selectedReasonIndex = position;
        tvRefundReson.setText(presenter.getRefundReasons().get(selectedReasonIndex).getText());
        // For isB2C 0 the postage hint is recomputed from the chosen reason. The drop-in info is
        // redrawn only if drop-in is selected, and updateDropInState may then force send-to-shop.
        if (refundInfo.getIsB2C() == 0) {
          if (presenter.isPostageNeeded(presenter.getRefundReasons().get(selectedReasonIndex).getValue())) {
            postageHint = getString(R.string.need_postage, refundInfo.getPickupChargeAmount());
          } else {
            postageHint = getString(R.string.dont_need_postage);
          }
          if (tvDropIn.isSelected()) {
            showDropInInfo(pickupDateText);
          }
          updateDropInState();
        }
      }
    });
    dialog.show(getSupportFragmentManager(), "reason_dialog");
  }

  private void updateDropInState() {
    // Checks only when both return options are visible. A false result from
    // presenter.checkRefundAmount (reason value, goods, quantity, minimum drop-in money) disables
    // drop-in and switches to send-to-shop.
    if (rlDropIn.getVisibility() == View.VISIBLE && rlSendShop.getVisibility() == View.VISIBLE) {
      boolean isRight = presenter.checkRefundAmount(presenter.getRefundReasons().get(selectedReasonIndex).getValue(),
          selectedGoods, refundNum, refundInfo.getMinDropInMoney());
      if (!isRight) {
        tvDropIn.setEnabled(false);
        showSendToShopInfo();
      } else {
        tvDropIn.setEnabled(true);
      }
    }
  }

  private void showTimePicker() {
    RefundTimeDialogFragment dialog = RefundTimeDialogFragment.newInstance(presenter.getRefundDates());
    dialog.setListener(new RefundTimeDialogFragment.TimeSelectListener() {
      @Override
      public void onTimeSelected(int position) {
        // The presenter records the chosen position. The stored millis later feed the appointment
        // time in submitRefundRequest, while the text shown here uses the "yyyy/MM/dd EEE"
        // pattern.
        presenter.selectRefundDate(position);
        pickupDateMillis = presenter.getRefundDates().get(position).getDate();
        pickupDateText = DateUtils.formatDate(pickupDateMillis, "yyyy/MM/dd EEE");
        showDropInInfo(pickupDateText);
      }
    });
    dialog.show(getSupportFragmentManager(), "time_select_dialog");
  }

  /**
   * Checks run in a fixed order and only the first failure shows a toast. For example, quantity 2
   * with description "abc" (3 < 5) reports the length rule and never checks the reason or photos.
   */
  private boolean validateRefundForm() {
    boolean isCommit = false;

    if (refundNum == 0) {//先校验退货数量
      showToast("请选择退货数量");
    } else if (StringUtils.isEmpty(etQuestionDec.getText().toString()) || etQuestionDec.getText()
        .toString()
        .trim()
        .length() < MIN_QUESTION_LENGTH) {
      showToast(getString(R.string.question_dec_toast, MIN_QUESTION_LENGTH));
    } else if (selectedReasonIndex == -1) {//校验退款原因
      showToast("请选择退款原因");
    } else if (selectedPhotoPaths.size() <= 0) {
      showToast("请上传凭证");
    } else {
      isCommit = true;
    }

    return isCommit;
  }

  /**
   * Only third-party and offline orders check contact data: a non-blank name, a non-blank phone,
   * then a valid mobile format. All other orders pass.
   */
  private boolean validateContactInfo() {
    boolean isCommit = false;

    if (isThirdPartySeller || isOfflineOrder) {
      if (StringUtils.isEmpty(etName.getText().toString().trim())) {
        showToast("联系人信息不能为空");
        return isCommit;
      }
      if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
        showToast("联系电话信息不能为空");
        return isCommit;
      }

      if (!PhoneUtils2.isMobileNumber(etPhone.getText().toString().trim())) {
        showToast("请填写正确的手机号");
        return isCommit;
      }

    }
    isCommit = true;

    return isCommit;
  }

  private void onSubmitClicked() {
    // The && means contact toasts appear only after the form checks pass.
    if (validateRefundForm() && validateContactInfo()) {
      if (selectedPhotoPaths.size() > 0) {
        // Clears parts left from an earlier attempt so they are not uploaded twice.
        uploadParts.clear();
        // Created lazily on the first submit and reused for later submits.
        if (taskExecutor == null) {
          taskExecutor = new NamedThreadPool();
        }
        showLoadingView(true);
        taskExecutor.execute(new Runnable() {
          @Override
          public void run() {
            // index rises only when a part is added, so the names stay contiguous. With three
            // paths where the second fails to decode, the parts are file0 and file1.
            int index = 0;
            for (String path : selectedPhotoPaths) {
              File originFile = FileUtils.toFile(path);
              if (originFile == null) {
                continue;
              }
              // A path that does not decode to a bitmap is skipped, like one with no file.
              Bitmap bitmap = BitmapFactory.decodeFile(path);
              if (bitmap == null) {
                continue;
              }
              try {
                // Each photo is scaled to at most 750 pixels wide, saved as JPEG at quality 30 in
                // the public Pictures directory, then wrapped as a multipart form part.
                compressedFile = new Compressor(ApplyForRefundActivity.this).setMaxWidth(750)
                    .setQuality(30)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(originFile);
                RequestBody imageBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                    compressedFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file" + index, compressedFile.getName(),
                    imageBody);
                uploadParts.add(part);
                index++;
              } catch (IOException e) {
                e.printStackTrace();
              }
            }

            // After the loop, the upload is handed back to the UI thread unless the activity is
            // destroyed. The presenter later answers through showPhotos.
            if (!isDestroyed) {
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  presenter.uploadPhotos(refundInfo.getOrderStoreId(), uploadParts, isThirdPartySeller);
                }
              });
            }
          }
        });
      } else {
        submitRefundRequest();
      }
    }
  }

  private void submitRefundRequest() {
    SponsorRefundBody requestBody = new SponsorRefundBody();
    requestBody.setAddress(etLocation.getText().toString().trim());
    requestBody.setUserName(etName.getText().toString());
    requestBody.setUserPhone(etPhone.getText().toString());
    // Needs a chosen reason, which validateRefundForm guarantees before this runs.
    requestBody.setApplicationReason(String.valueOf(presenter.getRefundReasons().get(selectedReasonIndex).getValue()));
    requestBody.setAftermarketSource(1101);
    requestBody.setAftermarketType(1169);
    // Picks the pickup code. Third-party orders get 1137; order type 55 or a positive goods scene
    // gets 1191. Otherwise 1135 is sent only when drop-in is selected and both the drop-in and
    // return-method rows are visible, else 1136. For example, shipping type 113 hides the
    // return-method row, giving 1136.
    if (OrderConfig.isGlobaChoose(refundInfo.getIsB2C())
        || OrderConfig.isDeemedChoose(refundInfo.getIsB2C())) {
      requestBody.setIsNeedPickup(1137);
    } else {
      if (refundInfo.getOrderType() == 55
          || refundInfo.getGoodsSence() > 0) {
        requestBody.setIsNeedPickup(1191);
      } else {
        int pickRequired = (tvDropIn.isSelected() && rlDropIn.getVisibility() == View.VISIBLE)
                && rlBackType.getVisibility() == View.VISIBLE ? 1135
                                                              : 1136;
        requestBody.setIsNeedPickup(pickRequired);
      }
    }
    requestBody.setOrderId(refundInfo.getOrderId());
    requestBody.setOrderStoreId(refundInfo.getOrderStoreId());
    requestBody.setRefundMethod(570);
    requestBody.setRemarks(etQuestionDec.getText().toString().trim());
    requestBody.setOrderGoodsCount(refundInfo.getOrderGoodsCount());

    // The appointment start and end are the same timestamp, formatted from pickupDateMillis, and
    // are sent only for a visible, selected drop-in.
    if (tvDropIn.isSelected() && rlDropIn.getVisibility() == View.VISIBLE) {
      String dropInDataStr = DateUtils.formatDate(pickupDateMillis, "yyyy-MM-dd HH:mm:ss");
      requestBody.setBespeakStartTime(dropInDataStr);
      requestBody.setBespeakEndTime(dropInDataStr);
    }

    ArrayList<SponsorRefundBody.DetailInputListBean> detailInputList = new ArrayList<>();
    List<OrderInfoGoodsListBean> goodsList = goodsAdapter.getData();
    // Runs once for the single goods item, so the returned number is always refundNum.
    for (int i = 0; i < 1; i++) {
      SponsorRefundBody.DetailInputListBean detailInputBean = new SponsorRefundBody.DetailInputListBean();
      detailInputBean.setGoodCount(goodsList.get(i).getGoodsNum());
      detailInputBean.setOrderItemId(goodsList.get(i).getOrderItemId());
      if (i == 0) {
        detailInputBean.setReturnedNumber(refundNum);
      } else {
        detailInputBean.setReturnedNumber(goodsList.get(i).getGoodsNum());
      }
      detailInputList.add(detailInputBean);
    }
    if (null != attachmentUrls && !attachmentUrls.isEmpty()) {
      StringBuffer strBuffer = new StringBuffer();
      // Joins URLs with commas and no trailing comma, e.g. a, b, c becomes "a,b,c".
      for (int i = 0; i < attachmentUrls.size(); i++) {
        if (i == (attachmentUrls.size() - 1)) {
          strBuffer.append(attachmentUrls.get(i));
        } else {
          strBuffer.append(attachmentUrls.get(i) + ",");
        }
      }
      requestBody.setAttachment(strBuffer.toString());
    }
    requestBody.setDetailInputList(detailInputList);
    // The presenter reports success through showRefundResult.
    presenter.submitRefund(requestBody, isThirdPartySeller);
  }

  @Override
  public void showPhotos(List<String> urls) {
    // Second half of the upload flow: the uploaded URLs are stored, then the request is built and
    // sent.
    this.attachmentUrls = urls;
    submitRefundRequest();
  }

  @Override
  public void showGoodsList(List<OrderInfoGoodsListBean> goodsList) {
    errorPage.setVisibility(View.GONE);
    if (null != goodsList && !goodsList.isEmpty()) {
      this.goodsList = goodsList;
      selectedGoods = goodsList.get(0);
      // The quantity is fixed at 1 when only one unit is returnable, the pricing method is 391, or
      // the goods scene is positive. For example, goods 2 with 1 returned gives refundNum 1, but
      // the row stays visible because goodsNum is not 1.
      if (selectedGoods.getGoodsNum() - selectedGoods.getReturnCount() == 1
          || selectedGoods.getPricingMethod() == 391 || refundInfo.getGoodsSence() > 0) {
        refundNum = 1;
        goodsAdapter.setNewData(goodsList);
        if (selectedGoods.getGoodsNum() == 1) {
          llRefundNum.setVisibility(View.GONE);
        }
      } else {
        goodsAdapter.setNewData(goodsList);
        llRefundNum.setVisibility(View.VISIBLE);
      }

      // For example, 5 bought and 2 returned caps the counter at 3.
      maxRefundNum = selectedGoods.getGoodsNum() - selectedGoods.getReturnCount();
      shopAddBtn.setStock(maxRefundNum);
    } else {
      selectedGoods = null;
      goodsAdapter.setNewData(null);
    }
    // If drop-in is visible, the pickup window is fetched first and showEffectiveTime updates the
    // commit button. Otherwise the button is updated now and non-third-party orders default to
    // send-to-shop.
    if (rlDropIn.getVisibility() == View.VISIBLE) {
      presenter.loadEffectiveTime(refundInfo.getOrderStoreId());
    } else {
      presenter.updateCommitButton(isThirdPartySeller, refundInfo.getGoodsSence());
      if (!isThirdPartySeller) {
        showSendToShopInfo();
      }
    }
  }

  @Override
  public void showEffectiveTime(RefundEffectiveTimeBean time) {
    // The first selectable date becomes the default pickup, and the hint starts in the
    // postage-needed form until a reason changes it.
    presenter.updateCommitButton(isThirdPartySeller, refundInfo.getGoodsSence());
    effectiveTime = time;
    pickupDateText = DateUtils.formatDate(effectiveTime.getStartDate(), "yyyy/MM/dd EEE");
    pickupDateMillis = effectiveTime.getStartDate();
    postageHint = getString(R.string.need_postage, refundInfo.getPickupChargeAmount());
    showDropInInfo(pickupDateText);
  }

  @Override
  public void showRefundResult(SponsorRefundResultBean result) {
    // Copies isB2C and the store contacts onto the result for the next screen, then posts an
    // order-info refresh event before closing.
    result.setIsB2C(refundInfo.getIsB2C());
    result.setStoreMobile(refundInfo.getStoreMobile());
    result.setStorePhone(refundInfo.getStorePhone());
    ActivityNavigator.openRefundResult(this, result);
    EventMsg msg = EventMsg.create();
    msg.withType(EventMsg.EventType.REFRESH_ORDERINFO);
    EventBus.getDefault().post(msg);
    finish();
  }

  @Override
  public void showError(final String msg, String errorType) {
    // Retry repeats the last branch of showGoodsList: load the pickup window, or just update the
    // commit button.
    ErrorPageUtils.show(errorPage, msg, errorType, new ErrorPage.OnRetryClickListener() {
      @Override
      public void onRetry(int type) {
        errorPage.setVisibility(View.GONE);
        if (rlDropIn.getVisibility() == View.VISIBLE) {
          presenter.loadEffectiveTime(refundInfo.getOrderStoreId());
        } else {
          presenter.updateCommitButton(isThirdPartySeller, refundInfo.getGoodsSence());
        }
      }
    });
  }

  @Override
  public void onRefundStateChanged(int maxRefundNum) {
    // Sets both the cap and the current count to the presenter's value and shows the max tip.
    this.maxRefundNum = maxRefundNum;
    shopAddBtn.setStock(maxRefundNum);
    shopAddBtn.setNum(maxRefundNum);
    tvMaxNumTips.setText(getString(R.string.can_refund_num, this.maxRefundNum));
    tvMaxNumTips.setVisibility(View.VISIBLE);
  }

  private void showDropInInfo(String pickupDateStr) {
    // The location row appears only when the return-method row is visible. Line one holds the
    // postage hint and line two the pickup date text.
    if (rlBackType.getVisibility() == View.VISIBLE) {
      rlLocation.setVisibility(View.VISIBLE);
    }
    ivCalendar.setVisibility(View.VISIBLE);
    tvSendShop.setSelected(false);
    tvDropIn.setSelected(true);
    ivSendShopTriangle.setVisibility(View.INVISIBLE);
    ivDropInTriangle.setVisibility(View.VISIBLE);
    tvInfoLine1.setText(getString(R.string.drop_in_tips, postageHint));
    String info = "取件时间：" + pickupDateStr;
    tvInfoLine2.setText(info);
  }

  private void showSendToShopInfo() {
    // Does nothing for third-party orders. Otherwise it selects send-to-shop, hides the calendar
    // and location row, and shows the store name in brackets in blue above the store address.
    if (!isThirdPartySeller) {
      tvSendShop.setSelected(true);
      tvDropIn.setSelected(false);
      ivSendShopTriangle.setVisibility(View.VISIBLE);
      ivDropInTriangle.setVisibility(View.INVISIBLE);
      ivCalendar.setVisibility(View.GONE);
      rlLocation.setVisibility(View.GONE);
      String storeName = refundInfo.getStoreName();
      String textContent = "请将商品送至【" + storeName + "】";
      String boldText = "【" + storeName + "】";
      SpannableStringBuilder style = SpanUtils2.of(textContent)
          .setSubText(boldText)
          .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_color_blue))
          .build();
      tvInfoLine1.setText(style);
      tvInfoLine2.setText("门店地址：" + refundInfo.getStoreAddr());
    }
  }

  public void showWeightNotice(WeightNoticeBean bean) {
    // contents stays null when the bean has no content list; otherwise it holds each item's text
    // in order.
    List<String> contents = null;
    if (bean.contentList != null) {
      contents = new ArrayList<String>();
      for (WeightNoticeBean.WeightNoticeContentItem item : bean.contentList) {
        contents.add(item.getContent());
      }
    }

    new CustomerNoticeDialogFragment.Builder(getContext())
        .setTitle(bean.getTitle())
        .setContents(contents)
        .build()
        .show(getSupportFragmentManager(), "weight_goods_notice");
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
      int oldBottom) {
    // Zero bottoms are ignored, which skips the first layout. When the bottom grows, for example
    // from 1200 to 1800 (600 > 0), all four inputs lose focus on the scroll view's next frame.
    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > scrollThreshold) {
      scrollView.post(new Runnable() {
        @Override
        public void run() {
        }
      });
    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > scrollThreshold) {
      scrollView.post(new Runnable() {
        @Override
        public void run() {
          etName.clearFocus();
          etPhone.clearFocus();
          etQuestionDec.clearFocus();
          etLocation.clearFocus();
        }
      });
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Action id 5 is EditorInfo.IME_ACTION_NEXT; it hides the keyboard for the name field.
    // Returning true consumes every action, so the default editor handling never runs.
    if (v.getId() == R.id.et_name && actionId == 5) {
      KeyboardUtils.hideSoftInput(this);
    }
    return true;
  }
}
