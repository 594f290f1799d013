/*
 * Displays the health report through a presenter. The activity builds the views and a
 * HealthReportPresenter, asks it to loadData on every onResume, and receives the answer through
 * showReport or showError. showReport either shows an empty text and hides the three charts, or
 * fills the charts in order from the report's line data and the list from its entries. Taps on
 * list entries go to the presenter by position, and the same presenter is returned to the base
 * class.
 */
package com.zalnevo.client.ui.health;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.brokelineview.HealthBrokeLineView;
import com.zalnevo.c.model.data.entity.HealthReportBean;
import com.zalnevo.c.ui.health.adapter.HealthReportAdapter;

/**
 * The member's health report: height, weight and BMI charts over time and the latest entries;
 * an entry opens its detail.
 */
public class HealthReportActivity extends BaseMvpActivity implements HealthReportContract.HealthReportView {

    /**
     * The order is fixed as height, weight, BMI; showReport pairs index i here with the report's
     * line data at index i.
     */
    private HealthBrokeLineView[] lineViews;
    private TextView tvEmpty;
    private HealthReportAdapter adapter;
    private HealthReportContract.HealthReportPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.health_report));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        lineViews = new HealthBrokeLineView[]{
                (HealthBrokeLineView) findViewById(R.id.hblv_height),
                (HealthBrokeLineView) findViewById(R.id.hblv_weight),
                (HealthBrokeLineView) findViewById(R.id.hblv_bmi)};
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rvReport = (RecyclerView) findViewById(R.id.rv_health_report);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setNestedScrollingEnabled(false);
        adapter = new HealthReportAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the position is forwarded; the presenter decides which entry it maps to.
                presenter.onItemClick(position);
            }
        });
        rvReport.setAdapter(adapter);
        // Created last, once the views and adapter it updates already exist.
        presenter = new HealthReportPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the report every time the screen comes back to the front,
        // not only on first open.
        presenter.loadData();
    }

    @Override
    public void showReport(HealthReportBean report) {
        if (report == null) {
            // Empty state: the charts are hidden and the list is cleared with null.
            tvEmpty.setVisibility(View.VISIBLE);
            for (HealthBrokeLineView lineView : lineViews) {
                lineView.setVisibility(View.GONE);
            }
            adapter.setNewData(null);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        // The loop is bounded by both lengths. With 2 line beans only the height and weight charts
        // are set, and the BMI chart keeps whatever visibility it had.
        for (int i = 0; i < lineViews.length && i < report.getLineViewBeans().size(); i++) {
            lineViews[i].setVisibility(View.VISIBLE);
            lineViews[i].setData(report.getLineViewBeans().get(i));
        }
        // Replaces the list with the report's entries.
        adapter.setNewData(report.getListData());
    }

    @Override
    public void showError(String code, String message) {
        showToast(message);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
