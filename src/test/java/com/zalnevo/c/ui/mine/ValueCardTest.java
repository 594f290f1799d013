package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.ui.order.CashierActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.storagevaluecard.BalanceDetailActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BindValueCardActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BuyCardRecordActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.CardOrderInfoActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.CardOrderInputActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.StorageValueCardActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.net.URL;
import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Value cards: the balance and cards, binding a card (its number checked first), the balance log, buying a card. */
@Config(qualifiers = "w320dp-h470dp")
public class ValueCardTest extends MineTest {

    @Test
    public void showsAndBindsValueCards() throws Exception {
        openMineTab(true);
        tap(main.findViewById(R.id.ll_value_card));
        StorageValueCardActivity cards = start(StorageValueCardActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shows(cards.findViewById(R.id.vp_value_card), "Shop card 100"));
        tap(cards.findViewById(R.id.rl_title_right)); // the use description: a page of the app's web host
        String page = shadowOf(cards).getNextStartedActivity().getStringExtra(WebActivity.URL_KEY)
                .replaceFirst("^http://[^/]+/", server.baseUrl()); // as shop.server points the app
        assertTrue(new String(new URL(page).openStream().readAllBytes(), UTF_8).contains("<h1>Card explain</h1>"));

        // no entry: no screen opens the bind page (its dialog is gone); started as its own intent names it
        BindValueCardActivity bind = start(BindValueCardActivity.class, new Intent(cards, BindValueCardActivity.class));
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("88000010");
        ((EditText) bind.findViewById(R.id.et_password)).setText("5555666677778888");
        Thread.sleep(1100); // the screen counts taps 1 s apart only
        tap(bind.findViewById(R.id.tv_bind));
        settle();
        assertEquals("卡号输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("8800001002");
        Thread.sleep(1100); // the screen counts taps 1 s apart only
        tap(bind.findViewById(R.id.tv_bind));
        settle();
        assertTrue(bind.isFinishing());

        tap(main.findViewById(R.id.ll_value_card));
        cards = follow(StorageValueCardActivity.class);
        assertTrue(shows(cards.findViewById(R.id.vp_value_card), "Shop card 50"));

        tap(cards.findViewById(R.id.tv_balance_detail));
        BalanceDetailActivity balance = start(BalanceDetailActivity.class, shadowOf(cards).getNextStartedActivity());
        assertTrue(shows(balance.findViewById(R.id.recyclerview), "+50.00")); // the card bound
    }

    @Test
    public void buysAValueCard() {
        openMineTab(true);
        tap(main.findViewById(R.id.ll_value_card));
        StorageValueCardActivity cards = follow(StorageValueCardActivity.class);
        clickRow(buyPage(cards, "200 for 195"), "200 for 195");

        CardOrderInputActivity input = follow(CardOrderInputActivity.class);
        assertEquals("Shop card 200", text(input, R.id.tv_goods_name));
        assertEquals("195.00", text(input, R.id.tv_actually_fee));
        tap(input.findViewById(R.id.tv_submit));
        CashierActivity cashier = follow(CashierActivity.class);
        assertTrue(input.isFinishing());
        assertEquals(19500, cashier.getIntent().getIntExtra("unpaid_order_amount", 0));

        // the card order, opened by its id as the order lists open it, shows what its goods cost
        CardOrderInfoActivity order = start(CardOrderInfoActivity.class, new Intent(cashier, CardOrderInfoActivity.class)
                .putExtra("oreder_id", cashier.getIntent().getStringExtra("unpaid_order_id")));
        assertEquals("¥195.00", text(order, R.id.tv_money_prod));
        assertTrue(shows(order.findViewById(R.id.ll_promotion), order.getString(R.string.mineb_goods_money))); // its word
        assertFalse(order.findViewById(R.id.tv_method_pay).isShown()); // a row nothing fills
    }

    /** A pull on the balance log whose load fails (no network) lets the list go back up, not held down under the header. */
    @Test
    public void aFailedBalanceLogLoadLetsTheListGoBack() {
        openMineTab(true);
        tap(main.findViewById(R.id.ll_value_card));
        StorageValueCardActivity cards = follow(StorageValueCardActivity.class);
        tap(cards.findViewById(R.id.tv_balance_detail));
        BalanceDetailActivity balance = start(BalanceDetailActivity.class, shadowOf(cards).getNextStartedActivity());
        offline(() -> {
            ((PtrFrameLayout) balance.findViewById(R.id.ptr_frame)).autoRefresh(); // as a pull down does
            settle();
        });
        assertEquals(0f, balance.findViewById(R.id.recyclerview).getTranslationY(), 0f);
    }

    /**
     * Taps the buy tab, lets the pager slide to its page and waits for the card shown (the cards are
     * converted off the main thread); gives the list of that page that holds the card.
     */
    private static RecyclerView buyPage(StorageValueCardActivity cards, String card) {
        tap(cards.findViewById(R.id.rb_buy_card));
        ViewPager pager = cards.findViewById(R.id.vp_value_card);
        slide(pager);
        waitFor(() -> shows(pager, card));
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) { // the page the user sees: its left edge at the pager's scroll
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        ArrayList<View> lists = new ArrayList<>();
        page.findViewsWithText(lists, card, View.FIND_VIEWS_WITH_TEXT);
        for (View v = lists.get(0); ; v = (View) v.getParent()) {
            if (v instanceof RecyclerView && v.getId() == R.id.rv_card_list) {
                return (RecyclerView) v;
            }
        }
    }

    /** A card bought and paid is listed among the cards bought, not bound yet. */
    @Test
    public void aCardBoughtIsListedUnbound() {
        openMineTab(true);
        tap(main.findViewById(R.id.ll_value_card));
        StorageValueCardActivity cards = follow(StorageValueCardActivity.class);
        clickRow(buyPage(cards, "100 to spend"), "100 to spend");
        tap(follow(CardOrderInputActivity.class).findViewById(R.id.tv_submit));
        ShopServer.payOrder(follow(CashierActivity.class).getIntent().getStringExtra("unpaid_order_id"));
        ActivityNavigator.openBuyCardRecord(cards, ""); // as the buy page's record row does
        BuyCardRecordActivity records = follow(BuyCardRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        assertTrue(shows(list, "100"));
        assertTrue(shows(list, records.getString(R.string.mineb_card_value))); // the number's word
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_left).isShown()); // its buttons: a card to bind or share
    }
}
