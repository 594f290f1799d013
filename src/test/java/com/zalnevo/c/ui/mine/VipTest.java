/*
 * Robolectric tests of the member centre opened from the mine tab's top area. They check the
 * equity pager and its web link, and sign in daily, comparing the member's points on the server
 * before and after. They open the growth history and the member mall, add a mall item to the cart
 * and read the store it is filed under. They also check how the level bar lays out its names.
 * Background loads are waited for with waitFor, and views that place their children while drawing
 * are drawn once onto a bitmap.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.mine.growvalue.GrowValueActivity;
import com.zalnevo.c.ui.vip.VipActivity;
import com.zalnevo.c.ui.vip.quityinfo.VipQuityInfoActivity;
import com.zalnevo.c.ui.vip.vip_mall.VipMallActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The member centre: daily sign-in, equities, growth, the member mall, an equity's page. */
public class VipTest extends MineTest {

    @Test
    public void signsInAndShowsEquitiesGrowthAndMall() {
        openMineTab(true);
        press(main.findViewById(R.id.rl_top));
        VipActivity vip = start(VipActivity.class, shadowOf(main).getNextStartedActivity());
        // The equity names sit in a pager filled after the screen loads; shows looks for the text
        // anywhere under it.
        assertTrue(shows(vip.findViewById(R.id.vp_vip_activiy), "Birthday gift"));
        // the equity's cell, on its page of the pager, opens the equity's web page
        press(vip.findViewById(R.id.rl_1));
        // Only the started intent's target is read; the web screen is not built.
        assertEquals(WebActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // Points are read from the server before the sign-in, so the check holds whatever balance
        // the seed or earlier steps left.
        int points = Integer.parseInt(memberOnServer().getBalanceScore());
        clickRow((RecyclerView) vip.findViewById(R.id.rv_grow_up_activiy), "Daily sign-in");
        assertEquals(vip.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        // A daily sign-in adds 5 points: a balance of 10 must become 15.
        assertEquals(String.valueOf(points + 5), memberOnServer().getBalanceScore());

        press(vip.findViewById(R.id.tv_growth_value));
        GrowValueActivity growth = start(GrowValueActivity.class, shadowOf(vip).getNextStartedActivity());
        // its levels go through a loader first, then the history loads
        waitFor(() -> shows(growth.getWindow().getDecorView(), "Daily sign-in"));
        assertTrue(shows(growth.getWindow().getDecorView(), "+120")); // the seed's growth, 120, has its record too

        press(vip.findViewById(R.id.rl_vip_mall_title));
        VipMallActivity mall = start(VipMallActivity.class, shadowOf(vip).getNextStartedActivity());
        // The mall's goods load into their own screen; the broth text is found anywhere under its
        // decor view.
        assertTrue(shows(mall.getWindow().getDecorView(), "slow-cooked broth"));

        VipQuityInfoActivity.start(vip, 1); // no entry: no view of the code calls it
        assertEquals("Birthday gift", text(follow(VipQuityInfoActivity.class), R.id.tv_titile));
    }

    /** The beef noodle soup of the member mall goes into the cart under its store, as that store's kind (the noodle kitchen, 63). */
    @Test
    public void mallGoodsGoIntoTheCartUnderTheirStore() {
        openMineTab(true);
        press(main.findViewById(R.id.rl_top));
        VipActivity vip = start(VipActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView mall = vip.findViewById(R.id.rv_vip_mall);
        // The loop keeps the last visible mall row whose text includes the broth, which is the
        // soup's row.
        View soup = null;
        for (int i = 0; i < mall.getChildCount(); i++) {
            if (shows(mall.getChildAt(i), "slow-cooked broth")) {
                soup = mall.getChildAt(i);
            }
        }
        tap(soup.findViewById(R.id.iv_cart_add));
        // One tap adds one item, so the cart counts 1.
        assertEquals(1, CartManager.CART.getCartCount());
        // With a single item, the cart's map holds one store key; its id 102 and kind 63 are the
        // goods' own store, not the mall.
        StoreBean store = CartManager.CART.getData().keySet().iterator().next();
        assertEquals("102", store.getStoreId());
        assertEquals(63, store.getStoreType());
    }

    /** The member centre shows its levels with their icons, the tasks of the member's level, and growth records with their time. */
    @Test
    public void showsTheLevelsAndTheTasksOfTheMembersLevel() {
        openMineTab(true); // a new member: level 1
        press(main.findViewById(R.id.rl_top));
        VipActivity vip = start(VipActivity.class, shadowOf(main).getNextStartedActivity());
        VipLevelStepView levels = vip.findViewById(R.id.vip_level_step_view);
        // steps is a private field of the step view, read by reflection; it stays null until the
        // levels load, and the three levels then fill it.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(levels, "steps") != null && ReflectionHelpers.<List<?>>getField(levels, "steps").size() == 3);
        View bar = levels.findViewById(R.id.step_view);
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888))); // as a frame draws it: it places the names
        ViewGroup names = levels.findViewById(R.id.rl_text); // the levels spread across the view, not bunched at its left
        // All three names must be laid out, and the third must start past the middle of the view;
        // names bunched at the left would fail this.
        assertTrue(names.getChildCount() == 3 && names.getChildAt(2).getX() > levels.getWidth() / 2);
        RecyclerView tasks = vip.findViewById(R.id.rv_grow_up_activiy);
        assertTrue(shows(tasks, "Profile photo"));
        assertFalse(shows(tasks, "Review an order")); // Silver's and up

        // Signing in gives the growth history a record dated today.
        clickRow(tasks, "Daily sign-in");
        press(vip.findViewById(R.id.tv_growth_value));
        GrowValueActivity growth = start(GrowValueActivity.class, shadowOf(vip).getNextStartedActivity());
        // Today's date in the default time zone, in year-month-day form, to be found among the
        // history's texts.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor(() -> shows(growth.getWindow().getDecorView(), "Daily sign-in"));
        ArrayList<String> shown = new ArrayList<>();
        // All texts under the screen are gathered, so the failure message lists what was shown.
        CartTest.texts(growth.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(today));
    }
}
