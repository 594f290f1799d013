package com.zalnevo.client.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.ui.home.allharbor.AllHarborFragment;
import com.zalnevo.app.ui.home.allworld.AllWorldFragment;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.ui.goods.GoodsCateActivity;
import com.zalnevo.c.ui.goods.PanicBuyGoodsListActivity;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;
import com.zalnevo.c.ui.home.kexuan.KeXuanFragment;
import com.zalnevo.c.ui.location.LocationActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home page, the first tab of the main screen, with the goods of the shop near the place found. */
public class HomeTest extends ShopTest {

    @Test
    public void showsTheSectionsOfTheNearShopAndOpensAGoods() {
        MainActivity main = startProgram();
        HomeFragment home = (HomeFragment) tab(main, MainActivity.TAB_HOME);
        assertEquals("1", DqgApplication.getShopId(main));
        waitFor(() -> list(home, AllHarborFragment.class).getAdapter().getItemCount() >= 6);
        // back from another tab, the market page still lists its goods
        tab(main, MainActivity.TAB_CART);
        assertEquals(home, tab(main, MainActivity.TAB_HOME));
        RecyclerView market = list(home, AllHarborFragment.class);
        // the search bar, the banner, the title of the best sellers, their goods
        waitFor(() -> market.getAdapter().getItemCount() >= 6);
        assertEquals(AllHarborAdapter.ItemType.TOP_BANNER.getType(), market.getAdapter().getItemViewType(1));
        for (int i = 3; i < 6; i++) {
            assertEquals(AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType(), market.getAdapter().getItemViewType(i));
        }
        // the group buys nearby show their goods
        ArrayList<String> shown = new ArrayList<>();
        CartTest.texts(row(market, position(market, AllHarborAdapter.ItemType.O2O_GROUP.getType())), shown);
        assertEquals("[More, 已拼12件, juicy, 2人团, ¥, 6.90, /bag]", shown.toString());

        tap(row(market, 3));
        CommonGoodsDetailsActivity detail = follow(CommonGoodsDetailsActivity.class);
        assertEquals("Fuji apple", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());

        // swiping to the other tabs loads theirs: the search bar, the banner, the flash sale, the group buy,
        // the section title, its goods, the end; the flash sale's "more" opens its list
        tap(title(home, 1));
        RecyclerView world = list(home, AllWorldFragment.class);
        waitFor(() -> world.getAdapter().getItemCount() == 7);
        assertEquals("Navel orange 1 kg", text(row(world, position(world, AllWorldAdapter.ItemType.GROUP_BUY.getType())), R.id.tv_title));
        tap(row(world, position(world, AllWorldAdapter.ItemType.SCRAMBLE_BUY.getType())).findViewById(R.id.tv_more));
        assertEquals(PanicBuyGoodsListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(banner(row(world, 1))); // each tab's banner opens its category
        assertEquals("20", follow(GoodsCateActivity.class).getIntent().getStringExtra("cate_parent_id"));
        tap(title(home, 2));
        RecyclerView selected = list(home, KeXuanFragment.class);
        waitFor(() -> selected.getAdapter().getItemCount() == 5);
        tap(banner(row(selected, 1)));
        assertEquals("30", follow(GoodsCateActivity.class).getIntent().getStringExtra("cate_parent_id"));
    }

    /** The first picture of the banner under root. */
    public static View banner(View root) {
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aBestSellerAddedFromItsRowIsInTheCartUnderItsStore() {
        login(MOBILE, PASSWORD);
        RuntimeEnvironment.setQualifiers("+h1000dp"); // a tall screen: the cart's rows all in view
        MainActivity main = startProgram();
        RecyclerView market = list((HomeFragment) tab(main, MainActivity.TAB_HOME), AllHarborFragment.class);
        waitFor(() -> market.getAdapter().getItemCount() >= 6);
        tap(row(market, 3).findViewById(R.id.iv_cart_add)); // the apple, on a flash sale at 9.90
        View cart = tab(main, MainActivity.TAB_CART).getView();
        CartTest.row(cart, "Fresh Market");
        assertEquals("¥9.90", CartTest.text(CartTest.row(cart, "Fuji apple"), R.id.tv_price));
    }

    /** The list of a tab of the home page. */
    public static RecyclerView list(HomeFragment home, Class<?> tab) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_list);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The title of a tab of the home page, in the title bar. */
    public static View title(HomeFragment home, int index) {
        ArrayList<View> titles = new ArrayList<>();
        home.getView().findViewById(R.id.title_indicator).findViewsWithText(titles,
                home.getString(index == 0 ? R.string.home_title_market : index == 1 ? R.string.home_title_world : R.string.home_title_selected),
                View.FIND_VIEWS_WITH_TEXT);
        return titles.get(0);
    }

    /** The position of the first row of this type. */
    public static int position(RecyclerView list, int type) {
        int at = 0;
        while (list.getAdapter().getItemViewType(at) != type) {
            at++;
        }
        return at;
    }

    /** Started again, with the place and its shop kept, the market page lists the shop's goods without a tap. */
    @Test
    public void startedAgainTheMarketListsTheGoodsOfTheShopKept() {
        startProgram();
        RecyclerView market = list(fragment(startProgram(), HomeFragment.class), AllHarborFragment.class);
        waitFor(() -> market.getAdapter().getItemCount() >= 6);
    }

    /** By the second shop (Old Town, in 苏州) the place is in service and the market tab shows that shop's own goods. */
    @Test
    public void nearTheSecondShopShowsItsOwnGoods() {
        System.setProperty("shop.location", "31.3106,120.6190"); // by 观前街
        MainActivity main = startProgram();
        RecyclerView market = list((HomeFragment) tab(main, MainActivity.TAB_HOME), AllHarborFragment.class);
        assertEquals("2", DqgApplication.getShopId(main));
        // the shop's own 5 rows: the start's load for no shop yet lists every shop's (13), and the
        // list is mapped off the main thread, after settle() may have returned
        waitFor(() -> market.getAdapter().getItemCount() == 5);
        ArrayList<String> shown = new ArrayList<>();
        CartTest.texts(row(market, 3), shown);
        CartTest.texts(row(market, 4), shown);
        assertTrue(shown.toString(), shown.contains("soft and fragrant") && shown.contains("¥68.00"));
        // the selected page's banner opens the noodles, which this shop has none of
        HomeFragment home = fragment(main, HomeFragment.class);
        tap(title(home, 2));
        RecyclerView selected = list(home, KeXuanFragment.class);
        waitFor(() -> selected.getAdapter().getItemCount() == 5);
        tap(banner(row(selected, 1)));
        assertEquals(main.getString(R.string.goods_list_empty), text(follow(GoodsCateActivity.class).getWindow().getDecorView(), R.id.tv_error_title));
    }

    /** In a city with no shop (shop id "0", not in service) the market tab lists the shops to pick one from. */
    @Test
    public void inACityWithNoShopListsTheShopsToPickOne() {
        MainActivity main = startProgram();
        HomeFragment home = (HomeFragment) tab(main, MainActivity.TAB_HOME);
        System.setProperty("shop.location", "31.2304,121.4737"); // the user is now at People's Square, 上海市
        tap(home.getView().findViewById(R.id.iv_location));
        LocationActivity place = follow(LocationActivity.class);
        tap(place.findViewById(R.id.ll_location));
        waitFor(place::isFinishing);
        settle();
        assertEquals("0", DqgApplication.getShopId(main));
        tap(title(home, 0));
        show();
        ViewGroup shops = home.getView().findViewById(R.id.ll_shop_list);
        assertEquals("Old Town", text(shops.getChildAt(0), R.id.tv_shop_name)); // the nearest first
        tap(shops.getChildAt(0));
        RecyclerView market = list(home, AllHarborFragment.class);
        waitFor(() -> market.getAdapter().getItemCount() >= 5);
        assertEquals("2", DqgApplication.getShopId(main));
    }
}
