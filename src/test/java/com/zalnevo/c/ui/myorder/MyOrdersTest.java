/*
 * Robolectric tests of the buyer's order screens, with static helpers that other tests reuse.
 * Orders are placed through the app's OrderModel against the test server and moved on with
 * ShopServer (pay, ship, deliver). Their screens are then opened from the mine tab, from an order
 * list built with a status, or by the detail screen's start method. detail reads an order back
 * through the same model, so assertions compare what a screen shows with the server's state.
 * Buttons are found by their text and dialogs by their fragment tags, and each tap is followed by
 * settle so posted work finishes before anything is read.
 */
package com.zalnevo.c.ui.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.comment.AddCommentActivity;
import com.zalnevo.c.ui.myorder.adapter.MyOrderListAdapter;
import com.zalnevo.c.ui.myorder.logistics_information.LogisticsInfoListGoodsAdapter;
import com.zalnevo.c.ui.myorder.logistics_information.LogisticsInforListActivity;
import com.zalnevo.c.ui.myorder.logistics_information.LogisticsInformationActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** My orders by state, an order's detail, cancel, confirm receipt, logistics, pick-up code. */
public class MyOrdersTest extends ShopTest {

    /**
     * The buyer of these tests: the seed's second member, with an address of its own (the first
     * member's points and address are other tests' concern).
     */
    public static final String BUYER = "13800000002", BUYER_PASSWORD = "abcdef", BUYER_ADDRESS = "32";

    /** Goods of the seed: store, goods, sku. */
    public static final String[] APPLE = {"101", "1", "11"}, ORANGE = {"101", "2", "21"}, NOODLES = {"102", "4", "41"},
            CHEESE = {"201", "5", "51"};

    /**
     * Places an order of goods of one store (one of each) through the app's order model, as the
     * checkout sends it: delivered to the buyer's address (shipping type 110) or picked up at the
     * store (111), in a pick-up slot. Gives the order id.
     */
    public static String placeOrder(boolean delivered, String[]... goods) {
        // One line per goods argument, each of quantity 1, with goods and sku ids taken from the
        // array's second and third entries.
        List<CartGoodsBean> lines = new ArrayList<>();
        for (String[] g : goods) {
            CartGoodsBean line = new CartGoodsBean();
            line.setGoodsId(g[1]);
            line.setSkuId(g[2]);
            line.setBuyNum(1);
            lines.add(line);
        }
        OrderStoreBean store = new OrderStoreBean();
        // The store comes from the first goods only, so all goods given must share a store; with
        // no goods at all, goods[0] throws.
        store.setStoreId(goods[0][0]);
        store.setShippingType(delivered ? "110" : "111");
        // A fixed slot written as date-time text; the market-order test below sends epoch
        // milliseconds instead.
        store.setShippingStartTime("2030-01-01 10:00:00");
        store.setShippingEndTime("2030-01-01 11:00:00");
        store.setGoodsList(lines);
        Map<String, String> info = new HashMap<>();
        // Only a delivered order names an address; a pick-up order sends no memberAddrId.
        if (delivered) {
            info.put("memberAddrId", BUYER_ADDRESS);
        }
        // Answer is passed as the model's callback; await then gives the created order, whose id
        // is returned.
        Answer<OrderCreatedBean> answer = new Answer<>();
        new OrderModel().createOrder(info, Collections.singletonList(store), answer);
        return answer.await().getOrderId();
    }

    /** The detail of an order as the app reads it from the backend. */
    public static OrderInfoBean detail(String orderId) {
        Answer<OrderInfoBean> answer = new Answer<>();
        // The second argument is passed as null; the anonymous callback only forwards success and
        // error to the Answer that await reads.
        new OrderModel().getOrderDetail(orderId, null, new com.zalnevo.app.network.callback.HttpCallback<OrderInfoBean>() {
            @Override
            public void onSuccess(OrderInfoBean data) {
                answer.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                answer.onError(code, msg, e);
            }
        });
        return answer.await();
    }

