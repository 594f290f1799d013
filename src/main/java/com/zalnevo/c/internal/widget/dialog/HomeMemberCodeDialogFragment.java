/*
 * Shows the signed-in member's code as a barcode in a full-width dialog, with member details, and
 * forwards taps to a Listener. onCreateView binds the views and creates a MemberCodePresenterImpl
 * that calls back into this fragment through the view and listener interfaces. It also raises the
 * window brightness, and onViewCreated then asks the presenter for member info. Barcode text can
 * be built locally, supplied by the server or pushed, and all three callbacks end in showBarcode.
 * The presenter refreshes only between onResume and onPause and is detached on dismiss, so it must
 * exist before any of these calls.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.global.utils.QrCodeUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.ui.mine.membercode.MemberCodeContract;
import com.zalnevo.c.ui.mine.membercode.MemberCodePresenterImpl;
import com.zalnevo.c.ui.mine.membercode.callback.MemberCodeListener;
import com.google.zxing.WriterException;

public class HomeMemberCodeDialogFragment extends BaseDialogFragment implements MemberCodeContract.MemberCodeView, MemberCodeListener {

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_value_card)
    LinearLayout llValueCard;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_discount_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.iv_barcode)
    ImageView ivBarcode;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.btn_see_my_order)
    Button btnSeeMyOrder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;



    /**
     * Receives every tap and the close event; each call site checks it for null, so without a
     * listener taps do nothing.
     */
    private Listener listener;
    /**
     * Created in onCreateView, so onViewCreated, onResume, onPause and onDismiss rely on the view
     * having been created first.
     */
    private MemberCodeContract.MemberCodePresenter presenter;

    /**
     * Appended to the member id before the checksum in showLocalMemberCode, so changing it changes
     * every locally built code.
     */
    private String secretKey = "YOUR_MEMBER_CODE_SECRET";
    private String code;
    /**
     * Holds the last text that was drawn successfully; tapping the barcode label reformats the
     * label from it.
     */
    private String barcodeText;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_member_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The dialog already exists here because DialogFragment builds it in onCreateDialog before
        // inflating the view.
        applyTransparentBackground();
        presenter = new MemberCodePresenterImpl(this);
        // A value of 250 out of 255 becomes a window brightness of about 0.98, and it applies only
        // to this dialog's window.
        setWindowBrightness(getDialog().getWindow(), 250);
        return view;
    }

    private void applyTransparentBackground() {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window is stretched to the screen width while its height follows the content;
        // onStart sets the same size again.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again once the content is attached, since attaching it resets the window size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadMemberInfo();
    }

    private void showBarcode(String text) {

        try {
            // The barcode's width and height come from two dimension resources, truncated to whole
            // pixels.
            Bitmap bitmap = QrCodeUtils.createBarcode(text, (int) getResources().getDimension(R.dimen.app_250), (int) getResources().getDimension(R.dimen.app_64));
            ivBarcode.setImageBitmap(bitmap);
            // Saved only after the bitmap is built, so a failed encode leaves the previous image
            // and text in place.
            barcodeText = text;
            // The label is overwritten only while it lacks the marker text checked here; otherwise
            // it keeps its text until the label is tapped.
            if(!tvBarcode.getText().toString().contains("点击")){
                tvBarcode.setText(formatBarcodeText(barcodeText));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    // Groups the code into blocks of four, the first block taking the remainder.
    private String formatBarcodeText(String text) {
        // A null or empty code gives an empty label.
        if (TextUtils.isEmpty(text)) return "";
        char[] chars = text.toCharArray();
        StringBuilder builder = new StringBuilder();
        // Trace: "123456789" has offset 1, so a space goes before indexes 1 and 5, giving "1 2345
        // 6789". When the length divides by four the offset is 0, so index 0 also gets a space and
        // "12345678" becomes " 1234 5678".
        int offset = chars.length % 4;
        for (int i = 0; i < chars.length; i++) {
            if (i >= offset && (i - offset) % 4 == 0) {
                builder.append(" ");
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    @Override
    public void showLocalMemberCode(String message) {
        String memberId = DqgApplication.getMemberId(getContext());
        int memberSize = memberId.length();
        // Left-pads the id with zeros to seven characters; an id of seven or more characters gets
        // no padding, since restSize is then zero or negative.
        int restSize = 7 - memberSize;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < restSize; i++) {
            builder.append("0");
        }
        // Example: id "1234" gives "0001234" followed by the checksum of "1234" plus the key; the
        // checksum is taken over the unpadded id.
        code = builder.append(memberId).toString() + ChecksumUtils.checksum(memberId + secretKey);
        showBarcode(code);
    }

    @Override
    public void showMemberCode(String barCode) {
        showBarcode(barCode);
    }

    @Override
    public void pushCode(String code) {
        showBarcode(code);
    }

    @Override
    public void onMemberCodeError(String error) {

    }

    @Override
    public void showMemberInfo(MemberBean member) {
        // A null member leaves the previous values on screen.
        if (member == null) return;
        member.getSort();
        tvMember.setText("会员：" + member.getMobile());
        tvMoney.setText(member.getValueCardTotal());
        tvScore.setText(member.getBalanceScore());
        tvCoupon.setText(member.getCouponTotal());
        // Glide ties this icon load to the fragment's lifecycle.
        Glide.with(this).load(member.getAchieveIcon()).into(ivLevel);
    }


    @Override
    public void onMemberCodeResult(String code, String result) {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showLoadingView(boolean show) {

    }

    @Override
    public void finish() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing runs only while the dialog is in the foreground; onPause stops it.
        presenter.startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whichever way it happens, reports onCloseClicked here.
        if (listener != null) {
            listener.onCloseClicked(this);
        }
        // The presenter is detached on each dismissal, after the listener has been told.
        presenter.detach();
    }

    /**
     * All eight clickable views share this handler, which switches on the view id.
     */
    @OnClick({R.id.ll_value_card, R.id.ll_score, R.id.ll_discount_coupon, R.id.tv_barcode, R.id.btn_see_my_order, R.id.iv_close,R.id.iv_weixin,R.id.iv_alipay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_value_card:
                if (listener != null) {
                    listener.onValueCardClicked(this);
                }
                break;
            case R.id.ll_score:
                if (listener != null) {
                    listener.onScoreClicked(this);
                }
                break;
            case R.id.ll_discount_coupon:
                if (listener != null) {
                    listener.onCouponClicked(this);
                }
                break;
            case R.id.tv_barcode:
                if (listener != null) {
                    // The label is reset to the formatted barcode text only when a listener is
                    // set, replacing whatever it showed.
                    tvBarcode.setText(formatBarcodeText(barcodeText));
                    listener.onBarcodeClicked(this);
                }
                break;
            case R.id.btn_see_my_order:
                if (listener != null) {
                    listener.onOrderClicked(this);
                }
                break;
            case R.id.iv_close:
                if (listener != null) {
                    listener.onCloseClicked(this);
                }
                // Dismissing here also runs onDismiss, which calls onCloseClicked again, so the
                // listener gets two calls for this one close.
                this.dismiss();
                break;
            case R.id.iv_weixin:
                if (listener != null) {
                    listener.onWeixinClicked(this);
                }
                break;
            case R.id.iv_alipay:
                if (listener != null) {
                    listener.onAlipayClicked(this);
                }
                break;
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the dialog's taps; each passes the dialog itself so the receiver can dismiss
     * or query it.
     */
    public interface Listener {
        void onWeixinClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onAlipayClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onCloseClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onScoreClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onCouponClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onValueCardClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onBarcodeClicked(HomeMemberCodeDialogFragment dialogFragment);

        void onOrderClicked(HomeMemberCodeDialogFragment dialogFragment);
    }

    /**
     * 改变界面的亮度。
     *
     * @param value 要改变的亮度大小值
     */
    private void setWindowBrightness(Window window, int value) {

        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Maps 0–255 onto the 0.0–1.0 range of screenBrightness, so 255 gives 1.0 and 250
            // about 0.98; a null window leaves brightness unchanged.
            float tmpFloat = value * (1 / 255.0F);
            lp.screenBrightness = tmpFloat;
            window.setAttributes(lp);
        }
    }

    /**
     * 获取当前手机的亮度
     */
    private int getScreenBrightness() {
        int value = 0;
        ContentResolver cr = getActivity().getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

}
