/*
 * Shows a two-column grid of goods for a category or a search, with category header rows above the
 * goods. It lets the user filter, sort by price, page through results and add goods to the cart.
 * onCreate builds the title bar and adapter, then parseIntent passes the search text and category
 * ids from the launching intent to the presenter and starts a load; onNewIntent follows the same
 * path. The presenter answers through the ViewApi callbacks, which swap adapter data and switch
 * the load-more footer between LOAD_MORE and NONE. Adapter listeners send header taps back to the
 * presenter or open the category and filter popups.
 */
package com.zalnevo.app.ui.goods.remove;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.internal.base.adapter.MultiTypeAdapter;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.goods.remove.holder.GoodsFirstCateHolderFactory;
import com.zalnevo.c.ui.goods.remove.holder.GoodsItemHolderFactory;
import com.zalnevo.c.ui.goods.remove.holder.GoodsSecondCateHolderFactory;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.popupwindow.GoodsFilterPopupWindow;
import com.zalnevo.c.internal.widget.popupwindow.SelectablePopup;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.shop.ui.goods.listener.OnCategorySelectedListener;
import com.zalnevo.shop.ui.goods.listener.OnGoodsItemListener;
import com.zalnevo.shop.ui.goods.listener.OnItemVisibilityListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GoodsCateListActivity extends BaseMvpActivity implements GoodsCateContract.ViewApi {
  /**
   * Intent extra keys read by parseIntent; a missing or empty value falls back to the id "0" in
   * both presenter and adapter.
   */
  public final static String EXTRA_CATE_CHILD_ID = "cate_child_id";
  public final static String EXTRA_CATE_PARENT_ID = "cate_parent_id";

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.ptr_frame)
  PtrFrameLayout ptrFrame;
  @BindView(R.id.empty_page)
  ErrorPage empryPage;
  @BindView(R.id.error_page)
  ErrorPage errorPage;
  @BindView(R.id.rv_list)
  RecyclerView rvList;


  /**
   * Created on first use in showFilterView and kept for the life of the activity, so its confirm
   * and dismiss listeners are attached once.
   */
  private GoodsFilterPopupWindow filterPopup;
  /**
   * Set back to null by its own dismiss listener, so the first showCategoryPopup call after a
   * dismissal builds a new popup whose click listener captures that call's categories list.
   */
  private SelectablePopup categoryPopup;
  private GoodsCateAdapter goodsAdapter;
  private GoodsCateContract.PresenterApi presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_cate_list);
    ButterKnife.bind(this);

    // initList must run before parseIntent, because parseIntent calls goodsAdapter, which is
    // null until initList creates it.
    presenter = new GoodsCateListPresenter(this);

    initTitleBar();
    initList();
    parseIntent(getIntent());
  }

  /**
   * Extras are read only when the intent has a bundle; otherwise the presenter keeps its earlier
   * search mode and ids, which matters when onNewIntent brings an intent without extras. loadData
   * runs in both cases. Example: parent "12" and no child id set the first id to "12" and the
   * second id to "0" in both presenter and adapter.
   */
  private void parseIntent(Intent intent) {
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      String searchText = bundle.getString("bundle_data");
      if (!TextUtils.isEmpty(searchText)) {
        titleBar.setSearchText(searchText);
        // A non-empty text under "bundle_data" goes into the title bar's search field, where
        // getSearchText reads it back.
        presenter.setSearchMode(true);
      } else {
        presenter.setSearchMode(false);
      }

      String parentId = bundle.getString(EXTRA_CATE_PARENT_ID);
      String childId = bundle.getString(EXTRA_CATE_CHILD_ID);

      if (!TextUtils.isEmpty(parentId)) {
        presenter.setFirstCateId(parentId);
      } else {
        presenter.setFirstCateId("0");
      }

      if (!TextUtils.isEmpty(childId)) {
        presenter.setSecondCateId(childId);
        // Without a child id, the adapter selection is reset to "0" as well.
        goodsAdapter.setSubCateId(childId);
      } else {
        presenter.setSecondCateId("0");
        goodsAdapter.setSubCateId("0");
      }
    }
    loadData();
  }

  private void initTitleBar() {
    titleBar.setTitleText("精品超市");
    titleBar.setRightIcon(R.drawable.ic_title_cart);
    titleBar.setLeftIcon(R.drawable.ic_title_back);
    titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
    titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
      @Override
      public void onClick() {
        CartActivity.start(GoodsCateListActivity.this);
      }
    });
  }

  /**
   * Creates the adapter before anything else uses it, registers its three row types, and wires the
   * adapter and pull-up listeners to the presenter.
   */
  private void initList() {
    goodsAdapter=new GoodsCateAdapter(this);

    registerHolders();

    rvList.setLayoutManager(new GridLayoutManager(this,2));
    rvList.addItemDecoration(new GoodsCateItemDecoration(this));
    rvList.setAdapter(goodsAdapter);


    goodsAdapter.setItemVisibilityListener(new OnItemVisibilityListener() {
      @Override
      public void onItemShown(View view) {
        presenter.onShowFilterPopup(view);
      }
      @Override
      public void onReset() {
        // 排序状态轮换：-1、0 -> 1，1 -> -1
        switch (presenter.getPriceSort()){
          case -1:
            presenter.setPriceSort(1);
            break;
          case 0:
            presenter.setPriceSort(1);
            break;
          case 1:
            presenter.setPriceSort(-1);
            break;
        }
        // The adapter keeps its own copy of the sort value for drawing the header, so it must be
        // synced after the presenter's value changes, and the header redrawn.
        goodsAdapter.setPriceSort(presenter.getPriceSort());
        goodsAdapter.notifyHeaderChanged();
      }

      @Override
      public void onItemHidden(View view) {
        //如果弹窗显示，隐藏弹窗
        if(filterPopup != null && filterPopup.isShowing()) {
          filterPopup.dismiss();
        }else {
          // Otherwise the filter header is marked selected before the popup opens; the popup's
          // dismiss listener clears the mark, so tapping the header again closes it and unmarks
          // it.
          goodsAdapter.setFilterSelected(true);
          goodsAdapter.notifyHeaderChanged();
          showFilterView(view);
        }
      }
    });
    goodsAdapter.setCategorySelectedListener(new OnCategorySelectedListener() {
      @Override
      public void onCategorySelected(int position, GoodsCategoryBean item) {
        // The 2 tells the presenter that the pick came from the adapter's category row; the
        // category popup passes 1 instead.
        presenter.onItemSelected(2,position);
      }
    });
    goodsAdapter.setGoodsItemListener(new OnGoodsItemListener() {
      @Override
      public void onGoodsSelected(GoodsBean item) {
        // Opens goods detail with the goods id, the store's id and type, the shop id as a string,
        // and a flag that is true only when proType equals 999.
        ActivityNavigator.openCommonGoodsWithStats(GoodsCateListActivity.this
          , item.getGoodsId()
          , item.getStore().getStoreId()
          ,  item.getStore().getStoreType()
          , String.valueOf(item.getShopId())
          , item.getProType() == 999);
      }

      @Override
      public void onGoodsClick(View view, GoodsBean item) {

        // Stock is checked first, so an item the cart manager reports as short is never added;
        // only a successful add plays the fly-to-cart animation toward the title bar's cart icon.
        if (!CartManager.CART.hasEnoughStock(item)) {
          showToast(R.string.toast_goods_out_of_stock);
        } else {
          CartManager.CART.add(item);
          CartAnimationUtils.flyToCart(view, titleBar.getRightImageView(), GoodsCateListActivity.this);
        }
      }
    });
    PtrLoadingFooter footer  = new PtrLoadingFooter(getContext());
    // Loading starts disabled; showGoods, setGoods and appendGoods turn on LOAD_MORE when
    // PageSizeUtils accepts the page number or list.
    ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    ptrFrame.setFooterView(footer);
    ptrFrame.addPtrUIHandler(footer);
    ptrFrame.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {

      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Pulling up at the end asks the presenter for the next page; appendGoods and
        // finishLoadMore are the view methods that add the results and reset the footer.
        presenter.loadMore();
      }
    });
  }

  private void registerHolders() {
    // Type ids 1, 2 and 3 must match the types of the MultiTypeItem objects handed to the adapter;
    // the second argument is 1 for the two category rows and 2 for goods rows.
    goodsAdapter.addItemType(new MultiTypeAdapter.ItemType(1, 1, GoodsFirstCateHolderFactory.class, R.layout.layout_filter_goods_store));
    goodsAdapter.addItemType(new MultiTypeAdapter.ItemType(2, 1, GoodsSecondCateHolderFactory.class, R.layout.item_goods_cate_indicator));
    goodsAdapter.addItemType(new MultiTypeAdapter.ItemType(3, 2, GoodsItemHolderFactory.class, R.layout.item_goods));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A reused activity parses the new intent again and reloads with it.
    parseIntent(intent);
  }

  @Override
  public void showGoods(List<MultiTypeItem> list, int page) {
    showContent(true);
    // Load-more stays on only while PageSizeUtils.isTenCount accepts the page number; otherwise
    // the footer is turned off.
    if (PageSizeUtils.isTenCount(page)) {
      ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    }
    goodsAdapter.setItems(list);
  }

  @Override
  public void showSubCategories(List<GoodsCategoryBean> list) {
    showContent(true);
    goodsAdapter.setCategories(list);
  }

  @Override
  public void setGoods(List<MultiTypeItem> list) {
    showContent(true);
    // Unlike showGoods, this decides from the list itself, and the list goes to setGoodsItems
    // rather than setItems.
    if (PageSizeUtils.isTenItems(list)) {
      ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    }
    goodsAdapter.setGoodsItems(list);
  }

  @Override
  public void showCategoryPopup(View view, final List<GoodsCategoryBean> categories) {
    // The popup is anchored below the parent of the tapped header view, not below the view itself.
    ViewGroup root = (ViewGroup) view.getParent();

    if(categoryPopup == null) {
      categoryPopup = new SelectablePopup(this, 3);
      categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      categoryPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

      categoryPopup.setListener(new SelectablePopup.OnOptionSelectListener() {
        @Override
        public void onItemClick(int position) {
          GoodsCategoryBean category = categories.get(position);
          // 1 marks a pick from this popup; after the presenter is told, the adapter's
          // sub-category selection is reset to "0".
          presenter.onItemSelected(1,position);
          categoryPopup.dismiss();
          goodsAdapter.setSubCateId("0");
        }
      });

      categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          categoryPopup = null;
        }
      });
    }

    // The options are rebuilt from the current list on every call, even when the popup already
    // exists.
    List<String> nameList = new ArrayList<>();
    for (GoodsCategoryBean category : categories) {
      nameList.add(category.getCateName());
    }
    categoryPopup.setOptions(nameList);
    // The highlighted option is the category name the header row shows.
    categoryPopup.selectOption(goodsAdapter.getCateName());

    categoryPopup.showAsDropDown(root);
  }

  /**
   * Builds the filter popup once, then on each call decides whether delivery-time options show and
   * drops the popup below the header's parent.
   */
  public void showFilterView(View view) {
    ViewGroup root = (ViewGroup) view.getParent();

    if(filterPopup == null) {
      filterPopup = new GoodsFilterPopupWindow(getContext());
      filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

      filterPopup.setFilterListener(new GoodsFilterPopupWindow.OnFilterConfirmListener() {
        @Override
        public void onConfirm(GoodsFilterPopupWindow.GoodsDeliveryFilter timeFilter, GoodsFilterPopupWindow.GoodsDeliveryFilter deliveryFilter) {
          // Each choice becomes a numeric code for the presenter: the time filters map to 0, 79
          // and 80, the delivery methods to 0, 1 and 2. The reload then runs with false, unlike
          // the true used on first load and retry.
          switch (timeFilter) {
            case TIME_ALL:
              presenter.setDelivery(0);
              break;
            case TIME_FAST:
              presenter.setDelivery(79);
              break;
            case TIME_FLASH:
              presenter.setDelivery(80);
              break;
          }

          switch (deliveryFilter) {
            case DELIVERY_ALL:
              presenter.setDeliveryMethod(0);
              break;
            case DELIVERY_SEND:
              presenter.setDeliveryMethod(1);
              break;
            case DELIVERY_PICK:
              presenter.setDeliveryMethod(2);
              break;
          }

          presenter.loadData(false);
        }
      });

      filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          // Clears the header's selected mark however the popup closes, including through the
          // toggle in onItemHidden.
          goodsAdapter.setFilterSelected(false);
          goodsAdapter.notifyHeaderChanged();
        }
      });
    }

    // Delivery-time options show only when the application has a shop id that is neither empty nor
    // "0".
    if (TextUtils.isEmpty(DqgApplication.getShopId(this))||"0".equals(DqgApplication.getShopId(this))) {
      filterPopup.setDeliveryTimeVisible(false);
    }else {
      filterPopup.setDeliveryTimeVisible(true);
    }

    filterPopup.showAsDropDown(root);
  }

  @Override
  public void updateCount(int badgeCount) {

  }

  /**
   * 显示购物车商品数量
   */
  @Override
  public void updateCartCount(int badgeCount) {
    titleBar.setBadge(badgeCount);
  }




  @Override
  public String getSearchText() {
    // Returns the text in the title bar's search field, which parseIntent fills from the intent.
    return titleBar.getSearchText();
  }



  @Override
  public void appendGoods(List<MultiTypeItem> list) {
    // Applies the same footer rule as setGoods, but adds the list after the current goods and
    // leaves the list/error switch as it is.
    if (PageSizeUtils.isTenItems(list)) {
      ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    } else {
      ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
    }
    goodsAdapter.addGoodsItems(list);  }

  @Override
  public void finishLoadMore() {
    // Ends the footer's loading state after a page has been handled.
    ptrFrame.refreshComplete();
  }

  @Override
  public void showError(String message, String requestCode) {
    // Hides the list and shows the error page; its retry button reloads with true, the same call
    // that loadData makes.
    showContent(false);
    ErrorPageUtils.showError(errorPage, message, requestCode, new ErrorPage.OnRetryClickListener() {
      @Override
      public void onRetry(int type) {
        presenter.loadData(true);
      }
    });
  }


  @Override
  public void showEmpty() {
    // Fills the empty page with its message; showContent() hides it again.
    ErrorPageUtils.showEmpty(empryPage, "暂无商品");
  }

  @Override
  public void showContent() {
    // Only the empty page is hidden here; the list/error switch is the boolean overload below.
    empryPage.setVisibility(View.GONE);
  }



  /**
   * true shows the list and hides the error page, and false does the opposite; the empty page is
   * left as it is.
   */
  public void showContent(boolean flag) {
    if (flag) {
      ptrFrame.setVisibility(View.VISIBLE);
      errorPage.setVisibility(View.GONE);
    } else {
      ptrFrame.setVisibility(View.GONE);
      errorPage.setVisibility(View.VISIBLE);
    }
  }

  private void loadData() {
    presenter.loadData(true);
  }

  @Override
  protected Releasable getPresenter() {
    return presenter;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is released after the base class's onDestroy has run.
    presenter.release();
  }

}
