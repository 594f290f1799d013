/*
 * Lists the refund applications for one order or for one item in it. Unlike the other screens it
 * has no presenter: it calls RefundModel directly, loads the first page of records into
 * RecordAdapter, and opens the full refund details with a record's id when a row is tapped. A
 * failure shows the error page, whose retry runs the same load again, and onDestroy cancels
 * outstanding requests.
 */
package com.zalnevo.c.ui.order_reverse.apply_record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.RefundListBean;

import java.util.List;

/**
 * 售后申请记录：一个订单（或订单中一件商品）的退款申请，点击进入退款详情
 */
public class ApplyRecordActivity extends BaseMvpActivity {
    public static final String EXTRA_ORDER_STORE_ID = "order_stroe_id";
    public static final String EXTRA_ORDER_ITEM_ID = "order_item_id";
    /**
     * Only page 1 is ever requested, so at most this many records are shown.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_records)
    RecyclerView rvRecords;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private RefundModel refundModel;
    private RecordAdapter adapter;
    private String orderStoreId;
    private String orderItemId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record);
        ButterKnife.bind(this);
        titlebar.setTitleText(getString(R.string.apply_record));
        titlebar.setLeftIcon(0);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        orderStoreId = getIntent().getStringExtra(EXTRA_ORDER_STORE_ID);
        orderItemId = getIntent().getStringExtra(EXTRA_ORDER_ITEM_ID);
        // The click listener reads the tapped row's record from the adapter at tap time, so it
        // always matches the rows currently shown.
        adapter = new RecordAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The record's id is turned into a String with String.valueOf before it is passed
                // to the details screen.
                ActivityNavigator.openRefundFullDetails(ApplyRecordActivity.this,
                        String.valueOf(adapter.getItem(position).getId()));
            }
        });
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        rvRecords.setAdapter(adapter);
        // The model must exist before loadRecords, which uses it immediately.
        refundModel = new RefundModel();
        loadRecords();
    }

    private void loadRecords() {
        showLoadingView(true);
        // Both ids from the intent are passed; either may be null if the caller did not set it.
        refundModel.getRefundList(orderItemId, orderStoreId, 1, PAGE_SIZE, new ResultCallback<List<RefundListBean>>() {
            @Override
            public void onSuccess(List<RefundListBean> list) {
                showLoadingView(false);
                // A retry that succeeds has to hide the error page the failed attempt showed.
                errorPage.setVisibility(View.GONE);
                // setNewData replaces all rows, so a retry never duplicates records.
                adapter.setNewData(list);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                showLoadingView(false);
                // The retry calls loadRecords again, which shows the loading view and requests
                // page 1 anew.
                ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
                    @Override
                    public void onRetry(int type) {
                        loadRecords();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the activity is torn down so their callbacks do not reach
        // a destroyed screen.
        refundModel.cancelAll();
        super.onDestroy();
    }

    @Override
    protected Releasable getPresenter() {
        // There is no presenter here; this screen's own cleanup is done in onDestroy.
        return null;
    }

    /**
     * 一条申请：申请原因与申请时间
     */
    static class RecordAdapter extends BaseQuickAdapter<RefundListBean, BaseViewHolder> {
        RecordAdapter() {
            // Starts with no data; rows arrive through setNewData once loading succeeds.
            super(R.layout.item_apply_record, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundListBean item) {
            helper.setText(R.id.tv_name, item.getApplicationReasonName());
            // Creation time is shown to the minute on a 24-hour clock, in the pattern yyyy-MM-dd
            // HH:mm.
            helper.setText(R.id.tv_value, DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
