package com.zalnevo.c.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ChecksumUtils;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.dialog.SettleDialogFragment;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.test.ShopTest;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cart, filled on the home tab, up to the order screen; filled from a goods page, the dialogs that stop a settling. */
public class CartTest extends ShopTest {

    /** Logs in, adds a Fuji apple (on a flash sale at 9.90) on its goods page and opens the cart from there. */
    public static CartActivity cartWithAnApple() {
        return cartWith("1");
    }

    /** Logs in, adds the goods of the store Fresh Market on its goods page and opens the cart from there. */
    static CartActivity cartWith(String goodsId) {
        login(MOBILE, PASSWORD);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGoodsDetail(host, goodsId, "101", 0, "1", false);
        CommonGoodsDetailsActivity detail = Robolectric.buildActivity(CommonGoodsDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        tap(detail.findViewById(R.id.tv_add_cart));
        settle();
        tap(detail.findViewById(R.id.iv_cart));
        settle();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        return cart;
    }

    /** The row of the cart's list that shows the text. */
    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The row of the list (rv_list) under root that shows the text. */
    public static View row(View root, String text) {
        show();
        ViewGroup list = root.findViewById(R.id.rv_list);
        // the rows laid out, then further down as a user scrolls the list
        for (int next = 0; ; next++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return list.getChildAt(i);
                }
            }
            if (!(list instanceof RecyclerView) || next >= ((RecyclerView) list).getAdapter().getItemCount()) {
                break;
            }
            ((RecyclerView) list).scrollToPosition(next);
            show();
        }
        ArrayList<String> shown = new ArrayList<>();
        texts(list, shown);
        throw new AssertionError("no row shows " + text + "; the rows show " + shown);
    }

    /** Adds the texts the views under v show, in order. */
    public static void texts(View v, ArrayList<String> all) {
        if (v instanceof TextView) {
            all.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), all);
            }
        }
    }

    public static void click(Activity screen, String rowText, int id) {
        click(screen.getWindow().getDecorView(), rowText, id);
    }

    public static void click(View root, String rowText, int id) {
        tap(row(root, rowText).findViewById(id));
        settle();
    }

    /**
     * From the program's start: the member opens a Fuji apple (on a flash sale at 9.90), a best seller
     * of the home tab, adds it on its goods page and opens the cart tab; gives the cart tab's view.
     */
    public static View cartTabWithAnApple() {
        login(MOBILE, PASSWORD);
        MainActivity main = startProgram();
        RecyclerView market = tab(main, MainActivity.TAB_HOME).getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_list);
        waitFor(() -> market.getAdapter().getItemCount() > 3);
        market.scrollToPosition(3); // the best sellers
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the rows laid out
        tap(market.findViewHolderForAdapterPosition(3).itemView);
        tap(follow(CommonGoodsDetailsActivity.class).findViewById(R.id.tv_add_cart));
        return tab(main, MainActivity.TAB_CART).getView();
    }

    @Test
    public void goodsAreListedByStoreAndCountedSelectedAndSettled() {
        View cart = cartTabWithAnApple();
        row(cart, "Fresh Market");
        View apple = row(cart, "Fuji apple");
        assertEquals("¥9.90", text(apple, R.id.tv_price));
        assertEquals("¥12.80", text(apple, R.id.tv_origin_price));
        View prices = (View) apple.findViewById(R.id.tv_price).getParent(); // beside the price and the add button, it wrapped
        assertTrue(apple.findViewById(R.id.tv_origin_price).getY() >= prices.getY() + prices.getHeight());

        click(cart, "Fuji apple", R.id.iv_add);
        click(cart, "Fuji apple", R.id.iv_add);
        assertEquals("3", text(row(cart, "Fuji apple"), R.id.tv_num));
        assertEquals("合计：¥34.70", text(cart, R.id.tv_total_fee)); // 3 x 9.90 and a delivery fee of 5.00 below 39.00
        assertEquals("已优惠：¥8.70", text(cart, R.id.tv_freight_fee));

        click(cart, "Fuji apple", R.id.iv_select);
        assertEquals("合计：¥0.00", text(cart, R.id.tv_total_fee));
        click(cart, "Fuji apple", R.id.iv_select);

        tap(cart.findViewById(R.id.btn_submit));
        OrderInputActivity order = follow(OrderInputActivity.class);
        assertEquals(CartBizType.O2O, order.getIntent().getSerializableExtra("goods_biz_type"));
    }

    @Test
    public void anOrderBelowTheMinimumAmountShowsItsDialog() {
        CartActivity cart = cartWithAnApple();
        tap(cart.findViewById(R.id.btn_submit));
        settle();
        DialogFragment dialog = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("notEnoughMoney");
        assertEquals("add 10.10 more to reach the minimum order of 20.00",
                text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_content));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void removedGoodsLeaveAnEmptyCart() {
        CartActivity cart = cartWithAnApple();
        tap(cart.findViewById(R.id.rl_title_right)); // edit
        settle();
        click(cart, "Fuji apple", R.id.iv_select);
        tap(cart.findViewById(R.id.btn_delete));
        settle();
        DialogFragment confirm = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("confirmDelte");
        tap(confirm.getDialog().findViewById(R.id.tv_right));
        settle();
        assertEquals("您的购物车太空啦！", text(cart.findViewById(R.id.errorPage), R.id.tv_error_title));
        assertTrue(cart.findViewById(R.id.errorPage).isShown());
    }

    @Test
    public void aCartWithNoStoreGoodsSettlesAShownType() {
        CartActivity cart = cartWithAnApple();
        // the choice a cart of overseas and domestic mail-order goods only asks for (counts the stand-in never reports)
        fragment(cart, CartFragment.class).showSettleDialog(1, 0, 0, 1, 0, 0);
        settle();
        SettleDialogFragment dialog = (SettleDialogFragment) cart.getSupportFragmentManager().findFragmentByTag("settle");
        View shown = dialog.getDialog().getWindow().getDecorView();
        assertFalse(shown.findViewById(R.id.rl_o2o).isShown());
        assertTrue(shown.findViewById(R.id.iv_b2c).isSelected());
        CartBizType[] chosen = {null};
        dialog.setListener(new SettleDialogFragment.SettleListener() {
            @Override
            public void onCancel(SettleDialogFragment f) {
            }

            @Override
            public void onEnsure(SettleDialogFragment f, CartBizType type) {
                chosen[0] = type;
            }
        });
        tap(shown.findViewById(R.id.tv_ensure));
        assertEquals(CartBizType.WORLD_B2C, chosen[0]);
    }

    /** Another member, on another phone, buys goods: the stand-in's own HTTP API. */
    private static void anotherMemberBuys(String goodsId, String skuId, String storeId) throws Exception {
        OkHttpClient http = new OkHttpClient();
        FormBody member = new FormBody.Builder().add("mobile", "13800000002").add("pwd", ChecksumUtils.hash("abcdef")).build();
        Response login = http.newCall(new Request.Builder().url(server.baseUrl() + "member/login").post(member).build()).execute();
        String token = new JsonParser().parse(login.body().string()).getAsJsonObject()
                .getAsJsonObject("_data").get("token").getAsString();
        String order = "{\"storeList\":[{\"storeId\":\"" + storeId + "\",\"goodsList\":[{\"goodsId\":\"" + goodsId
                + "\",\"skuId\":\"" + skuId + "\",\"num\":1}]}]}";
        Response created = http.newCall(new Request.Builder().url(server.baseUrl() + "order/create").header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), order)).build()).execute();
        assertTrue(created.body().string().contains("\"_code\":\"000000\""));
    }

    @Test
    public void goodsSoldOutMeanwhileShowTheStockDialogAtSettling() throws Exception {
        CartActivity cart = cartWith("3"); // fresh milk, of which few are left
        String count;
        do { // all that are left
            count = text(row(cart, "Fresh milk"), R.id.tv_num);
            click(cart, "Fresh milk", R.id.iv_add);
        } while (!count.equals(text(row(cart, "Fresh milk"), R.id.tv_num)));

        anotherMemberBuys("3", "31", "101");
        tap(cart.findViewById(R.id.btn_submit));
        settle();
        DialogFragment stock = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("stock");
        ArrayList<String> shown = new ArrayList<>();
        texts(stock.getDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains("Fresh milk"));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
