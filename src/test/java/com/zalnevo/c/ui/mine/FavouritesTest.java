/*
 * Checks the favourites screen reached from the mine tab's service grid. Items are first collected
 * through GoodsCollectModel, the model the goods, store and recipe pages use, and each call is
 * awaited so the server holds the item before the screen loads. The tests read the pager's tabs
 * and slide a row left with synthetic touches to bring out its Delete menu. They then confirm in
 * the dialog found by its tag and check that the row is gone. The small window makes five goods
 * plus the tip longer than the screen.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.collect.CollectActivity;
import com.zalnevo.c.ui.mine.collect.RecipeCollectFragment;
import com.zalnevo.client.ui.find.recipe.RecipeDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Favourites: goods and stores the member collected, each on its tab; a goods row slid aside is deleted. */
@Config(qualifiers = "w320dp-h470dp")
public class FavouritesTest extends MineTest {

    @Test
    public void listsCollectedGoodsAndStoresAndDeletesGoods() {
        MineFragment mine = openMineTab(true);
        // collected as the goods and store pages do it
        Answer<Object> goods = new Answer<>();
        // await blocks until the callback has answered, so the item is collected before the list
        // is fetched.
        new GoodsCollectModel().addCollect("11", "236", goods);
        goods.await();
        Answer<Object> store = new Answer<>();
        new GoodsCollectModel().addCollect("101", "237", store);
        store.await();

        // clickService presses the grid cell labelled with this string and returns the intent that
        // press queued.
        CollectActivity collect = start(CollectActivity.class, clickService(mine, R.string.mine_service_collect));
        View pages = collect.findViewById(R.id.viewpager);
        assertTrue(shows(pages, "crisp and sweet")); // its short title
        ListView list = pages.findViewById(R.id.swipelistview);
        // Row 0 is the goods just collected, and the swipe uncovers the menu laid behind it.
        swipeLeft(list.getChildAt(0));
        View delete = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0); // the row's menu: Delete
        // A luminance below 0.4 means a dark enough background. The cast expects the menu's
        // background to be a plain colour drawable.
        assertTrue(Color.luminance(((ColorDrawable) delete.getBackground()).getColor()) < 0.4f); // its white word reads on it
        tap(delete);
        // The confirmation is a dialog fragment added under this tag, and its right button
        // confirms.
        DialogFragment confirm = (DialogFragment) collect.getSupportFragmentManager().findFragmentByTag("DIALOG_CANCEL_COLLECT");
        tap(confirm.getDialog().findViewById(R.id.tv_right));
        // settle lets the delete request and the list's refresh run before the check.
        settle();
        assertFalse(shows(pages, "crisp and sweet"));

        // The article button switches the pager to the stores page.
        tap(collect.findViewById(R.id.rb_article));
        settle();
        assertTrue(shows(pages, "Fresh Market"));
    }

    /** The tip under a list of goods longer than the screen is no goods: a tap on it opens nothing. */
    @Test
    public void theTipUnderTheGoodsOpensNothing() {
        MineFragment mine = openMineTab(true);
        // Each of the five goods is awaited in turn, so the list is complete when the screen
        // opens.
        for (String sku : new String[]{"21", "31", "41", "61", "71"}) {
            Answer<Object> goods = new Answer<>();
            new GoodsCollectModel().addCollect(sku, "236", goods); // collected as the goods page does it
            goods.await();
        }
        CollectActivity collect = start(CollectActivity.class, clickService(mine, R.string.mine_service_collect));
        ListView list = collect.findViewById(R.id.viewpager).findViewById(R.id.swipelistview);
        // A frame lets the list lay out its rows, including the tip after the goods, so getCount
        // covers it.
        frame();
        tap(row(list, list.getCount() - 1)); // the tip, last after the 5 goods
        settle();
        // Null means the tap queued no screen start.
        assertNull(shadowOf(collect).getNextStartedActivity());
    }

    /** A recipe collected opens from its row, and is deleted from its tab as a goods is: its row slid aside shows Delete. */
    @Test
    public void deletesACollectedRecipe() {
        MineFragment mine = openMineTab(true);
        Answer<Object> recipe = new Answer<>();
        new GoodsCollectModel().addCollect("600", "728", recipe); // as the recipe page collects it
        recipe.await();

        CollectActivity collect = start(CollectActivity.class, clickService(mine, R.string.mine_service_collect));
        // Tapping the tab sets the pager's page, but the pager only moves on drawn frames, so
        // slide drives it there.
        tap(collect.findViewById(R.id.rb_recipe));
        slide(collect.findViewById(R.id.viewpager));
        View page = fragment(collect, RecipeCollectFragment.class).getView();
        assertTrue(shows(page, "Tomato egg noodles"));
        ListView list = page.findViewById(R.id.swipelistview);
        press(list.getChildAt(0)); // a tap on the row opens the recipe (its collect mark takes no focus from it)
        // The recipe screen opened from the row must show the same name.
        assertEquals("Tomato egg noodles", text(follow(RecipeDetailActivity.class), R.id.tv_recipe_name));
        swipeLeft(list.getChildAt(0));
        tap(((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0)); // the row's menu: Delete
        // The recipe tab's confirmation uses its own tag, different from the goods tab's.
        DialogFragment confirm = (DialogFragment) collect.getSupportFragmentManager().findFragmentByTag("DIALOG_CANCEL_COLLECT_RECIPE");
        tap(confirm.getDialog().findViewById(R.id.tv_right));
        settle();
        assertFalse(shows(page, "Tomato egg noodles"));
    }

    /** Slides a row to the left as a finger does. */
    private static void swipeLeft(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger lands at 90% of the row's width and half its height, in window coordinates,
        // because the events are sent to the root view.
        float x = at[0] + row.getWidth() * 0.9f, y = at[1] + row.getHeight() / 2f;
        View window = row.getRootView();
        // All events share the down time t, and each event gets an explicit time, so the drag has
        // a known speed.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Forty moves, each 3 px further left and 5 ms later, carry the finger 120 px in 200 ms.
        for (int i = 1; i <= 40; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, x - 3 * i, y, 0));
        }
        // The up event ends where the last move ended, 5 ms after it.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 205, MotionEvent.ACTION_UP, x - 120, y, 0));
        // Idling the main looper runs the work the swipe posted, such as opening the menu, before
        // the caller reads the row.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
