/*
 * Holds the cart list's mode flags and callback hooks on top of MultiTypeAdapter, and edits its
 * inherited items list only to add or remove a loading footer. The constructor turns its two raw
 * type arguments into internal displayMode and deliveryMode codes; after that, every mode, flag
 * and listener is read and written through plain accessors. setStoreChecked is the one setter that
 * also calls out, handing this adapter to the store-check listener. Listener fields start as null,
 * and the one call made here checks for null first, so a screen can register only the hooks it
 * needs.
 */
package com.zalnevo.app.ui.cart.state;

import android.content.Context;

import com.zalnevo.app.internal.base.adapter.MultiTypeAdapter;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.List;

public class CartAdapter extends MultiTypeAdapter<MultiTypeItem> {

    /**
     * Callback hooks, all null until set; within this class only storeCheckListener is ever
     * invoked, the rest are just held and returned by their getters.
     */
    private OnAlertListener alertListener;
    private OnSelectionChangeListener selectionListener;
    private OnQuantityChangeListener quantityListener;
    private OnGoodsChangeListener goodsListener;
    private OnGoodsSelectListener goodsActionListener;
    private OnLoadMoreListener loadMoreListener;
    private OnAddressSelectListener addressListener;
    private OnStoreCheckListener storeCheckListener;
    private OnDeleteListener deleteListener;
    private OnGoodsClickListener goodsSpecListener;
    private OnItemClickListener2 itemClickListener2;

    /**
     * Starts false and changes only through setAllChecked, which notifies nobody, unlike
     * setStoreChecked.
     */
    private boolean allChecked = false;
    /**
     * Starts true, so isStoreChecked() reports checked before setStoreChecked is first called.
     */
    private boolean storeChecked = true;
    /**
     * Defaults to 0 and is read only through its getter.
     */
    private int selectMode;

    private int displayMode;
    private int deliveryMode;

    /**
     * Maps the caller's codes to internal ones: type 1 gives displayMode 0 and any other type
     * gives 1; deliveryType 1 gives deliveryMode 0, deliveryType 0 gives 1, and any other value,
     * such as 2 or -1, gives 2. For example, new CartAdapter(ctx, 1, 0) ends with displayMode 0
     * and deliveryMode 1.
     */
    public CartAdapter(Context context, int type, int deliveryType) {
        super(context);
        if (type == 1) {
            this.displayMode = 0;
        } else {
            this.displayMode = 1;
        }
        if (deliveryType == 1) {
            this.deliveryMode = 0;
        } else if (deliveryType == 0) {
            this.deliveryMode = 1;
        } else {
            this.deliveryMode = 2;
        }
    }


    /**
     * Adds or removes one trailing item of type 5 with null data, deciding by whether the last
     * item already has type 5, so repeated calls with the same flag never stack a second footer.
     * Example: items [store, goods] with add=true become [store, goods, footer], and a later
     * add=false removes that last item. A null or empty list returns early, so an empty cart never
     * gets a footer and no refresh runs.
     */
    public void setLoadingFooter(boolean add) {
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        // 最后一项类型为 5 时即为底部项
        boolean hasFooter = this.items.get(this.items.size() - 1).getType() == 5;
        if (hasFooter && !add) {
            this.items.remove(this.items.size() - 1);
        } else if (!hasFooter && add) {
            this.items.add(this.items.size(), new MultiTypeItem(5, null));
        }
        // Refreshes the whole list even when neither branch changed anything, for example add=true
        // with a footer already present.
        this.notifyDataSetChanged();
    }

    /**
     * Only delegates to MultiTypeAdapter.setItems and adds no behaviour of its own.
     */
    @Override
    public void setItems(List<MultiTypeItem> items) {
        super.setItems(items);
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
    }

    public boolean isStoreChecked() {
        return storeChecked;
    }

