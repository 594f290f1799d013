/*
 * Drives the group-buy screens under Robolectric against the ShopServer seed: the group goods
 * list, goods details with new and open groups, the world and O2O join pages, the O2O group screen
 * with its my-groups page, one adapter row rebound in place, and a recreated screen. A screen is
 * reached either by walking from the program's start with the base class helpers, or by a
 * navigator call on the bare host followed by next, which starts whatever was asked for and
 * settles. Order checks read the intent the details or join screen started, through groupOrder.
 * The @Before step puts the member in shop 1 for every test, and the test that swaps the seed
 * resets the server in finally so later tests see the usual data.
 */
package com.zalnevo.c.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.ui.home.allworld.AllWorldFragment;
import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.goods.adapter.O2OGroupGoodsAdapter;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;
import com.zalnevo.client.ui.home.HomeFragment;
import com.zalnevo.client.ui.home.HomeTest;
import com.zalnevo.test.ShopTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

public class GroupBuyTest extends ShopTest {

    /**
     * A bare activity used only as a starting point: navigator calls start their screens from it,
     * next reads the intents it recorded, and it is the context for the shop setting and the
     * adapter test. JUnit makes a new test instance per test, so each test gets its own host.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** The member is in the seed's first shop, as the home page leaves it. */
    @Before
    public void inTheFirstShop() {
        // Only shopId is given; the rest of the ShopBean keeps Gson's defaults.
        DqgApplication.setShopBean(host, GsonProvider.createGson().fromJson("{\"shopId\":\"1\"}", ShopBean.class));
    }

    /**
     * next takes the last intent the given activity started (Robolectric removes it from the
     * queue), builds the activity class it names with that intent, runs it through setup so it is
     * created, started and resumed, then settles so its loads finish. A class name that can't be
     * loaded is turned into an AssertionError, failing the test instead of erroring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The cast is unchecked: the caller's variable type decides T, so a wrong screen shows
            // up as a ClassCastException at the caller's assignment.
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the adapter's data, not the rows on screen, so goods scrolled out of view still
     * count; the view with id recycleview must hold a BaseQuickAdapter.
     */
    @SuppressWarnings("unchecked")
    private static List<LimitGroupGoodsBean> groupGoods(View root) {
        RecyclerView list = root.findViewById(R.id.recycleview);
        return ((BaseQuickAdapter<LimitGroupGoodsBean, ?>) list.getAdapter()).getData();
    }

    /** The orange's group buy, opened by a tap on its row in the group list. */
    private CommonGoodsDetailsActivity openOrangeFromTheGroupList(Activity list) {
        // Data index 0 must be the orange; the header takes adapter position 0, which is why the
        // tap below goes to row 1.
        assertEquals("Navel orange", groupGoods(list.getWindow().getDecorView()).get(0).getGoodsName());
        tap(row((RecyclerView) list.findViewById(R.id.recycleview), 1)); // below the header
        return next(list);
    }

    /**
     * Consumes the next started intent, so call it once per order. Type 7 with a list of stores is
     * the group order from the details screens; the first store's first goods must be sku 21
     * before the store is handed back for the caller's own checks.
     */
    private static OrderStoreBean groupOrder(Activity from) {
        Intent order = shadowOf(from).getNextStartedActivity();
        assertEquals(7, order.getIntExtra("order_input_type", 0));
        ArrayList<OrderStoreBean> stores = order.getParcelableArrayListExtra("flash_pay_goods_data");
        assertEquals("21", stores.get(0).getGoodsList().get(0).getSkuId());
        return stores.get(0);
    }

