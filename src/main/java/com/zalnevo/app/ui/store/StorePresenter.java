/*
 * Drives a single store page. It loads the store and its goods by id, optionally narrowed by a
 * goods name, and keeps the last StoreBean returned. openGoodsDetail, addToCart and
 * filterByCategory read that store, so they need a successful load first. The constructor
 * registers the presenter with the default EventBus so the cart count follows cart change events.
 * release unregisters it and cancels pending store requests. Adding and removing the favorite go
 * through a separate model and report back through onFavoriteAdded and onFavoriteRemoved.
 */
package com.zalnevo.app.ui.store;

import android.app.Activity;
import android.content.Intent;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.app.model.StoreModel;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorePresenter implements StoreContract2.Presenter {
    /**
     * Last store returned by a successful load; null until then.
     */
    private StoreBean store;

    private StoreModel storeModel;
    private GoodsCollectModel goodsCollectModel;
    private String storeId;

    private StoreContract2.View2 view;
    public StorePresenter(StoreContract2.View2 view,String storeId) {
        this.view = view;
        this.storeId = storeId;
        storeModel = new StoreModel();
        goodsCollectModel = new GoodsCollectModel();
        // This registration must be matched by release, or the bus keeps holding this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // refresh passes an empty name and search passes the keyword, so both go through the same
        // load.
        loadStore("");
    }

    private void loadStore(String goodsName) {
        view.showLoadingView(true);
        storeModel.loadStoreGoods(storeId, goodsName,
                new ResultCallback<StoreBean>() {
                    @Override
                    public void onSuccess(StoreBean storeBean) {
                        store = storeBean;
                        view.showLoadingView(false);
                        storeBean.getStoreCateList();
                        view.showStore(storeBean);
                        // The cart count is read from the shared cart after each load and again on
                        // every CART_CHANGED event.
                        view.showCartCount(CartManager.CART.getCartCount());
                    }

                    @Override
                    public void onError(String code, String desc, Throwable throwable) {
                        view.showLoadingView(false);
                        view.showToast(desc);
                        view.showError(code,desc);
                    }
                });
    }

    @Override
    public void openGoodsDetail(GoodsBean goodsBean) {
        // Passes true for the flag only when proType equals 999, and passes the goods' shop id as
        // a decimal string.
        ActivityNavigator.openCommonGoodsTracked((Activity) view.getContext(),goodsBean.getGoodsId(),
                store.getStoreId(),store.getStoreType(),(goodsBean.getShopId() + ""),
                goodsBean.getProType() == 999,goodsBean.getProId());
    }

    @Override
    public boolean addToCart(GoodsBean goodsBean) {
        boolean added = false;
        // The stock check runs against the loaded store. The goods are added and true is returned
        // only when the check passes; otherwise a stock toast is shown and false is returned.
        if (!CartManager.CART.hasEnoughStock(store,goodsBean)){
            view.showToast(R.string.toast_goods_out_of_stock);
        }
        else {
            added = true;
            CartManager.CART.add(store, goodsBean);
            view.showToast(R.string.had_add_cart);
        }
        return added;
    }

    @Override
    public void openStoreDetail() {
        Intent intent= new Intent(view.getContext(),StoreDetailsActivity.class);
        intent.putExtra("store_id",storeId);
        view.getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg eventMsg) {
        // Only CART_CHANGED is handled; other event types do nothing.
        switch (eventMsg.type) {
            case CART_CHANGED:
                view.showCartCount(CartManager.CART.getCartCount());
                break;
        }
    }

    @Override
    public void collectStore(String storeId, String dataType) {
        goodsCollectModel.addCollect(storeId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                view.onFavoriteAdded();
            }
            @Override
            public void onError(String code, String desc, Throwable throwable) {
                view.showToast(desc);
            }
        });

    }

    @Override
    public void cancelCollectStore(String storeId, String dataType) {
        goodsCollectModel.cancelCollect(storeId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                view.onFavoriteRemoved();
            }
            @Override
            public void onError(String code, String desc, Throwable throwable) {
                view.showToast(desc);
            }
        });
    }

    @Override
    public void filterByCategory(String type) {
        List<GoodsBean> goodsList = store.getGoodsList();
        List<GoodsBean> filteredGoods = new ArrayList<>();
        // A missing or empty goods list, or a null type, gives an empty list. The literal type
        // shown below returns the full list unchanged. Any other type keeps only goods whose store
        // category name equals it exactly; for example, "Fruit" keeps goods with category name
        // "Fruit".
        if (null != goodsList && goodsList.size() > 0){
            if (type != null){
                if (!type.equals("全部")){
                    for (GoodsBean goodsBean : goodsList)
                    {
                        if (type.equals(goodsBean.getStoreCateName())){
                            filteredGoods.add(goodsBean);
                        }
                    }
                    goodsList = filteredGoods;
                }
            } else {
                goodsList = filteredGoods;
            }
        } else {
            goodsList = filteredGoods;
        }
        view.showGoods(goodsList);
    }

    @Override
    public void search(String keyword) {
        loadStore(keyword);
    }

    @Override
    public void release() {
        // Only store requests are cancelled here; the calls made through goodsCollectModel are
        // left alone.
        EventBus.getDefault().unregister(this);
        storeModel.cancelAll();
    }
}
