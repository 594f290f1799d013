/*
 * Opens the card package from the mine tab's services on a small 320×470dp screen and checks the
 * card list, one card's details with its validity dates, and its use log.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.card.CardPackageActivity;
import com.zalnevo.c.ui.mine.card.CardUseDetailsActivity;
import com.zalnevo.c.ui.mine.card.CardValidDetailsActivity;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The card package: the valid cards, one card's detail (its dates as dates), its use log. */
@Config(qualifiers = "w320dp-h470dp")
public class CardPackageTest extends MineTest {

    @Test
    public void showsACardAndWhereItWasUsed() {
        MineFragment mine = openMineTab(true);
        CardPackageActivity cards = start(CardPackageActivity.class, clickService(mine, R.string.mine_service_card_package));
        RecyclerView list = cards.findViewById(R.id.rv_card);
        // The card row is found by its text, so it does not depend on the list's order.
        clickRow(list, "Ten noodle bowls");

        CardValidDetailsActivity detail = start(CardValidDetailsActivity.class, shadowOf(cards).getNextStartedActivity());
        assertEquals("CC4101", text(detail, R.id.tv_card_no));
        // The expected validity is built through the same string resource from the seed's two
        // millisecond timestamps, so only the dates and their format are checked, not the wording.
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd"); // the seed's card: 1767196800000 to 4102329600000
        assertEquals(detail.getString(R.string.card_valid_date, day.format(1767196800000L), day.format(4102329600000L)),
                text(detail, R.id.tv_card_valid));
        tap(detail.findViewById(R.id.tv_use_details));
        CardUseDetailsActivity used = start(CardUseDetailsActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView log = used.findViewById(R.id.rv_card_log);
        // frame() lets the RecyclerView finish binding before its rows are counted and searched.
        frame();
        assertEquals(2, log.getAdapter().getItemCount());
        // At least one log row shows the text "-1".
        assertTrue(shows(log, "-1"));
    }

    /** The times card shows the times left. */
    @Test
    public void aTimesCardShowsTheTimesLeft() {
        CardPackageActivity cards = start(CardPackageActivity.class, clickService(openMineTab(true), R.string.mine_service_card_package));
        RecyclerView list = cards.findViewById(R.id.rv_card);
        frame();
        // Only the first laid-out child is read, so the times card must come first in the list.
        assertEquals("剩余次数：8", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bottom)).getText().toString());
    }
}