    @Test
    public void theGroupListLeadsToTheGroupGoodsWhereAGroupIsStarted() {
        login(MOBILE, PASSWORD);
        // from the program's start: the home tab's world page, the "more" of its group buys
        HomeFragment home = (HomeFragment) tab(startProgram(), MainActivity.TAB_HOME);
        // Title 1 of the home tab switches it to its world page.
        tap(HomeTest.title(home, 1));
        RecyclerView world = HomeTest.list(home, AllWorldFragment.class);
        // The world list fills in after loading; searching for the group-buy row before that would
        // find only the first item.
        waitFor(() -> world.getAdapter().getItemCount() > 1);
        tap(row(world, HomeTest.position(world, AllWorldAdapter.ItemType.GROUP_BUY.getType()))
                .findViewById(R.id.rl_more_group));
        LimitGroupGoodsActivity list = follow(LimitGroupGoodsActivity.class);
        tap(HomeTest.banner(list.getWindow().getDecorView())); // its banner opens the group goods
        assertEquals("Navel orange", text(follow(CommonGoodsDetailsActivity.class).getWindow().getDecorView(), R.id.tv_goods_name));
        // The list screen is still the one whose next started activity is read, so the banner's
        // screen above and the row's screen here are both opened from it.
        CommonGoodsDetailsActivity details = openOrangeFromTheGroupList(list);
        assertTrue(((TextView) details.findViewById(R.id.tv_group_buy_price)).getText().toString().contains("6.90"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_group).getVisibility());

        // The group price doubles as the start-a-group button; settle lets its request finish
        // before the order intent is read.
        tap(details.findViewById(R.id.tv_group_buy_price));
        settle();
        assertEquals("0", groupOrder(details).getGroupId()); // a new group
    }

