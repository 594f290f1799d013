package com.zalnevo.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.OrderModel;
import com.zalnevo.app.ui.mine.address.AddressEditActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.manager.CartDeliveryManager;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.c.ui.web.JsBridgeClient;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.test.ShopTest;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

/** The order screen opened by the cart tab's settle button, up to the order on the server and its cashier. */
public class OrderInputTest extends ShopTest {

    /** From the program's start: three Fuji apples (3 x 9.90 on a flash sale, 12.80 each before) settled in the cart tab. */
    static OrderInputActivity orderOfThreeApples() {
        View cart = CartTest.cartTabWithAnApple();
        CartTest.click(cart, "Fuji apple", R.id.iv_add);
        CartTest.click(cart, "Fuji apple", R.id.iv_add);
        tap(cart.findViewById(R.id.btn_submit));
        return follow(OrderInputActivity.class);
    }

    /** Picks the first time a row of the screen offers: the delivery time, or a store's pick-up time (R.id.ll_pick_time). */
    static void pickTime(OrderInputActivity screen, int row) {
        tap(screen.findViewById(row));
        settle();
        PopupWindow times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(((ViewGroup) times.getContentView().findViewById(R.id.ll_slots)).getChildAt(0));
        settle();
    }

    /** Places the order of three apples without the value card: the cashier it opens. */
    static CashierActivity placedOrderToPay(OrderInputActivity screen) {
        pickTime(screen, R.id.ll_delivery_time);
        tap(screen.findViewById(R.id.ll_card)); // not paid by the member's value card
        settle();
        tap(screen.findViewById(R.id.tv_submit));
        return follow(CashierActivity.class);
    }

    /** The orders of the member logged in, as my orders list them from the stand-in. */
    public static int orders() {
        Answer<List<MyOrderBean>> list = new Answer<>();
        new OrderModel().getOrderList(0, 1, 100, 0, list);
        return list.await().size();
    }

    /** Taps submit twice before the order's answer comes (the stand-in, busy meanwhile, answers after), then lets it answer. */
    public static void submitTwice(OrderInputActivity screen) {
        synchronized (ReflectionHelpers.<Object>getField(server, "data")) {
            tap(screen.findViewById(R.id.tv_submit));
            tap(screen.findViewById(R.id.tv_submit));
        }
        settle();
    }

    /** The address a test deleted and the pick-up a test chose (kept by the app as long as it runs) go back. */
    @After
    public void backToSeed() {
        ShopServer.reset();
        CartDeliveryManager.MANAGER.setMarketDelivery(1);
    }

    @Test
    public void theOrderIsPlacedWithTheTotalOfItsGoodsAndGoesToTheCashier() {
        OrderInputActivity screen = orderOfThreeApples();
        assertEquals("收件人：Lin 13800000001", text(screen.getWindow().getDecorView(), R.id.tv_address_title));
        assertEquals("¥38.40", text(screen.getWindow().getDecorView(), R.id.tv_money_prod));
        assertEquals("-¥8.70", text(screen.getWindow().getDecorView(), R.id.tv_money_promotion));
        assertEquals("¥5.00", text(screen.getWindow().getDecorView(), R.id.tv_money_freight));
        assertEquals("可用500积分，抵¥5.00", text(screen.getWindow().getDecorView(), R.id.tv_score) + text(screen.getWindow().getDecorView(), R.id.tv_score_money)); // 0.01 a point
        assertFalse(screen.findViewById(R.id.tv_freight).isShown()); // the store's row: no fee of its own, which the app never gets

        CashierActivity cashier = placedOrderToPay(screen);
        assertEquals("3470", String.valueOf(cashier.getIntent().getExtras().get("unpaid_order_amount"))); // fen: 29.70 + 5.00
    }

