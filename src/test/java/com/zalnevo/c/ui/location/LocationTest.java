/*
 * Tests the delivery place screen and the shop list under Robolectric: each test picks a place
 * (the current one, a saved address, a search result or a map point) or a shop from the list, then
 * checks the shop id the application records. The current place comes from the "shop.location"
 * system property, which a test sets before opening the place screen and which is cleared after
 * every test so that a point cannot carry into the next one. Location permission is granted before
 * every test. The search and map screens are built by hand from the intent the place screen
 * started, and their result intents are passed back with receiveResult, as the system would
 * deliver them.
 */
package com.zalnevo.c.ui.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.ui.mine.shop.ShopListActivity;
import com.zalnevo.test.ShopTest;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pick the place to deliver to, which picks the shop; or pick the shop from the list. */
public class LocationTest extends ShopTest {

    /** By the lake, within the delivery area of the first shop of the seed. */
    private static final String LAKE = "30.2431,120.1500";

    /**
     * This is the same application DqgApplication.getShopId reads, so the assertions see the shop
     * id the screens stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowLocation() {
        // Granted before every test, so the place screen can read the current place without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void forgetPlace() {
        // System properties outlive a test, so without this a point set by one test would still be
        // the current place in the next.
        System.clearProperty("shop.location");
    }

    @Test
    public void takesTheCurrentPlaceAndItsShop() {
        // the place in the title of the home page
        MainActivity main = startProgram();
        // The location icon on the home tab's title opens the place screen.
        tap(tab(main, MainActivity.TAB_HOME).getView().findViewById(R.id.iv_location));
        LocationActivity location = follow(LocationActivity.class);
        assertEquals("西湖", ((TextView) location.findViewById(R.id.tv_location)).getText().toString());

        tap(location.findViewById(R.id.ll_location));
        // Picking a place finishes the screen once its shop is settled, so the shop id is only
        // read after that.
        waitFor(location::isFinishing);
        assertEquals("1", DqgApplication.getShopId(app));

        // the place is kept in the local history, which the page shows next time until cleared
        LocationActivity again = open();
        ListView history = again.findViewById(R.id.lv_history_record);
        // The history fills asynchronously; its one entry is the place just picked.
        waitFor(() -> history.getAdapter().getCount() == 1);
        tap(again.findViewById(R.id.tv_history_clear));
        settle();
        // The clear is confirmed in the DialogFragment tagged "clearHistory"; the settle() before
        // this lets the fragment be added, so the lookup finds it.
        tap(((android.support.v4.app.DialogFragment) again.getSupportFragmentManager().findFragmentByTag("clearHistory"))
                .getDialog().findViewById(R.id.tv_right));
        waitFor(() -> history.getAdapter().getCount() == 0);
        // Once the history is empty, its title row is hidden as well.
        assertEquals(View.GONE, again.findViewById(R.id.rl_history_title).getVisibility());

        // at the second shop, given by its point alone: the place near it, and that shop
        System.setProperty("shop.location", "31.2990,120.5853");
        // A new place screen reads the property again, so it sees the point just set.
        LocationActivity oldTown = open();
        assertEquals("石路", ((TextView) oldTown.findViewById(R.id.tv_location)).getText().toString());
        tap(oldTown.findViewById(R.id.ll_location));
        waitFor(oldTown::isFinishing);
        assertEquals("2", DqgApplication.getShopId(app));
    }

    @Test
    public void takesOneOfMyAddressesAndItsShop() {
        // After logging in, the place screen lists the user's saved addresses; the first lies in
        // the first shop's area.
        login(MOBILE, PASSWORD);
        LocationActivity location = open();
        ListView mine = location.findViewById(R.id.lv_my_address);
        assertEquals(View.VISIBLE, location.findViewById(R.id.ll_addr_title).getVisibility());
        press(row(mine, 0));
        waitFor(location::isFinishing);
        assertEquals("1", DqgApplication.getShopId(app));
    }

    @Test
    public void takesAPlaceNoShopDeliversToWithNoShop() {
        System.setProperty("shop.location", "39.9087,116.3975"); // far from every shop
        LocationActivity location = open();
        tap(location.findViewById(R.id.ll_location));
        waitFor(location::isFinishing);
        assertEquals("0", DqgApplication.getShopId(app)); // not in service: the home tab lists the shops
    }

    @Test
    public void findsAPlaceByKeywordOrOnTheMap() {
        System.setProperty("shop.location", LAKE); // in 杭州市, whose places the search finds
        LocationActivity location = open();
        tap(location.findViewById(R.id.et_title_search)); // the search bar
        // The search bar starts LocationSearchActivity; its intent is kept so the result can be
        // routed back as the reply to it.
        Intent ask = shadowOf(location).getNextStartedActivity();
        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, ask).setup().get();
        EditText input = search.findViewById(R.id.et_title_search);
        input.setText("西湖");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView places = search.findViewById(R.id.lv_addr);
        // Exactly one place matches the keyword within the city of the current point.
        assertEquals(1, places.getAdapter().getCount());
        press(row(places, 0));
        // The search screen's result is delivered to the place screen as the answer to the kept
        // intent, which is how it learns the chosen place.
        shadowOf(location).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(location::isFinishing);
        assertEquals("1", DqgApplication.getShopId(app));

        location = open();
        tap(location.findViewById(R.id.ll_current_address));
        ask = shadowOf(location).getNextStartedActivity();
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, ask).setup().get();
        // settle() lets the map's list of nearby places load before the first row is read.
        settle();
        assertEquals("Current place", text(row((ListView) map.findViewById(R.id.lv_poi), 0), R.id.tv_current_addr)); // the first place's tag
        press(row((ListView) map.findViewById(R.id.lv_poi), 0));
        shadowOf(location).receiveResult(ask, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        waitFor(location::isFinishing);
        assertEquals("1", DqgApplication.getShopId(app));
    }

    @Test
    public void picksTheCityToSearchIn() {
        LocationActivity location = open();
        tap(location.findViewById(R.id.tv_title_search_filter)); // the city of the title's search bar
        LocationSearchActivity search = follow(LocationSearchActivity.class);
        // the city list of the app's asset: the first province's first city
        PopupWindow cities = shadowOf(app).getLatestPopupWindow();
        // Confirming without scrolling keeps the picker's first selection.
        tap(cities.getContentView().findViewById(R.id.tv_ensure));
        assertEquals("北京市", text(search.getWindow().getDecorView(), R.id.tv_title_search_filter));
        EditText input = search.findViewById(R.id.et_title_search);
        input.setText("天安门");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The picked city scopes the search, so the keyword finds one place there.
        assertEquals(1, ((ListView) search.findViewById(R.id.lv_addr)).getAdapter().getCount());
    }

    @Test
    public void switchesTheShopFromTheList() {
        // the shops service of the mine tab, near the first shop
        MainActivity main = startProgram();
        // The shops entry is found by its fixed position 7, so reordering the mine tab's services
        // breaks this test.
        tap(row((RecyclerView) tab(main, MainActivity.TAB_MINE).getView().findViewById(R.id.rv_service_list), 7));
        ShopListActivity shops = follow(ShopListActivity.class);
        RecyclerView list = shops.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The test does not fix the order of the two shops, so it looks up the row by name: row 0
        // if it is "Old Town", otherwise row 1.
        int other = "Old Town".equals(((TextView) row(list, 0).findViewById(R.id.tv_shop_name)).getText().toString()) ? 0 : 1;
        tap(row(list, other));
        assertEquals("2", DqgApplication.getShopId(app));
        // After switching shops, the list screen starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shops).getNextStartedActivity().getComponent().getClassName());
    }


    /** The place page as the home page's title opens it. */
    private LocationActivity open() {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class,
                new Intent(app, LocationActivity.class)).setup().get();
        settle();
        return location;
    }
}
