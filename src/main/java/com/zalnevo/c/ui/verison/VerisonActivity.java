/*
 * Shows an app-update prompt built from the VerisonBean passed in the launching intent under the
 * key "verisonBean". It fills in the title and content, then compares the installed version code
 * with the bean's forced version to choose between a forced and an optional update. The back key
 * is swallowed, so only the optional path's left button closes the screen. Both paths open the
 * bean's link through an ACTION_VIEW intent.
 */
package com.zalnevo.c.ui.verison;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.c.model.data.entity.VerisonBean;

public class VerisonActivity extends Activity {

    private VerisonBean bean;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verison_dialog);
        ButterKnife.bind(this);
        // If the extra is absent, bean is null and showVersion returns at once, leaving the
        // layout's default texts and no click handlers.
        bean = getIntent().getParcelableExtra("verisonBean");
        showVersion(bean);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    private void showVersion(final VerisonBean bean) {
        if (bean == null) {
            return;
        }
        tvTitle1.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        int appVer = DeviceUtils.getVersionCode();
        // getForcedVer must hold a decimal integer, or parseInt throws NumberFormatException.
        // Example: installed code 12 with forced version "15" gives a forced update, while code 15
        // with "15" gives an optional one.
        if (appVer < Integer.parseInt(bean.getForcedVer())) {//强制更新,当前版本小于接口返回的版本时，是强制更新，必须更新才能继续使用
            // Hiding the left button removes the only way to dismiss the screen, since back does
            // nothing.
            tvLeft.setVisibility(View.GONE);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.getLink()));
                    startActivity(intent);
                }
            });
        } else {//可选更新
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Called right after finish: 0 means no enter animation, and
                    // dialog_verison_enter is used as the exit animation.
                    overridePendingTransition(0, R.anim.dialog_verison_enter);
                }
            });
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.getLink()));
                    startActivity(intent);
                }
            });
        }
    }
}