    /**
     * The flag is stored before the listener runs, so isStoreChecked() inside the callback already
     * sees the new value. The listener fires even when the value did not change.
     */
    public void setStoreChecked(boolean check) {
        this.storeChecked = check;
        if (storeCheckListener != null) {
            storeCheckListener.onStoreChecked(this, check);
        }
    }


    public OnQuantityChangeListener getQuantityListener() {
        return quantityListener;
    }

    public void setQuantityListener(OnQuantityChangeListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    public OnSelectionChangeListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    /**
     * Stores the value as given; the constructor's mapping is not applied here, so the argument
     * must already be an internal code 0, 1 or 2 rather than a raw deliveryType.
     */
    public void setDeliveryMode(int type) {
        this.deliveryMode = type;
    }


    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }


    public OnAlertListener getAlertListener() {
        return alertListener;
    }

    public void setAlertListener(OnAlertListener alertListener) {
        this.alertListener = alertListener;
    }

    public OnGoodsChangeListener getGoodsListener() {
        return goodsListener;
    }

    public void setGoodsListener(OnGoodsChangeListener goodsListener) {
        this.goodsListener = goodsListener;
    }


    public OnGoodsSelectListener getGoodsActionListener() {
        return goodsActionListener;
    }

    public void setGoodsActionListener(OnGoodsSelectListener goodsActionListener) {
        this.goodsActionListener = goodsActionListener;
    }


    public OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public OnAddressSelectListener getAddressListener() {
        return addressListener;
    }

    public void setAddressListener(OnAddressSelectListener addressListener) {
        this.addressListener = addressListener;
    }

    public OnStoreCheckListener getStoreCheckListener() {
        return storeCheckListener;
    }

    public void setStoreCheckListener(OnStoreCheckListener storeCheckListener) {
        this.storeCheckListener = storeCheckListener;
    }

    public OnDeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    public OnGoodsClickListener getGoodsSpecListener() {
        return goodsSpecListener;
    }

    public void setGoodsSpecListener(OnGoodsClickListener itemClickListener) {
        this.goodsSpecListener = itemClickListener;
    }

    public OnItemClickListener2 getItemClickListener2() {
        return itemClickListener2;
    }

    /**
     * Sets the field that getItemClickListener2 returns, although the setter's name has no 2
     * suffix.
     */
    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }


    /**
     * Each callback carries a numeric code and a message, split by severity into info, warning and
     * error.
     */
    public interface OnAlertListener {
        void onInfo(int code, String message);

        void onWarning(int code, String message);

        void onError(int code, String message);
    }

    public interface OnSelectionChangeListener {
        void onStoreSelectionChanged(StoreBean store, boolean checked);

        void onGoodsSelectionChanged(CartGoodsBean goods, boolean checked);

    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(CartGoodsBean goods, int newQuantity);

    }

    public interface OnGoodsChangeListener {
        void onGoodsChecked(CartGoodsBean goodsBean);

        void onGoodsEdited(CartGoodsBean goodsBean);
    }


    /**
     * Unlike OnSelectionChangeListener, these callbacks carry no checked flag, and onGoodsPicked
     * takes a GoodsBean rather than a cart line.
     */
    public interface OnGoodsSelectListener {
        void onStoreSelected(StoreBean storeBean);

        void onGoodsSelected(CartGoodsBean goodsBean);

        void onGoodsPicked(GoodsBean goodsBean);
    }


    public interface OnLoadMoreListener {
        void onLoadMore();

    }

    public interface OnAddressSelectListener {
        void onAddressSelected(AddressBean address);
    }

    /**
     * Called from setStoreChecked with this adapter and the new storeChecked value, which arrives
     * in the parameter named allChecked.
     */
    public interface OnStoreCheckListener {
        void onStoreChecked(CartAdapter adapter, boolean allChecked);
    }


    public interface OnDeleteListener {
        void onGoodsDelete(CartGoodsBean goodsBean);
    }


    public interface OnItemClickListener2 {
        void onClick(CartGoodsBean goodsBean);
    }
}
