/*
 * Runs a quick-checkout screen where goods are added to a cart by scanning a code with the camera
 * or typing it on an on-screen keypad, then settled through FlashPayPresenter. Every scanned or
 * typed code goes to presenter.scanGoods, and the presenter answers by calling back the view
 * methods here: showCartSummary redraws the grid and totals, while the dialog methods ask the user
 * to confirm goods, bags, deletions or a changed shop. The QRCodeView camera follows the activity
 * lifecycle. Spotting is paused with stopScan before the bag and clear-cart dialogs and resumed
 * through restartScan when dialogs close. The radio group switches between scan mode and
 * typed-entry mode and decides which panels are shown.
 */
package com.zalnevo.app.ui.flashbuy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.FlashPayKeyBordView;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.FlashCartClearDialogFragment;
import com.zalnevo.c.internal.widget.dialog.FlashGoodsBuyDialogFragment;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShopBagDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShopChangedDialogFragment;
import com.zalnevo.c.internal.widget.sound.AlertPlayer;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.data.entity.VerificationOrderBean;
import com.zalnevo.c.ui.flashbuy.adapter.FlashGoodsListAdapter;
import com.zalnevo.c.ui.flashbuy.decoration.FlashGoodsItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlashPayActivity extends BaseMvpActivity implements QRCodeView.Delegate, FlashBuyContract.View2 {

    /**
     * Upper bound on the code length the on-screen keypad builds; once the field holds this many
     * characters, further digit presses are ignored.
     */
    public static final int MAX_CODE_LENGTH = 20;
    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.tv_coupon_amount) TextView tvCouponAmount;
    @BindView(R.id.tv_actually_amount) TextView tvActuallyAmount;
    @BindView(R.id.tv_settle) TextView tvSettle;
    @BindView(R.id.tv_buy_num_tips) TextView tvBuyNumTips;
    @BindView(R.id.tv_origin_amount) TextView tvOriginAmount;
    @BindView(R.id.ll_empty) View llEmpty;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.rl_enter) RelativeLayout rlEnter;
    @BindView(R.id.rl_root) RelativeLayout rlRoot;
    @BindView(R.id.et_goods_code) EditText etGoodsCode;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.layer_goods) View layerGoods;
    @BindView(R.id.zxingview) QRCodeView mQRCodeView;
    @BindView(R.id.rg_code_ar) RadioGroup rgCodeAr;
    @BindView(R.id.rb_code) RadioButton rbCode;
    @BindView(R.id.rb_enter) RadioButton rbEnter;
    @BindView(R.id.rl_top) RelativeLayout rlTop;
    @BindView(R.id.ll_steps) LinearLayout llSteps;
    @BindView(R.id.layer_keyBord) FlashPayKeyBordView keyBordView;
    @BindView(R.id.tv_title) TextView tvTitle;
    private FlashGoodsListAdapter goodsAdapter;
    private FlashPayPresenter presenter;
    /**
     * Created when the activity is constructed, so its posted and delayed tasks run on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Played through play() each time the camera decodes a code, just before the code is sent to
     * the presenter.
     */
    private AlertPlayer loadingDialog;

    @Override
    public Releasable getPresenter() {
        return getFlashPresenter();
    }

    /**
     * 扫码初始化
     *
     * @param savedInstanceState saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightning_pay);
        // Views must be bound before initListeners and initContent, which use the bound fields
        // straight away.
        ButterKnife.bind(this);
        presenter = new FlashPayPresenter(this);
        initListeners();
        initContent();
    }

    private void initListeners() {
        mQRCodeView.setDelegate(this);
        loadingDialog = new AlertPlayer(this);
        rgCodeAr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Scan mode resumes spotting with the frame, hides the entry panel and shows the
                // goods layer. Entry mode stops spotting, hides the goods layer, and focuses the
                // code field with the soft keyboard. Both branches hide the keypad view and set
                // the selected flags to match the checked button.
                switch (checkedId) {
                    case R.id.rb_code:
                        mQRCodeView.startSpotAndShowRect();
                        rlEnter.setVisibility(View.GONE);
                        rbCode.setSelected(true);
                        rbEnter.setSelected(false);
                        keyBordView.setVisibility(View.GONE);
                        layerGoods.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_enter:
                        mQRCodeView.stopSpotAndHiddenRect();
                        rlEnter.setVisibility(View.VISIBLE);
                        rbCode.setSelected(false);
                        rbEnter.setSelected(true);
                        keyBordView.setVisibility(View.GONE);
                        layerGoods.setVisibility(View.GONE);
                        focusEditText(etGoodsCode);
                        break;
                    default:
                        break;
                }
            }
        });
        // Hides the tips text 2000 ms after the listeners are set up.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                tvTips.setVisibility(View.GONE);
            }
        }, 2000);
        // Queued rather than run inline, so it executes after onCreate has returned. It measures
        // llSteps with unspecified constraints (0, 0) to get its natural height. If that is
        // greater than the measured height of llEmpty, its layout params are replaced with
        // MATCH_PARENT in both directions so its parent bounds it.
        handler.post(new Runnable() {
            @Override public void run() {
                int maxHeight = llEmpty.getMeasuredHeight();
                llSteps.measure(0, 0);
                int desiredHeight = llSteps.getMeasuredHeight();
                if (desiredHeight > maxHeight) {
                    int realWidth = maxHeight * ScreenUtils.getScreenWidth() / desiredHeight;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    llSteps.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Enables and focuses the field before asking the input method to show, since showSoftInput
     * acts on a view that has focus.
     */
    private void focusEditText(final EditText editView) {
        editView.setEnabled(true);
        editView.setFocusable(true);
        editView.setFocusableInTouchMode(true);
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editView, 0);
    }

    private void initContent() {
        // Cart goods show four per row. The adapter reports removals through a confirmation
        // dialog, while quantity changes go straight to presenter.changeGoodsNum.
        rvList.setLayoutManager(new GridLayoutManager(this, 4));
        rvList.addItemDecoration(new FlashGoodsItemDecoration());
        goodsAdapter = new FlashGoodsListAdapter();
        rvList.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new FlashGoodsListAdapter.OnGoodsActionListener() {

            @Override public void onRemove(CartGoodsBean goods) {
                showDeleteConfirm(goods);
            }

            @Override public void onNumChanged(CartGoodsBean goods, int newNum) {
                presenter.changeGoodsNum(goods, newNum);
            }
        });
        etGoodsCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The confirm button is enabled only while the field holds at least one character.
            // Whitespace counts here, but submitGoodsCode still rejects a code that is blank after
            // trimming.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });

        keyBordView.setOnKeyBordClickListener(new FlashPayKeyBordView.OnKeyBordClickListener() {
            @Override
            public void onNumberClick(int number) {
                // Inserts the pressed digit at the cursor. An empty field just receives the digit
                // with the cursor after it, and a field already holding MAX_CODE_LENGTH characters
                // ignores the press. Example: text "123" with the cursor at 1 and digit 9 becomes
                // "1923" with the cursor at 2.
                char[] codes = getGoodsCode().toCharArray();
                if (codes.length == 0) {
                    etGoodsCode.setText(number + "");
                    etGoodsCode.setSelection(1);
                } else if (codes.length < MAX_CODE_LENGTH) {
                    List<Character> codeList = new ArrayList<>();
                    for (char code : codes) {
                        codeList.add(code);
                    }

                    int position = etGoodsCode.getSelectionEnd();
                    if (position < 0) {
                        position = 0;
                    }

                    // insert the digit as its character at the cursor
                    codeList.add(position, (char) (number + 48));

                    char[] newCodes = new char[codeList.size()];
                    for (int i = 0; i < codeList.size(); i++) {
                        newCodes[i] = codeList.get(i);
                    }
                    etGoodsCode.setText(String.valueOf(newCodes));

                    // Moves the cursor past the inserted digit, capped at MAX_CODE_LENGTH.
                    int newSelect = position + 1;
                    if (newSelect > MAX_CODE_LENGTH) {
                        newSelect = MAX_CODE_LENGTH;
                    }

                    etGoodsCode.setSelection(newSelect);
                }
            }

            @Override
            public void onDeleteClick() {
                // With the cursor at the start, position is -1 and the press does nothing.
                // Example: "1234" with the cursor at 2 blanks index 1, giving "134" with the
                // cursor left at 1.
                if (!TextUtils.isEmpty(getGoodsCode())) {
                    char[] codes = getGoodsCode().toCharArray();
                    int position = etGoodsCode.getSelectionEnd() - 1;
                    if (position != -1) {
                        // blank the character before the cursor, then strip blanks
                        codes[position] = ' ';
                        String newAddr = String.valueOf(codes);
                        newAddr = newAddr.replace(" ", "");
                        etGoodsCode.setText(newAddr);
                        etGoodsCode.setSelection(position);
                    }

                }
            }

            @Override
            public void onEnsureClick() {
                submitGoodsCode();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls presenter.resumeAfterError on every resume, including the first one after
        // onCreate.
        presenter.resumeAfterError();
    }

    /**
     * Returns the field text without leading or trailing whitespace. The keypad handlers work on
     * this trimmed form.
     */
    private String getGoodsCode() {
        String goodsCode = etGoodsCode.getText().toString();
        return goodsCode.trim();
    }

    @Override
    public void showCartSummary(List<CartGoodsBean> data, float totalAmount, float amountToPay, float discountAmount) {
        // Any cart update returns the screen to scan mode. The typed code is cleared first, and
        // checking rbCode fires the radio listener, which restarts spotting and hides the entry
        // panel.
        if (!rbCode.isChecked()) {
            etGoodsCode.setText("");
            rbCode.setChecked(true);
        }
        // A null or empty list shows the empty-cart view. The list is passed to the adapter either
        // way.
        if (data == null || data.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        goodsAdapter.setNewData(data);

        SpanUtils spanUtils = new SpanUtils();
        // The formatted total is split at the decimal point so the integer part can get font size
        // 19 while the fraction keeps the normal size, and both parts use primary_red. Example:
        // "12.50" gives "12" and ".50". A value with no point gives a single part, and no fraction
        // is appended.
        String totalAmountMoney = PriceFormatter.format(totalAmount);
        String[] splitMoney = totalAmountMoney.split("\\.");
        if (splitMoney.length == 1) {
            tvActuallyAmount.setText(spanUtils.append("合计：").append("¥").setForegroundColor(ContextCompat.getColor(this,R.color.primary_red)).append(splitMoney[0]).setFontSize(19, true).setForegroundColor(ContextCompat.getColor
                    (getContext(), R.color.primary_red)).create());
        } else {
            tvActuallyAmount.setText(spanUtils.append("合计：").append("¥").setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red)).append(splitMoney[0]).setFontSize(19, true)
                    .setForegroundColor(ContextCompat.getColor
                            (getContext(), R.color.primary_red)).append("." + splitMoney[1]).setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red)).create());
        }
        // Shows the presenter's total quantity against the fixed figure 30 written into the text.
        int buyNum = presenter.getTotalBuyNum();
        tvBuyNumTips.setText("已添加" + buyNum + "/30件商品");
        // The discount line appears only for a positive discount; zero or a negative value hides
        // it.
        if (discountAmount > 0) {
            tvCouponAmount.setText("优惠：¥" + PriceFormatter.format(discountAmount));
            tvCouponAmount.setVisibility(View.VISIBLE);
        } else {
            tvCouponAmount.setVisibility(View.GONE);
        }
    }

    @Override
    public void restartScan() {
        // Spotting resumes after a 1500 ms delay rather than at once.
        mQRCodeView.startSpotDelay(1500);
    }

    @OnClick({R.id.iv_back_white, R.id.iv_lightning_clear, R.id.tv_confirm, R.id.tv_settle})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_lightning_clear:
                // The clear-cart dialog opens only when the cart holds at least one item. Settling
                // with an empty cart shows a toast instead of calling the presenter.
                if (presenter.getTotalBuyNum() != 0) {
                    showClearCartDialog();
                }
                break;
            case R.id.tv_confirm:
                submitGoodsCode();
                break;
            case R.id.tv_settle:
                int totalNum = presenter.getTotalBuyNum();
                if (totalNum == 0) {
                    showToast("请先选购商品");
                } else {
                    presenter.onSettleClick();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showShopBagDialog(CartGoodsBean goodsBean, CartGoodsBean unfitBean) {
        // The scanner view is released before the bag dialog opens. The dismissed callback brings
        // it back through restartScan.
        stopScan();
        ShopBagDialogFragment fragment = new ShopBagDialogFragment();
        fragment.setGoods(goodsBean, unfitBean);
        fragment.show(getSupportFragmentManager(), "bag");
        fragment.setListener(new ShopBagDialogFragment.SelectionListener() {
            @Override
            public void onEnsure(ShopBagDialogFragment f, List<CartGoodsBean> selected) {
                f.dismiss();
                presenter.openStoreOrder(selected);
            }

            @Override
            public void onCancel(ShopBagDialogFragment f) {
                f.dismiss();
                presenter.openStoreOrder((List<CartGoodsBean>) null);
            }

            @Override
            public void onDismissed(ShopBagDialogFragment f) {
                restartScan();
            }
        });
    }

    @Override
    public void stopScan() {
        mQRCodeView.stopSpot();
    }

    private void submitGoodsCode() {
        // Rejects a blank code with a toast. Otherwise it sends the trimmed text to
        // presenter.scanGoods, the same entry point that camera scans use.
        if (TextUtils.isEmpty(etGoodsCode.getText().toString().trim())) {
            showToast("请输入商品条形码");
        } else {
            presenter.scanGoods(etGoodsCode.getText().toString().trim());
        }
    }

    private void showClearCartDialog() {
        // Both dialog buttons close the dialog and then call restartScan. Confirm clears the
        // cart first.
        stopScan();
        FlashCartClearDialogFragment dialog = new FlashCartClearDialogFragment();
        dialog.show(getSupportFragmentManager(), "clear");
        dialog.setListener(new FlashCartClearDialogFragment.ClearListener() {
            @Override
            public void onConfirm() {
                presenter.clearCart();
                dialog.dismiss();
                restartScan();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                restartScan();
            }
        });
    }

    @Override
    public void showGoodsBuyDialog(CartGoodsBean goods) {
        // Scanning is not stopped before this dialog. Cancel resumes spotting. Confirm passes the
        // chosen sku to presenter.refreshCart with false and does not call restartScan here. The
        // change and dismiss callbacks do nothing.
        FlashGoodsBuyDialogFragment fragment = new FlashGoodsBuyDialogFragment();
        fragment.setGoods(goods);
        fragment.show(getSupportFragmentManager(), "goods_buy");
        fragment.setListener(new FlashGoodsBuyDialogFragment.Callback() {

            @Override
            public void onGoodsChanged(CartGoodsBean sku) {

            }

            @Override
            public void onCancel(FlashGoodsBuyDialogFragment f) {
                f.dismiss();
                restartScan();
            }

            @Override
            public void onEnsure(FlashGoodsBuyDialogFragment f, CartGoodsBean sku) {
                f.dismiss();
                presenter.refreshCart(sku, false);
            }

            @Override
            public void onDismissed(FlashGoodsBuyDialogFragment f) {

            }
        });
    }

    @Override
    public void showDeleteConfirm(final CartGoodsBean goods) {
        // Opened from the adapter's remove action. Scanning is not paused here, and the secondary
        // button does not call restartScan.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle(getString(R.string.delete_goods_tips));
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        // The primary button only calls restartScan. The secondary button removes the goods.
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
                restartScan();
            }

            @Override
            public void onSecondaryClick() {
                presenter.removeGoods(goods);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmDelte");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every start, but the scan frame is shown only in scan mode. Spotting
        // restarts only when the presenter also reports a pending check.
        mQRCodeView.startCamera();
        if (rbCode.isChecked()) {
            mQRCodeView.showScanRect();
        }
        if (presenter.isCheckPending() && rbCode.isChecked()) {
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        // Called before super.onStop, as onDestroy is called before super.onDestroy.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the base class tears the activity down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each decoded code plays the alert and then goes to presenter.scanGoods, the same path a
        // typed code takes.
        loadingDialog.play();
        presenter.scanGoods(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机失败");
    }

    @Override
    public void showErrorMessage(String msg) {
        // Any message shown this way ends the screen, because dismissing the notice calls finish.
        CustomerNoticeDialogFragment noticeDialogFragment = new CustomerNoticeDialogFragment.Builder(getContext()).setTitle(msg).build();
        noticeDialogFragment.show(getSupportFragmentManager(), "location_error_notice");
        noticeDialogFragment.setDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismissed(BaseDialogFragment f) {
                finish();
            }
        });
    }

    @Override
    public void showVerifyResult(final VerificationOrderBean data) {
        // When the verification result has no shop attached, including a null result, the
        // presenter handles it straight away. Otherwise a dialog shows the new shop, and the
        // follow-up work waits until that dialog is dismissed.
        if (data == null || data.getVerificationShopLocation() == null || data.getVerificationShopLocation().getShop() == null) {
            presenter.onVerificationResult(data);
        } else {
            final ShopBean shopBean = data.getVerificationShopLocation().getShop();
            ShopChangedDialogFragment f = new ShopChangedDialogFragment.Builder()
                    .setShopAddress(shopBean.getShopAddress())
                    .setShopTitle(shopBean.getShopName())
                    .build();
            f.show(getSupportFragmentManager(), "shop_changed");
            f.setDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
                @Override
                public void onDialogDismissed(BaseDialogFragment f) {
                    // Saves the shop and builds an address record from its city, name and
                    // coordinates. LOCATION_CHANGED is broadcast carrying that record before the
                    // record itself is saved, and SHOP_CHANGED follows with no data. Only then
                    // does verifyShop receive the same result with false.
                    DqgApplication.setShopBean(getContext(), shopBean);

                    AddrSearchRecordDbBean oldRecord = new AddrSearchRecordDbBean();
                    oldRecord.setCity(shopBean.getCityName());
                    oldRecord.setAddress(shopBean.getShopName());
                    oldRecord.setLatitude(shopBean.getLatitude());
                    oldRecord.setLongitude(shopBean.getLongitude());

                    EventMsg eventMsg = new EventMsg();
                    eventMsg.type = EventMsg.EventType.LOCATION_CHANGED;
                    eventMsg.data = oldRecord;
                    EventBus.getDefault().post(eventMsg);

                    DqgApplication.setAddrSearchRecord(getContext(), oldRecord);
                    EventMsg msg = new EventMsg();
                    msg.type = EventMsg.EventType.SHOP_CHANGED;
                    EventBus.getDefault().post(msg);

                    presenter.verifyShop(data, false);
                }
            });
        }
    }

    /**
     * Exposes the presenter under its contract type; getPresenter returns this same object.
     */
    public FlashBuyContract.Presenter getFlashPresenter() {
        return presenter;
    }

    @Override
    public void showShopInfo(ShopBean shopBean) {
        // A null shop or an empty name leaves the title unchanged. When the name starts with the
        // prefix text, every occurrence of that text is removed, so "示例商城中心店" becomes "中心店".
        if (shopBean != null && !TextUtils.isEmpty(shopBean.getShopName())) {
            String title = shopBean.getShopName();
            if (title.startsWith("示例商城")) {
                title = title.replace("示例商城", "");
            }
            tvTitle.setText(title);
        }
    }
}