    @Test
    public void anOrderWithoutADeliveryTimeIsRefused() {
        OrderInputActivity screen = orderOfThreeApples();
        tap(screen.findViewById(R.id.tv_submit));
        settle();
        assertEquals("请您选择期望送达的时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anOrderPaidWhollyByTheValueCardGoesToTheOrderList() {
        OrderInputActivity screen = orderOfThreeApples();
        assertEquals("-¥34.70", text(screen.getWindow().getDecorView(), R.id.tv_money_card));
        pickTime(screen, R.id.ll_delivery_time);
        tap(screen.findViewById(R.id.tv_submit));
        settle();
        assertEquals("com.zalnevo.c.ui.myorder.MyOrderListActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The goods picked up at the market, in a pick-up time: no delivery fee in the cart's total, the order's, nor the order placed. */
    @Test
    public void goodsPickedUpCarryNoDeliveryFee() {
        View cart = CartTest.cartTabWithAnApple();
        CartTest.click(cart, "Fuji apple", R.id.iv_add);
        CartTest.click(cart, "Fuji apple", R.id.iv_add);
        CartTest.click(cart, "自提", R.id.tv_second); // the market's switch: 送货 (delivery) / 自提 (pick-up)
        assertEquals("合计：¥29.70", text(cart, R.id.tv_total_fee));
        tap(cart.findViewById(R.id.btn_submit));
        OrderInputActivity screen = follow(OrderInputActivity.class);
        assertFalse(screen.findViewById(R.id.fl_freight).isShown());
        assertFalse(screen.findViewById(R.id.ll_delivery_time).isShown()); // nor a delivery time (nor the address) to choose
        assertEquals("-¥29.70", text(screen.getWindow().getDecorView(), R.id.tv_money_card)); // all paid by the value card

        pickTime(screen, R.id.ll_pick_time);
        tap(screen.findViewById(R.id.ll_card)); // not paid by the value card
        settle();
        tap(screen.findViewById(R.id.tv_submit));
        CashierActivity cashier = follow(CashierActivity.class);
        assertEquals("2970", String.valueOf(cashier.getIntent().getExtras().get("unpaid_order_amount")));
        OrderInfoBean placed = MyOrdersTest.detail(cashier.getIntent().getStringExtra("unpaid_order_id"));
        assertEquals(Collections.singletonList(111), placed.getShippingTypes()); // to be picked up at the shop
        assertEquals(0, placed.getShippingAmountStr(), 0);
    }

    /** The addresses asked again (as after an ID card is saved) and not had: the spinner goes. */
    @Test
    public void aFailedAddressReloadLetsTheScreenGo() {
        OrderInputActivity screen = orderOfThreeApples();
        OrderConfirmPresenter6 presenter = ReflectionHelpers.getField(screen, "presenter");
        offline(() -> {
            presenter.reloadDeliveryAddress();
            settle();
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Delivery without an address is refused before the order screen: the cart's (empty) toast, and the address editor opens. */
    @Test
    public void aMemberWithoutAnAddressIsSentToAddOne() {
        LoginMemberBean me = login(MOBILE, PASSWORD);
        Answer<Object> deleted = new Answer<>();
        new AddressModel().deleteAddress(31, Integer.parseInt(me.getMemberId()), me.getToken(), deleted); // the address book's delete
        deleted.await();
        View cart = CartTest.cartTabWithAnApple();
        tap(cart.findViewById(R.id.btn_submit));
        settle();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        follow(AddressEditActivity.class);
    }

    /** Goods bought at once from their page (a cross-border flash sale): a second tap before the answer places no second order. */
    @Test
    public void aSecondTapBeforeTheAnswerPlacesNoSecondOrder() {
        login(MOBILE, PASSWORD);
        int before = orders();
        ActivityNavigator.openGoodsDetail(startProgram(), "5", "201", 0, "2", false); // as a recommendation does
        tap(follow(CommonGoodsDetailsActivity.class).findViewById(R.id.tv_add_cart)); // buy now
        submitTwice(follow(OrderInputActivity.class));
        assertEquals(before + 1, orders());
    }

    /** A scanned code that orders its goods at once (the home tab's scanner): tapped twice, it is ordered once. */
    @Test
    public void aScannedOrderTappedTwiceIsPlacedOnce() {
        login(MOBILE, PASSWORD);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the scanner's beep
        tap(tab(startProgram(), MainActivity.TAB_HOME).getView().findViewById(R.id.iv_scan));
        follow(ScannerCodeActivity.class).onScanQRCodeSuccess("6900000000041");
        int before = orders();
        submitTwice(follow(OrderInputActivity.class));
        assertEquals(before + 1, orders());
    }

    /** A store's promotion page orders its goods at once through the web bridge: tapped twice, they are ordered once. */
    @Test
    public void aPromotionPagesOrderTappedTwiceIsPlacedOnce() {
        login(MOBILE, PASSWORD);
        int before = orders();
        WebActivity.start(startProgram(), "Store promotion", server.baseUrl() + "shop-web/door-promotion");
        WebView page = follow(WebActivity.class).findViewById(R.id.webView);
        ((JsBridgeClient) shadowOf(page).getJavascriptInterface("DQCNative")).callHandler("DQC_doorPromotionOrder", // as the page does
                "{\"goodsId\":\"1\",\"skuId\":\"11\",\"goodsName\":\"Fuji apple\",\"storeId\":\"101\",\"storeType\":1,\"shopId\":\"1\"}", "");
        OrderInputActivity screen = follow(OrderInputActivity.class);
        pickTime(screen, R.id.ll_pick_time);
        submitTwice(screen);
        assertEquals(before + 1, orders());
    }
}
