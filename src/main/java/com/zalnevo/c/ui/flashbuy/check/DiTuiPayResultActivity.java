/*
 * Shows the screen after a payment. The result type from the intent picks which panels are
 * visible, a two-column grid lists goods from the presenter, and the order id leads to either a
 * red-bag share dialog or a coupon dialog. onCreate builds the presenter, which then calls back
 * into showGoods, showCoupons or showRedBag; showGoods fills the adapter that applyResultType
 * creates. Back navigation is handed to the presenter, and taps on goods either add to the shared
 * cart or open the goods page.
 */
package com.zalnevo.c.ui.flashbuy.check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OrderGetCouponDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShareRedBagDialogFragment;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;
import com.zalnevo.c.ui.goods.decoration.GoodsGridDecoration;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;

public class DiTuiPayResultActivity extends BaseShareActivity implements FlashBuyCheckContract.View2 {
  public static final String EXTRA_ORDER_ID = "order_Id";
  public static final String EXTRA_IS_SHARE_FLAG ="is_share_flage";

  /**
   * Result types read from EXTRA_RESULT_TYPE. Only CHECK and PRINT change panel visibility, and
   * ORDER only changes where the left button leads.
   */
  public static final int RESULT_TYPE_NONE = 0;
  public static final int RESULT_TYPE_CHECK = 1;
  public static final int RESULT_TYPE_ORDER = 2;
  public static final int RESULT_TYPE_PRINT = 3;

  public static final String EXTRA_RESULT_TYPE = "result_type";
  @BindView(R.id.fl_title) FrameLayout flTitle;
  /**
   * Created in onCreate and handed to the base class through getPresenter.
   */
  private FlashBuyCheckContract.Presenter presenter;
  @BindView(R.id.iv_goods_list_title) ImageView ivGoodsListTitle;
  @BindView(R.id.ll_check_order) LinearLayout llCheckOrder;
  @BindView(R.id.ll_like_list) LinearLayout llLikeList;
  /**
   * A value of 1 selects the red-bag dialog instead of coupons.
   */
  private int isShareFlag;
  private GoodsListAdapter goodsAdapter;
  private String orderId;
  private int resultType;
  /**
   * Holds the last message built for the share dialog.
   */
  private ShareMessage shareMessage;
  @BindView(R.id.ll_go_on_print) LinearLayout llGoOnPrint;
  @BindView(R.id.rv_list) RecyclerView rvList;
  @BindView(R.id.tv_check_desc) TextView tvCheckDesc;
  @BindView(R.id.tv_go_market) TextView tvGoMarket;
  @BindView(R.id.tv_go_on_print) TextView tvGoOnPrint;
  @BindView(R.id.tv_left_button) TextView tvLeftButton;

