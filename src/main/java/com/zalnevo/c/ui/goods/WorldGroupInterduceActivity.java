/*
 * Shows a static introduction screen whose only behaviour is its title bar: it sets the title text
 * and back icon, and tapping the left side closes the activity.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.c.internal.widget.TitleBar;

public class WorldGroupInterduceActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_group_interduce);
        StatusBarUtils.applyStatusBarLightMode(this);
        // Binding must follow setContentView, because the title bar is looked up in the layout
        // just set.
        ButterKnife.bind(this);

        setupTitleBar();
    }

    private void setupTitleBar() {
        titleBar.setTitleText("全球拼团玩法");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
