/*
 * Shows a notice naming a store and its address, with one confirm button that closes it. The
 * Builder collects the title and address, and build() copies them into a new fragment through
 * private setters. onCreateView inflates and binds the layout, then writes both strings to their
 * text views. onCreateDialog and onStart both size the window to full width and content height.
 * The fragment's own setters are private, so values come in only through the Builder.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

/**
 * Describe: 门店变更提示
 */
public class ShopChangedDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_tips)
    TextView tvShopTips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /*****
     * content layout
     ****/
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;


    /**
     * These are read once, when the view is created, so they must be set before the dialog is
     * shown.
     */
    private String shopTitle;
    private String shopAddress;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_shop_change_notice, container, false);
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, rootView);
        // This runs after bind so the text views exist. A null title or address shows as empty
        // text.
        showShopInfo();
        return rootView;
    }

    private void showShopInfo() {
        tvShopTitle.setText(shopTitle);
        tvShopAddress.setText(shopAddress);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is set here on the new window. onStart repeats it after the content is
        // attached.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again once the content is attached, since attaching it resets the window size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This only defers to the superclass; no callback is reported on dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public String getShopTitle() {
        return shopTitle;
    }

    /**
     * These setters are private so that only this class and its Builder can set the values.
     */
    private void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    private void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    /**
     * Only the confirm text is bound. It closes the dialog and reports nothing to any caller.
     */
    @OnClick({R.id.tv_ensure})
    public void onClick() {
        this.dismiss();
    }


    public static class Builder {
        private String shopTitle;
        private String shopAddress;

        public Builder() {
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public Builder setShopTitle(String shopTitle) {
            this.shopTitle = shopTitle;
            return this;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public Builder setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
            return this;
        }

        /**
         * build() copies the current values into a fresh fragment each time. Changing the Builder
         * afterwards does not affect fragments already built.
         */
        public ShopChangedDialogFragment build() {
            ShopChangedDialogFragment shopChangedDialogFragment = new ShopChangedDialogFragment();
            shopChangedDialogFragment.setShopTitle(this.shopTitle);
            shopChangedDialogFragment.setShopAddress(this.shopAddress);
            return shopChangedDialogFragment;
        }
    }
}