    /** Opens my orders of a state as the Mine tab does. */
    public static MyOrderListActivity openList(int orderStatus) {
        GoMyOrderListParm parm = new GoMyOrderListParm();
        // The status picks the list; 0 is all orders, the only list given the title icon.
        parm.setOrderStatus(orderStatus);
        parm.setSubtitle("");
        parm.setSetTitleIcon(orderStatus == 0);
        Intent intent = new Intent(RuntimeEnvironment.application, MyOrderListActivity.class);
        intent.putExtra(MyOrderListActivity.EXTRA_LIST_PARM, parm);
        // setup drives the activity to resumed, and settle then lets its order request finish
        // before any row is read.
        MyOrderListActivity screen = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** Starts the program and opens my orders of a state by its entry on the mine tab (R.id.ll_..., fl_order). */
    public static MyOrderListActivity listFromTheStart(int entry) {
        MainActivity main = startProgram();
        tab(main, MainActivity.TAB_MINE);
        tap(main.findViewById(entry));
        return follow(MyOrderListActivity.class);
    }

    /** Opens the detail of a row's order as a click on its store does. */
    public static MyOrderDetailActivity openRow(MyOrderListActivity list, int row) {
        // A click on the row's store area opens the detail, as a user's click would.
        tap(row(list, row).findViewById(R.id.rl_store));
        return follow(MyOrderDetailActivity.class);
    }

    /** Opens the detail of an order by the screen's own start method (for the tests of one rule). */
    public static MyOrderDetailActivity openDetail(String orderId) {
        // start needs a context, so a bare Activity is built for it; follow then picks up the
        // detail screen it started.
        MyOrderDetailActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), orderId, "");
        return follow(MyOrderDetailActivity.class);
    }

    static MyOrderBean order(MyOrderListActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        // Reads the order behind a row from the adapter's items rather than from the row's views.
        return (MyOrderBean) ((MyOrderListAdapter) rv.getAdapter()).getItems().get(row);
    }

    public static View row(MyOrderListActivity list, int row) {
        return row((RecyclerView) list.findViewById(R.id.rv_orders), row);
    }

    static String status(MyOrderListActivity list, int row) {
        return ((TextView) row(list, row).findViewById(R.id.tv_order_statu)).getText().toString();
    }

    /** Clicks the button of a bar (a row's or the detail's) by its text. */
    public static void clickButton(ViewGroup bar, String text) {
        // Button texts are collected as A|B| so a failed search names every button the bar had.
        StringBuilder all = new StringBuilder();
        for (int k = 0; k < bar.getChildCount(); k++) {
            // Every child of the bar is cast to TextView, so the bar must hold only text buttons.
            TextView b = (TextView) bar.getChildAt(k);
            all.append(b.getText()).append('|');
            // contentEquals compares characters, so a styled CharSequence matches its plain
            // string.
            if (text.contentEquals(b.getText())) {
                tap(b);
                settle();
                return;
            }
        }
        throw new AssertionError("no button " + text + " in " + all);
    }

    /** Answers the dialog of a tag with its right button. */
    public static void answerRight(FragmentActivity screen, String tag) {
        // assertNotNull fails with the tag's name if no dialog of that tag was shown; otherwise
        // its right button, tv_right, is tapped.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        tap(dialog.getDialog().findViewById(R.id.tv_right));
        settle();
    }

    public static void answerLeft(FragmentActivity screen, String tag) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        // The same as answerRight, but with the left button, tv_left.
        tap(dialog.getDialog().findViewById(R.id.tv_left));
        settle();
    }

    @Before
    public void logIn() {
        login(BUYER, BUYER_PASSWORD);
    }

    /** From the program's start: the mine tab's entries, a row's logistics, a row's detail and its pick-up code. */
    @Test
    public void theMineTabListsMyOrdersByStateWithTheirLogisticsAndPickUpCode() {
        // Four orders, one per mine-tab list: unpaid, paid for delivery, paid for pick-up, and
        // paid and shipped.
        String unpaid = placeOrder(true, APPLE);
        String toDeliver = placeOrder(true, ORANGE);
        ShopServer.payOrder(toDeliver);
        String toPickUp = placeOrder(false, NOODLES);
        ShopServer.payOrder(toPickUp);
        String delivering = placeOrder(true, CHEESE);
        ShopServer.payOrder(delivering);
        ShopServer.shipOrder(delivering);

        MainActivity main = startProgram();
        tab(main, MainActivity.TAB_MINE);
        // Each entry gives the mine tab view to tap, the order expected first in its list, and
        // that row's status text.
        Object[][] expected = {{R.id.ll_unpaid, unpaid, "待付款"}, {R.id.ll_undelivered, toDeliver, "待配送"},
                {R.id.ll_delivering, delivering, main.getString(R.string.has_been_shipped)}, {R.id.ll_untake, toPickUp, "待自提"}};
        MyOrderListActivity list = null;
        // After the loop, list holds the last list opened, the orders to pick up.
        for (Object[] state : expected) {
            tap(main.findViewById((Integer) state[0]));
            list = follow(MyOrderListActivity.class);
            assertEquals(state[1], order(list, 0).getOrderId());
            assertEquals(state[2], status(list, 0));
        }
        tap(main.findViewById(R.id.fl_order));
        MyOrderListActivity all = follow(MyOrderListActivity.class);
        assertEquals(all.getString(R.string.my_order), text(all.getWindow().getDecorView(), R.id.tv_titlebar_title));
        // All orders are listed newest first: the shipped order, placed last, is row 0, and the
        // unpaid one, placed first, is row 3.
        assertEquals(delivering, order(all, 0).getOrderId());
        // The row names the shipped cheese order's store, Canal Grocer.
        assertEquals("Canal Grocer", ((TextView) row(all, 0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals(unpaid, order(all, 3).getOrderId());

        clickButton((ViewGroup) row(all, 0).findViewById(R.id.ll_bottom_btn), "查看物流");
        LogisticsInformationActivity logistics = follow(LogisticsInformationActivity.class);
        assertEquals("国内在途", ((TextView) logistics.findViewById(R.id.tv_delivery_status)).getText().toString());
        RecyclerView track = logistics.findViewById(R.id.rv_inland_logistics_info);
        // The shipped order's logistics track holds 3 entries.
        assertEquals(3, track.getAdapter().getItemCount());

        // the last list: the orders to pick up
        MyOrderDetailActivity detail = openRow(list, 0);
        ListView goods = detail.findViewById(R.id.listview);
        // The first goods row holds the link to the pick-up code.
        tap(goods.getChildAt(0).findViewById(R.id.tv_order_code));
        OrderCodeActivity code = follow(OrderCodeActivity.class);
        String orderStoreId = detail(toPickUp).getOrderStoreId();
        // The pick-up code is the order store id read from the server; it travels as an extra and
        // is shown after its label.
        assertEquals(orderStoreId, code.getIntent().getStringExtra(OrderCodeActivity.EXTRA_ORDER_CODE));
        assertEquals("Pick-up code " + orderStoreId, ((TextView) code.findViewById(R.id.tv_order_code_value)).getText().toString());
    }

    /** An order sent in two parcels: the detail counts them, the parcel list shows each with its goods, a parcel its logistics. */
    @Test
    public void listsTheParcelsOfASplitOrderWithTheirLogistics() {
        // Apple and orange come from the same store, 101, and are shipped as two parcels.
        String id = placeOrder(true, APPLE, ORANGE);
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        MyOrderDetailActivity detail = openDetail(id);
        show();
        assertEquals("¥22.70", text(((RecyclerView) detail.findViewById(R.id.rv_order_pay_infos)).getChildAt(0), R.id.tv_value)); // the goods before the apple's flash sale
        // The count 2 is formatted into logistic_info_count, the same resource the screen shows.
        assertEquals(detail.getString(R.string.logistic_info_count, 2), ((TextView) detail.findViewById(R.id.tv_logistics_info)).getText().toString());
        tap(detail.findViewById(R.id.rl_logistics_info));
        RecyclerView parcels = follow(LogisticsInforListActivity.class).findViewById(R.id.rv_logistics_list);
        assertEquals(2, parcels.getAdapter().getItemCount());
        // Parcel at position 1, the second, holds the orange; its first goods row opens that
        // parcel's logistics.
        RecyclerView goods = parcels.getLayoutManager().findViewByPosition(1).findViewById(R.id.rv_goods);
        assertEquals("Navel orange", ((LogisticsInfoListGoodsAdapter) goods.getAdapter()).getItem(0).getGoodsName());
        tap(goods.getLayoutManager().findViewByPosition(0));
        LogisticsInformationActivity logistics = follow(LogisticsInformationActivity.class);
        // The mode line is the store name and the order store id with the parcel's number, -2 for
        // the second parcel.
        assertEquals("Fresh Market " + detail(id).getOrderStoreId() + "-2",
                ((TextView) logistics.findViewById(R.id.tv_logistics_mode)).getText().toString());
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        String id = placeOrder(true, APPLE);
        // Status 51 lists unpaid orders, where the order just placed is row 0.
        MyOrderListActivity list = openList(51);
        clickButton((ViewGroup) row(list, 0).findViewById(R.id.ll_bottom_btn), "取消订单");
        // The cancel dialog is answered with its left button, after which the server reports
        // status 115.
        answerLeft(list, "confirmCancelOrder");
        assertEquals(115, detail(id).getOrderStatus());
        MyOrderDetailActivity cancelled = openDetail(id);
        show();
        assertEquals("Order cancelled", text(cancelled.getWindow().getDecorView(), R.id.tv_tips_title));
        // The time starts to the right of the title's right edge, so the two don't overlap.
        assertTrue(cancelled.findViewById(R.id.tv_tips_time).getLeft() > cancelled.findViewById(R.id.tv_tips_title).getRight()); // apart
        // The list, refreshed after the cancel, holds the order in no row.
        RecyclerView rv = list.findViewById(R.id.rv_orders);
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            assertTrue(!id.equals(order(list, k).getOrderId()));
        }
    }

    @Test
    public void showsTheDetailOfAnOrder() {
        String id = placeOrder(true, ORANGE);
        ShopServer.payOrder(id);
        // Status 0 lists all orders, and the paid orange order is row 0.
        MyOrderListActivity list = openList(0);
        MyOrderDetailActivity detail = openRow(list, 0);
        ListView goods = detail.findViewById(R.id.listview);
        assertEquals(1, goods.getAdapter().getCount());
        // its state steps spread across the width (drawn once: Robolectric draws no frame by itself)
        detail.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        ViewGroup steps = detail.findViewById(R.id.rl_text);
        // The last step's name lies past the middle of its row, not bunched at the left.
        assertTrue(steps.getChildAt(steps.getChildCount() - 1).getX() > steps.getWidth() / 2);
        assertEquals("Delivering", ((TextView) steps.getChildAt(2)).getText().toString()); // named, the step to come (the app hides the last, Done)
        assertTrue(steps.getChildAt(2).isShown());
        assertTrue(detail.findViewById(R.id.tv_order_time).getY() >= steps.getY() + steps.getHeight()); // under the names, off the tip
        RecyclerView pay = detail.findViewById(R.id.rv_order_pay_infos);
        assertEquals("-¥0.00", text(pay.getChildAt(1), R.id.tv_value)); // promotions
        assertEquals("Delivery fee", text(pay.getChildAt(3), R.id.tv_name));
        // getView with no old view builds a fresh store row to read the goods name from.
        View store = goods.getAdapter().getView(0, null, goods);
        assertEquals("Navel orange", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
        // The receiver line joins a name and a phone; the phone is BUYER's.
        assertEquals("Wu 13800000002", ((TextView) detail.findViewById(R.id.tv_name_and_phone)).getText().toString());
        clickButton((ViewGroup) detail.findViewById(R.id.ll_btns), "联系客服");
        // The contact button raises a dialog tagged makePhone; only its presence is checked.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("makePhone"));
    }

    /** A shipped order's tip shows whole, its first word on a line of its own. */
    @Test
    public void aShippedOrderShowsItsWholeTip() {
        String id = placeOrder(true, ORANGE);
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        MyOrderDetailActivity detail = openDetail(id);
        detail.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); // the steps set their tip as they draw
        assertEquals("sent\nout by Fresh Market", text(detail.getWindow().getDecorView(), R.id.tv_tips));
    }

    @Test
    public void confirmsReceiptOfADeliveredOrder() {
        String id = placeOrder(true, CHEESE);
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        // Status 42 lists shipped orders.
        MyOrderListActivity list = openList(42);
        clickButton((ViewGroup) row(list, 0).findViewById(R.id.ll_bottom_btn), "确认收货");
        answerRight(list, "confirmGoodsDialog");
        // After the receipt is confirmed, the server reports status 46.
        assertEquals(46, detail(id).getOrderStatus());
        assertEquals("Wu 13800000002", text(openDetail(id).getWindow().getDecorView(), R.id.tv_name_and_phone)); // sent by express to the member
    }

    @Test
    public void delaysTheReceiptOfADeliveredOrderOnce() {
        String id = placeOrder(true, CHEESE);
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        MyOrderListActivity list = openList(42);
        clickButton((ViewGroup) row(list, 0).findViewById(R.id.ll_bottom_btn), "延迟收货");
        answerRight(list, "delayDeliveryDialog");
        // The delay is granted once: the state becomes 2, and the refreshed row no longer offers
        // the delay button.
        assertEquals(2, detail(id).getDelayDeliveryState());
        ViewGroup buttons = (ViewGroup) row(list, 0).findViewById(R.id.ll_bottom_btn);
        for (int k = 0; k < buttons.getChildCount(); k++) {
            assertTrue(!"延迟收货".contentEquals(((TextView) buttons.getChildAt(k)).getText()));
        }
    }

    /** A market order delivered by the store is completed; its delivery slot (epoch ms, as the app sends it) reads as the app shows a slot. */
    @Test
    public void aMarketOrderDeliveredIsCompletedAndShowsItsSlot() throws Exception {
        // Parsed in the default time zone, so at is that zone's 10:00 on 2 January, in epoch
        // milliseconds.
        long at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-02 10:00").getTime();
        CartGoodsBean orange = new CartGoodsBean();
        orange.setGoodsId(ORANGE[1]);
        orange.setSkuId(ORANGE[2]);
        // Two oranges, unlike the single item placeOrder sends.
        orange.setBuyNum(2);
        OrderStoreBean store = new OrderStoreBean();
        store.setStoreId(ORANGE[0]);
        store.setShippingType("110");
        store.setShippingStartTime(String.valueOf(at));
        // The end is 3600000 ms, one hour, after the start, so the slot reads 10:00-11:00.
        store.setShippingEndTime(String.valueOf(at + 3600000));
        store.setGoodsList(Collections.singletonList(orange));
        Map<String, String> info = new HashMap<>();
        info.put("memberAddrId", BUYER_ADDRESS);
        Answer<OrderCreatedBean> placed = new Answer<>();
        new OrderModel().createOrder(info, Collections.singletonList(store), placed);
        String id = placed.await().getOrderId();
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        // deliverOrder must report success before the order counts as delivered.
        assertTrue(ShopServer.deliverOrder(id));
        assertEquals(46, detail(id).getOrderStatus());
        // The epoch slot comes back formatted as month, day and hour range, the same text the
        // review screen shows below.
        assertEquals("01月02日 10:00-11:00", detail(id).getShippingTime());
        MyOrderDetailActivity detail = openDetail(id);
        detail.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))); // the steps set their tip as they draw
        assertEquals("delivered", text(detail.getWindow().getDecorView(), R.id.tv_tips)); // whole
        // A completed order's review button opens the review screen, whose arrival line shows the
        // slot.
        clickButton((ViewGroup) detail.findViewById(R.id.ll_btns), "立即评价");
        assertEquals("Arrive time 01月02日 10:00-11:00", ((TextView) follow(AddCommentActivity.class).findViewById(R.id.tv_arrive_time)).getText().toString());
    }
}
