/*
 * Shows the filter pop-up as a drop-down under a text view, reads its two check marks and taps the
 * goods entry. It then checks the index passed to the listener and that the pop-up was dismissed.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The search title's filter: a drop-down of markets and goods, markets checked first; a tap picks one and closes it. */
public class TitleSearchFilterTest extends ShopTest {

    @Test
    public void aTapOnGoodsPicksItAndCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        TextView anchor = new TextView(host);
        anchor.setText("Market");
        // The anchor must be in the activity's window for the drop-down to have a place to show.
        host.setContentView(anchor);
        TitleSearchFilter filter = new TitleSearchFilter(host);
        // -1 marks no pick; the goods entry is expected to report index 1.
        int[] picked = {-1};
        filter.setFilterListener(index -> picked[0] = index);
        filter.showAsDropDown(anchor);
        show();

        View content = filter.getContentView();
        assertTrue(content.findViewById(R.id.iv_markets).isShown());
        assertFalse(content.findViewById(R.id.iv_goods).isShown());
        tap(content.findViewById(R.id.ll_goods));

        assertEquals(1, picked[0]);
        assertFalse(filter.isShowing());
    }
}
