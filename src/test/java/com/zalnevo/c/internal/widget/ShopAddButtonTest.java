/*
 * Sets up the count button with a floor of 0 and a stock of 2 and taps it past both ends, checking
 * the count, its text and what the listener was told.
 */
package com.zalnevo.c.internal.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The count of goods to buy or to return: taps change it one by one, never past the stock nor below the least. */
public class ShopAddButtonTest extends ShopTest {

    @Test
    public void tapsCountBetweenTheLeastAndTheStock() {
        Activity host = Robolectric.setupActivity(Activity.class);
        ShopAddButton counter = new ShopAddButton(host);
        host.setContentView(counter);
        counter.setMinNum(0); // as the refund screen sets it: up to the bought count, down to none
        counter.setStock(2);
        counter.setNum(1);
        List<Integer> told = new ArrayList<>();
        counter.setOnNumChangedListener(told::add);
        settle();

        // From 1, the first add reaches 2 and the second stops at the stock.
        tap(counter.findViewById(R.id.iv_add));
        tap(counter.findViewById(R.id.iv_add));
        assertEquals(2, counter.getNum());
        assertEquals("2", ((TextView) counter.findViewById(R.id.tv_num)).getText().toString());

        tap(counter.findViewById(R.id.iv_minus));
        tap(counter.findViewById(R.id.iv_minus));
        // From 2 the taps give 1 and 0; the third stops at the floor, and the listener hears only
        // the changes, [2, 1, 0].
        tap(counter.findViewById(R.id.iv_minus));
        assertEquals(0, counter.getNum());
        assertEquals("[2, 1, 0]", told.toString());
    }
}
