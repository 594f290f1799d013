package com.zalnevo.c.ui.myorder;

import static com.zalnevo.c.ui.myorder.MyOrdersTest.APPLE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.BUYER;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.BUYER_PASSWORD;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.MineFragment;
import com.zalnevo.c.ui.mine.MineTest;
import com.zalnevo.c.ui.mine.comment.MyCommentActivity;

import org.junit.Test;

/** Jobs 19 and 22 from the program's start: the mine tab opens my unpaid orders and my reviews. */
public class OrdersFromTheStartTest extends MineTest {

    @Test
    public void theMineTabOpensMyOrdersAndMyReviews() {
        MineFragment mine = openMineTab(false);
        login(BUYER, BUYER_PASSWORD);
        String unpaid = placeOrder(true, APPLE);
        main.findViewById(R.id.ll_unpaid).performClick();
        settle();
        MyOrderListActivity list = start(MyOrderListActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(unpaid, MyOrdersTest.order(list, 0).getOrderId());
        assertEquals("待付款", MyOrdersTest.status(list, 0));

        Intent reviews = clickService(mine, R.string.my_comment);
        assertEquals(MyCommentActivity.class.getName(), reviews.getComponent().getClassName());
    }
}
