/*
 * Opens the main screen's classify tab and checks its list: the number of rows, whether names fit
 * without being cut, and where a store row and a category row lead. The second test sets the
 * shop.location system property before starting the program, so the tab loads for another place
 * and must list that shop's categories instead.
 */
package com.zalnevo.c.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.ui.store.StoreIndexActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.goods.GoodsCateActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The classify tab of the main screen lists the shop's categories; a category opens its goods. */
public class ClassifyTest extends ShopTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void listsCategoriesAndOpensTheGoodsOfOne() {
        MainActivity main = startProgram();
        RecyclerView list = tab(main, MainActivity.TAB_CATEGORY).getView().findViewById(R.id.rv_list);
        show();
        // the market title, Fruit, Dairy, the restaurants' title, Noodle Kitchen, which opens its store page
        assertEquals(5, list.getAdapter().getItemCount());
        // getLineCount reflects real text layout only under native graphics; staying within
        // getMaxLines means no line of the name was dropped.
        TextView kitchen = row(list, 4).findViewById(R.id.tv_name); // its name shows whole
        assertTrue(kitchen.getLineCount() <= kitchen.getMaxLines());
        tap(row(list, 4));
        TextView store = follow(StoreIndexActivity.class).findViewById(R.id.tv_name);
        assertEquals("Noodle Kitchen（Riverside）", store.getText().toString());
        assertTrue(store.getLineCount() <= store.getMaxLines()); // the store's name shows whole
        View fruit = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fruit", ((TextView) fruit.findViewById(R.id.tv_name)).getText().toString());

        tap(fruit);
        GoodsCateActivity goods = follow(GoodsCateActivity.class);
        // Fruit opens the goods screen with cate_parent_id 10, and that screen lists its first
        // sub-category first.
        assertEquals("10", goods.getIntent().getStringExtra("cate_parent_id"));
        // its first sub-category, the apples: two sizes
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** In the second shop the tab lists the categories of that shop's goods. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void listsTheCategoriesOfTheShopOfThePlace() {
        System.setProperty("shop.location", "31.3106,120.6190"); // by Old Town
        RecyclerView list = tab(startProgram(), MainActivity.TAB_CATEGORY).getView().findViewById(R.id.rv_list);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every text of each row is collected, so the final assertion can show all that the
            // tab listed.
            CartTest.texts(row(list, i), names);
            TextView name = row(list, i).findViewById(R.id.tv_name); // a category's name shows whole
            // Rows without tv_name pass; for the others, the text's measured width must fit the
            // view's width, so the name is not cut.
            assertTrue(name == null || name.getPaint().measureText(name.getText().toString()) <= name.getWidth());
        }
        // names.toString() is the failure message, listing every text seen.
        assertTrue(names.toString(), names.contains("Snacks") && names.contains("Dairy") && !names.contains("Fruit"));
    }
}
