/*
 * Walks from the home tab's banner to the store list and then one store, checking the list, its
 * tab filter, search, pick-up icon, goods, the follow state kept by the backend and the details
 * page. A second test moves the user near another shop through a system property and checks that a
 * goods name fits its row when text is measured natively.
 */
package com.zalnevo.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The store list of a home banner, a store's home page and its details, following it. */
public class StoreTest extends ShopTest {

    @Test
    public void listsFiltersOpensAndFollowsAStore() {
        login(MOBILE, PASSWORD);
        // the banner of the home page that opens the markets
        MainActivity main = startProgram();
        RecyclerView market = tab(main, MainActivity.TAB_HOME).getView().findViewById(R.id.rv_list);
        // More than one row is needed because the banner sits in row 1.
        waitFor(() -> market.getAdapter().getItemCount() > 1);
        // The banner view holds a ViewPager as its first child; its first page is tapped.
        ViewPager banner = (ViewPager) ((ViewGroup) row(market, 1).findViewById(R.id.banner)).getChildAt(0);
        tap(banner.getChildAt(0));
        StoreListActivity list = follow(StoreListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("cate_id"));
        RecyclerView stores = list.findViewById(R.id.rv_list);
        assertEquals(2, stores.getAdapter().getItemCount()); // the two of the shop near the user
        TabLayout tabs = list.findViewById(R.id.tab_category);
        assertEquals(2, tabs.getTabCount());

        // A TabLayout's first child is the strip holding the tab views, so index 1 of it is the
        // second tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1)); // the second tab
        settle();
        // The second category leaves one store.
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("Noodle Kitchen（Riverside）", name(stores, 0));

        EditText input = list.findViewById(R.id.et_title_search);
        input.setText("milk");
        // The search runs from the keyboard's search action, as the soft keyboard would send it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("Fresh Market（Riverside）", name(stores, 0));
        // its self pickup (hasItSelf) shows the pick-up icon
        ImageView pickup = row(stores, 0).findViewById(R.id.iv_tag_2);
        // The icon is told by the resource id it was created from.
        assertEquals(R.drawable.ic_dine_way_take, shadowOf(pickup.getDrawable()).getCreatedFromResId());

        tap(row(stores, 0));
        StoreIndexActivity home = follow(StoreIndexActivity.class);
        assertEquals("Fresh Market（Riverside）", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        // its goods under the first tab, all: apples, oranges, milk...
        List<String> goods = new ArrayList<>();
        // The adapter's data holds GoodsBean items; their names are gathered so the check ignores
        // order and extra goods.
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            goods.add(((GoodsBean) item).getGoodsName());
        }
        assertTrue(goods.containsAll(Arrays.asList("Fuji apple", "Navel orange", "Fresh milk")));
        tap(home.findViewById(R.id.iv_collect));
        settle();
        // The follow icon turns selected once the tap's request is settled.
        assertTrue(home.findViewById(R.id.iv_collect).isSelected());
        // the backend keeps it: the page opened again shows the store followed
        home = Robolectric.buildActivity(StoreIndexActivity.class, home.getIntent()).setup().get();
        settle();
        assertTrue(home.findViewById(R.id.iv_collect).isSelected());

        tap(home.findViewById(R.id.ll_store_cart));
        StoreDetailsActivity details = follow(StoreDetailsActivity.class);
        assertEquals("Fresh Market", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 River Road, hall A", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
    }

    /** By the second shop (Old Town) its stores list their goods, each name whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void nearTheSecondShopTheStoresShowTheirGoodsWhole() {
        System.setProperty("shop.location", "31.3106,120.6190"); // by 观前街
        RecyclerView market = tab(startProgram(), MainActivity.TAB_HOME).getView().findViewById(R.id.rv_list);
        waitFor(() -> market.getAdapter().getItemCount() > 1);
        tap(((ViewPager) ((ViewGroup) row(market, 1).findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        TextView cheese = row((RecyclerView) follow(StoreListActivity.class).findViewById(R.id.rv_list), 0).findViewById(R.id.tv_goods_name);
        assertEquals("Imported cheese", cheese.getText().toString());
        // Passes only when the measured name takes no more lines than the row's limit.
        assertTrue(cheese.getLineCount() <= cheese.getMaxLines());
    }

    private static String name(RecyclerView list, int position) {
        // Reads the store name shown in a list row.
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }
}
