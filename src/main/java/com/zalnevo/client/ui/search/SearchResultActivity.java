/*
 * Shows goods search results in a two-column grid with paged loading. On creation it reads the
 * store world from the intent, builds a GoodsResultPresenter, hides the filter bar, sets up the
 * title bar and the list, and then starts the first load from the intent keyword; a new intent
 * repeats that last step. The presenter calls showGoods after a reload and appendGoods after each
 * further page. Both enable pull-up loading only when a full page of forty items arrived, and
 * otherwise may add a bottom tip footer. Tapping an item opens its detail page. Its cart button
 * adds the item to the cart or, for some promotion types, opens the detail page instead.
 */
package com.zalnevo.client.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.popupwindow.GoodsFilterPopupWindow;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsStoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.c.ui.mine.storagevaluecard.decoration.GoodsItemDecoration;
import com.zalnevo.c.ui.search.adapter.SearchResultAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class SearchResultActivity extends BaseMvpActivity implements
    GoodsResultContract.GoodsResultContractView {

  /**
   * Tag placed on the adapter's footer layout while the bottom tip is shown.
   */
  public final static int BOTTOM_TIPS_TAG = -2;
  @BindView(R.id.titleBar) TitleBar titleBar;
  @BindView(R.id.tv_spinner) TextView tvSpinner;
  @BindView(R.id.iv_price_sort) ImageView ivPriceSort;
  @BindView(R.id.iv_filter) ImageView ivFilter;
  @BindView(R.id.ll_filter) RelativeLayout llFilter;
  @BindView(R.id.rv_list) RecyclerView rvList;
  @BindView(R.id.ptr_frame) PtrFrameLayout ptrFrame;
  @BindView(R.id.error_page) ErrorPage errorPage;
  private SearchResultAdapter searchAdapter;
  private GoodsResultContract.GoodsResultContractPresenter presenter;
  private GridLayoutManager gridLayoutManager;
  private GoodsFilterPopupWindow goodsFilterPopup;

  @Override protected void onCreate(@NonNull Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_search_result);
    ButterKnife.bind(this);
    // 此页面会根据搜索页面选择的业态不同 来判断请求那一个业态的接口
    int typeWorld =
        getIntent().getIntExtra("search_world", 173);
    // Must exist before handleIntent runs, because handleIntent reaches presenter.reload through
    // reloadGoods.
    presenter = new GoodsResultPresenter(this, typeWorld);
    // 隐藏筛选栏
    llFilter.setVisibility(View.GONE);
    initTitleBar();
    initRecyclerView();
    handleIntent(getIntent());
  }

  /**
   * 判断时候有搜索关键词传进来,然后重新加载商品数据
   */
  private void handleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      String keyword = extras.getString("bundle_data");
      if (!TextUtils.isEmpty(keyword)) {
        titleBar.setSearchText(keyword);
        // Puts the cursor at the end of the keyword that was just inserted.
        titleBar.setSearchEditSelection(titleBar.getSearchText().length());
      }
    }
    // Reloads even without a keyword extra, so the search runs with whatever text the title bar
    // already holds.
    reloadGoods();
  }

  /**
   * 初始化标题栏
   */
  private void initTitleBar() {
    titleBar.applySearchInputFilter();
    titleBar.setRightIcon(R.drawable.ic_title_cart);
    titleBar.setLeftIcon(R.drawable.ic_title_back);
    titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override public void onClick() {
        finish();
      }
    });
    titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
      @Override public void onClick() {
        CartActivity.start(SearchResultActivity.this);
      }
    });
    titleBar.setSearchHint(getString(R.string.search_goods_hint));
    titleBar.setSearchIconFocus(true);
    titleBar.setSearchInputEnable(true);
    titleBar.setSearchVisibility(View.VISIBLE);
    titleBar.showSearchOnly();
    titleBar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
      @Override public void onClick() {
        // Clearing only empties the text; the current results stay until the next search action.
        titleBar.setSearchText("");
      }
    });

    titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
      @Override public void onSearchAction() {
        // The search action reloads from page 1. The presenter reads the query back from the title
        // bar through getKeyword.
        presenter.reload();
        KeyboardUtils.hideSoftInput(SearchResultActivity.this);
      }
    });
    // Seeds the badge with the current cart count; later changes arrive through showCartBadge when
    // the presenter receives cart events.
    titleBar.setBadge(CartManager.CART.getCartCount());
  }

  private void initRecyclerView() {
    searchAdapter = new SearchResultAdapter(this);
    gridLayoutManager = new GridLayoutManager(this, 2);
    rvList.setLayoutManager(gridLayoutManager);
    rvList.addItemDecoration(new GoodsItemDecoration(this));
    rvList.setAdapter(searchAdapter);
    searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsBean item = searchAdapter.getItem(position);
        navigateToGoodsDetail(item);
      }
    });
    searchAdapter.setListener(new OnGoodsClickListener() {
      @Override public void onGoodsClick(View view, GoodsBean item) {
        // 这些促销类型的商品进入详情页，不直接加入购物车
        if (item.getPromotionList() != null
            && !item.getPromotionList().isEmpty()
            && (item.getPromotionList().get(0).getProType() == 998
            || item.getPromotionList().get(0).getProType() == 999
            || item.getPromotionList().get(0).getProType()
            == 1640)) {
          navigateToGoodsDetail(item);
        } else {
          // The stock check runs first. On success the item is added and an animation flies from
          // the tapped view to the cart icon in the title bar.
          if (CartManager.CART.hasEnoughStock(item)) {
            CartManager.CART.add(item);
            CartAnimationUtils.flyToCart(view, titleBar.getRightImageView(),
                SearchResultActivity.this);
          } else {
            showToast(R.string.toast_goods_out_of_stock);
          }
        }
      }
    });

    PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
    // Pull-up loading starts disabled; updateFooterState turns it on after a full page arrives.
    ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    ptrFrame.setFooterView(footer);
    ptrFrame.addPtrUIHandler(footer);
    ptrFrame.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
      }

      // Nothing happens on pull-down, and this class only ever sets the mode to NONE or LOAD_MORE.
      @Override public void onRefreshBegin(PtrFrameLayout frame) {
      }

      @Override public void onLoadMoreBegin(PtrFrameLayout frame) {
        // appendGoods later calls refreshComplete, which ends the load-more indicator this starts.
        presenter.loadMore();
      }
    });
  }

  /**
   * Opens the goods detail page, passing whether the promotion is in progress.
   */
  private void navigateToGoodsDetail(GoodsBean item) {

    // The flash sale flag is true only when the item's own proType is 999 and its first
    // promotion's status is 1.
    boolean isFlashSale = false;
    if (item.getProType() == 999) {
      isFlashSale = item.getPromotionList().get(0).getProStatus()
          == 1;
    }

    // proType 1227 or 1640 replaces the store type passed on. For example, an item with store type
    // 7 and proType 1640 opens with 1640.
    int storeType = item.getStoreType();
    if(item.getProType() == 1227){
      storeType=1227;
    }
    if(item.getProType()==1640){
      storeType=1640;
    }
    int shopId = item.getShopId();
    // Repeats the proType check, so result always equals isFlashSale.
    boolean result = item.getProType() == 999 && isFlashSale;

    ActivityNavigator.openCommonGoodsTracked(this, item.getGoodsId(), item.getStore().getStoreId(),
        storeType, String.valueOf(shopId), result, Integer.valueOf(item.getProId()));
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override public void showGoods(List<GoodsBean> goods) {
    // A null or empty list shows the empty page, but it is still passed on to setNewData and
    // updateFooterState.
    if (goods == null || goods.size() == 0) {
      ErrorPageUtils.showEmpty(errorPage, "暂无您想要的商品，请重试");
    } else {
      errorPage.setVisibility(View.GONE);
    }
    // Scrolls to the top only if the old list had items, and does so before the new data replaces
    // it.
    if (searchAdapter.getItemCount() > 0){
      rvList.smoothScrollToPosition(0);
    }
    searchAdapter.setNewData(goods);
    updateFooterState(goods, true);
  }

  @Override public void appendGoods(List<GoodsBean> goods) {
    // Appends the new page after the existing items; refreshComplete then ends the pull-up
    // indicator.
    searchAdapter.addData(goods);
    updateFooterState(goods, false);
    ptrFrame.refreshComplete();
  }

  /**
   * 更新列表底部的占位视图
   */
  private void updateFooterState(List goods, boolean isNewData) {
    // PageSizeUtils.isFortyItems is the test for a full page, which matches the 40 items the
    // presenter requests; a full page means another may follow.
    if (PageSizeUtils.isFortyItems(goods)) { // 每页默认40
      ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
      searchAdapter.removeAllFooterView();
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
      searchAdapter.removeAllFooterView();
      // 列表未能在一屏内完整显示时，在底部显示提示
      if (isNewData) {
        // For a fresh list the check waits 100 ms so the grid can lay out the new items. The tip
        // is added only when the last item is not fully visible, meaning the list runs past one
        // screen; -1 means no item is fully visible, and then no tip is added.
        rvList.postDelayed(new Runnable() {
          @Override public void run() {
            int position = gridLayoutManager.findLastCompletelyVisibleItemPosition();
            if (position != -1 && position != searchAdapter.getItemCount() - 1) {
              showBottomTips();
            }
          }
        }, 100);
      } else {
        // A short appended page always ends a list that already ran past one screen, so the tip is
        // shown straight away.
        showBottomTips();
      }
    }
  }

  private void showBottomTips() {
    // Removes any existing footer first, so at most one tip is ever attached.
    searchAdapter.removeAllFooterView();
    View footer = View.inflate(this, R.layout.item_bottom_tips, null);
    searchAdapter.addFooterView(footer);
    searchAdapter.getFooterLayout().setTag(BOTTOM_TIPS_TAG);
  }

  public void updateLoadMoreState(List<GoodsStoreBean> list) {
    // Applies the same forty-item rule as updateFooterState but changes only the pull mode, not
    // the footer.
    if (PageSizeUtils.isFortyItems(list)) {
      ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    }
  }

  public void showFilterPopup() {
    // The popup and its listeners are built once and reused on later calls.
    if (goodsFilterPopup == null) {
      goodsFilterPopup = new GoodsFilterPopupWindow(getContext());
      goodsFilterPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
      goodsFilterPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
      goodsFilterPopup.setFilterListener(new GoodsFilterPopupWindow.OnFilterConfirmListener() {
        @Override
        public void onConfirm(GoodsFilterPopupWindow.GoodsDeliveryFilter timeFilter,
            GoodsFilterPopupWindow.GoodsDeliveryFilter deliveryFilter) {
          // setDeliveryType and setTimeType each call reload themselves, and reload runs once more
          // at the end, so one confirm sends three reload requests.
          switch (timeFilter) {
            case TIME_ALL:
              presenter.setDeliveryType(0);
              break;
            case TIME_FAST:
              presenter.setDeliveryType(79);
              break;
            case TIME_FLASH:
              presenter.setDeliveryType(80);
              break;
          }
          switch (deliveryFilter) {
            case DELIVERY_ALL:
              presenter.setTimeType(0);
              break;
            case DELIVERY_SEND:
              presenter.setTimeType(1);
              break;
            case DELIVERY_PICK:
              presenter.setTimeType(2);
              break;
          }
          presenter.reload();
        }
      });
      goodsFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override public void onDismiss() {
          // Clears the selected state that onClick set on the filter icon when the popup opened.
          ivFilter.setSelected(false);
        }
      });
    }
    goodsFilterPopup.showAsDropDown(llFilter);
  }

  @OnClick({ R.id.iv_price_sort, R.id.iv_filter })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_price_sort:
        // The price sort cycles 0, then 1, then -1, then 1 again. The icon changes before the
        // setter triggers its reload, and any other value leaves both the icon and the sort
        // unchanged.
        switch (presenter.getPriceSort()) {
          case 0:
            ivPriceSort.setImageResource(R.drawable.ic_goods_list_price_asc);
            presenter.setPriceSort(1);
            break;
          case 1:
            ivPriceSort.setImageResource(R.drawable.ic_goods_list_price_desc);
            presenter.setPriceSort(-1);
            break;
          case -1:
            ivPriceSort.setImageResource(R.drawable.ic_goods_list_price_asc);
            presenter.setPriceSort(1);
            break;
        }
        break;
      case R.id.iv_filter:
        // Toggles the filter popup: opens it when it was never built or is hidden, and dismisses
        // it otherwise.
        if (goodsFilterPopup == null || !goodsFilterPopup.isShowing()) {
          ivFilter.setSelected(true);
          showFilterPopup();
        } else {
          goodsFilterPopup.dismiss();
        }
        break;
    }
  }

  @Override public void showCartBadge(int cartCount) {
    titleBar.setBadge(cartCount);
  }

  @Override public String getKeyword() {
    return titleBar.getSearchText();
  }

  @Override public void showError(String code, String message) {
    // The retry button on the error page reruns the search from page 1.
    ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
      @Override public void onRetry(int type) {
        presenter.reload();
      }
    });
  }

  private void reloadGoods() {
    presenter.reload();
  }

  @Override protected Releasable getPresenter() {
    return presenter;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy; it unregisters the presenter from the bus and cancels pending
    // searches.
    presenter.release();
  }
}
