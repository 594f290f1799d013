/*
 * Shows one refund in two tabs, a progress page and an info page, after fetching its details by
 * the id in the intent. onCreate binds the views, registers with EventBus and starts the first
 * load. loadDetails passes a success to showDetails and shows an error on the error page with a
 * retry. showDetails builds the pager once and later pushes new data into the existing pages.
 * EventBus messages for a withdrawn request or uploaded logistics trigger a reload, and onDestroy
 * unregisters and cancels the model's requests.
 */
package com.zalnevo.c.ui.order_reverse.refund_full_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.RefundModel;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.RefundDetailsBean;
import com.zalnevo.c.ui.home.tabs.HomeFragmentAdapter;
import com.zalnevo.c.ui.order_reverse.refund_full_details.refund_schedule.RefundScheduleFragment;
import com.zalnevo.client.ui.order_reverse.refund_full_details.refund_info.RefundInfoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款详情：退款进度与退款信息两页，数据变化（撤销申请、填写退货物流）后重新加载并刷新两页
 */
public class RefundFullDetailsActivity extends BaseMvpActivity {
    /**
     * These are the intent extras: the refund id to load, and a flag that opens the info tab
     * first.
     */
    public static final String EXTRA_REFUND_INFO_ID = "refund_info_id";
    public static final String EXTRA_INFO_TABLE = "info_table";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private RefundModel refundModel;
    private HomeFragmentAdapter adapter;
    private String refundInfoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_full_details);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, and subscriber calls
        // arrive on the main thread.
        EventBus.getDefault().register(this);
        titlebar.setTitleText(getString(R.string.refund_details));
        titlebar.setLeftIcon(0);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The id may be null if the extra is missing; it is passed unchanged to every load.
        refundInfoId = getIntent().getStringExtra(EXTRA_REFUND_INFO_ID);
        refundModel = new RefundModel();
        loadDetails();
    }

    private void loadDetails() {
        showLoadingView(true);
        refundModel.getRefundDetails(refundInfoId, new ResultCallback<RefundDetailsBean>() {
            @Override
            public void onSuccess(RefundDetailsBean details) {
                showLoadingView(false);
                // Hides an error page left by an earlier failed load, for example after a retry
                // succeeds.
                errorPage.setVisibility(View.GONE);
                showDetails(details);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                showLoadingView(false);
                // Retry calls loadDetails again, which shows the spinner and repeats the same
                // request.
                ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
                    @Override
                    public void onRetry(int type) {
                        loadDetails();
                    }
                });
            }
        });
    }

    /**
     * 第一次加载时建立两页，之后把新数据交给已有的两页
     */
    private void showDetails(RefundDetailsBean details) {
        // adapter also marks the first load: it is null until the first success and set from then
        // on.
        if (adapter == null) {
            RefundScheduleFragment scheduleFragment = new RefundScheduleFragment();
            Bundle scheduleArgs = new Bundle();
            // Both pages receive the same details object through their arguments.
            scheduleArgs.putParcelable(RefundScheduleFragment.SCHEDULE_DATA_KEY, details);
            scheduleFragment.setArguments(scheduleArgs);
            RefundInfoFragment infoFragment = new RefundInfoFragment();
            Bundle infoArgs = new Bundle();
            infoArgs.putParcelable(RefundInfoFragment.INFO_DATA_KEY, details);
            infoFragment.setArguments(infoArgs);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(scheduleFragment);
            fragments.add(infoFragment);
            adapter = new HomeFragmentAdapter(this, getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // Only the first load honours the info-tab extra, so later reloads keep whichever tab
            // is showing.
            if (getIntent().getBooleanExtra(EXTRA_INFO_TABLE, false)) {
                viewPager.setCurrentItem(1);
            }
        } else {
            // Index 0 is the progress page and index 1 the info page, in the order they were added
            // to the list.
            adapter.updateFragmentData(0, details);
            adapter.updateFragmentData(1, details);
        }
        // the tabs are made anew from the adapter, which names no page, each time its data change
        tabLayout.getTabAt(0).setText(R.string.refund_schedule);
        tabLayout.getTabAt(1).setText(R.string.refund_info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        // Any other event type is ignored.
        switch (msg.type) {
            case CANCLE_ORDER_REFUND:
            case UPLOAD_LOGISTICS_SUCESS:
                loadDetails();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels a load that is still pending, including one started by the most recent event.
        refundModel.cancelAll();
        super.onDestroy();
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
