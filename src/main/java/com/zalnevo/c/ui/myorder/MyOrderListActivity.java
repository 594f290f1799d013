/*
 * Lists the member's orders for one status, ten per page, with pull-to-refresh and load-more. A
 * GoMyOrderListParm from the intent sets the title, the optional home icon and the first action.
 * The first action may draw a red bag or fetch coupons before the orders load. pageNum is shared
 * between the first-page and next-page loads, and presenter callbacks either replace the list or
 * append to it. Button taps hand the order and the button's label to the presenter, which answers
 * by opening the dialogs below or by asking for reloadList.
 */
package com.zalnevo.c.ui.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.OrderGetCouponDialogFragment;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.internal.widget.dialog.RedRightBtnDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShareRedBagDialogFragment;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GetOrderListParm;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.ui.myorder.adapter.MyOrderListAdapter;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表：按订单状态分页加载，底部按钮交给 presenter 按按钮文字处理
 */
public class MyOrderListActivity extends BaseShareActivity implements OrderListContract.OrderListView {
    /**
     * start writes the parameter under this key, and onCreate reads it back as a Parcelable.
     */
    public static final String EXTRA_LIST_PARM = "my_order_list_parm";
    /**
     * Every request, first or further page, asks for PAGE_SIZE orders.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.iv_title_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_right)
    RelativeLayout rlRight;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    private OrderListContract.OrderListPresenter presenter;
    private MyOrderListAdapter adapter;
    private GoMyOrderListParm parm;
    /**
     * pageNum is the last requested page: loadFirstPage resets it to 1 and each load-more raises
     * it before asking.
     */
    private int pageNum = 1;

