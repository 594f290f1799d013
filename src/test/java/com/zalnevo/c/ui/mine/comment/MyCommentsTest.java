package com.zalnevo.c.ui.mine.comment;

import static com.zalnevo.c.ui.myorder.MyOrdersTest.ORANGE;
import static com.zalnevo.c.ui.myorder.MyOrdersTest.detail;
import static com.zalnevo.c.ui.order_reverse.RefundTest.receivedOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.comment.AddCommentActivity;
import com.zalnevo.c.ui.mine.MineTest;
import com.zalnevo.c.ui.myorder.MyOrdersTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The orders waiting for a review, a review with stars and text, the reviews written. */
public class MyCommentsTest extends MineTest {

    @Before
    public void logIn() {
        login(MyOrdersTest.BUYER, MyOrdersTest.BUYER_PASSWORD);
    }

    static RecyclerView list(MyCommentActivity screen, Class<? extends Fragment> page, int id) {
        return fragment(screen, page).getView().findViewById(id);
    }

    /** Gives the stars of a rating bar. */
    static void rate(AddCommentActivity screen, int bar, int stars) {
        tap(((ViewGroup) screen.findViewById(bar)).getChildAt(stars - 1));
    }

    /** From the program's start: the mine tab's my-reviews service, an order waiting, its review. */
    @Test
    public void reviewsAnOrderWaitingForIt() {
        String id = receivedOrder(ORANGE);
        MyCommentActivity mine = start(MyCommentActivity.class, clickService(openMineTab(false), R.string.my_comment));
        tap(mine.findViewById(R.id.rb_wait));
        for (int i = 0; i < 40; i++) { // the pager slides on drawn frames, which Robolectric doesn't draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            ((ViewPager) mine.findViewById(R.id.vp_my_comment)).computeScroll();
        }
        show();
        RecyclerView waiting = list(mine, WaitCommentFragment.class, R.id.rv_comments);
        View row = waiting.getLayoutManager().findViewByPosition(0);
        assertEquals("Fresh Market", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        tap(row.findViewById(R.id.tv_btn_right));
        AddCommentActivity add = follow(AddCommentActivity.class);
        assertEquals("How were the goods and the service?", ((EditText) add.findViewById(R.id.et_comment_content)).getHint().toString());

        RecyclerView goods = add.findViewById(R.id.rv_goods_list);
        assertEquals("Navel orange", ((TextView) goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_goods_name)).getText().toString());
        tap(goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_good));
        ((EditText) add.findViewById(R.id.et_comment_content)).setText("sweet and juicy");
        // no stars yet: the screen keeps the review
        tap(add.findViewById(R.id.tv_commit));
        settle();
        assertEquals(364, detail(id).getIsEvaluate());

        rate(add, R.id.mrb_shop, 5);
        rate(add, R.id.mrb_express, 4);
        // the screen takes a commit no sooner than 3 s after it opened
        try {
            Thread.sleep(3100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(add.findViewById(R.id.tv_commit));
        settle();
        assertEquals("您的评论提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals(365, detail(id).getIsEvaluate());

        tap(mine.findViewById(R.id.rb_already));
        show();
        RecyclerView written = list(mine, AlreadyCommentFragment.class, R.id.rv_comments);
        View review = written.getLayoutManager().findViewByPosition(0);
        assertEquals("sweet and juicy", ((TextView) review.findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("Fresh Market", ((TextView) review.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A cross-border order is sent by express (no delivery rating asked): its review is taken with the store's and the goods' stars. */
    @Test
    public void reviewsACrossBorderOrder() throws InterruptedException {
        String id = receivedOrder(MyOrdersTest.CHEESE);
        MyOrdersTest.clickButton((ViewGroup) MyOrdersTest.openDetail(id).findViewById(R.id.ll_btns), "立即评价");
        AddCommentActivity add = follow(AddCommentActivity.class);
        assertFalse(add.findViewById(R.id.ll_distribution).isShown());
        press(add.findViewById(R.id.iv_title_left)); // the question it asks before a review is left
        assertEquals("Your review is not sent yet. Leave it?", text(((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("confirmExit")).getDialog().getWindow().getDecorView(), R.id.tv_title1));
        tap(((RecyclerView) add.findViewById(R.id.rv_goods_list)).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_good));
        rate(add, R.id.mrb_shop, 4);
        Thread.sleep(3100); // the screen takes a commit no sooner than 3 s after it opened
        tap(add.findViewById(R.id.tv_commit));
        settle();
        assertEquals(365, detail(id).getIsEvaluate());
    }

    /** A cross-border order's review screen is told the order is cross-border, so it asks for and files the review as one. */
    @Test
    public void aCrossBorderOrdersReviewIsTakenAsOne() {
        String id = receivedOrder(MyOrdersTest.CHEESE);
        MyOrdersTest.clickButton((ViewGroup) MyOrdersTest.openDetail(id).findViewById(R.id.ll_btns), "立即评价");
        assertEquals(1037, follow(AddCommentActivity.class).getIntent().getIntExtra(AddCommentActivity.IS_B2C_EXTRA, 0));
    }
}
