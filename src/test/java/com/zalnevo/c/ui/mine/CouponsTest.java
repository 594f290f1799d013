/*
 * Drives the coupon screens from the mine tab: the list reached from the discount-coupon entry,
 * and its code row, which redeems a coupon or shows a toast for an unknown code. It then opens a
 * coupon's detail, with its name and validity period, and follows the use-now button to the goods
 * list. Each screen is started from the intent the previous click queued.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.goods.CouponsGoodsListActivity;
import com.zalnevo.c.ui.mine.coupons.CouponDetailsActivity;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My coupons, redeeming one by its code, a coupon's detail. */
public class CouponsTest extends MineTest {

    @Test
    public void listsRedeemsAndShowsCoupons() {
        openMineTab(true);
        press(main.findViewById(R.id.ll_discount_coupon));
        // start checks that the queued intent names CouponsActivity before building it, so
        // pressing the wrong entry fails here.
        CouponsActivity coupons = start(CouponsActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        assertTrue(shows(list, "10 off 50"));

        // The code field is one of the list's own rows, so it is looked up through the
        // RecyclerView rather than the activity.
        EditText code = list.findViewById(R.id.et_coupons_code);
        code.setText("NOSUCH");
        press(list.findViewById(R.id.tv_exchange_btn));
        // An unknown code adds nothing and is refused with this toast text. The same field is then
        // reused for a valid code.
        assertEquals("wrong coupon password", ShadowToast.getTextOfLatestToast());

        code.setText("FREESHIP");
        press(list.findViewById(R.id.tv_exchange_btn));
        // A valid code adds its coupon to the list, and shows waits a frame so the new row is laid
        // out first.
        assertTrue(shows(list, "Free delivery"));

        clickRow(list, "10 off 50");
        CouponDetailsActivity detail = start(CouponDetailsActivity.class, shadowOf(coupons).getNextStartedActivity());
        assertEquals("10 off 50", text(detail, R.id.tv_name));
        // The pattern needs exactly two space-free runs on each side of " to ", so a missing time
        // part or an extra word fails.
        assertTrue(text(detail, R.id.tv_expiry_date).matches("\\S+ \\S+ to \\S+ \\S+")); // from a day and time to another
    }

    /** A member with no coupon sees the empty page with its own code row, and no header row above it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aMemberWithNoCouponSeesOneCodeRow() {
        login("13800000002", "abcdef");
        openMineTab(false);
        press(main.findViewById(R.id.ll_discount_coupon));
        RecyclerView list = start(CouponsActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.rv_coupons);
        // One item means only the code row: no coupon rows and no header.
        assertEquals(1, list.getAdapter().getItemCount());
        EditText code = list.findViewById(R.id.et_coupons_code); // its hint fits the field
        // The room for text is the field's width minus its total left and right padding, which
        // also counts compound drawables. The hint's measured width must fit within it.
        assertTrue(code.getPaint().measureText(code.getHint().toString()) <= code.getWidth() - code.getTotalPaddingLeft() - code.getTotalPaddingRight());
    }

    /** An unused coupon's detail offers it for use now, which lists the goods it takes. */
    @Test
    public void anUnusedCouponIsUsedNowOnItsGoods() {
        openMineTab(true);
        press(main.findViewById(R.id.ll_discount_coupon));
        CouponsActivity coupons = start(CouponsActivity.class, shadowOf(main).getNextStartedActivity());
        clickRow((RecyclerView) coupons.findViewById(R.id.rv_coupons), "10 off 50");
        CouponDetailsActivity detail = start(CouponDetailsActivity.class, shadowOf(coupons).getNextStartedActivity());
        // isShown is true only when the button and every ancestor are visible.
        assertTrue(detail.findViewById(R.id.tv_use_now).isShown());
        press(detail.findViewById(R.id.tv_use_now));
        // start asserts that the queued intent targets CouponsGoodsListActivity, and that is the
        // check.
        start(CouponsGoodsListActivity.class, shadowOf(detail).getNextStartedActivity());
    }
}
