/*
 * Checks the promotion and deal lists: panic buys, scramble trades, KX panic buys, an add-on
 * promotion, more goods and a coupon's goods, each opened from a navigator or start call on a bare
 * host or from the program's start. next turns the intent the last screen started into a running
 * activity and settles. goods reads the adapter data of the list with id rv_list as strings,
 * adding the price only for panic-buy beans, so each test compares whole lists as text. Several
 * tests then tap a row and check the intent or the screen it leads to.
 */
package com.zalnevo.c.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PromotionListsTest extends ShopTest {

    /**
     * The bare starting activity; navigator calls start from it and next reads what it asked for.
     */
    private Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the screen the last one asked for, as the system would, and waits for its data. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        // Consumes the intent; if nothing was started, the intent is null and the call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Expects a BaseQuickAdapter on the view with id rv_list under the given root.
     */
    private static BaseQuickAdapter<?, ?> list(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rv_list)).getAdapter();
    }

    /** The names (and promotion prices, where there are) of the goods a list shows. */
    private static List<String> goods(View root) {
        // A panic-buy bean gives its name and price, e.g. "Fuji apple 9.90"; any other item is
        // cast to GoodsBean, so another type fails the test with a ClassCastException.
        List<String> out = new ArrayList<>();
        for (Object item : list(root).getData()) {
            if (item instanceof PanicBuyGoodsBean) {
                PanicBuyGoodsBean g = (PanicBuyGoodsBean) item;
                out.add(g.getGoodsName() + " " + g.getGoodsPrice());
            } else {
                out.add(((GoodsBean) item).getGoodsName());
            }
        }
        return out;
    }

    /**
     * The decor view, so findViewById searches the whole window.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void theFlashPriceOfAGoodsLeadsToThePanicBuyListAndBack() {
        ActivityNavigator.openGoodsDetail(host, "1", "101", 0, "1", false);
        CommonGoodsDetailsActivity details = next(host);
        // The flash price on the goods page opens the panic-buy list.
        tap(details.findViewById(R.id.ll_panic_price));
        PanicBuyGoodsListActivity panic = next(details);
        assertEquals("[Fuji apple 9.90]", goods(root(panic)).toString());

        tap(row((RecyclerView) panic.findViewById(R.id.rv_list), 0));
        // Only the intent is checked: it must open the details of goods 1, the apple.
        Intent opened = shadowOf(panic).getNextStartedActivity();
        assertEquals(CommonGoodsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra(CommonGoodsDetailsActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void scrambleTradesListTheO2ODeals() {
        // from the program's start: the "more" of the home tab's super deals, then a deal
        RecyclerView market = GoodsDetailsTest.market(startProgram());
        int deals = 0;
        // Walks the market's view types from position 0 to the first scramble-trade row.
        while (market.getAdapter().getItemViewType(deals) != AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType()) {
            deals++;
        }
        tap(row(market, deals).findViewById(R.id.tv_more));
        ScrambleTradeGoodsListActivity screen = follow(ScrambleTradeGoodsListActivity.class);
        View list = fragment(screen, ScrambleTradeGoodsListFragment.class).getView();
        assertEquals("[Fuji apple 19.90]", goods(list).toString());

        tap(row((RecyclerView) list.findViewById(R.id.rv_list), 0));
        CommonGoodsDetailsActivity details = follow(CommonGoodsDetailsActivity.class);
        assertEquals("Fuji apple", ((TextView) details.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void theKXPanicBuyListShowsItsFlashGoods() {
        ActivityNavigator.openKxPanicBuyList(host);
        FragmentActivity screen = next(host);
        List<String> shown = new ArrayList<>();
        // Goods from every KX list fragment are added together, so an extra list would show up in
        // the compare.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof KXPanicBuyGoodsListFragment) {
                shown.addAll(goods(f.getView()));
            }
        }
        assertEquals("[Imported cheese 39.90]", shown.toString());
    }

    /** The KX panic buys' first load failed (no network): a retry that loads them takes the error page away. */
    @Test
    public void theKXPanicBuyListRetriedAfterAFailedLoadShowsItsTabs() {
        ActivityNavigator.openKxPanicBuyList(host);
        List<KXPanicBuyGoodsListActivity> screens = new ArrayList<>();
        // The list lets the lambda hand out the screen it starts, since a lambda can't assign a
        // local.
        offline(() -> screens.add(next(host)));
        KXPanicBuyGoodsListActivity screen = screens.get(0);
        View error = screen.findViewById(R.id.error_page);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error page's button retries the load with the network back.
        tap(error.findViewById(R.id.tv_error_btn));
        settle();
        assertEquals(View.GONE, error.getVisibility());
    }

    /** The KX panic buys' tabs reloaded, as when their countdown ends: the share button shares the list now shown. */
    @Test
    public void theKXPanicBuyListSharesAfterItsTabsReload() {
        ActivityNavigator.openKxPanicBuyList(host);
        KXPanicBuyGoodsListActivity screen = next(host);
        // Reloads the tabs as the countdown's end does, before the share button is tried.
        screen.reloadTabs();
        settle();
        tap(screen.findViewById(R.id.iv_title_right));
        // The share dialog is a fragment added under the tag shareDialog.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
    }

    @Test
    public void anAddOnPromotionListsItsGoods() {
        PromotionGoodsListActivity.start(host, 701, 0);
        PromotionGoodsListActivity screen = next(host);
        assertEquals("Add 1 yuan", ((TextView) screen.findViewById(R.id.tv_pro_name)).getText().toString());
        assertEquals("[Fuji apple, Navel orange]", goods(root(screen)).toString());
        assertEquals("Total ¥0.00", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString()); // none in the cart yet

        press(row((RecyclerView) screen.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_cart_add)); // an apple, 12.80
        // 30.00 − 12.80 = 17.20 still to add.
        assertEquals("add 17.20 more to reach 30.00", text(root(screen), R.id.tv_result_desc));
        press(row((RecyclerView) screen.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_cart_add));
        press(row((RecyclerView) screen.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_cart_add));
        // Three apples: 3 × 12.80 = 38.40.
        assertEquals("Total ¥38.40", text(root(screen), R.id.tv_total));
        press(screen.findViewById(R.id.tv_add_price)); // the add-on goods, the milk picked, taken
        // Takes the most recently shown dialog and confirms it.
        press(((AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1)).getButton(AlertDialog.BUTTON_POSITIVE));
        press(screen.findViewById(R.id.tv_go_cart));
        assertEquals("¥1.00", text(CartTest.row(follow(CartActivity.class), "Fresh milk"), R.id.tv_price)); // kept, at its added price
    }

    @Test
    public void moreGoodsListsTheShopsGoods() {
        ActivityNavigator.openGoodsListMore(host);
        GoodsListMoreActivity screen = next(host);
        assertTrue(goods(root(screen)).contains("Navel orange"));
    }

    @Test
    public void aCouponListsTheGoodsItIsForAndSearchesThem() {
        Intent intent = new Intent(host, CouponsGoodsListActivity.class); // as the coupon's details open it
        intent.putExtra("coupon_code_id", 0);
        intent.putExtra("coupon_template_id", 63); // 10% off fruit
        host.startActivity(intent);
        CouponsGoodsListActivity screen = next(host);
        // The apple appears twice because the adapter data holds it twice.
        assertEquals("[Fuji apple, Fuji apple, Navel orange]", goods(root(screen)).toString());

        EditText search = screen.findViewById(R.id.et_title_search);
        search.setText("orange");
        // The search runs on the keyboard's search action, not on the text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("[Navel orange]", goods(root(screen)).toString());
    }

    /** A promotion on one goods (no scope of goods) lists that goods. */
    @Test
    public void aPromotionOfOneGoodsListsIt() {
        PromotionGoodsListActivity.start(host, 801, 0); // the apple's flash sale, as its goods page opens it
        assertEquals("[Fuji apple]", goods(root(next(host))).toString());
    }
}
