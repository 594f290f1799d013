/*
 * Shows one store's details. onCreate binds the views, reads the store id from the
 * StoreIndexActivity.STORE_ID extra and loads the store through StoreModel, keeping the loading
 * view up until the callback arrives. Success fills the views through showStore and failure shows
 * the message as a toast. No presenter exists, so pending model requests are cancelled directly in
 * onDestroy.
 */
package com.zalnevo.app.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.StoreModel;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.StoreBean;

/**
 * 店铺详情：店铺名称、地址、电话、营业时间与服务
 */
public class StoreDetailsActivity extends BaseMvpActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_services)
    TextView tvServices;

    private StoreModel storeModel = new StoreModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);
        ButterKnife.bind(this);
        titleBar.setTitleText(R.string.store_details_title);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        showLoadingView(true);
        // The id is passed as read; a missing extra sends null.
        storeModel.loadStoreById(getIntent().getStringExtra(StoreIndexActivity.STORE_ID), new ResultCallback<StoreBean>() {
            @Override
            public void onSuccess(StoreBean data) {
                showLoadingView(false);
                showStore(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showLoadingView(false);
                showToast(msg);
            }
        });
    }

    private void showStore(StoreBean store) {
        // A null store leaves every view as laid out.
        if (store == null) {
            return;
        }
        Glide.with(this).load(store.getStoreIcon()).placeholder(R.drawable.bg_circle_gray_divider).into(ivIcon);
        tvName.setText(store.getStoreName());
        tvAddress.setText(store.getAddress());
        // The landline is preferred; the mobile number is shown only when the landline is empty.
        tvPhone.setText(TextUtils.isEmpty(store.getStoreTel()) ? store.getStoreMobile() : store.getStoreTel());
        // The format string receives the open time first and the close time second.
        tvTime.setText(getString(R.string.store_open_time, store.getOpenTime(), store.getCloseTime()));
        // Services are joined with two spaces; a null list leaves the text as laid out.
        if (store.getServices() != null) {
            tvServices.setText(TextUtils.join("  ", store.getServices()));
        }
    }

    @Override
    protected Releasable getPresenter() {
        // Returns null because this page has no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding loads before the activity tears down, so no callback fills views on
        // a destroyed page.
        storeModel.cancelAll();
        super.onDestroy();
    }
}
