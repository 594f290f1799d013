/*
 * Shows an about screen. It fills the version label, sets up the title bar, and makes the phone
 * label open a confirm dialog for the customer service number taken from resources. ButterKnife
 * injects the views, so the layout must be set before bind and the fields used only after it.
 */
package com.zalnevo.c.ui.aboutus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;

/**
 * description : //关于我们；
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        // The version text is a fixed literal, not read from package info at run time.
        tvAppVersion.setText("当前版本号：1.1.18.234");
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(getString(R.string.customer_service_tel));
            }
        });

        initData();

        titleBar.setBottomLineVisibility(View.VISIBLE);
        titleBar.setTitleText("关于我们");
        titleBar.setLeftIcon(0);
        // The left title-bar button only closes this activity.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initData() {

    }

    /**
     * Builds a cancel/call dialog whose content is the number and shows it under the "makePhone"
     * tag, the same tag looked up just before to find an earlier dialog.
     */
    private void callPhone(final String phoneNumber) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("makePhone");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(phoneNumber);
        PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            // Only this secondary callback dials, through PhoneUtils with the shown number; the
            // primary callback is left empty.
            @Override
            public void onSecondaryClick() {
                PhoneUtils.call(AboutUsActivity.this, phoneNumber);

            }
        });
        fragment.show(getSupportFragmentManager(), "makePhone");
    }

}
