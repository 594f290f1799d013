/*
 * Lets the user pick a delivery address for an order from two lists loaded by an AddressPresenter.
 * The inner list holds addresses that can be selected and the outer list holds those that cannot.
 * Tapping an inner row returns that address as the "bundle_data" extra with RESULT_OK and
 * finishes. The title's right button opens address creation, and an inner row's select callback
 * opens the address pick screen. Both use REQUEST_CODE_ADDRESS, and any result for that code
 * reloads both lists. The presenter calls showAddresses and showFarAddresses, which show or hide
 * each section header and the empty page.
 */
package com.zalnevo.app.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.ui.order.adapter.OrderAddrInnerListAdapter;
import com.zalnevo.c.ui.order.adapter.OrderAddrOutListAdapter;

import java.util.List;

public class OrderAddrListActivity extends BaseMvpActivity implements OrderContract.AddressView {
    /**
     * Shared by the create and the pick screens, so a return from either one triggers a reload.
     */
    public static final int REQUEST_CODE_ADDRESS = 14;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_can_select)
    TextView tvCanSelect;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.iv_divider)
    ImageView ivDivider;
    @BindView(R.id.lv_addr_inner)
    ListViewForScrollView lvAddrInner;
    @BindView(R.id.tv_cannot_select)
    TextView tvCannotSelect;
    @BindView(R.id.iv_divider_out)
    ImageView ivDividerOut;
    @BindView(R.id.lv_addr_out)
    ListViewForScrollView lvAddrOut;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private OrderContract.Presenter presenter;
    private OrderAddrInnerListAdapter innerAdapter;
    private OrderAddrOutListAdapter outAdapter;
    /**
     * Read from the "world_status" extra and only forwarded to the create and pick screens.
     */
    private boolean worldStatus;
    private boolean hasLoaded = false;
    /**
     * Its boolean value is read in onCreate and only passed to AddressPresenter.
     */
    public static final String EXTRA_DIVIDE_SHOW_ADDRESS = "divide_show_address";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_addr_list);
        ButterKnife.bind(this);
        worldStatus = getIntent().getBooleanExtra("world_status", false);
        boolean divideShowAddress = getIntent().getBooleanExtra(EXTRA_DIVIDE_SHOW_ADDRESS, false);

        presenter = new AddressPresenter(this, divideShowAddress);
        initViews();
    }

    private void initViews() {
        titlebar.setTitleText("选择收货地址");
        titlebar.setRightText(getString(R.string.new_add));
        titlebar.setBottomLineVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Forwards worldStatus so the new-address screen gets the same flag this screen
                // was opened with.
                ActivityNavigator.openAddressCreate(OrderAddrListActivity.this, REQUEST_CODE_ADDRESS,
                        99, worldStatus);
            }
        });
        //内部地址适配器
        innerAdapter = new OrderAddrInnerListAdapter(this);
        lvAddrInner.setAdapter(innerAdapter);
        // This adapter callback opens the pick screen for one address, while a plain row tap is
        // handled by onItemClick below.
        innerAdapter.setListener(new OrderAddrInnerListAdapter.OnAddressSelectListener() {
            @Override
            public void onSelect(AddressBean addressBean) {
                ActivityNavigator.openAddressPick(OrderAddrListActivity.this, REQUEST_CODE_ADDRESS,
                        99, addressBean, worldStatus);
            }
        });
        //外部地址适配器
        outAdapter = new OrderAddrOutListAdapter(this);
        lvAddrOut.setAdapter(outAdapter);

        //是否传过来选中的id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String selectId = bundle.getString("bundle_data");
            innerAdapter.setSelectedAddrId(selectId);
        }
        // Called last, after both adapters exist, because the presenter's callbacks write straight
        // into them.
        presenter.loadAddresses();
    }

    /**
     * Only the inner list is wired for row taps, so addresses in the outer list cannot be returned
     * from here.
     */
    @OnItemClick({R.id.lv_addr_inner})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", innerAdapter.getAddress(position));
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showAddresses(List<AddressBean> addrBeans) {
        // A null list keeps the adapter's earlier data, so the header visibility below reflects
        // whatever the adapter still holds.
        if (addrBeans != null) {
            innerAdapter.setAddrList(addrBeans);
            innerAdapter.notifyDataSetChanged();
        }
        if (innerAdapter.getCount() == 0) {
            tvCanSelect.setVisibility(View.GONE);
            ivDefault.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
        } else {
            tvCanSelect.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFarAddresses(List<AddressBean> addrBeans) {
        if (addrBeans != null) {
            outAdapter.setAddrList(addrBeans);
            outAdapter.notifyDataSetChanged();
        }
        // The empty page depends on the inner adapter's count at the moment this runs, so it is
        // right only if the inner list has already been set.
        if (innerAdapter.getCount() == 0 && outAdapter.getCount() == 0) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorTitle(R.string.not_have_addr);
        } else {
            errorPage.setVisibility(View.GONE);
        }
        if (outAdapter.getCount() == 0) {
            tvCannotSelect.setVisibility(View.GONE);
            ivDividerOut.setVisibility(View.GONE);
        } else {
            tvCannotSelect.setVisibility(View.VISIBLE);
            ivDividerOut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads on any result for this request code, whatever its resultCode, including
        // a cancel.
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                presenter.loadAddresses();
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
