/*
 * Shows one health check as four rows (height, weight, BMI, fat standards) in a list. With a
 * non-empty "scaner_data" string extra, the code is first sent to HealthBimModel.saveHealthBim and
 * the bean that comes back is shown. Otherwise the bean is read from the serializable "list_data"
 * extra and shown at once. showDetail turns the bean into adapter rows through the item helper,
 * and a text view opens the health report.
 */
package com.zalnevo.client.ui.health;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.HealthBimModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.model.data.entity.HealthDetailAdapterBean;
import com.zalnevo.c.ui.health.adapter.HealthDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One health check: opened with a scanned code ("scaner_data"), which is saved for the member
 * first, or with an entry of the report ("list_data").
 */
public class HealthDetailActivity extends BaseMvpActivity {

    private HealthDetailAdapter adapter;
    private HealthBimModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_detail);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.health_detail));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        RecyclerView rvDetail = (RecyclerView) findViewById(R.id.rv_health_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthDetailAdapter(this, null);
        rvDetail.setAdapter(adapter);
        findViewById(R.id.tv_health_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openHealthReport(HealthDetailActivity.this);
            }
        });
        model = new HealthBimModel();

        // The scan path takes priority: when both extras are present, list_data is ignored.
        String scanCode = getIntent().getStringExtra("scaner_data");
        if (!TextUtils.isEmpty(scanCode)) {
            showLoadingView(true);
            // The scanned code is saved before anything is shown, and the rows come from the bean
            // the save returns, not from the intent.
            model.saveHealthBim(scanCode, new ResultCallback<HealthBimBean>() {
                @Override
                public void onSuccess(HealthBimBean data) {
                    showLoadingView(false);
                    showDetail(data);
                }

                @Override
                public void onError(String code, String msg, Throwable exp) {
                    showLoadingView(false);
                    showToast(msg);
                }
            });
        } else {
            // The extra must be a HealthBimBean; a missing extra gives null, which showDetail
            // ignores.
            showDetail((HealthBimBean) getIntent().getSerializableExtra("list_data"));
        }
    }

    private void showDetail(HealthBimBean bean) {
        // Null leaves the list empty. This covers both a missing list_data extra and a null bean
        // from a successful save.
        if (bean == null) {
            return;
        }
        // There are always four rows in this fixed order, and each value is the bean's string
        // shown as it is.
        List<HealthDetailAdapterBean> items = new ArrayList<>();
        items.add(item(R.drawable.ic_health_height, getString(R.string.health_height), bean.getHeight()));
        items.add(item(R.drawable.ic_health_weight, getString(R.string.health_weight), bean.getWeight()));
        items.add(item(R.drawable.ic_health_bmi, getString(R.string.health_bmi), bean.getBmi()));
        items.add(item(R.drawable.ic_health_fat, getString(R.string.health_fat_standards), bean.getFatStandards()));
        // setNewData replaces any earlier rows rather than appending to them.
        adapter.setNewData(items);
    }

    /**
     * Builds one row from a drawable id, a label and the value text.
     */
    private HealthDetailAdapterBean item(int icon, String name, String value) {
        HealthDetailAdapterBean bean = new HealthDetailAdapterBean();
        bean.setIcID(icon);
        bean.setProjectName(name);
        bean.setProjectVaule(value);
        return bean;
    }

    @Override
    protected Releasable getPresenter() {
        // The base class gets the model through this wrapper.
        return new ModelReleasable(model);
    }
}
