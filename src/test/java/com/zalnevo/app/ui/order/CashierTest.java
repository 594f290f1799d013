/*
 * Drives a placed three-apple order into the cashier, checks the amount and countdown it shows,
 * then tries both pay ways in turn; each submit must end in the unpaid toast, and the screen stays
 * open.
 */
package com.zalnevo.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** From the program's start, the cashier of an order placed from the cart tab; the pay ways answer unpaid, and the order stays unpaid. */
public class CashierTest extends ShopTest {

    @Test
    public void theCashierCountsDownAndAnUnpaidAnswerLeavesTheOrderUnpaid() {
        CashierActivity cashier = OrderInputTest.placedOrderToPay(OrderInputTest.orderOfThreeApples());
        assertEquals("金额：¥34.70", text(cashier.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("请在29分59秒内完成支付", text(cashier.getWindow().getDecorView(), R.id.tv_time));

        tap(cashier.findViewById(R.id.ll_ali));
        settle();
        assertTrue(cashier.findViewById(R.id.ll_ali).isSelected());
        assertFalse(cashier.findViewById(R.id.ll_weixin).isSelected());
        tap(cashier.findViewById(R.id.tv_submit));
        // Waits for the unpaid toast, since it shows only after the pay answer comes back.
        waitFor(() -> "订单未支付，请重新支付".equals(ShadowToast.getTextOfLatestToast()));

        tap(cashier.findViewById(R.id.ll_weixin));
        settle();
        // Cleared so the next wait needs a new toast; the same text from the first submit would
        // otherwise pass it at once.
        ShadowToast.reset();
        tap(cashier.findViewById(R.id.tv_submit));
        waitFor(() -> "订单未支付，请重新支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cashier.isFinishing());
    }
}
