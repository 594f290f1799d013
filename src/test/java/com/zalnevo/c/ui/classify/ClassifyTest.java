package com.zalnevo.c.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.ui.goods.GoodsCateActivity;
import com.zalnevo.test.ShopTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the classify tab of the main screen lists the shop's categories; a category opens its goods. */
public class ClassifyTest extends ShopTest {

    @After
    public void forgetPlace() {
        System.clearProperty("shop.location");
    }

    @Test
    public void listsCategoriesAndOpensTheGoodsOfOne() {
        System.setProperty("shop.location", "30.2431,120.1500"); // by the lake, near the first shop
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MyFragmentTabHost tabs = host.findViewById(R.id.tab_host);
        tabs.getTabWidget().getChildTabViewAt(MainActivity.TAB_CATEGORY).performClick();
        settle();
        RecyclerView list = tabs.getCurrentFragment().getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // the market title, Fruit, Dairy, the food title, Noodles
        assertEquals(5, list.getAdapter().getItemCount());
        View fruit = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fruit", ((TextView) fruit.findViewById(R.id.tv_name)).getText().toString());

        while (shadowOf(host).getNextStartedActivity() != null) {
            // the screens the start opened (the update prompt)
        }
        fruit.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsCateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("10", open.getStringExtra("cate_parent_id"));
        GoodsCateActivity goods = Robolectric.buildActivity(GoodsCateActivity.class, open).setup().get();
        settle();
        // its first sub-category, the apples: two sizes
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