    public static void start(Context context, GoMyOrderListParm parm) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra(EXTRA_LIST_PARM, parm);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        ButterKnife.bind(this);
        parm = getIntent().getParcelableExtra(EXTRA_LIST_PARM);
        if (parm == null) {
            // A missing parameter falls back to a default GoMyOrderListParm, so parm is never null
            // after this.
            parm = new GoMyOrderListParm();
        }
        presenter = new MyOrderPresenter(this);
        titlebar.setLeftIcon(0);
        // a state names its list; all orders (0) and the other lists have a list title
        OrderConfig state = OrderConfig.getOrderConfig(parm.getOrderStatus());
        // When the status is unknown, the list title is used. For example, status 0 (all orders)
        // maps to UNKNOW_TYPE and shows the list title, while a known status shows its own status
        // text.
        titlebar.setTitleText(state == OrderConfig.UNKNOW_TYPE ? OrderConfig.getOrderListTitle(this, parm.getOrderStatus()) : state.getStatusStr());
        // The home icon is set only when the parameter asks for it; the right-title click checks
        // the same flag.
        if (parm.isSetTitleIcon()) {
            titlebar.setRightIcon(R.drawable.ic_cate_home);
        }
        initList();
        // 支付完成返回时：分享任务订单先取红包，已支付订单先取优惠券，再加载订单列表
        if (parm.getIsShareFlage() == 1) {
            presenter.drawRedBag(parm.getCouponOrderId(), true, parm.getOrderStatus(), parm.getType());
        } else if (parm.isShowCoupon()) {
            presenter.loadCouponsAndOrders(parm.getCouponOrderId(), parm.getOrderStatus());
        } else {
            // Otherwise page 1 is loaded directly, with the loading view shown.
            loadFirstPage(true);
        }
    }

    private void initList() {
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyOrderListAdapter(this);
        adapter.setItems(new ArrayList<MyOrderBean>());
        // 底部按钮：按按钮文字执行对应操作
        adapter.setItemClickListener(new MyOrderListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Items are always MyOrderBean lists, so the cast holds. The tapped view is a
                // TextView whose text picks the action.
                MyOrderBean order = (MyOrderBean) adapter.getItems().get(position);
                presenter.doOrderAction(order, ((TextView) view).getText().toString());
            }
        });
        // 商品或门店：查看订单详情
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int row, int column) {
                MyOrderBean order = (MyOrderBean) adapter.getItems().get(row);
                presenter.openOrderDetail(parm.getTaskType(), parm.getTaskID(), order);
            }
        });
        rvOrders.setAdapter(adapter);

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Load-more starts disabled and is switched on only by showRefreshState.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads page 1 without the loading view.
                loadFirstPage(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page, and the request flags differ from the
                // first-page call; the result arrives through appendOrders.
                pageNum++;
                presenter.loadOrderList(new GetOrderListParm(pageNum, parm.getOrderStatus(), PAGE_SIZE, false, true, false, parm.getType()));
            }
        });
    }

    private void loadFirstPage(boolean showLoading) {
        // The reset comes before the request, so a later load-more continues from page 2.
        pageNum = 1;
        presenter.loadOrderList(new GetOrderListParm(1, parm.getOrderStatus(), PAGE_SIZE, true, false, showLoading, parm.getType()));
    }

    @OnClick({R.id.rl_title_left, R.id.rl_title_center, R.id.rl_title_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.rl_title_right:
                // The right title click only opens the main screen when the home icon was set.
                if (parm.isSetTitleIcon()) {
                    MainActivity.start(this, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showOrderList(List<MyOrderBean> list) {
        // A null list is replaced by an empty one, so the adapter never holds null. Both null and
        // empty also show the no-orders page.
        adapter.setItems(list == null ? new ArrayList<MyOrderBean>() : list);
        if (list == null || list.isEmpty()) {
            showNoOrders();
        }
    }

    @Override
    public void appendOrders(List<MyOrderBean> list) {
        // A null page is ignored; otherwise its orders are added after the ones already loaded.
        if (list != null) {
            adapter.addItems(list);
        }
    }

    /**
     * 联系客服：拨打电话
     */
    @Override
    public void callPhone(final String phone) {
        // Only the secondary click dials the number; the primary click just dismisses.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setLeftText(getString(R.string.cancel));
        dialogBean.setRightText(getString(R.string.call));
        dialogBean.setContent(phone);
        PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                PhoneUtils.call(MyOrderListActivity.this, phone);
            }
        });
        fragment.show(getSupportFragmentManager(), "makePhone");
    }

    /**
     * 重新加载第一页时隐藏错误页
     */
    @Override
    public void hideErrorPage() {
        errorPage.setVisibility(View.GONE);
    }

    /**
     * 订单操作成功后刷新列表
     */
    @Override
    public void reloadList() {
        // Reloading page 1 drops any pages that were appended before.
        loadFirstPage(true);
    }

    @Override
    public void showError(String code, String error, Throwable throwable) {
        // Retry from the error page reloads page 1 with the loading view.
        ErrorPageUtils.showError(errorPage, code, error, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadFirstPage(true);
            }
        });
    }

    /**
     * 没有订单
     */
    @Override
    public void showNoOrders() {
        errorPage.setVisibility(View.VISIBLE);
        errorPage.setIcon(R.drawable.ic_my_order_cancled);
        errorPage.setErrorTitle(getString(R.string.no_order));
    }

    @Override
    public void showRefreshState(boolean refresh, boolean enableLoadMore) {
        // The pull state is ended first. Mode BOTH then enables load-more, while REFRESH leaves
        // only pull-down.
        ptrFrame.refreshComplete();
        ptrFrame.setMode(enableLoadMore ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    public void showCancelOrderDialog(final MyOrderBean order) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.cancel_order_tips));
        dialogBean.setLeftText(getString(R.string.confirm));
        dialogBean.setRightText(getString(R.string.back));
        RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
                // 未支付订单直接取消，其余订单按原因 1258 取消
                if (order.getOrderStatus() == OrderConfig.TO_BE_PAID.getStatus()) {
                    presenter.cancelOrder(order.getOrderId(), order.getOrderStoreId(), false);
                } else {
                    // An empty address name or mobile falls back to the logged-in member's
                    // nickname or mobile.
                    String userName = StringUtils.isEmpty(order.getAddrName()) ? DqgApplication.getLoginMember(getContext()).getNickName()
                            : order.getAddrName();
                    String phone = StringUtils.isEmpty(order.getAddrMobile()) ? DqgApplication.getLoginMember(getContext()).getMobile()
                            : order.getAddrMobile();
                    presenter.cancelOrderByReason(1258, order.getOrderId(), order.getOrderStoreId(), userName, phone);
                }
            }

            @Override
            public void onSecondaryClick() {
            }
        });
        fragment.show(getSupportFragmentManager(), "confirmCancelOrder");
    }

    /**
     * 确认收货
     */
    @Override
    public void showConfirmReceiptDialog(final MyOrderBean order) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent("确认已收到货吗？");
        dialogBean.setLeftText("取消");
        dialogBean.setRightText("确认");
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        // Only the secondary click confirms receipt, using the order's id and store id.
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                presenter.confirmReceipt(order.getOrderId(), order.getOrderStoreId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmGoodsDialog");
    }

    @Override
    public void showDelayReceiveDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.delay_delivery_dialog_confirm));
        dialogBean.setLeftText(getString(R.string.cancel));
        dialogBean.setRightText(getString(R.string.confirm));
        RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(dialogBean);
        // Only the secondary click asks the presenter to delay receipt.
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                presenter.delayReceive();
            }
        });
        fragment.show(getSupportFragmentManager(), "delayDeliveryDialog");
    }

    @Override
    public void showCoupons(List<CouponBean> couponBeans) {
        OrderGetCouponDialogFragment f = new OrderGetCouponDialogFragment();
        f.setCoupons(couponBeans);
        f.show(getSupportFragmentManager(), "coupon");
        // Going to the coupons opens the coupon list and dismisses the dialog; closing only
        // dismisses it.
        f.setListener(new OrderGetCouponDialogFragment.OnCouponActionListener() {
            @Override
            public void onGoCoupon(OrderGetCouponDialogFragment dialogFragment) {
                startActivity(new Intent(getContext(), CouponsActivity.class));
                dialogFragment.dismiss();
            }

            @Override
            public void onCloseCoupon(OrderGetCouponDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    public void showRedBagDialog(final ShareRedBagBean redBag) {
        // 红包弹窗展示后清除，下次加载列表不再弹出
        presenter.setRedBag(null);
        DialogBean dialogBean = new DialogBean();
        List<String> list = new ArrayList<>();
        String redStr = redBag.getName();
        // The name is split after at most three characters. "abcdef" gives "abc" and "def", while
        // "ab" gives "ab" and an empty string.
        int split = Math.min(3, redStr.length());
        list.add(redStr.substring(0, split));
        list.add(redStr.substring(split));
        list.add(redBag.getTotalPrice());
        list.add(redBag.getBatchBgImg());
        dialogBean.setContentList(list);
        ShareRedBagDialogFragment fragment = ShareRedBagDialogFragment.newInstance(dialogBean);
        fragment.setConfirmListener(new ShareRedBagDialogFragment.OnActionListener() {
            @Override
            public void onAction() {
                ShareImages.shareImageWithBackground(MyOrderListActivity.this, redBag.getShareImg(), redBag.getWeixinShareCode(), redBag.getXcxCodeUrl(), new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        // The loading view is hidden even when no bitmap arrives; in that case
                        // nothing is shared.
                        showLoadingView(false);
                        if (bitmap != null) {
                            ShareMessage shareMessage = new ShareMessage();
                            shareMessage.setBitmap(bitmap);
                            // The bitmap is offered in two ways: to WeChat friends as a mini
                            // program and to the WeChat circle as a picture.
                            shareMessage.setShareParameters(new ShareParameter[]{
                                    new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)
                            });
                            shareMessage.setTitle(redBag.getShareFriendTitle());
                            shareMessage.setShareCode(redBag.getWeixinShareCode());
                            shareMessage.setImageUrl(redBag.getShareFriendImg());
                            shareMessage.setDescription(redBag.getShareDesc());
                            shareMessage.setMiniProgramUrl(redBag.getUrlXcx());
                            showShareDialog(shareMessage);
                        }
                    }

                    @Override
                    public void onTwoBitmapsReady(Bitmap left, Bitmap right) {
                    }
                });
            }
        });
        fragment.show(getSupportFragmentManager(), "red_bag_dialog");
    }
}
