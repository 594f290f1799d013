package com.zalnevo.client.ui.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.ui.home.allharbor.AllHarborFragment;
import com.zalnevo.app.ui.home.allworld.AllWorldFragment;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.kexuan.KeXuanFragment;
import com.zalnevo.test.ShopTest;

import org.junit.Test;

/** Job 3: the home page, the first tab of the main screen, with the goods of the shop near the place found. */
public class HomeTest extends ShopTest {

    @Test
    public void showsTheSectionsOfTheNearShopAndOpensAGoods() {
        MainActivity main = startProgram();
        HomeFragment home = (HomeFragment) tab(main, MainActivity.TAB_HOME);
        assertEquals("1", DqgApplication.getShopId(main));
        RecyclerView market = list(home, AllHarborFragment.class);
        // the search bar, the banner, the title of the best sellers, their three goods
        waitFor(() -> market.getAdapter().getItemCount() >= 6);
        assertEquals(AllHarborAdapter.ItemType.TOP_BANNER.getType(), market.getAdapter().getItemViewType(1));
        for (int i = 3; i < 6; i++) {
            assertEquals(AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType(), market.getAdapter().getItemViewType(i));
        }

        row(market, 3).performClick();
        CommonGoodsDetailsActivity detail = follow(CommonGoodsDetailsActivity.class);
        assertEquals("Fuji apple", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());

        // swiping to the other tabs loads theirs: the search bar, the banner, the section title, its goods, the end
        ViewPager tabs = home.getView().findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        RecyclerView world = list(home, AllWorldFragment.class);
        waitFor(() -> world.getAdapter().getItemCount() == 5);
        tabs.setCurrentItem(2);
        RecyclerView selected = list(home, KeXuanFragment.class);
        waitFor(() -> selected.getAdapter().getItemCount() == 5);
    }

    private static RecyclerView list(HomeFragment home, Class<?> tab) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_list);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
