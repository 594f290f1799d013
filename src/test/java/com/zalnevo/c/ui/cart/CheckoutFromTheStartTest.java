package com.zalnevo.c.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.ui.flashbuy.FlashPayActivity;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity;
import com.zalnevo.c.ui.splash.SplashActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 13, 16 and 17 from the program's start: the cart tab, the mine tab's scan-and-go, the home tab's scanner. */
@Config(qualifiers = "h1000dp") // a tall screen: the cart's rows all in view
public class CheckoutFromTheStartTest extends ShopTest {

    private MainActivity main;
    private MyFragmentTabHost tabs;

    private Fragment tab(int index) {
        tabs.getTabWidget().getChildTabViewAt(index).performClick();
        settle();
        return tabs.getCurrentFragment();
    }

    @Test
    public void theCartTabSettlesAndTheScanScreensOpen() {
        login(MOBILE, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        tabs = main.findViewById(R.id.tab_host);
        // an apple from its goods page
        ActivityNavigator.openGoodsDetail(main, "1", "101", 0, "1", false);
        CommonGoodsDetailsActivity detail = Robolectric.buildActivity(CommonGoodsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        detail.findViewById(R.id.tv_add_cart).performClick();
        settle();

        View cart = tab(MainActivity.TAB_CART).getView();
        View apple = CartTest.row(cart, "Fuji apple");
        assertEquals("¥9.90", CartTest.text(apple, R.id.tv_price));
        apple.findViewById(R.id.iv_add).performClick();
        settle();
        CartTest.row(cart, "Fuji apple").findViewById(R.id.iv_add).performClick();
        settle();
        cart.findViewById(R.id.btn_submit).performClick();
        settle();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInputActivity.class.getName(), order.getComponent().getClassName());

        View mine = tab(MainActivity.TAB_MINE).getView();
        started();
        mine.findViewById(R.id.fl_scan).performClick();
        assertTrue(started().contains(FlashPayActivity.class.getName()));

        View home = tab(MainActivity.TAB_HOME).getView();
        started();
        home.findViewById(R.id.iv_scan).performClick();
        assertTrue(started().contains(ScannerCodeActivity.class.getName()));
    }

    /** The screens the program started since the last call. */
    private List<String> started() {
        settle();
        List<String> names = new ArrayList<>();
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }
}
