package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.storagevaluecard.BalanceDetailActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BindValueCardActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.StorageValueCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 31: value cards: the balance and cards, binding a card (its number checked first), the balance log. */
public class ValueCardTest extends MineTest {

    @Test
    public void showsAndBindsValueCards() throws InterruptedException {
        openMineTab(true);
        main.findViewById(R.id.ll_value_card).performClick();
        StorageValueCardActivity cards = start(StorageValueCardActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shows(cards.findViewById(R.id.vp_value_card), "Shop card 100"));

        BindValueCardActivity bind = start(BindValueCardActivity.class, new Intent(cards, BindValueCardActivity.class));
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("88000010");
        ((EditText) bind.findViewById(R.id.et_password)).setText("5555666677778888");
        Thread.sleep(1100); // the screen counts taps 1 s apart only
        bind.findViewById(R.id.tv_bind).performClick();
        settle();
        assertEquals("卡号输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.et_card_num)).setText("8800001002");
        Thread.sleep(1100); // the screen counts taps 1 s apart only
        bind.findViewById(R.id.tv_bind).performClick();
        settle();
        assertTrue(bind.isFinishing());

        cards = start(StorageValueCardActivity.class, new Intent(cards, StorageValueCardActivity.class));
        assertTrue(shows(cards.findViewById(R.id.vp_value_card), "Shop card 50"));

        cards.findViewById(R.id.tv_balance_detail).performClick();
        BalanceDetailActivity balance = start(BalanceDetailActivity.class, shadowOf(cards).getNextStartedActivity());
        assertTrue(balance.findViewById(R.id.recyclerview).isShown());
    }
}
