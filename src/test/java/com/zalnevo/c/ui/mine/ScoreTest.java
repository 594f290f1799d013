package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.OrderCreatedBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.mine.score.MyScoreActivity;
import com.zalnevo.c.ui.mine.scorestore.ScoreOrderInfoActivity;
import com.zalnevo.c.ui.mine.scorestore.ScoreOrderInputActivity;
import com.zalnevo.c.ui.mine.scorestore.ScoreStoreActivity;
import com.zalnevo.c.ui.mine.scorestore.ScoreStoreRecordActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My points, the points store (too few points refused, exchange, order), its records. */
public class ScoreTest extends MineTest {

    private static void convert(RecyclerView goods, String name) {
        frame();
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            if (shows(row, name)) {
                press(row.findViewById(R.id.tv_convert));
                return;
            }
        }
        throw new AssertionError("no goods " + name);
    }

    @Test
    public void exchangesPointsForGoods() {
        openMineTab(true);
        press(main.findViewById(R.id.ll_score));
        MyScoreActivity score = start(MyScoreActivity.class, shadowOf(main).getNextStartedActivity());
        String points = memberOnServer().getBalanceScore();
        assertTrue(shows(score.findViewById(R.id.recyclerview), points));
        assertTrue(shows(score.findViewById(R.id.recyclerview), "100 points pay ¥1 of an order"));
        press(score.findViewById(R.id.rl_title_right)); // the rules: a web page
        assertTrue(shadowOf(score).getNextStartedActivity().getStringExtra("url").startsWith("http://"));

        // no entry: no screen opens the points store; started with the member's points, the extra it reads
        ScoreStoreActivity store = start(ScoreStoreActivity.class,
                new Intent(score, ScoreStoreActivity.class).putExtra(ScoreStoreActivity.EXTRA_USER_SCORE, points));
        RecyclerView goods = store.findViewById(R.id.rv_list);
        convert(goods, "Ceramic mug");
        assertEquals(store.getString(R.string.score_deficiency), ShadowToast.getTextOfLatestToast());

        convert(goods, "Canvas tote bag");
        ScoreOrderInputActivity input = start(ScoreOrderInputActivity.class, shadowOf(store).getNextStartedActivity());
        assertEquals("Canvas tote bag", text(input, R.id.tv_goods_name));
        assertEquals("Points 200", text(input, R.id.tv_goods_score));
        assertEquals("浙江省杭州市上城区湖滨路No. 12, room 301", text(input, R.id.tv_address));
        assertTrue(shows(input.getWindow().getDecorView(), "My address")); // the member's own, not the store's
        // the distance to the shop shows once the location is found, not as an empty row before
        assertTrue(!input.findViewById(R.id.tv_store_name).isShown() || text(input, R.id.tv_store_name).endsWith(" m"));
        press(input.findViewById(R.id.btn_submit));
        assertTrue(input.isFinishing());

        press(store.findViewById(R.id.ll_convert_record));
        ScoreStoreRecordActivity records = start(ScoreStoreRecordActivity.class, shadowOf(store).getNextStartedActivity());
        assertTrue(shows(records.getWindow().getDecorView(), "Canvas tote bag"));
        // a record's row is as high as its goods, not as its list; it opens the record's order
        RecyclerView rows = records.findViewById(R.id.rv_list);
        assertTrue(rows.getChildAt(0).getHeight() < rows.getHeight() / 2);
        press(rows.getChildAt(0));
        assertEquals(ScoreOrderInfoActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    /** A points order's record and My orders open that order; paid with points, it leaves no "0" line in the points history. */
    @Test
    public void aPointsOrdersRecordOpensItAndItsPaymentAddsNoEmptyLine() {
        openMineTab(true);
        ScoreStoreActivity store = start(ScoreStoreActivity.class,
                new Intent(main, ScoreStoreActivity.class).putExtra(ScoreStoreActivity.EXTRA_USER_SCORE, "500"));
        convert(store.findViewById(R.id.rv_list), "Canvas tote bag");
        ScoreOrderInputActivity input = start(ScoreOrderInputActivity.class, shadowOf(store).getNextStartedActivity());
        press(input.findViewById(R.id.btn_submit));
        settle();
        press(store.findViewById(R.id.ll_convert_record));
        ScoreStoreRecordActivity records = start(ScoreStoreRecordActivity.class, shadowOf(store).getNextStartedActivity());
        frame();
        tap(((RecyclerView) records.findViewById(R.id.rv_list)).getChildAt(0));
        ScoreOrderInfoActivity order = start(ScoreOrderInfoActivity.class, shadowOf(records).getNextStartedActivity());
        assertTrue(text(order, R.id.tv_order_id).startsWith("Order no. 10"));
        assertEquals("Points 200", text(order, R.id.tv_score));
        // My orders opens it on the points order page too
        MyOrderListActivity orders = MyOrdersTest.openList(0);
        tap(MyOrdersTest.row(orders, 0).findViewById(R.id.rl_store));
        assertEquals(ScoreOrderInfoActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        press(main.findViewById(R.id.ll_score));
        RecyclerView history = start(MyScoreActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.recyclerview);
        assertTrue(shows(history, "-200"));
        assertFalse(shows(history, "0"));
    }

    /** A points order is created with the pay type and pay amount it is given, not without them. */
    @Test
    public void aPointsOrderIsCreatedWithItsPayType() {
        login(MOBILE, PASSWORD);
        CartGoodsBean tote = new CartGoodsBean();
        tote.setGoodsId("91");
        tote.setSkuId("911");
        tote.setBuyNum(1);
        OrderStoreBean store = new OrderStoreBean();
        store.setStoreId("101");
        store.setGoodsList(Collections.singletonList(tote));
        Answer<OrderCreatedBean> created = new Answer<>();
        new OrderModel().createOrderWithStores("", 497, 0, Collections.singletonList(store), created);
        assertEquals(497, created.await().getPayType());
    }
}
