/*
 * Robolectric tests that walk the mine tab's message screens. Each test goes from the main
 * activity to the list of message kinds, then to one kind's messages, then to the screen a message
 * opens. Robolectric only records the intents that activities start, so each step takes the intent
 * from the previous activity and starts the next one by hand. The last test calls the
 * rounded-corner transformation directly, with no screen involved.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.message.MessageListActivity;
import com.zalnevo.c.ui.message.MyMessageActivity;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.myorder.MyOrdersTest;
import com.zalnevo.c.ui.vip.VipActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Messages: the kinds with their unread counts, read all, a kind's list, a message's page. */
@Config(qualifiers = "w320dp-h470dp")
public class MessagesTest extends MineTest {

    /**
     * The kinds list first shows an unread count of 1 beside Offers. The title's right button
     * marks everything read, which must clear that count. Opening an offer message then leads to
     * the VIP screen.
     */
    @Test
    public void readsMessagesAndOpensTheirPage() {
        openMineTab(true);
        tap(main.findViewById(R.id.rl_message));
        MyMessageActivity kinds = start(MyMessageActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = kinds.findViewById(R.id.rv_message_list);
        assertTrue(shows(list, "Offers"));
        assertTrue(shows(list, "1"));

        tap(kinds.findViewById(R.id.rl_title_right));
        // The list is only checked after this runs, so the assertion sees the result of the
        // read-all tap.
        settle();
        assertFalse(shows(list, "1"));

        clickRow(list, "Offers");
        MessageListActivity messages = start(MessageListActivity.class, shadowOf(kinds).getNextStartedActivity());
        RecyclerView rows = messages.findViewById(R.id.recyclerview);
        clickRow(rows, "Weekend fruit sale");
        // Only the target class is compared; the intent's extras are not checked.
        assertEquals(VipActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /** A message about an order opens that order. */
    @Test
    public void anOrderMessageOpensTheOrder() {
        openMineTab(true);
        MyOrdersTest.placeOrder(false, MyOrdersTest.APPLE); // picked up: the member's order placed
        press(main.findViewById(R.id.rl_message));
        MyMessageActivity kinds = start(MyMessageActivity.class, shadowOf(main).getNextStartedActivity());
        // The Orders kind holds the message that the order placed above produced.
        clickRow((RecyclerView) kinds.findViewById(R.id.rv_message_list), "Orders");
        MessageListActivity messages = start(MessageListActivity.class, shadowOf(kinds).getNextStartedActivity());
        clickRow((RecyclerView) messages.findViewById(R.id.recyclerview), "order placed");
        assertEquals(MyOrderDetailActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /** A load of more messages that fails (no network) asks for the same page at the next pull: its message appears. */
    @Test
    public void aFailedLoadOfMoreMessagesIsAskedAgain() {
        openMineTab(true);
        String oldest = MyOrdersTest.placeOrder(false, MyOrdersTest.APPLE);
        for (int i = 0; i < 10; i++) { // eleven order messages: the oldest on the second page
            MyOrdersTest.placeOrder(false, MyOrdersTest.APPLE);
        }
        press(main.findViewById(R.id.rl_message));
        MyMessageActivity kinds = start(MyMessageActivity.class, shadowOf(main).getNextStartedActivity());
        clickRow((RecyclerView) kinds.findViewById(R.id.rv_message_list), "Orders");
        MessageListActivity messages = start(MessageListActivity.class, shadowOf(kinds).getNextStartedActivity());
        PtrFrameLayout ptr = messages.findViewById(R.id.ptr_frame);
        // The handler the activity installed on the pull frame can only be reached through the
        // frame's private field. Calling onLoadMoreBegin on it plays the part of scrolling to the
        // end of the list.
        PtrHandler pull = ReflectionHelpers.getField(ptr, "mPtrHandler");
        // This load fails. The next call, made outside the offline block, must ask for the same
        // page again; if the failure had moved the page on, the oldest message would never arrive.
        offline(() -> {
            pull.onLoadMoreBegin(ptr);
            settle();
        });
        pull.onLoadMoreBegin(ptr);
        settle();
        // The loop places eleven orders, and the first page shows ten messages. So row 10 (the
        // eleventh row) is the oldest order's message, and it comes from the second page.
        assertTrue(shows(row((RecyclerView) messages.findViewById(R.id.recyclerview), 10), "order " + oldest + " waits for payment"));
    }

    /** A message's head is rounded by its own radius, though another list made its rounding (of 4 dp) after it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // corners drawn
    public void aHeadIsRoundedByItsOwnRadius() {
        RoundedCornerTransformation head = new RoundedCornerTransformation(RuntimeEnvironment.getApplication(), 7);
        RoundedCornerTransformation cover = new RoundedCornerTransformation(RuntimeEnvironment.getApplication());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        // Each transform gets its own resource over the same bitmap. BitmapPoolAdapter keeps no
        // bitmaps, so neither result is drawn into a reused bitmap.
        Bitmap headDrawn = head.transform(BitmapResource.obtain(picture, new BitmapPoolAdapter()), 40, 40).get();
        Bitmap coverDrawn = cover.transform(BitmapResource.obtain(picture, new BitmapPoolAdapter()), 40, 40).get();
        // On a 40 x 40 black square, radii of 7 and 4 clear different corner pixels, so the two
        // results differ.
        assertFalse(headDrawn.sameAs(coverDrawn));
        assertFalse(head.getId().equals(cover.getId())); // nor does a cache give one the other's picture
    }
}
