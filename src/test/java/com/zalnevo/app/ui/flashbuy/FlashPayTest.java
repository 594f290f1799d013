/*
 * Drives the scan-and-go purchase flow in Robolectric against the test server. A goods code is
 * typed into FlashPayActivity instead of being scanned, and the goods_buy dialog then adds the
 * goods to the in-store cart. The totals shown on the screen are checked after each change. The
 * first test continues from the cart through OrderInputActivity in flash-pay mode to
 * FlashCheckActivity and DiTuiPayResultActivity. The other tests cover refused codes and counting
 * a row up, down and away.
 */
package com.zalnevo.app.ui.flashbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.flashbuy.check.DiTuiPayResultActivity;
import com.zalnevo.c.ui.flashbuy.check.FlashCheckActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.test.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Scan-and-go in a store, from the mine tab and a goods code typed in to the check screen and the pay result. */
public class FlashPayTest extends ShopTest {

    /** The screen's beep (AlertPlayer) is a sound asset: Robolectric's media player must know it. */
    @Before
    public void sounds() {
        // Any sound source gets an empty MediaInfo, so preparing the beep does not fail in the
        // shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Types the code in on the screen and confirms it. */
    static FlashPayActivity enterCode(FlashPayActivity screen, String code) {
        // Switching to the manual-entry mode comes first, so the code field and its confirm button
        // are the ones in use.
        tap(screen.findViewById(R.id.rb_enter));
        ((EditText) screen.findViewById(R.id.et_goods_code)).setText(code);
        tap(screen.findViewById(R.id.tv_confirm));
        settle();
        return screen;
    }

    @Test
    public void aGoodsCodeFillsTheInStoreCartWhichIsSettledPaidAndChecked() {
        // from the program's start: the mine tab's scan-and-go
        login(MOBILE, PASSWORD);
        // Granted before the scan button is tapped, so the scan screen opens instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(tab(startProgram(), MainActivity.TAB_MINE).getView().findViewById(R.id.fl_scan));
        // This code must resolve to known goods, because the next line expects the goods_buy
        // dialog to be showing.
        FlashPayActivity screen = enterCode(follow(FlashPayActivity.class), "6900000000011");
        DialogFragment buy = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("goods_buy");
        assertEquals("Fuji apple 500 g", text(buy.getDialog().getWindow().getDecorView(), R.id.tv_name)); // the app names scanned goods by their sku
        // Confirming puts the goods in the cart. The total and the discount below are then read
        // from the screen's amount views.
        tap(buy.getDialog().findViewById(R.id.tv_ensure));
        settle();
        assertEquals("合计：¥9.90", text(screen.getWindow().getDecorView(), R.id.tv_actually_amount));
        assertEquals("优惠：¥2.90", text(screen.getWindow().getDecorView(), R.id.tv_coupon_amount));

        tap(screen.findViewById(R.id.tv_settle));
        OrderInputActivity input = follow(OrderInputActivity.class);
        // The order screen must be opened in flash-pay mode. The default of -1 makes a missing
        // extra fail the equality.
        assertEquals(OrderInputActivity.TYPE_FLASH_PAY, input.getIntent().getIntExtra(OrderInputActivity.ORDER_INPUT_TYPE_KEY, -1));
        tap(input.findViewById(R.id.tv_submit)); // the member's value card pays it whole
        // FlashCheckActivity is followed before the result screen, so the check step must come
        // between submitting and the result.
        follow(FlashCheckActivity.class);
        DiTuiPayResultActivity result = follow(DiTuiPayResultActivity.class);
        // The result screen must show its ll_check_order section for this paid scan-and-go order.
        assertTrue(result.findViewById(R.id.ll_check_order).isShown());
        CartTest.row(result, "crisp and sweet"); // the usually-bought list
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() {
        login(MOBILE, PASSWORD);
        // With an empty code, confirm stays disabled, so the tap inside enterCode has no effect.
        FlashPayActivity screen = enterCode(Robolectric.setupActivity(FlashPayActivity.class), "");
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled()); // no code, no confirm
        ((EditText) screen.findViewById(R.id.et_goods_code)).setText("123");
        tap(screen.findViewById(R.id.tv_confirm));
        settle();
        // An unknown code is reported by a toast, and no goods_buy dialog is added.
        assertEquals("no goods with bar code 123", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("goods_buy"));
    }

    /** In the app's own shop the scanner stays (no shop change); the goods' + counts up, a row's - takes one off, its delete empties the cart. */
    @Test
    public void theInStoreCartCountsUpAndDown() {
        login("13800000002", "abcdef"); // a member with no paid scan-and-go order waiting for its check
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(tab(startProgram(), MainActivity.TAB_MINE).getView().findViewById(R.id.fl_scan));
        FlashPayActivity screen = enterCode(follow(FlashPayActivity.class), "6900000000021"); // the orange, 9.90
        // No shop_changed dialog is added when goods of the app's own shop are entered.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("shop_changed"));
        DialogFragment buy = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("goods_buy");
        // One tap on + before confirming makes the quantity two, so the total is 2 × 9.90 = 19.80.
        tap(buy.getDialog().findViewById(R.id.iv_add));
        settle();
        tap(buy.getDialog().findViewById(R.id.tv_ensure));
        settle();
        View shown = screen.getWindow().getDecorView();
        assertEquals("合计：¥19.80", text(shown, R.id.tv_actually_amount));
        RecyclerView rows = screen.findViewById(R.id.rv_list); // the orange's row, the cart's only one
        // The - on the only row takes the quantity back to one, so the total returns to 9.90.
        tap(rows.getChildAt(0).findViewById(R.id.iv_minus));
        settle();
        assertEquals("合计：¥9.90", text(shown, R.id.tv_actually_amount));
        // Delete asks for confirmation first. Once that is answered, the cart is empty and the
        // total reads 0.00.
        tap(rows.getChildAt(0).findViewById(R.id.iv_delete));
        settle();
        MyOrdersTest.answerRight(screen, "confirmDelte"); // its confirm
        assertEquals("合计：¥0.00", text(shown, R.id.tv_actually_amount));
    }
}
