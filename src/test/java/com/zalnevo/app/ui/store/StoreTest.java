package com.zalnevo.app.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: the store list of a home category, a store's home page and its details, following it. */
public class StoreTest extends ShopTest {

    @Test
    public void listsFiltersOpensAndFollowsAStore() {
        login(MOBILE, PASSWORD);
        // as the home page's store category opens it
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreListActivity.class);
        open.putExtra("cate_id", "1");
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, open).setup().get();
        settle();
        RecyclerView stores = list.findViewById(R.id.rv_list);
        assertEquals(3, stores.getAdapter().getItemCount());
        TabLayout tabs = list.findViewById(R.id.tab_category);
        assertEquals(2, tabs.getTabCount());

        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("Noodle Kitchen（Riverside）", name(stores, 0));

        EditText input = list.findViewById(R.id.et_title_search);
        input.setText("milk");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, stores.getAdapter().getItemCount());
        assertEquals("Fresh Market（Riverside）", name(stores, 0));

        row(stores, 0).performClick();
        Intent index = shadowOf(list).getNextStartedActivity();
        StoreIndexActivity home = Robolectric.buildActivity(StoreIndexActivity.class, index).setup().get();
        settle();
        assertEquals("Fresh Market（Riverside）", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        // its goods under the first tab, all: apples, oranges, milk...
        List<String> goods = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            goods.add(((GoodsBean) item).getGoodsName());
        }
        assertTrue(goods.containsAll(Arrays.asList("Fuji apple", "Navel orange", "Fresh milk")));
        home.findViewById(R.id.iv_collect).performClick();
        settle();
        assertTrue(home.findViewById(R.id.iv_collect).isSelected());
        // the backend keeps it: the page opened again shows the store followed
        home = Robolectric.buildActivity(StoreIndexActivity.class, index).setup().get();
        settle();
        assertTrue(home.findViewById(R.id.iv_collect).isSelected());

        home.findViewById(R.id.ll_store_cart).performClick();
        StoreDetailsActivity details = Robolectric.buildActivity(StoreDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Fresh Market", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 River Road, hall A", ((TextView) details.findViewById(R.id.tv_address)).getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }
}
