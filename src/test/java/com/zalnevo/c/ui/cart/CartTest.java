package com.zalnevo.c.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 13: the cart, filled from a goods page, up to the order screen. */
public class CartTest extends ShopTest {

    /** Logs in, adds a Fuji apple (on a flash sale at 9.90) on its goods page and opens the cart from there. */
    public static CartActivity cartWithAnApple() {
        login(MOBILE, PASSWORD);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openGoodsDetail(host, "1", "101", 0, "1", false);
        CommonGoodsDetailsActivity detail = Robolectric.buildActivity(CommonGoodsDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        detail.findViewById(R.id.tv_add_cart).performClick();
        settle();
        detail.findViewById(R.id.iv_cart).performClick();
        settle();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        return cart;
    }

    /** The row of the cart's list that shows the text. */
    public static View row(Activity screen, String text) {
        ViewGroup list = screen.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        ArrayList<String> all = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) dumpTexts(list.getChildAt(i), all);
        throw new AssertionError("no row shows " + text + " in " + list.getChildCount() + " " + all + " page " + ((TextView) screen.findViewById(R.id.tv_error_title)).getText());
    }

    public static void dumpTexts(View v, ArrayList<String> all) {
        if (v instanceof TextView) all.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpTexts(((ViewGroup) v).getChildAt(i), all);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String total(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.tv_total_fee);
    }

    public static void click(Activity screen, String rowText, int id) {
        row(screen, rowText).findViewById(id).performClick();
        settle();
    }

    @Test
    public void goodsAreListedByStoreAndCountedSelectedAndSettled() {
        CartActivity cart = cartWithAnApple();
        row(cart, "Fresh Market");
        View apple = row(cart, "Fuji apple");
        assertEquals("¥9.90", text(apple, R.id.tv_price));
        assertEquals("¥12.80", text(apple, R.id.tv_origin_price));

        click(cart, "Fuji apple", R.id.iv_add);
        click(cart, "Fuji apple", R.id.iv_add);
        assertEquals("3", text(row(cart, "Fuji apple"), R.id.tv_num));
        assertEquals("合计：¥34.70", total(cart)); // 3 x 9.90 and a delivery fee of 5.00 below 39.00
        assertEquals("已优惠：¥8.70", text(cart.getWindow().getDecorView(), R.id.tv_freight_fee));

        click(cart, "Fuji apple", R.id.iv_select);
        assertEquals("合计：¥0.00", total(cart));
        click(cart, "Fuji apple", R.id.iv_select);

        cart.findViewById(R.id.btn_submit).performClick();
        settle();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(CartBizType.O2O, order.getSerializableExtra("goods_biz_type"));
    }

    @Test
    public void anOrderBelowTheMinimumAmountShowsItsDialog() {
        CartActivity cart = cartWithAnApple();
        cart.findViewById(R.id.btn_submit).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("notEnoughMoney");
        assertEquals("add 10.10 more to reach the minimum order of 20.00",
                text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_content));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void removedGoodsLeaveAnEmptyCart() {
        CartActivity cart = cartWithAnApple();
        cart.findViewById(R.id.rl_title_right).performClick(); // edit
        settle();
        click(cart, "Fuji apple", R.id.iv_select);
        cart.findViewById(R.id.btn_delete).performClick();
        settle();
        DialogFragment confirm = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("confirmDelte");
        confirm.getDialog().findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("您的购物车太空啦！", text(cart.findViewById(R.id.errorPage), R.id.tv_error_title));
        assertTrue(cart.findViewById(R.id.errorPage).isShown());
    }
}
