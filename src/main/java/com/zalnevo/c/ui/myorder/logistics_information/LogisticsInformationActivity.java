/*
 * Shows one parcel's tracking in three sections: domestic, customs clearance and international.
 * onCreate reads the order store id, delivery region id and delivery number from the intent and
 * has the presenter load them. The presenter is expected to call showLogisticsInfo first, since it
 * hides every section, and then showDomesticTrack, showCustomsTrack or showInternationalTrack for
 * each section that has data, which make their own parts visible again. showError hides the scroll
 * content and offers a retry with the same three ids.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.DetailOutputListBean;
import com.zalnevo.c.model.data.entity.LogisticsInfoBean;
import com.zalnevo.c.model.data.entity.LogisticsOutputListBean;

import java.util.List;

/**
 * 物流详情：国内物流、通关清关、国际物流三段轨迹
 */
public class LogisticsInformationActivity extends BaseMvpActivity implements LogisticsInfoContract.View2 {
    /**
     * Callers must use these exact strings; this order store key is a different string from
     * LogisticsInforListActivity's EXTRA_ORDER_STORE_ID, so each activity's own constant has to be
     * used.
     */
    public static final String EXTRA_ORDER_STORE_ID = "order_stroe_id";
    public static final String EXTRA_DELIVER_REGION_ID = "deliverRegionId";
    public static final String EXTRA_DELIVERY_NO = "develiy_no";

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @BindView(R.id.tv_delivery_status)
    TextView tvDeliveryStatus;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_logistics_mode)
    TextView tvLogisticsMode;
    @BindView(R.id.view_gray)
    View viewGray;
    @BindView(R.id.rv_inland_logistics_info)
    RecyclerView rvInlandLogisticsInfo;
    @BindView(R.id.tv_customs_clearance)
    TextView tvCustomsClearance;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rv_international_logistics_info)
    RecyclerView rvInternationalLogisticsInfo;
    @BindView(R.id.customs_clearance_tips)
    View viewCustomsClearanceTips;
    @BindView(R.id.view_inland)
    View viewInland;
    @BindView(R.id.view_international)
    View viewInternational;
    @BindView(R.id.rl_triangle)
    RelativeLayout rlTriangle;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rl_customs_clearance)
    RelativeLayout rlCustomsClearance;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.rv_customs_clearance)
    RecyclerView rvCustomsClearance;
    @BindView(R.id.ll_inland)
    LinearLayout llInland;

    private LogisticsInfoContract.Presenter presenter;
    private String orderStoreId;
    private String deliverRegionId;
    private String deliveryNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_information);
        ButterKnife.bind(this);
        titlebar.setTitleText(getString(R.string.check_logistics));
        titlebar.setLeftIcon(0);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Each of the three track lists needs its own layout manager before the track methods give
        // it an adapter.
        rvInlandLogisticsInfo.setLayoutManager(new LinearLayoutManager(this));
        rvCustomsClearance.setLayoutManager(new LinearLayoutManager(this));
        rvInternationalLogisticsInfo.setLayoutManager(new LinearLayoutManager(this));
        orderStoreId = getIntent().getStringExtra(EXTRA_ORDER_STORE_ID);
        deliverRegionId = getIntent().getStringExtra(EXTRA_DELIVER_REGION_ID);
        deliveryNo = getIntent().getStringExtra(EXTRA_DELIVERY_NO);
        presenter = new LogisticsInfoPresenterImpl(this);
        // All three extras are kept in fields because the error page's retry sends the same
        // request again.
        presenter.loadLogisticsInfo(orderStoreId, deliverRegionId, deliveryNo);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Toggles the customs clearance tips and the small triangle together: if the tips are visible
     * both become GONE; if they are GONE or INVISIBLE both become VISIBLE.
     */
    @OnClick(R.id.rl_help)
    public void onClick(View view) {
        // 通关说明展开/收起
        boolean show = viewCustomsClearanceTips.getVisibility() != View.VISIBLE;
        viewCustomsClearanceTips.setVisibility(show ? View.VISIBLE : View.GONE);
        rlTriangle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLogisticsInfo(LogisticsInfoBean logisticsInfo) {
        // Clears any earlier error and shows the scroll content again, which showError had hidden.
        errorPage.setVisibility(View.GONE);
        nsv.setVisibility(View.VISIBLE);
        // The presenter turns the numeric logistics status into display text, keeping that mapping
        // out of the view.
        tvDeliveryStatus.setText(presenter.getStatusText(logisticsInfo.getOrderLogisticsStatus()));
        tvDeliveryTime.setText(logisticsInfo.getDeliverTime());
        // Every track section starts hidden, so a reload or retry never keeps sections from an
        // earlier result; only the later track callbacks reveal the sections that have data.
        llInland.setVisibility(View.GONE);
        rlCustomsClearance.setVisibility(View.GONE);
        rvCustomsClearance.setVisibility(View.GONE);
        viewInternational.setVisibility(View.GONE);
        rvInternationalLogisticsInfo.setVisibility(View.GONE);
    }

    @Override
    public void showDomesticTrack(LogisticsOutputListBean logisticsInfo) {
        // tvLogisticsMode is shared with showInternationalTrack, so when both run, the text from
        // whichever runs last stays, as company name and tracking number joined by a space.
        tvLogisticsMode.setText(logisticsInfo.getCompanyName() + " " + logisticsInfo.getLogisticsNo());
        llInland.setVisibility(View.VISIBLE);
        viewInland.setVisibility(View.VISIBLE);
        // Each call builds a new TrackAdapter, replacing the previous rows instead of adding to
        // them.
        rvInlandLogisticsInfo.setAdapter(new TrackAdapter(logisticsInfo.getDetailOutputList()));
    }

    @Override
    public void showCustomsTrack(LogisticsOutputListBean logisticsInfo) {
        rlCustomsClearance.setVisibility(View.VISIBLE);
        rvCustomsClearance.setVisibility(View.VISIBLE);
        // The customs header shows only the company name, with no tracking number.
        tvCustomsClearance.setText(logisticsInfo.getCompanyName());
        rvCustomsClearance.setAdapter(new TrackAdapter(logisticsInfo.getDetailOutputList()));
    }

    @Override
    public void showInternationalTrack(LogisticsOutputListBean logisticsInfo) {
        tvLogisticsMode.setText(logisticsInfo.getCompanyName() + " " + logisticsInfo.getLogisticsNo());
        viewInternational.setVisibility(View.VISIBLE);
        rvInternationalLogisticsInfo.setVisibility(View.VISIBLE);
        // Like the other sections, its rows come straight from the bean's detail list, in that
        // list's order.
        rvInternationalLogisticsInfo.setAdapter(new TrackAdapter(logisticsInfo.getDetailOutputList()));
    }

    @Override
    public void showError(String code, String msg) {
        // Hiding the scroll content keeps stale tracking data from showing behind the error page.
        nsv.setVisibility(View.GONE);
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Retry sends the same three ids; a success runs showLogisticsInfo again, which
                // resets the sections.
                presenter.loadLogisticsInfo(orderStoreId, deliverRegionId, deliveryNo);
            }
        });
    }

    /**
     * 物流轨迹：时间与描述
     */
    static class TrackAdapter extends BaseQuickAdapter<DetailOutputListBean, BaseViewHolder> {
        /**
         * Each tracking step becomes one item_logistics_info row, with its time in tv_name and its
         * description in tv_value, in the order given.
         */
        TrackAdapter(List<DetailOutputListBean> data) {
            super(R.layout.item_logistics_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailOutputListBean item) {
            helper.setText(R.id.tv_name, item.getTime());
            helper.setText(R.id.tv_value, item.getInfo());
        }
    }
}
