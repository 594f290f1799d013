/*
 * Shows the shops around the saved address and lets the user pick one as the current shop.
 * onCreate binds the views, sets up the title bar and list, then asks the presenter to load. The
 * presenter answers through showShopList or showError, which switch between the list and the error
 * page. A tapped shop always becomes the saved address record. Only when its id differs from the
 * current shop does it replace the saved shop and post a SHOP_CHANGED event. MainActivity then
 * opens in both cases.
 */
package com.zalnevo.c.ui.mine.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.ui.mine.shop.adapter.ShopListAdapter;

import org.greenrobot.eventbus.EventBus;

public class ShopListActivity extends BaseMvpActivity implements ShopListContract.ShopListView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.errorPage)
    ErrorPage errorPage;

    private ShopListAdapter adapter;

    private ShopListContract.ShopListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        presenter = new ShopListPresenterImpl(this);
        ButterKnife.bind(this);
        setupTitleBar();
        setupRecyclerView();
        // loadShops runs last because its callbacks write to rvList, errorPage and adapter, which
        // only exist after binding and setupRecyclerView.
        presenter.loadShops(true);
    }

    private void setupTitleBar() {
        titleBar.setTitleText("示例商城");
        titleBar.resetLeftIcon();
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This reads the outer adapter field rather than the callback parameter; both
                // refer to the adapter created just above.
                ShopBean shopBean = (ShopBean) ShopListActivity.this.adapter.getData().get(position);

                // The chosen shop's city, name and coordinates become the saved address record,
                // which the presenter reads back as the search location on the next loadShops
                // call.
                AddrSearchRecordDbBean bean = new AddrSearchRecordDbBean();
                bean.setCity(shopBean.getCityName());
                bean.setAddress(shopBean.getShopName());
                bean.setLatitude(shopBean.getLatitude());
                bean.setLongitude(shopBean.getLongitude());
                DqgApplication.setAddrSearchRecord(getContext(), bean);

                ShopBean currentShopBean = DqgApplication.getShopBean(getContext());
                // Shop ids are compared with StringUtils.equals2, so picking the shop that is
                // already current still updates the address record but neither replaces the shop
                // nor posts the event.
                if (!StringUtils.equals2(currentShopBean.getShopId(), shopBean.getShopId())) {
                    DqgApplication.setShopBean(getContext(), shopBean);

                    EventMsg eventMsg = new EventMsg();
                    eventMsg.type = EventMsg.EventType.SHOP_CHANGED;
                    eventMsg.data = bean;
                    EventBus.getDefault().post(eventMsg);
                }
                // This runs whether the shop changed or not.
                MainActivity.start(getContext(), 0);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showShopList(HomeShopListBean homeShopListBean) {
        adapter.setNewData(homeShopListBean.getShopList());
        rvList.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorCode, String error) {
        rvList.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        // Retry repeats the same loadShops(true) call as onCreate, so a successful retry hides the
        // error page again through showShopList.
        ErrorPageUtils.showError(errorPage, errorCode, error, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadShops(true);
            }
        });
    }
}
