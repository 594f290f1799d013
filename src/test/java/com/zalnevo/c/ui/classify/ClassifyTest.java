package com.zalnevo.c.ui.classify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.goods.GoodsCateActivity;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 5: the classify tab lists the shop's categories; a category opens its goods. */
public class ClassifyTest extends ShopTest {

    @Test
    public void listsCategoriesAndOpensTheGoodsOfOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassifyFragment()).commitNow();
        settle();
        RecyclerView list = host.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // the market title, Fruit, Dairy, the food title, Noodles
        assertEquals(5, list.getAdapter().getItemCount());
        View fruit = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fruit", ((TextView) fruit.findViewById(R.id.tv_name)).getText().toString());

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