    @Test
    public void anOpenGroupIsJoinedAfterTheServerAllowsIt() {
        login(MOBILE, PASSWORD);
        // Opens the group list straight from the host, skipping the home tab.
        ActivityNavigator.openLimitGroupGoods(host);
        CommonGoodsDetailsActivity details = openOrangeFromTheGroupList(next(host));
        ViewGroup groups = details.findViewById(R.id.ll_group_list);
        // The seed has exactly one open group on the orange.
        assertEquals(1, groups.getChildCount());
        assertFalse(details.findViewById(R.id.rl_group_options_tips).isShown() || details.findViewById(R.id.tv_rule_name).isShown()); // nothing fills them
        assertEquals("Chef Wu", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("21", text(groups.getChildAt(0), R.id.tv_hour)); // the seed's group opened 2 hours ago: a day from then
        assertEquals("Chef Wu joined group 9001", text(details.findViewById(R.id.mnv_notice), R.id.tv_notice));

        // The join button of that group orders with its id instead of 0.
        tap(groups.getChildAt(0).findViewById(R.id.tv_join_group));
        settle();
        assertEquals("9001", groupOrder(details).getGroupId());
    }

    /** A group buy whose details carry no groups (the stand-in lists them for type 999 only) starts a group of one. */
    @Test
    public void aGroupBuyWithoutItsGroupsStartsAGroupOfOne() throws Exception {
        // Writes a copy of the seed with proType 999 changed to 1821 into a temp file and points
        // shop.seed at it before reset. The property is cleared and the server reset again in
        // finally, so the altered seed lasts for this test only.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"proType\": 999", "\"proType\": 1821").getBytes(StandardCharsets.UTF_8));
        System.setProperty("shop.seed", seed.toString());
        try {
            ShopServer.reset();
            login(MOBILE, PASSWORD);
            ActivityNavigator.openGoodsDetail(host, "2", "101", 0, "1", false);
            CommonGoodsDetailsActivity details = next(host);
            tap(details.findViewById(R.id.tv_group_buy_price));
            // With no group to join, the order is for a single item.
            assertEquals(1, groupOrder(details).getGoodsList().get(0).getBuyNum());
        } finally {
            System.clearProperty("shop.seed");
            ShopServer.reset();
        }
    }

    /** The world group goods page: an open group's join button opens the join page of that group. */
    @Test
    public void theGroupGoodsPageJoinsAnOpenGroupOnItsPage() {
        ActivityNavigator.openGroupGoodsDetails(host, "2", "101");
        GroupGoodsDetailsActivity details = next(host);
        // The text is compared exactly as the page shows it.
        assertEquals("已团 12 件：2 人团", text(details.getWindow().getDecorView(), R.id.tv_group_sale_info)); // the promotion's sales
        ViewGroup groups = details.findViewById(R.id.ll_group_list);
        tap(groups.getChildAt(0).findViewById(R.id.tv_join_group));
        // Only the intent is checked; the join page itself is not started here.
        Intent join = shadowOf(details).getNextStartedActivity();
        assertEquals(JoinGroupGoodsDetailsActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("9001", join.getStringExtra("gbId"));
    }

    @Test
    public void aGroupIsJoinedFromItsOwnPage() {
        ActivityNavigator.openJoinGroupGoods(host, "9001", ""); // as the group list's join button
        JoinGroupGoodsDetailsActivity group = next(host);
        assertTrue(((TextView) group.findViewById(R.id.tv_price)).getText().toString().contains("6.90"));
        assertEquals("1", ((TextView) group.findViewById(R.id.tv_diff_count)).getText().toString());
        assertEquals("21", text(group.getWindow().getDecorView(), R.id.tv_panic_time_hour));
        assertTrue(group.findViewById(R.id.tv_want_join).isEnabled());

        tap(group.findViewById(R.id.tv_want_join)); // a guest is sent to log in first
        // endsWith keeps the check independent of the package the login screen lives in.
        assertTrue(shadowOf(group).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        // Logging in without reopening the page: the same button now goes to the order.
        login(MOBILE, PASSWORD);
        tap(group.findViewById(R.id.tv_want_join));
        Intent order = shadowOf(group).getNextStartedActivity();
        // Type 2 with one parcelable store under world_time_goods_data, not groupOrder's type 7
        // list, so groupOrder can't be used here.
        assertEquals(2, order.getIntExtra("order_input_type", 0));
        OrderStoreBean store = order.getParcelableExtra("world_time_goods_data");
        assertEquals("9001", store.getGroupId());
        assertEquals("21", store.getGoodsList().get(0).getSkuId());
    }

    @Test
    public void anO2OGroupIsJoinedOnceAndOrdersItsMinimum() {
        login("13800000002", "abcdef"); // who opened group 9001
        ActivityNavigator.openJoinO2OGroupGoods(host, "9001", "");
        JoinO2OGroupGoodsDetailsActivity group = next(host);
        // The group's own opener is refused: a toast and no next screen.
        tap(group.findViewById(R.id.tv_want_join));
        settle();
        assertEquals("you joined this group already", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(group).getNextStartedActivity());

        login(MOBILE, PASSWORD);
        // The page is opened afresh for the usual member, so nothing from the refused attempt
        // carries over.
        ActivityNavigator.openJoinO2OGroupGoods(host, "9001", "");
        group = next(host);
        tap(group.findViewById(R.id.tv_want_join));
        settle();
        OrderStoreBean store = groupOrder(group);
        assertEquals("9001", store.getGroupId());
        // Joining orders the minimum of one.
        assertEquals(1, store.getGoodsList().get(0).getBuyNum());
    }

    @Test
    public void theO2OGroupListAndMyGroups() {
        // from the program's start: the group buys of the mine tab's services
        RecyclerView services = tab(startProgram(), MainActivity.TAB_MINE).getView().findViewById(R.id.rv_service_list);
        // Row 1 of the mine tab's services is the group buys; a guest is sent to log in.
        tap(row(services, 1));
        follow(LoginActivity.class); // my groups need a member
        login("13800000002", "abcdef"); // the seed's second member, who opened group 9001
        // The same services list, tapped again now that a member is logged in.
        tap(row(services, 1));
        O2OGroupActivity screen = follow(O2OGroupActivity.class);
        MyGroupFragment mine = fragment(screen, MyGroupFragment.class);
        assertEquals("Chef Wu", ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("1", ((TextView) mine.getView().findViewById(R.id.tv_num_in_group)).getText().toString());

        tap(screen.findViewById(R.id.rb_group_list));
        settle();
        View list = fragment(screen, O2OGroupGoodsListFragment.class).getView();
        // Names are gathered into a list so the one string compare checks both count and order.
        List<String> names = new ArrayList<>();
        for (LimitGroupGoodsBean g : groupGoods(list)) {
            names.add(g.getGoodsName());
        }
        assertEquals("[Navel orange]", names.toString());

        View orange = row((RecyclerView) list.findViewById(R.id.recycleview), 1); // below the header
        ArrayList<String> shown = new ArrayList<>();
        // CartTest.texts gathers the texts of the row's views into shown; the check below needs
        // the currency sign right before 6.90 in that order.
        CartTest.texts(orange, shown);
        assertTrue(shown.toString(), shown.contains("¥") && shown.indexOf("¥") + 1 == shown.indexOf("6.90")); // the group price's sign
        tap(orange.findViewById(R.id.rl_content));
        FormO2OGroupActivity group = follow(FormO2OGroupActivity.class); // the member's own group
        assertEquals("juicy", ((TextView) group.findViewById(R.id.tv_goods_name)).getText().toString()); // its short title
        assertEquals("1", ((TextView) group.findViewById(R.id.tv_diff_count)).getText().toString());
    }

    /** A group list row reused for goods in stock whose last group shows no members yet drops the sold-out mark of the goods before. */
    @Test
    public void aReusedO2OGroupRowShowsItsOwnGoodsInStock() {
        // The JSON is left open at surplusStock and closed with 0} or 5}, so the two goods differ
        // only in stock.
        String goods = "{\"needJoinCount\":2,\"lastGroup\":{\"gbId\":9002,\"oddJoinCount\":2,\"memberList\":[]},\"surplusStock\":";
        List<LimitGroupGoodsBean> list = new ArrayList<>();
        list.add(GsonProvider.createGson().fromJson(goods + "0}", LimitGroupGoodsBean.class)); // sold out
        list.add(GsonProvider.createGson().fromJson(goods + "5}", LimitGroupGoodsBean.class));
        O2OGroupGoodsAdapter adapter = new O2OGroupGoodsAdapter(host, list);
        // One holder is made and bound twice, as a RecyclerView reuses a row when it scrolls off.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.iv_sale_out).getVisibility());
        adapter.bindViewHolder(row, 1); // the row scrolled off and reused
        // GONE, not just INVISIBLE, is required.
        assertEquals(View.GONE, row.getView(R.id.iv_sale_out).getVisibility());
    }

    /** Turned (recreated), the group buys' screen shows its list once, not a new one over the restored one. */
    @Test
    public void theO2OGroupListShowsOnceAfterTheScreenTurns() {
        ActivityNavigator.openO2OGroup(host, 0);
        // Kept as a controller so the screen can be recreated below.
        ActivityController<O2OGroupActivity> screen = Robolectric.buildActivity(O2OGroupActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        settle();
        // recreate destroys and rebuilds the activity from its saved state, which brings back its
        // fragments.
        screen.recreate();
        settle();
        // Counts the visible list fragments; 2 would mean a new list was added over the restored
        // one.
        int shown = 0;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            shown += page instanceof O2OGroupGoodsListFragment && page.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    /** Bought alone the group goods cost their usual price in the cart; the group price is a group order's. */
    @Test
    public void theGroupGoodsBoughtAloneCostTheirUsualPrice() {
        login(MOBILE, PASSWORD);
        ActivityNavigator.openLimitGroupGoods(host);
        CommonGoodsDetailsActivity details = openOrangeFromTheGroupList(next(host));
        // The single-buy price adds the orange to the cart instead of starting an order.
        tap(details.findViewById(R.id.tv_single_buy_price));
        settle();
        RuntimeEnvironment.setQualifiers("+h1000dp"); // a tall screen: the cart's rows all in view
        // A new program start, so its cart tab loads the cart as it now is.
        View cart = tab(startProgram(), MainActivity.TAB_CART).getView();
        // ¥9.90 is the usual price; the group price is 6.90.
        assertEquals("¥9.90", CartTest.text(CartTest.row(cart, "Navel orange"), R.id.tv_price));
    }

    /** Joining a group from its page orders at the group price and fills that group (the app names it by groupId). */
    @Test
    public void aJoinOrderFillsTheGroupItNames() {
        login(MOBILE, PASSWORD);
        ActivityNavigator.openJoinGroupGoods(host, "9001", "");
        JoinGroupGoodsDetailsActivity group = next(host);
        tap(group.findViewById(R.id.tv_want_join));
        // next is called on the join page, since it started the order input.
        OrderInputActivity input = next(group);
        // The promotion is the difference between the usual and group prices: 9.90 − 6.90 = 3.00.
        assertEquals("-¥3.00", CartTest.text(input.getWindow().getDecorView(), R.id.tv_money_promotion));
        tap(input.findViewById(R.id.tv_submit)); // the member's value card pays it
        settle();
        ActivityNavigator.openJoinGroupGoods(host, "9001", "");
        // The group needed 1 more member before this order; after it, 0.
        assertEquals("0", ((TextView) next(host).findViewById(R.id.tv_diff_count)).getText().toString());
    }
}
