/*
 * Shows every parcel of one order as a row. onCreate reads the order store id from the intent,
 * builds the presenter and asks it for the parcels; the presenter answers through
 * showLogisticsList or showLoadError. Both the first load and every retry use the same stored
 * orderStoreId. The presenter is exposed as a Releasable through getPresenter for the base
 * activity.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.OrderQueryLogisticsForRegionInfoOutputListBean;

import java.util.List;

/**
 * 物流信息列表：一个订单分多个仓库发货时，每个包裹一行，点击进入物流详情
 */
public class LogisticsInforListActivity extends BaseMvpActivity implements LogisticsListContract.View2 {
    /**
     * Callers must put the order store id under this exact key, or orderStoreId reads as null.
     */
    public static final String EXTRA_ORDER_STORE_ID = "order_store_id";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_logistics_list)
    RecyclerView rvLogisticsList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private LogisticsListContract.Presenter presenter;
    private String orderStoreId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_infor_list);
        ButterKnife.bind(this);
        titlebar.setTitleText(getString(R.string.check_logistics));
        titlebar.setLeftIcon(0);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The layout manager is set here because the adapter only arrives later, from
        // showLogisticsList.
        rvLogisticsList.setLayoutManager(new LinearLayoutManager(this));
        // The id is kept in a field because the error page's retry and every new adapter need it
        // again.
        orderStoreId = getIntent().getStringExtra(EXTRA_ORDER_STORE_ID);
        presenter = new LogisticsListPresenterImpl(this);
        presenter.loadLogistics(orderStoreId);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showLogisticsList(List<OrderQueryLogisticsForRegionInfoOutputListBean> logisticsList) {
        // A previous failed load may have left the error page showing, so a successful result
        // hides it first.
        errorPage.setVisibility(View.GONE);
        // A new adapter is built for each result, replacing any earlier rows; it also receives
        // orderStoreId alongside the parcel list.
        rvLogisticsList.setAdapter(new LogisticsInofListAdapter(this, orderStoreId, logisticsList));
    }

    @Override
    public void showLoadError(String code, String msg, Throwable throwable) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Retry repeats the load with the same id; a success then goes through
                // showLogisticsList as usual.
                presenter.loadLogistics(orderStoreId);
            }
        });
    }
}