  @Override protected Releasable getPresenter() {
    return presenter;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ditui_pay_result);
    ButterKnife.bind(this);
    presenter = new FlashBuyCheckPresenterImpl(this);
    // Needs the views bound above, since it pads the title bar.
    showError();
    presenter.loadGoods();
    // Missing extras give a null order id, RESULT_TYPE_NONE and a share flag of 0.
    orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    resultType = getIntent().getIntExtra(EXTRA_RESULT_TYPE, RESULT_TYPE_NONE);
    isShareFlag =  getIntent().getIntExtra(EXTRA_IS_SHARE_FLAG, 0);
    // Share flag 1 requests a red bag even without an order id. Otherwise coupons load only for a
    // non-empty order id, so flag 0 with no id shows no dialog.
    if(isShareFlag==1){
      presenter.drawRedBag(orderId);
    } else if(!TextUtils.isEmpty(orderId)){
      presenter.loadCoupons(orderId);
    }
    applyResultType(resultType);
  }

  private void applyResultType(int resultType) {
    // NONE, ORDER and unknown values leave the visibility from the layout unchanged.
    switch (resultType) {
      case RESULT_TYPE_CHECK:
        tvCheckDesc.setVisibility(View.VISIBLE);
        llLikeList.setVisibility(View.VISIBLE);
        llGoOnPrint.setVisibility(View.GONE);
        llCheckOrder.setVisibility(View.VISIBLE);
        break;
      case RESULT_TYPE_PRINT:
        tvCheckDesc.setVisibility(View.VISIBLE);
        tvCheckDesc.setText("请等待打印");
        llLikeList.setVisibility(View.VISIBLE);
        llGoOnPrint.setVisibility(View.VISIBLE);
        llCheckOrder.setVisibility(View.GONE);
        break;
    }
    // The adapter and its listeners are created once here; showGoods writes into this adapter.
    goodsAdapter = new GoodsListAdapter(this);
    goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean goods = goodsAdapter.getItem(position);
        // Product type 999 is passed on as the discount flag when opening the goods page.
        boolean isDiscount = goods.getProType()==999;
        ActivityNavigator.openCommonGoodsWithStats(DiTuiPayResultActivity.this, goods.getGoodsId(), goods.getStore().getStoreId(),
            goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), isDiscount);
      }
    });

    goodsAdapter.setListener(new OnGoodsClickListener() {
      @Override
      public void onGoodsClick(View v, GoodsBean goods) {
        // Goods are added to the cart only if it reports enough stock; either way a toast reports
        // the result.
        if(!CartManager.CART.hasEnoughStock(goods)){
          showToast(R.string.toast_goods_out_of_stock);
        }else{
          showToast(R.string.had_add_cart);
          CartManager.CART.add(goods);
        }
      }
    });
    // Two columns, spaced by GoodsGridDecoration.
    rvList.setLayoutManager(new GridLayoutManager(this,2));
    rvList.addItemDecoration(new GoodsGridDecoration(this));
    rvList.setAdapter(goodsAdapter);
  }

  private void showError() {
    // Below KitKat no padding is added; from KitKat on, the title frame is pushed down by the
    // status bar height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
    }
  }

  @OnClick({ R.id.iv_back, R.id.tv_left_button, R.id.tv_go_on_print,
      R.id.tv_go_market })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_go_market:
        MainActivity.start(this, 0);
        break;
      case R.id.tv_go_on_print:
        startActivity(new Intent(this, ScannerCodeActivity.class));
        // Finishing here removes this result screen from the back stack after opening the scanner.
        finish();
        break;
      case R.id.tv_left_button:
        // Both branches open the order list for all statuses with the same settings; the ORDER
        // result type also sets stem-from value 2.
        if (resultType == RESULT_TYPE_ORDER) {
          GoMyOrderListParm parm = new GoMyOrderListParm();
          parm.setOrderStatus(OrderConfig.ALL.getStatus());
          parm.setSetTitleIcon(true);
          parm.setShowCoupon(false);
          parm.setCouponOrderId(orderId);
          parm.setStemFrom(2);
          parm.setIsShareFlage(0);
          MyOrderListActivity.start(this, parm);
        } else {
          GoMyOrderListParm parm = new GoMyOrderListParm();
          parm.setOrderStatus(OrderConfig.ALL.getStatus());
          parm.setSetTitleIcon(true);
          parm.setShowCoupon(false);
          parm.setCouponOrderId(orderId);
          parm.setIsShareFlage(0);
          MyOrderListActivity.start(this, parm);
        }
        break;
    }
  }

  @Override public void onBackPressed() {
    // super is not called, so the presenter alone decides where back leads.
    presenter.goHome();
  }


  @Override public void showGoods(List<GoodsBean> goodsList) {
    goodsAdapter.setNewData(goodsList);
    // With no goods, the title image and grid are hidden instead of showing an empty list.
    if (goodsList == null || goodsList.isEmpty()) {
      ivGoodsListTitle.setVisibility(View.GONE);
      rvList.setVisibility(View.GONE);
    }
  }
  @Override public void showCoupons(List<CouponBean> coupons) {
    OrderGetCouponDialogFragment f = new OrderGetCouponDialogFragment();
    f.setCoupons(coupons);
    f.show(getSupportFragmentManager(), "coupon");
    // Both actions dismiss the dialog; going to coupons also opens the coupons screen first.
    f.setListener(new OrderGetCouponDialogFragment.OnCouponActionListener() {
      @Override public void onGoCoupon(OrderGetCouponDialogFragment dialogFragment) {
        startActivity(new Intent(getContext(), CouponsActivity.class));
        dialogFragment.dismiss();
      }

      @Override public void onCloseCoupon(OrderGetCouponDialogFragment dialogFragment) {
        dialogFragment.dismiss();
      }
    });
  }

  @Override
  public void showRedBag(final ShareRedBagBean bag) {
    // Builds the dialog's text list in a fixed order: name head, name tail, total price,
    // background image.
    DialogBean bean = new DialogBean();
    List<String> textList = new ArrayList<>();
    String temp = bag.getName();
    // A name shorter than 3 characters goes wholly into the head with an empty tail. A 5-character
    // name splits into a 3-character head and a 2-character tail.
    int headLength = Math.min(3, temp.length());
    String tempText1 = temp.substring(0,headLength);
    String tempText2 = temp.substring(headLength,temp.length());
    textList.add(tempText1);
    textList.add(tempText2);
    textList.add(bag.getTotalPrice());
    textList.add(bag.getBatchBgImg());
    bean.setTextList(textList);
    ShareRedBagDialogFragment fragment = ShareRedBagDialogFragment.newInstance(bean);
    fragment.setConfirmListener(new com.zalnevo.c.internal.widget.dialog.ShareRedBagDialogFragment.OnActionListener() {
      @Override
      public void onAction() {
        // Confirming builds a share image from the share image, the share code and the code URL,
        // with loading shown while it is prepared.
        ShareImages.shareImageWithBackground(DiTuiPayResultActivity.this,
                bag.getShareImg(),
                bag.getWeixinShareCode(),
                bag.getXcxCodeUrl(), new ShareImages.ShareImageCallback() {
                  @Override
                  public void onPrepare() {
                    showLoadingView(true);
                  }

                  @Override
                  public void onTwoBitmapsReady(Bitmap shareBitmap, Bitmap xcxCodeBitmap) {

                  }

                  @Override
                  public void onBitmapReady(Bitmap bitmap) {
                    showLoadingView(false);
                    // A null bitmap only hides loading and opens no share dialog.
                    if (bitmap != null) {
                      shareMessage = new ShareMessage();
                      shareMessage.setBitmap(bitmap);
                      // Two share targets, each with its own share mode.
                      shareMessage.setShareParameters(new ShareParameter[]{
                              new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                              new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE),
                      });
                      shareMessage.setTitle(bag.getShareFriendTitle());
                      shareMessage.setWeixinShareCode(bag.getWeixinShareCode());
                      shareMessage.setImageUrl(bag.getShareFriendImg());
                      shareMessage.setDescription(bag.getShareDesc());
                      shareMessage.setXcxUrl(bag.getUrlXcx());
                      showShareDialog(shareMessage);

                    }
                  }
                });

      }
    });
    fragment.show(getSupportFragmentManager(), "red_bag_dialog");
  }


}
