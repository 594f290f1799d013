/*
 * Shows a red-packet notice dialog whose three texts come from a DialogBean passed in the fragment
 * arguments. newInstance stores the bean under "dialogParam". onCreateView binds the views, makes
 * the window untitled and transparent, then reads the bean back and fills in the titles and the
 * amount. The close icon and the button both end in dismiss(); the button runs the confirm
 * listener first. onDismiss then runs the dismiss callback. Both listeners are optional and held
 * in plain fields.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

import java.util.List;

/**
 * Describe: 分享红包领取提示
 */

public class ShareRedBagDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    private Unbinder unbinder;
    private DialogBean dialogBean;
    private OnActionListener confirmListener;
    private DismissCallback dismissListener;

    /**
     * The bean travels in the arguments Bundle, so it must be Parcelable. onCreateView reads it
     * back with the same "dialogParam" key.
     */
    public static ShareRedBagDialogFragment newInstance(DialogBean appDialog) {
        ShareRedBagDialogFragment dialog = new ShareRedBagDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialogParam", appDialog);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_red_bag, null);
        unbinder = ButterKnife.bind(this, rootView);
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogBean = getArguments().getParcelable("dialogParam");
        showTitles();

        return rootView;
    }

    /**
     * getTexts() must hold at least three entries, or get throws IndexOutOfBoundsException. With
     * no bean, the layout's own texts stay.
     */
    private void showTitles() {
        if (dialogBean != null) {
            // first title, second title, money
            List<String> texts = dialogBean.getTexts();
            tvTitle1.setText(texts.get(0));
            tvTitle2.setText(texts.get(1));
            tvMoney.setText(texts.get(2));
        }
    }

    public void setConfirmListener(OnActionListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @OnClick({R.id.iv_close, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // The confirm action runs while the dialog is still showing. Since dismiss() follows,
            // the dismiss callback fires after it through onDismiss.
            case R.id.tv_btn:
                if (confirmListener != null) confirmListener.onAction();
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran. Unbinding clears the bound view fields
        // and the click listeners.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs before the superclass handles the dismissal.
        if (dismissListener != null) dismissListener.onDismissed();
        super.onDismiss(dialog);
    }

    public interface OnActionListener {
        void onAction();
    }
}
