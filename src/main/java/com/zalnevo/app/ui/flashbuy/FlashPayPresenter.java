/*
 * Drives the flash-pay screen. It locates the device, asks the server whether that location
 * belongs to a shop, and keeps a local cart of goods mirrored in a database table. The constructor
 * restores saved goods, registers on EventBus and starts locating. onReceiveLocation then leads to
 * verifyLocation and onVerificationResult, which either opens a check screen or refreshes the
 * cart. Quantity changes are sent through refreshCart as a single delta item, and the server's
 * reply replaces goodsList and the saved rows. release() must be called to drop the location
 * listener, the EventBus registration and pending requests.
 */
package com.zalnevo.app.ui.flashbuy;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.BaiduLocationManager;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.model.CartModel;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.db.FlashPayGoodsDbBean;
import com.zalnevo.c.model.data.db.FlashPayGoodsDbBeanDao;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ResCartGoodsBean;
import com.zalnevo.c.model.data.entity.ScanGoodsBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.data.entity.VerificationOrderBean;
import com.zalnevo.c.model.exec.NamedThreadPool;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.util.CartItemAssembler;
import com.zalnevo.c.ui.flashbuy.check.FlashCheckActivity;
import com.zalnevo.c.ui.flashbuy.convert.FlashGoodsConverter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashPayPresenter implements BDLocationListener, FlashBuyContract.Presenter {

    /**
     * The current cart as last confirmed by the server, or as restored from the database at
     * start-up. refreshCart and replaceGoods swap its contents wholesale.
     */
    private List<CartGoodsBean> goodsList = new ArrayList<>();
    private FlashBuyContract.View2 view;
    private CartModel orderModel;
    private FlashPayGoodsDbBeanDao goodsDao;
    private NamedThreadPool executor;
    private BaiduLocationManager locationHelper;
    /**
     * Set while a scan lookup is in flight, so a second code is ignored until a callback clears
     * it.
     */
    private boolean scanning = false;
    /**
     * Last server cart response. It feeds the gift count in getTotalBuyNum and the shopping-bag
     * offer before settling; it is null whenever the cart is empty or cleared.
     */
    private ResCartBean cartInfo;
    private ShopModel shopModel;

    /**
     * Raised by a FLASH_ORDER_INPUT_CHECK_ERROR event and consumed by resumeAfterError, which
     * refreshes the cart once.
     */
    private boolean inputCheckError;
    /**
     * Becomes true when verification found no existing order and the cart refresh was started;
     * exposed through isCheckPending.
     */
    private boolean checkPending;

    /**
     * Order matters here: saved goods are loaded before EventBus registration and locating begin.
     * Any LOGIN event or location result therefore already sees the restored cart.
     */
    public FlashPayPresenter(FlashBuyContract.View2 view) {
        this.view = view;
        this.orderModel = new CartModel();
        goodsDao = DqgApplication.getDaoSession(DqgApplication.getAppContext()).getFlashPayGoodsDbBeanDao();
        executor = new NamedThreadPool();
        locationHelper = new BaiduLocationManager(DqgApplication.getAppContext());
        locationHelper.addLocationListener(this);
        shopModel = new ShopModel();
        loadLocalGoods();
        EventBus.getDefault().register(this);
        startLocating();

    }

    /**
     * Sends the fix to the server. A missing shop location in the reply goes on to
     * onVerificationResult. A shop other than the current one shows the server's error message. A
     * match shows the verification result. Loading is hidden on every path.
     */
    public void verifyLocation(BDLocation location) {
        view.showLoadingView(true);
        orderModel.getVerificationOrder(location.getLongitude(), location.getLatitude(), new ResultCallback<VerificationOrderBean>() {
            @Override
            public void onSuccess(VerificationOrderBean verificationOrderBean) {
                view.showLoadingView(false);
                if (verificationOrderBean == null || verificationOrderBean.getVerificationShopLocation() == null) {
                    onVerificationResult(verificationOrderBean);
                } else if (!verificationOrderBean.getVerificationShopLocation().isCurrentShop()) {
                    view.showErrorMessage(verificationOrderBean.getVerificationShopLocation().getErrMsg());
                } else {
                    view.showVerifyResult(verificationOrderBean);
                }
            }

            @Override
            public void onError(String errCode, String errMessage, Throwable error) {
                view.showLoadingView(false);
                view.showErrorMessage("当前系统定位获取信息失败");
            }
        });
    }

    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

    }

    /**
     * An existing order closes this screen and opens FlashCheckActivity with extra_check set to 1.
     * Otherwise the cart is refreshed with no changed item. Shop info is shown in both cases,
     * after the branch.
     */
    public void onVerificationResult(VerificationOrderBean verificationOrderBean) {
        if (verificationOrderBean != null && verificationOrderBean.isExist()) {
            Intent intent = new Intent(view.getContext(), FlashCheckActivity.class);
            intent.putExtra("extra_check", 1);
            view.getContext().startActivity(intent);
            view.finish();
        } else {
            checkPending = true;
            refreshCart(null, false);
        }
        view.showShopInfo(DqgApplication.getShopBean(view.getContext()));
    }

    /**
     * Rebuilds goodsList from the saved rows, each with its stored quantity. Add-price goods are
     * skipped because the server returns them again when the cart is refreshed.
     */
    private void loadLocalGoods() {
        List<FlashPayGoodsDbBean> goodsDbBeanList = goodsDao.loadAll();
        if (goodsDbBeanList == null || goodsDbBeanList.isEmpty()) {
            return;
        }
        for (FlashPayGoodsDbBean dbBean : goodsDbBeanList) {
            if (dbBean.getIsAddPriceGoods()) {
                continue;
            }
            CartGoodsBean goodsBean = FlashGoodsConverter.toCartGoodsFromDb(dbBean, dbBean.getNum());
            goodsList.add(goodsBean);
        }
    }

    /**
     * Sends the whole cart plus an optional delta item to the server, then replaces goodsList and
     * the summary with the reply. Scanning is paused for the duration and restarted on success, on
     * error, and on the empty shortcut. With an empty cart and no changed item, no request is made
     * and the summary is zeroed. When goSettle is true, the settle page opens only after a
     * successful reply.
     */
    public void refreshCart(final CartGoodsBean changedItem, final boolean goSettle) {
        view.stopScan();
        if (goodsList.isEmpty() && changedItem == null) {
            cartInfo = null;
            view.showCartSummary(goodsList, 0, 0, 0);
            view.restartScan();
            return;
        }
        view.showLoadingView(true);
        orderModel.updateCart(goodsList, changedItem, new ResultCallback<ResCartBean>() {
            @Override
            public void onSuccess(ResCartBean resCartBean) {
                if (!TextUtils.isEmpty(resCartBean.getCartMsg())) {
                    view.showToast(resCartBean.getCartMsg());
                }
                view.showLoadingView(false);
                cartInfo = resCartBean;
                replaceGoods(resCartBean.getGoodsList());
                // The server's price strings are converted with NumberUtils.toFloat before
                // display.
                view.showCartSummary(goodsList, NumberUtils.toFloat(cartInfo.getRealPayPrice())
                        , NumberUtils.toFloat(cartInfo.getTotalSrcPrice()), NumberUtils.toFloat(cartInfo.getTotalProPrice()));
                view.restartScan();
                if (goSettle) {
                    openSettlePage();
                }
            }

            @Override
            public void onError(String errCode, String errMessage, Throwable error) {
                view.showLoadingView(false);
                view.showToast(errMessage);
                view.restartScan();
            }
        });
    }

    /**
     * If the server offered shopping-bag goods, the bag dialog is shown first. Otherwise the order
     * page opens directly with no extra items.
     */
    private void openSettlePage() {
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        CartGoodsBean[] goodsBeans = buildSettleGoods();
        if (goodsBeans == null) {
            openStoreOrder(null);
        } else {
            view.showShopBagDialog(goodsBeans[0], goodsBeans[1]);
        }
    }

    /**
     * Groups the cart plus any selected extra items into one OrderStoreBean per store id, each
     * holding copies of its goods. For example, goods in stores A, B, A produce two stores, with
     * two goods under A. Goods whose store id is empty never match an existing store, so each gets
     * its own entry. A shopId that is present but not numeric throws NumberFormatException.
     */
    private List<OrderStoreBean> buildOrderStores(List<CartGoodsBean> selectedItems, boolean doGift) {
        List<OrderStoreBean> stores = new ArrayList<OrderStoreBean>();
        List<CartGoodsBean> originItems = new ArrayList<>();
        originItems.addAll(goodsList);

        if (selectedItems != null && !selectedItems.isEmpty()) {
            originItems.addAll(selectedItems);
        }

        OrderStoreBean orderStoreBean;
        List<CartGoodsBean> cartGoodsBeanList;
        int pos;
        for (CartGoodsBean cartGoodsBean : originItems) {
            pos = indexOfStore(stores, cartGoodsBean.getStoreId());
            if (pos == -1) {
                orderStoreBean = new OrderStoreBean();
                String shopId = cartGoodsBean.getShopId();
                if (!TextUtils.isEmpty(shopId)) {
                    orderStoreBean.setShopId(Integer.valueOf(shopId));
                }
                orderStoreBean.setStoreId(cartGoodsBean.getStoreId());
                orderStoreBean.setStoreType(cartGoodsBean.getStoreType());
                stores.add(orderStoreBean);
            } else {
                orderStoreBean = stores.get(pos);
            }

            if (orderStoreBean.getGoodsList() == null) {
                cartGoodsBeanList = new ArrayList<>();
                orderStoreBean.setGoodsList(cartGoodsBeanList);
            } else {
                cartGoodsBeanList = orderStoreBean.getGoodsList();
            }
            // Copies are added so the order beans do not share instances with goodsList.
            cartGoodsBeanList.add(copyGoods(cartGoodsBean));
        }
        return stores;
    }

    /**
     * Linear search by store id. It returns -1 for an empty id or an empty list, which makes the
     * caller create a new store.
     */
    private int indexOfStore(List<OrderStoreBean> orderStoreBeen, String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            return -1;
        }
        if (orderStoreBeen == null || orderStoreBeen.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < orderStoreBeen.size(); i++) {
            if (storeId.equals(orderStoreBeen.get(i).getStoreId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reflective shallow copy of the fields declared directly on CartGoodsBean. Object fields are
     * shared with the original, and fields inherited from a superclass are not copied. An access
     * failure only prints a stack trace and leaves that field at its default.
     */
    private CartGoodsBean copyGoods(CartGoodsBean origin) {
        CartGoodsBean newBean = new CartGoodsBean();
        Field[] allFields = CartGoodsBean.class.getDeclaredFields();
        for (Field field : allFields) {
            field.setAccessible(true);
            try {
                field.set(newBean, field.get(origin));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return newBean;
    }

    /**
     * Swaps in a fresh list converted from the server reply and then persists it on the executor
     * thread.
     */
    private boolean replaceGoods(@NonNull List<ResCartGoodsBean> resGoodsList) {
        goodsList.clear();
        goodsList = null;
        goodsList = FlashGoodsConverter.toCartGoodsList(resGoodsList);
        saveGoodsToDb(); //异步处理
        return false;
    }

    /**
     * Looks up a scanned code and, on success, opens the buy dialog with a cart item built from
     * the goods detail. A reply without goods detail shows nothing, and the error path restarts
     * scanning.
     */
    public void scanGoods(String code) {
        view.showLoadingView(true);
        if (scanning) {
            return;
        }
        scanning = true;
        orderModel.getScanGoods(code, new ResultCallback<ScanGoodsBean>() {
            @Override
            public void onSuccess(ScanGoodsBean scanGoodsBean) {
                view.showLoadingView(false);
                if (scanGoodsBean != null && scanGoodsBean.getGoodsDetail() != null) {
                    GoodsBean goodsBean = scanGoodsBean.getGoodsDetail().getGoods();
                    goodsBean.setStore(scanGoodsBean.getGoodsDetail().getStore());
                    CartGoodsBean cartGoodsBean = CartItemAssembler.toCartGoodsFromGoods(goodsBean);
                    cartGoodsBean.setGoodsName(goodsBean.getSkuName());
                    if (scanGoodsBean.getGoods() != null && scanGoodsBean.getGoods().getGoods() != null) {
                        cartGoodsBean.setPluCode(scanGoodsBean.getGoods().getGoods().getPluCode());
                    }
                    cartGoodsBean.setOperaType(goodsBean.getOperaType());
                    // For goods with a PLU code, a pricing method other than 391 and a positive
                    // weight, the buy number starts at that weight instead of the assembler's
                    // default.
                    if (!TextUtils.isEmpty(cartGoodsBean.getPluCode()) && cartGoodsBean.getPricingMethod() != 391
                            && goodsBean.getWeightValue() > 0) {
                        cartGoodsBean.setBuyNum(goodsBean.getWeightValue());
                    }
                    cartGoodsBean.setDiscountStr(goodsBean.getDiscountStr());
                    view.showGoodsBuyDialog(cartGoodsBean);
                }
                scanning = false;
            }

            @Override
            public void onError(String errCode, String errMessage, Throwable error) {
                view.showLoadingView(false);
                view.showToast(errMessage);
                view.restartScan();
                scanning = false;
            }
        });
    }

    /**
     * Runs on the executor thread. It deletes every row and inserts the converted list in one
     * transaction, so the table holds only the latest cart. An empty list leaves the table empty.
     */
    private void saveGoodsToDb() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                goodsDao.deleteAll();
                List<FlashPayGoodsDbBean> list = FlashGoodsConverter.toDbList(goodsList);
                if (list != null && !list.isEmpty()) {
                    goodsDao.insertInTx(list);
                }
            }
        });
    }

    /**
     * Clears memory and the summary immediately, while the table is wiped on the executor thread.
     */
    public void clearCart() {
        goodsList.clear();
        cartInfo = null;
        view.showCartSummary(goodsList, 0, 0, 0);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                goodsDao.deleteAll();
            }
        });
    }

    /**
     * Delivered on the main thread, so it may touch the view directly. Event types not listed here
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        switch (event.type) {
            case FLASH_ORDER_CREATED:
                clearCart();
                view.finish();
                break;
            case LOGIN:
                refreshCart(null, false);
                break;
            case FLASH_ORDER_INPUT_CHECK_ERROR:
                inputCheckError = true;
                break;
        }
    }

    /**
     * Undoes the constructor's registrations and cancels pending requests in both models. After
     * this call, callbacks should no longer reach the view.
     */
    @Override
    public void release() {
        locationHelper.removeLocationListener(this);
        stopLocating();
        EventBus.getDefault().unregister(this);
        orderModel.cancelAll();
        shopModel.cancelAll();

    }

    public boolean isCheckPending() {
        return checkPending;
    }

    /**
     * Casts the view to Activity, so the View2 implementation must be one. The cast to ArrayList
     * holds because buildOrderStores always builds an ArrayList.
     */
    public void openStoreOrder(List<CartGoodsBean> selectedItem) {
        ActivityNavigator.openFlashPayOrderInputType3((Activity) view, (ArrayList<OrderStoreBean>) buildOrderStores(selectedItem, true));
    }


    /**
     * Sums the buy numbers of goodsList plus the counts of gift goods from the last server reply.
     * For example, goods with 2 and 3 plus one gift of 1 give 6. An empty goodsList returns 0 even
     * if stale gifts remain in cartInfo.
     */
    public int getTotalBuyNum() {
        if (goodsList.isEmpty()) {
            return 0;
        }
        int num = 0;
        for (CartGoodsBean goods : goodsList) {
            num += goods.getBuyNum();
        }
        if (cartInfo != null) {
            if (cartInfo.getGiftGoodsList() != null && !cartInfo.getGiftGoodsList().isEmpty()) {
                for (ResCartGoodsBean goodsBean : cartInfo.getGiftGoodsList()) {
                    num += goodsBean.getNum();
                }
            }
        }
        return num;
    }

    public void resumeAfterError() {
        if (inputCheckError) {
            inputCheckError = false;
            refreshCart(null, false);
        }
    }

    /**
     * Logged-out users are sent to login with no refresh. Otherwise the cart is refreshed first
     * and settling continues from the fresh reply.
     */
    public void onSettleClick() {
        if (!DqgApplication.isLoggedIn(view.getContext())) {
            ActivityNavigator.toLogin((Activity) view.getContext());
        } else {
            refreshCart(null, true);
        }
    }

    // at most the first two shopping bag goods are offered before settling
    private CartGoodsBean[] buildSettleGoods() {
        if (cartInfo != null) {
            List<ResCartGoodsBean> shoppingBagGoods = cartInfo.getShoppingBagGoods();
            if (shoppingBagGoods != null && !shoppingBagGoods.isEmpty()) {
                CartGoodsBean[] selectedGoods = new CartGoodsBean[2];
                for (int i = 0; i < shoppingBagGoods.size(); i++) {
                    if (i >= 2) {
                        break;
                    }
                    selectedGoods[i] = FlashGoodsConverter.toCartGoods(shoppingBagGoods.get(i));
                }
                return selectedGoods;
            } else return null;
        } else {
            return null;
        }
    }

    /**
     * Locating stops on the first result, so each startLocating yields at most one verification.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        stopLocating();
        if (BaiduLocationManager.isLocationSuccess(location)) {
            verifyLocation(location);
        } else {
            view.showErrorMessage("当前系统定位获取信息失败");
        }
    }

    /**
     * Also hides the loading view, because startLocating showed it.
     */
    public void stopLocating() {
        locationHelper.stopLocation();
        view.showLoadingView(false);
    }

    public void startLocating() {
        view.showLoadingView(true);
        locationHelper.startLocation();
    }

    /**
     * Sends a copy carrying the negated buy number. For example, 3 becomes -3, so the server
     * subtracts the whole quantity.
     */
    public void removeGoods(CartGoodsBean goodsBean) {
        CartGoodsBean difGoodsBean = copyGoods(goodsBean);
        difGoodsBean.setBuyNum(-goodsBean.getBuyNum());
        refreshCart(difGoodsBean, false);
    }

    // the cart is updated with the difference to the current buy number
    public void changeGoodsNum(CartGoodsBean goodsBean, int num) {
        // Example: with a current buy number of 3 and a plain item, num 2 sends -1 and num 4 sends
        // +1. With opera flag 2, num 4 sends +3, and any decrease asks for delete confirmation. A
        // num of 0 always asks for confirmation. An equal non-zero num sends a delta of 0.
        int realNewNum = 0;
        boolean showEditDialog = num == 0;
        CartGoodsBean difGoodsBean = copyGoods(goodsBean);
        if (num < goodsBean.getBuyNum()) {
            if (GoodsUtils.hasOperaFlag2(goodsBean)) {
                realNewNum = 0;
                showEditDialog = true;
            } else {
                realNewNum = -1;
            }
        } else if (num > goodsBean.getBuyNum()) {
            if (GoodsUtils.hasOperaFlag2(goodsBean)) {
                realNewNum = goodsBean.getBuyNum();
            } else {
                realNewNum = 1;
            }
        }

        if (showEditDialog) {
            view.showDeleteConfirm(goodsBean);
        } else {
            difGoodsBean.setBuyNum(realNewNum);
            refreshCart(difGoodsBean, false);
        }
    }

    /**
     * Needs a saved address record. Without one, it only hides loading and does not continue.
     * Missing coordinates default to "0", and non-numeric ones make Double.valueOf throw. Both the
     * success and the error callback continue to onVerificationResult, so the shop lookup never
     * blocks the flow.
     */
    public void verifyShop(final VerificationOrderBean verificationOrder, boolean showLoading) {
        view.showLoadingView(showLoading);
        AddrSearchRecordDbBean addressRecord = DqgApplication.getAddrSearchRecord(view.getContext());
        if (addressRecord == null) {
            view.showLoadingView(false);
        } else {
            String code = addressRecord.getCity();
            String latitude = TextUtils.isEmpty(addressRecord.getLatitude()) ? "0" : addressRecord.getLatitude();
            String longitude = TextUtils.isEmpty(addressRecord.getLongitude()) ? "0" : addressRecord.getLongitude();
            shopModel.loadNearbyShops(code, Double.valueOf(longitude).doubleValue(), Double.valueOf(latitude).doubleValue(),
                    new ResultCallback<ShopBean>() {
                        @Override
                        public void onSuccess(ShopBean shopBean) {
                            view.showLoadingView(false);
                            onVerificationResult(verificationOrder);
                        }

                        @Override
                        public void onError(String errCode, String errMessage, Throwable error) {
                            view.showLoadingView(false);
                            onVerificationResult(verificationOrder);
                        }
                    }
            );
        }
    }

}
