/*
 * Lists the logged-in member's saved addresses in a RecyclerView and lets the user add, edit,
 * delete or set a default address. The activity is both the adapter's AddressListener and the
 * presenter's ManageView. Row actions go through a confirm dialog to the presenter. Each success
 * callback, each error-page retry and each RESULT_OK return from the add/edit screen calls
 * reloadAddresses to fetch the whole list again. onCreate binds the views before creating the
 * presenter and calling setupViews, which starts the first load.
 */
package com.zalnevo.app.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.mine.address.adapter.AddressManageAdapter;
import com.zalnevo.c.ui.mine.address.listener.AddressListener;

import java.util.List;

public class AddressManageActivity extends BaseMvpActivity implements AddressListener, AddressManageContract.ManageView {
    /**
     * One request code covers both the add and the edit launches, so onActivityResult reloads
     * after either.
     */
    private static final int REQUEST_EDIT_ADDR = 13;

    private AddressManageContract.ManagePresenter presenter;
    private AddressManageAdapter adapter;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_addr)
    LinearLayout llNoAddress;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_manage);
        // Binding must come before setupViews, which uses titleBar and recyclerView straight away.
        ButterKnife.bind(this);

        presenter = new AddressManagePresenter(this);
        setupViews();
    }

    private void setupViews() {
        titleBar.setTitleText(getString(R.string.addr_manage));
        titleBar.setRightText(getString(R.string.new_add));
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        // The left button closes the screen. The right button opens the add screen with the same
        // arguments as goAddAddr.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                ActivityNavigator.startAddAddress(AddressManageActivity.this, REQUEST_EDIT_ADDR,
                        98, false);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AddressManageAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // The first fetch happens here, so the list loads as soon as the activity is created.
        reloadAddresses();
    }

    @OnClick(R.id.rl_no_addr_title)
    public void goAddAddr() {
        ActivityNavigator.startAddAddress(this, REQUEST_EDIT_ADDR, 98, false);
    }

    private void reloadAddresses() {
        // The member is read fresh on each reload. Integer.parseInt throws NumberFormatException
        // if the member id is not a decimal integer.
        LoginMemberBean member = DqgApplication.getLoginMember(getApplicationContext());
        presenter.loadAddresses(Integer.parseInt(member.getMemberId()), member.getToken());
    }

    public void showContent() {
        errorPage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty state reuses the error page with the no-address title and hides the list.
     */
    public void showEmpty() {
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setErrorTitle(R.string.not_have_addr);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setDefault(int position, final AddressBean address) {
        DialogBean bean = new DialogBean();
        bean.setContent(getString(R.string.is_set_default_addr));
        bean.setCancelText(getString(R.string.cancel));
        bean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(bean);
        dialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                presenter.setDefaultAddress(address);
            }
        });
        dialog.show(getSupportFragmentManager(), "SETDEFAULT");
    }

    @Override
    public void edit(int position, AddressBean bean) {
        ActivityNavigator.startEditAddress(this, REQUEST_EDIT_ADDR, 98, bean, false);
    }

    @Override
    public void delete(int position, final AddressBean address) {
        // Deletion is refused when the cart has items and the address is the cart's current
        // delivery address, matched by addrId. For example, with cart count 2, delivery addrId 7
        // and address addrId 7, the user gets a toast; with cart count 0, the dialog opens. The
        // null check keeps the second getDeliveryAddress call from dereferencing null.
        if (CartManager.CART.getCartCount() != 0 && CartDeliveryManager.MANAGER.getDeliveryAddress() != null &&
                CartDeliveryManager.MANAGER.getDeliveryAddress().getAddrId() == address.getAddrId()) {
            ToastUtils.show(R.string.you_select_addr_cannot_delete);
        } else {
            DialogBean bean = new DialogBean();
            bean.setContent(getString(R.string.is_delete_addr));
            bean.setCancelText(getString(R.string.cancel));
            bean.setConfirmText(getString(R.string.confirm));
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(bean);
            dialog.setListener(new DualClickListener() {
                @Override
                public void onPrimaryClick() {
                }

                @Override
                public void onSecondaryClick() {
                    presenter.deleteAddress(address);
                }
            });
            dialog.show(getSupportFragmentManager(), "DELETE");
        }
    }

    @Override
    public void showAddresses(List<AddressBean> addressList) {
        errorPage.setVisibility(View.GONE);
        // A null or empty list shows the empty state. Otherwise the adapter's data is replaced and
        // fully refreshed.
        if (addressList != null && addressList.size() > 0) {
            showContent();
            adapter.setAddresses(addressList);
            adapter.notifyDataSetChanged();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onSetDefaultSuccess() {
        // Setting the default can change several rows, so the whole list is reloaded instead of
        // updated in place.
        reloadAddresses(); //重新加载数据
    }

    @Override
    public void onDeleteSuccess() {
        reloadAddresses();
    }

    @Override
    public void showError(String errorCode, String message) {
        // The retry listener reloads the same list, whatever retry type the error page reports.
        ErrorPageUtils.showError(errorPage, errorCode, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                reloadAddresses();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUEST_EDIT_ADDR triggers a reload; a cancelled add or edit leaves
        // the list as it is.
        if (requestCode == REQUEST_EDIT_ADDR && resultCode == RESULT_OK) { //新增地址和编辑地址返回，
            // 重新加载数据
            reloadAddresses();
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
